/*
 * Displays one GIF drawable at screen width and lets the user save its raw bytes to a file and the
 * gallery. It also leads on to the share screen, with ads along the way. The drawable id arrives
 * as the "Drawable" extra, or gif1 when absent, and is kept in ivDrawable, which save and share
 * both read. onCreate always starts loading an interstitial, and a banner only when online. Share
 * either goes straight to Gif_share_Activity or shows a waiting dialog for three seconds and then
 * the interstitial, opening the share screen once it is dismissed. Back starts a fresh list
 * screen, and onDestroy releases both ads.
 */
package com.jalnevio.Gif.AllGodGif;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import es.dmoral.toasty.Toasty;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import lal.adhish.gifprogressbar.GifView;

import pl.droidsonroids.gif.GifImageView;

public class Gif_Zoom_Activity extends AppCompatActivity {
    GifImageView Gif_imageview;
    RelativeLayout realperent;
    LinearLayout linearLayout12, baannnerbottom;
    ImageView ic_save, ic_share;
    int ivDrawable;
    /**
     * Target of the most recent save, set by saveGIF before writing.
     */
    private File file;
    /**
     * Created in onCreate before any click can happen, so the share handler always has an object
     * to query.
     */
    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * Set by showAdDialog; the delayed share runnable dismisses it on both of its branches.
     */
    AlertDialog adAlertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_share_);
        realperent = findViewById(R.id.realperent);
        linearLayout12 = findViewById(R.id.linearLayout12);
        baannnerbottom = findViewById(R.id.baannnerbottom);
        if (isOnline()) {
            loadFbBannerAd();
            baannnerbottom.setVisibility(View.VISIBLE);
        } else {
            // Offline, the banner area is collapsed by giving it zero height instead of hiding it.
            ViewGroup.LayoutParams params = baannnerbottom.getLayoutParams();
            params.height = 0;
            baannnerbottom.setLayoutParams(params);
        }
        // Loading starts online or offline; a failed load only logs through the listener below.
        loadFbInterstitialAd();
        Gif_imageview = findViewById(R.id.Gif_imageview);
        ic_save = findViewById(R.id.ic_save);
        ic_share = findViewById(R.id.ic_share);
        // Without the extra, gif1 is shown, and that is also the id that save and share use.
        ivDrawable = getIntent().getIntExtra("Drawable", R.drawable.gif1);
        Gif_imageview.setImageResource(ivDrawable);
        // Square image the full display width: for example, 1080 px gives 1080x1080, plus 10 px
        // pixel margins.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width, width);
        imageParams.setMargins(10, 10, 10, 10);
        Gif_imageview.setLayoutParams(imageParams);
        ic_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveGIF(true);
            }
        });
        ic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loaded state is read at click time. If no ad is ready, share opens at once with
                // no dialog and no wait.
                if (interstitialAd.isAdLoaded()) {
                    showAdDialog();
                    // Runs after 3000 ms on the main thread, while the non-cancelable dialog
                    // blocks other input.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Loaded state is checked again because the ad can change state during
                            // the delay; without an ad the dialog closes and share opens at once.
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                // This listener replaces the one from loadFbInterstitialAd.
                                // Dismissing this ad therefore opens the share screen instead of
                                // loading another ad.
                                interstitialAd.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {
                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        Intent intent = new Intent(getApplicationContext(), Gif_share_Activity.class);
                                        intent.putExtra("Drawable", ivDrawable);
                                        // finish only marks this activity to close, so the
                                        // following startActivity still runs from it.
                                        finish();
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {

                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {

                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }
                                });
                                // The dialog is closed first, so it is not left behind the ad.
                                adAlertDialog.dismiss();
                                interstitialAd.show();
                            } else {
                                adAlertDialog.dismiss();
                                Intent intent = new Intent(getApplicationContext(), Gif_share_Activity.class);
                                intent.putExtra("Drawable", ivDrawable);
                                finish();
                                startActivity(intent);
                            }
                        }
                    }, 3000);
                } else {
                    // No ad loaded: forward the same drawable id straight to the share screen.
                    Intent intent = new Intent(getApplicationContext(), Gif_share_Activity.class);
                    intent.putExtra("Drawable", ivDrawable);
                    Gif_Zoom_Activity.this.finish();
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Same rule as the list screen: true only for a non-null active network that is connected or
     * connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
    /**
     * Copies the resource's raw bytes, so every GIF frame is kept, into a timestamped .gif file.
     * Names have one-second resolution: two saves in the same second use the same name, and the
     * second write replaces the first.
     */
    private void saveGIF(boolean save) {
        Date now = new Date();
        String fName = "GIF_" + new SimpleDateFormat("yyMMdd_HHmmss").format(now) + ".gif";
        // mkdir creates only the last folder. If a parent is missing, nothing is created, and
        // opening the file below fails into the catch.
        File filepath = new File(Utility.RootPath + '/' + Utility.App_Folder);
        if (!filepath.exists()) {
            filepath.mkdir();
        }
        file = new File(filepath, fName);

        // openRawResource returns the packaged file unchanged, not a decoded bitmap.
        InputStream ins = getResources().openRawResource(ivDrawable);
        BufferedInputStream bufferedInputStream = new BufferedInputStream(ins);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();

        try {
            // Reads one byte at a time until -1 (end of stream), holding the whole file in memory
            // before any write starts.
            for (int result = bufferedInputStream.read(); result != -1; result = bufferedInputStream.read()) {
                buf.write(result);
            }
            bufferedInputStream.close();
            FileOutputStream fs = new FileOutputStream(file);
            fs.write(buf.toByteArray());
            fs.flush();
            fs.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.println(Log.ASSERT, "error save", "" + e);
            // Nothing was written, so no gallery row and no success toast.
            return;
        }
        // Reached only after the bytes were written, flushed and closed without an exception.
        addImageToGallery(file, this);
        Toasty.success(this, "Saved Success!", Toast.LENGTH_SHORT, true).show();
    }
    /**
     * Registers an existing file with the media store instead of copying it. The row points at the
     * file path through the DATA column, is typed image/gif, and takes the current time as
     * DATE_TAKEN.
     */
    public static void addImageToGallery(File file, Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/gif");
        values.put(MediaStore.MediaColumns.DATA, String.valueOf(file));
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    @Override
    public void onBackPressed() {
        // The list screen finished itself when it opened this one, so a new instance is started
        // before super closes this screen.
        Intent intent = new Intent(Gif_Zoom_Activity.this, Gif_List_Activity.class);
        startActivity(intent);
        super.onBackPressed();
    }
    //Load Facebook Banner AD
    private void loadFbBannerAd() {
        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the banner ad view to the activity layout
        adContainer.addView(adView);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        adView.setAdListener(adListener);

        // Request an ad
        adView.loadAd();
    }
    /**
     * Builds a non-cancelable dialog with an animated GifView on a transparent window. It is kept
     * in adAlertDialog so the delayed share runnable can dismiss it.
     */
    public void showAdDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_ad_sorrygif, null);
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(false);
        GifView gifView = dialogView.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.ad);
        adAlertDialog = alertDialogBuilder.create();
        adAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        adAlertDialog.setCancelable(false);
        adAlertDialog.show();
    }
    //Load Facebook Interstitial AD
    private void loadFbInterstitialAd() {
        // Built with the application context; the placement id comes from a string resource.
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // After a dismissal, the next ad is requested so a later share can show one. This
                // applies only until the share handler swaps in its own listener.
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Interstitial Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);

        interstitialAd.loadAd();
    }
    @Override
    protected void onDestroy() {
        // adView exists only when onCreate found a network, while interstitialAd is created on
        // every launch.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
