/*
 * Drives Gif_List_Activity the way the launcher would. start() resolves the package's launch
 * intent and asserts that it targets this activity. It then builds the activity through its full
 * lifecycle and drains the main looper so the grid and banner are in place. The tests check the
 * two-column grid of 34 GIFs, the tap that hands a drawable id on to Gif_Zoom_Activity, how the
 * banner depends on network state, and the back button.
 */
package com.jalnevio.Gif.AllGodGif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Gif_List_ActivityTest {

    private Gif_List_Activity start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Gif_List_Activity.class.getName(), launch.getComponent().getClassName());
        Gif_List_Activity activity = Robolectric.buildActivity(Gif_List_Activity.class, launch).setup().get();
        // Idling runs the posted layout and queued work, so view holders exist before
        // findViewHolderForAdapterPosition is called on them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTheGifsInTwoColumnsInOrder() {
        RecyclerView grid = start().findViewById(R.id.mRecycleview);
        GridLayoutManager columns = (GridLayoutManager) grid.getLayoutManager();
        assertEquals(2, columns.getSpanCount());
        assertEquals(RecyclerView.VERTICAL, columns.getOrientation());
        RecyclerView.Adapter adapter = grid.getAdapter();
        assertEquals(34, adapter.getItemCount());
        // Creating and binding a holder by hand covers every position, including those the grid
        // has not laid out on screen.
        for (int i = 0; i < 34; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
            adapter.bindViewHolder(holder, i);
            // Position i must show the drawable named gif(i+1), so position 0 is gif1 and position
            // 33 is gif34. Looking the id up by name avoids listing 34 constants.
            int gif = grid.getResources().getIdentifier("gif" + (i + 1), "drawable", grid.getContext().getPackageName());
            assertEquals(gif, shadowOf(((Gif_List_Activity.MyAdapter.ViewHolder) holder).ivImage.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tapOnACellOpensTheZoomScreenOnThatGif() {
        Gif_List_Activity activity = start();
        RecyclerView grid = activity.findViewById(R.id.mRecycleview);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivImage).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gif_Zoom_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(R.drawable.gif3, started.getIntExtra("Drawable", 0));
        // The list is expected to finish itself once it has opened the zoom screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerShowsOnlineAndIsGoneOffline() {
        Gif_List_Activity online = start();
        LinearLayout container = online.findViewById(R.id.banner_container);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, online.findViewById(R.id.baannnerbottom).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, AdView's load reports an error. A list started after this should
        // therefore hide the banner row and add no ad view.
        shadowOf(cm).setActiveNetworkInfo(null);
        Gif_List_Activity offline = start();
        assertEquals(View.GONE, offline.findViewById(R.id.baannnerbottom).getVisibility());
        assertEquals(0, ((LinearLayout) offline.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void backClosesTheList() {
        Gif_List_Activity activity = start();
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
