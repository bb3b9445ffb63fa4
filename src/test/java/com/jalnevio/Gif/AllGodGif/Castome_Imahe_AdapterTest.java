/*
 * Checks Castome_Imahe_Adapter inside a running Gif_List_Activity. The test builds a RecyclerView
 * with three GIF ids and a size of 300, and lets the main looper lay it out. It then reads each
 * bound cell's size and drawable, and finally taps one cell to see which screen and extra it
 * starts.
 */
package com.jalnevio.Gif.AllGodGif;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Castome_Imahe_AdapterTest {

    @Test
    public void showsHalfWidthSquaresAndOpensTheZoomScreenOnTheTappedImage() {
        Activity activity = Robolectric.buildActivity(Gif_List_Activity.class).setup().get();
        int[] images = {R.drawable.gif1, R.drawable.gif2, R.drawable.gif3};
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new LinearLayoutManager(activity));
        grid.setAdapter(new Castome_Imahe_Adapter(activity, images, 300));
        activity.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < images.length; i++) {
            Castome_Imahe_Adapter.MyViewHolder cell = (Castome_Imahe_Adapter.MyViewHolder) grid.findViewHolderForAdapterPosition(i);
            ViewGroup.LayoutParams params = cell.image_set.getLayoutParams();
            // With 300 passed to the adapter, each cell is expected to be 150 by 150, half of that
            // value on both sides.
            assertEquals(150, params.width);
            assertEquals(150, params.height);
            assertEquals(images[i], shadowOf(cell.image_set.getDrawable()).getCreatedFromResId());
        }

        ((Castome_Imahe_Adapter.MyViewHolder) grid.findViewHolderForAdapterPosition(1)).image_set.performClick();
        // getNextStartedActivity removes the recorded intent as it returns it, so a second call
        // would only see starts made after this one.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gif_Zoom_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(R.drawable.gif2, started.getIntExtra("Drawable", 0));
    }
}
