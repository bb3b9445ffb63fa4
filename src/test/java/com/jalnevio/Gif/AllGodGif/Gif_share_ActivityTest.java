/*
 * Starts Gif_share_Activity as the zoom screen would, with gif9 in the "Drawable" extra. It
 * follows both of the activity's hand-offs: the chooser it opens at once while being created, and
 * the zoom screen that back starts again.
 */
package com.jalnevio.Gif.AllGodGif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class Gif_share_ActivityTest {

    @Test
    public void handsTheGifToTheShareSheetAndBackReopensTheZoomScreen() throws Exception {
        Intent fromZoom = new Intent(RuntimeEnvironment.getApplication(), Gif_share_Activity.class);
        fromZoom.putExtra("Drawable", R.drawable.gif9);
        Gif_share_Activity activity = Robolectric.buildActivity(Gif_share_Activity.class, fromZoom).setup().get();
        // The activity's content view is the GifImageView itself, so it is the first child of
        // android.R.id.content.
        ImageView shown = (ImageView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.drawable.gif9, shadowOf(shown.getDrawable()).getCreatedFromResId());

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, so the GIF type and stream are
        // read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/gif", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Opening the android.resource URI through the content resolver must give the same bytes
        // as the raw resource. This shows that the URI built from the package name and drawable id
        // resolves.
        try (InputStream shared = activity.getContentResolver().openInputStream(stream);
             InputStream gif = activity.getResources().openRawResource(R.drawable.gif9)) {
            assertArrayEquals(gif.readAllBytes(), shared.readAllBytes());
        }

        activity.onBackPressed();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gif_Zoom_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(R.drawable.gif9, started.getIntExtra("Drawable", 0));
        assertTrue(activity.isFinishing());
    }
}
