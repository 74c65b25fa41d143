/*
 * RecyclerView adapter that shows one image per row from an array of drawable resource ids. The
 * row at position i displays frame[i], and the row count is the array length.
 */
package com.norrorex.xsuperstudio.photoeditor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrorex.xsuperstudio.R;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.MyViewHolder> {
    Context context;

    /**
     * Drawable resource ids, one per row in adapter order.
     */
    private int[] frame;

    public FrameAdapter(Context context, int[] frame) {
        this.context = context;
        this.frame = frame;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_view_frame, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        // Recycled holders are overwritten with the image for the new position, so nothing from a
        // previous row remains.
        holder.imgItemFrame.setImageResource(frame[i]);
    }

    @Override
    public int getItemCount() {
        return frame.length;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgItemFrame;



        public MyViewHolder(View itemView) {
            super(itemView);

            imgItemFrame = itemView.findViewById(R.id.imgItemFrame);
        }
    }
}
