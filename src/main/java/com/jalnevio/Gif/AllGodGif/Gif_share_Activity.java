package com.jalnevio.Gif.AllGodGif;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import pl.droidsonroids.gif.GifImageView;

/**
 * Shows one GIF and hands it to the system share sheet; other apps read its bytes from an
 * android.resource URI.
 */
public class Gif_share_Activity extends AppCompatActivity {
    int ivDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivDrawable = getIntent().getIntExtra("Drawable", R.drawable.gif1);
        GifImageView gifImageView = new GifImageView(this);
        gifImageView.setImageResource(ivDrawable);
        setContentView(gifImageView);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/gif");
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + ivDrawable));
        startActivity(Intent.createChooser(share, "Share GIF"));
    }

    /**
     * The zoom screen finished itself on the way here, so back has to start a new one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Gif_share_Activity.this, Gif_Zoom_Activity.class);
        intent.putExtra("Drawable", ivDrawable);
        startActivity(intent);
        super.onBackPressed();
    }
}
