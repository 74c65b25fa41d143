/*
 * RecyclerView adapter that shows each string in a list as a rectangular TextDrawable tile inside
 * an ImageView. The whole string is the label, drawn at font size 35 with a 2-pixel border on a
 * random material colour. The row count is the list size.
 */
package com.norrorex.xsuperstudio.photoeditor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.norrorex.xsuperstudio.R;

import java.util.List;

public class RecyclerItemAdapter extends RecyclerView.Adapter<RecyclerItemAdapter.MyViewHolder> {
    /**
     * The list is held as passed, not copied, so changes to it by the caller show up on the next
     * bind or count.
     */
    List<String> names;
    Context context;

    public RecyclerItemAdapter(Context context, List<String> stickerNames) {
        this.context = context;
        this.names = stickerNames;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_view_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        String name = names.get(position);

        // Random color

        int color = ColorGenerator.MATERIAL.getRandomColor();
        // Draw with random color
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .withBorder(2) /* thickness in px */
                .fontSize(35)
                .endConfig()
                .rect()
                .build(name, color);

        holder.imgItemView.setImageDrawable(drawable);


    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgItemView;

        public MyViewHolder(View itemView) {
            super(itemView);

            imgItemView = itemView.findViewById(R.id.imgItemView);
        }
    }
}
