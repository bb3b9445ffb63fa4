package com.jalnevio.Gif.AllGodGif;

import android.os.Environment;

/**
 * Where saved GIFs go: the app's own folder under the external storage root.
 */
public class Utility {
    public static final String RootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String App_Folder = "AllGodGif";
}
