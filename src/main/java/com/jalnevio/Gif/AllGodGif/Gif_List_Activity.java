/*
 * Shows a two-column grid of 34 GIF drawables and opens the zoom screen for the tapped one. It
 * passes the resource id as the "Drawable" extra and finishes itself. onCreate shows a bottom
 * banner ad only when a network is active and hides its container otherwise. It then fills
 * image_list with Category entries in order and hands that same list to the inner MyAdapter.
 * Back-icon clicks go through the activity's own onClick, while grid-image clicks go through the
 * view holder. onDestroy releases the banner if one was created.
 */
package com.jalnevio.Gif.AllGodGif;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class Gif_List_Activity extends Activity implements View.OnClickListener {
    ImageView ivBack;
    LinearLayout baannnerbottom;
    /**
     * Delay in milliseconds for the handler post at the end of onCreate; 3000 is three seconds.
     */
    private long Delay = 3000;
    /**
     * Filled once in onCreate. MyAdapter stores this same list object, since its constructor only
     * assigns the reference.
     */
    public ArrayList<Category> image_list = new ArrayList<>();
    RecyclerView mRecycleview;
    MyAdapter mAdapter;
    /**
     * Drawable id of the last tapped cell, written by the view holder just before it goes into the
     * intent.
     */
    int ivDrawable;
    /**
     * True from onResume until onPause.
     */
    boolean isShow = true;
    private AdView adView;
    private Runnable runnable;
    /**
     * Created while the activity is constructed on the main thread, so anything posted to it runs
     * on the main thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_gif);
        baannnerbottom = findViewById(R.id.baannnerbottom);
        // The network is checked once here. If it comes back later, the banner is not added.
        // Offline, the container is GONE and takes no layout space.
        if (isOnline()) {
            loadFbBannerAd();
            baannnerbottom.setVisibility(View.VISIBLE);
        } else {
            baannnerbottom.setVisibility(View.GONE);
        }
        mRecycleview = findViewById(R.id.mRecycleview);
        ivBack = findViewById(R.id.ivBack);
        // Two columns with vertical scrolling; the item layout decides each cell's size.
        mRecycleview.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, LinearLayoutManager.VERTICAL, false));
        // Insertion order is grid order: entry i (0-based) holds gif(i+1) titled "i+1", so
        // position 0 shows gif1 and position 33 shows gif34.
        image_list.add(new Category(R.drawable.gif1, "1"));
        image_list.add(new Category(R.drawable.gif2, "2"));
        image_list.add(new Category(R.drawable.gif3, "3"));
        image_list.add(new Category(R.drawable.gif4, "4"));
        image_list.add(new Category(R.drawable.gif5, "5"));
        image_list.add(new Category(R.drawable.gif6, "6"));
        image_list.add(new Category(R.drawable.gif7, "7"));
        image_list.add(new Category(R.drawable.gif8, "8"));
        image_list.add(new Category(R.drawable.gif9, "9"));
        image_list.add(new Category(R.drawable.gif10, "10"));
        image_list.add(new Category(R.drawable.gif11, "11"));
        image_list.add(new Category(R.drawable.gif12, "12"));
        image_list.add(new Category(R.drawable.gif13, "13"));
        image_list.add(new Category(R.drawable.gif14, "14"));
        image_list.add(new Category(R.drawable.gif15, "15"));
        image_list.add(new Category(R.drawable.gif16, "16"));
        image_list.add(new Category(R.drawable.gif17, "17"));
        image_list.add(new Category(R.drawable.gif18, "18"));
        image_list.add(new Category(R.drawable.gif19, "19"));
        image_list.add(new Category(R.drawable.gif20, "20"));
        image_list.add(new Category(R.drawable.gif21, "21"));
        image_list.add(new Category(R.drawable.gif22, "22"));
        image_list.add(new Category(R.drawable.gif23, "23"));
        image_list.add(new Category(R.drawable.gif24, "24"));
        image_list.add(new Category(R.drawable.gif25, "25"));
        image_list.add(new Category(R.drawable.gif26, "26"));
        image_list.add(new Category(R.drawable.gif27, "27"));
        image_list.add(new Category(R.drawable.gif28, "28"));
        image_list.add(new Category(R.drawable.gif29, "29"));
        image_list.add(new Category(R.drawable.gif30, "30"));
        image_list.add(new Category(R.drawable.gif31, "31"));
        image_list.add(new Category(R.drawable.gif32, "32"));
        image_list.add(new Category(R.drawable.gif33, "33"));
        image_list.add(new Category(R.drawable.gif34, "34"));
        mAdapter = new MyAdapter(image_list);
        mRecycleview.setAdapter(mAdapter);
        ivBack.setOnClickListener(this);
        mHandler.postDelayed(runnable, Delay);
    }

    /**
     * Returns true only when getActiveNetworkInfo gives a non-null network that is connected or
     * connecting. No active network yields null and so false.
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


    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
        if (runnable != null) {
            // Drops any pending post of runnable, so it does not fire while the screen is paused.
            mHandler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
    }

    /**
     * Pairs a drawable id with a title. Within this activity, only image is read.
     */
    public class Category {

        String topbottom;
        int image;
        String title;

        Category(int img, String title) {
            this.image = img;
            this.title = title;
        }
    }

    public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Shadows the activity's field of the same name, but holds the same list that was passed
         * in.
         */
        public ArrayList<Category> image_list;

        public MyAdapter(ArrayList<Category> image_list) {
            this.image_list = image_list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The adapter position maps straight to the list index.
            viewHolder.ivImage.setImageResource(image_list.get(position).image);
        }

        @Override
        public int getItemCount() {
            return image_list.size();
        }

        /**
         * Each holder registers itself as the click listener once, at creation. The row is
         * therefore looked up at click time, not at bind time.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            GifImageView ivImage;
            public ViewHolder(View itemView) {
                super(itemView);
                ivImage = itemView.findViewById(R.id.ivImage);
                ivImage.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ivImage:
                        // getAdapterPosition gives the row the holder shows now, so a recycled
                        // holder opens its current item.
                        ivDrawable = image_list.get(getAdapterPosition()).image;
                        Intent intent = new Intent(getApplicationContext(), Gif_Zoom_Activity.class);
                        intent.putExtra("Drawable", ivDrawable);
                        startActivity(intent);
                        // Finishing removes the list from the back stack. Gif_Zoom_Activity's back
                        // handling starts a new list screen to return here.
                        finish();
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is handled; clicks from other ids do nothing.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    //Load Facebook Banner AD
    private void loadFbBannerAd() {
        // Banner 90 dp high, built with the application context. Its placement id comes from a
        // string resource.
        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the banner ad view to the activity layout
        adContainer.addView(adView);

        // Only failures are acted on, by logging message and code; the other callbacks are empty.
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
        // The view is already in the container, so a banner that loads appears without further
        // calls.
        adView.setAdListener(adListener);

        // Request an ad
        adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        // adView is set only when onCreate found a network, so an offline launch has nothing to
        // destroy.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
