/*
 * Binds an array of drawable resource ids to a RecyclerView, one square image per item, and opens
 * Gif_Zoom_Activity for the tapped id. The adapter holds the context, the id array and a reference
 * width. Each view holder sizes its image from that width once, when it is created. Each bind sets
 * the image and a click listener that sends the id as the "Drawable" extra.
 */
package com.jalnevio.Gif.AllGodGif;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

class Castome_Imahe_Adapter extends RecyclerView.Adapter<Castome_Imahe_Adapter.MyViewHolder> {

    public Context context;
    /**
     * Drawable resource ids, one per item. Its length is the item count, and each bind position
     * indexes into it.
     */
    public int[] imageArray;
    /**
     * Reference width in pixels; every cell is half of it on both sides.
     */
    public int width;

    public Castome_Imahe_Adapter(Context context, int[] imageArray, int width) {
        this.context = context;
        this.imageArray = imageArray;
        this.width = width;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // inflate the item Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_row, parent, false);
        return new MyViewHolder(v); // pass the view to View Holder
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // set the data in items
        holder.image_set.setImageResource(imageArray[position]);

        // implement setClickListener event on item view.
        holder.image_set.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound. The listener is replaced
                // on every bind, so a recycled holder always opens the id of its current row.
                Intent intent = new Intent(context, Gif_Zoom_Activity.class);

                // The extra carries the drawable id, which the zoom screen reads as "Drawable".
                intent.putExtra("Drawable", imageArray[position]);

                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty array shows no items; a null array would throw here.
        return imageArray.length;

    }

    /**
     * Non-static inner class, so the constructor can read the adapter's width field.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image_set;

        public MyViewHolder(View v) {
            super(v);

            image_set = v.findViewById(R.id.image_set);

            /*
             * Square cell of half the given width
             * */
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width / 2, width / 2);
            // Margins are in pixels. For example, width 1080 gives a 540x540 image with 10 px on
            // every side, so a cell takes 560 px each way.
            imageParams.setMargins(10, 10, 10, 10);
            image_set.setLayoutParams(imageParams);


        }
    }

}
