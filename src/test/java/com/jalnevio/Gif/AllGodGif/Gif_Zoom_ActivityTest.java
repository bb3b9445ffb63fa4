/*
 * Covers Gif_Zoom_Activity: how it shows the chosen GIF and banner, how saving writes the GIF to
 * the app folder and adds a media store row, and how sharing waits on an interstitial before
 * handing over to Gif_share_Activity. Each test builds the activity through start(), which leaves
 * the "Drawable" extra out when given null so the gif1 default can be checked. AdView and
 * InterstitialAd only fill when a connected network is active. goOffline clears that network, so
 * calling it before start() or before a load decides which ad path runs.
 */
package com.jalnevio.Gif.AllGodGif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Gif_Zoom_ActivityTest {

    private static Gif_Zoom_Activity start(Integer drawable) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gif_Zoom_Activity.class);
        if (drawable != null) {
            intent.putExtra("Drawable", drawable);
        }
        return Robolectric.buildActivity(Gif_Zoom_Activity.class, intent).setup().get();
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Takes the next started intent from the shadow and checks its target, its "Drawable" extra,
     * and that the source activity is finishing. Each started intent can be read only once.
     */
    private static void assertStarted(Class<?> screen, int drawable, Gif_Zoom_Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(drawable, started.getIntExtra("Drawable", 0));
        assertTrue(from.isFinishing());
    }

    @Test
    public void showsTheGivenGifAsADisplayWideSquareWithTheBanner() {
        Gif_Zoom_Activity activity = start(R.drawable.gif5);
        ImageView gif = activity.findViewById(R.id.Gif_imageview);
        assertEquals(R.drawable.gif5, shadowOf(gif.getDrawable()).getCreatedFromResId());
        // The image is expected to be a square as wide as the display, with 10 px left and bottom
        // margins. The cast to LinearLayout.LayoutParams also requires its parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gif.getLayoutParams();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, params.width);
        assertEquals(width, params.height);
        assertEquals(10, params.leftMargin);
        assertEquals(10, params.bottomMargin);
        assertTrue(((LinearLayout) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);

        ImageView fallback = start(null).findViewById(R.id.Gif_imageview);
        assertEquals(R.drawable.gif1, shadowOf(fallback.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void offlineTheBannerKeepsItsPlaceAtZeroHeight() {
        goOffline();
        Gif_Zoom_Activity activity = start(R.drawable.gif5);
        // Offline, the banner row is kept at a height of 0 rather than hidden as on the list
        // screen, and no ad view is added.
        assertEquals(0, activity.findViewById(R.id.baannnerbottom).getLayoutParams().height);
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void saveWritesTheGifBytesAndAGalleryRow() throws Exception {
        List<ContentValues> rows = new ArrayList<>();
        // This media store provider records each inserted row and returns a URI ending in the row
        // count, so the first insert yields id 1. The test can then read back exactly what the
        // save wrote.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) {
                rows.add(values);
                return ContentUris.withAppendedId(uri, rows.size());
            }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        Gif_Zoom_Activity activity = start(R.drawable.gif7);
        activity.findViewById(R.id.ic_save).performClick();

        File[] saved = new File(Utility.RootPath, Utility.App_Folder).listFiles();
        assertEquals(1, saved.length);
        // The expected name is GIF_ followed by two groups of six digits joined by an underscore,
        // such as GIF_123456_654321.gif.
        assertTrue(saved[0].getName().matches("GIF_\\d{6}_\\d{6}\\.gif"));
        try (InputStream gif = activity.getResources().openRawResource(R.drawable.gif7)) {
            // The saved file must match the raw GIF resource byte for byte.
            assertArrayEquals(gif.readAllBytes(), Files.readAllBytes(saved[0].toPath()));
        }
        assertEquals(1, rows.size());
        assertEquals(saved[0].getPath(), rows.get(0).getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("image/gif", rows.get(0).getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals("Saved Success!", ShadowToast.getTextOfLatestToast());

        // A file in the folder's place: nothing is written, so neither a row nor a success toast.
        File folder = saved[0].getParentFile();
        // The saved file is deleted first because File.delete does not remove a directory that
        // still holds files.
        saved[0].delete();
        folder.delete();
        folder.createNewFile();
        activity.findViewById(R.id.ic_save).performClick();
        assertEquals(1, rows.size());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void shareWaitsForTheInterstitialThenOpensTheShareScreen() {
        Gif_Zoom_Activity activity = start(R.drawable.gif9);
        activity.findViewById(R.id.ic_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView waiting = dialog.findViewById(R.id.gifView);
        assertEquals(R.mipmap.ad, shadowOf(waiting.getDrawable()).getCreatedFromResId());

        // After 2999 ms nothing has started; the extra 1 ms that reaches 3000 closes the dialog
        // and starts the share screen, which pins the wait at exactly 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(dialog.isShowing());
        assertStarted(Gif_share_Activity.class, R.drawable.gif9, activity);
    }

    @Test
    public void shareOpensTheShareScreenWhenTheAdIsGoneAfterTheWait() {
        Gif_Zoom_Activity activity = start(R.drawable.gif9);
        activity.findViewById(R.id.ic_share).performClick();
        goOffline();
        ((InterstitialAd) ReflectionHelpers.getField(activity, "interstitialAd")).loadAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertStarted(Gif_share_Activity.class, R.drawable.gif9, activity);
    }

    @Test
    public void offlineShareOpensTheShareScreenAtOnce() {
        goOffline();
        Gif_Zoom_Activity activity = start(R.drawable.gif9);
        // An offline start is expected to log under the "Interstitial Error:: " tag, which shows
        // that the interstitial load failed while the activity was being built.
        assertTrue(ShadowLog.getLogsForTag("Interstitial Error:: ").size() > 0);
        activity.findViewById(R.id.ic_share).performClick();
        // With no ad loaded, no waiting dialog is expected at all, and the share screen starts
        // straight from the click.
        assertNull(ShadowDialog.getLatestDialog());
        assertStarted(Gif_share_Activity.class, R.drawable.gif9, activity);
    }

    @Test
    public void backStartsAFreshList() {
        Gif_Zoom_Activity activity = start(R.drawable.gif9);
        // Back is expected to start a new Gif_List_Activity and finish this one, since the list
        // finished itself when it opened this screen.
        activity.onBackPressed();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gif_List_Activity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
