/*
 * RecyclerView adapter that renders each itemData string as a rectangular TextDrawable tile in one
 * ImageView per row. The string does two jobs: it is the asset path of the font used to draw the
 * tile, and its first four characters are the tile's label. The tile colour is random, so it
 * changes whenever a row is rebound.
 */
package com.norrorex.xsuperstudio.photoeditor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.norrorex.xsuperstudio.R;

public class FilterAdapterFactory extends RecyclerView.Adapter<FilterAdapterFactory.FilterHolder> {
    /**
     * Each entry must be an asset path to a font file at least four characters long.
     */
    String itemData[];
    private Context mContext;

    public FilterAdapterFactory(Context  mContext, String itemData[]) {
        this.itemData = itemData;
        this.mContext = mContext;

    }



    @NonNull
    @Override
    public FilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_view_filter, parent, false);
        return new FilterHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterHolder holder, final int position) {
        String name = itemData[position];
        // Random color
        int color = ColorGenerator.MATERIAL.getRandomColor();
        // The font is reloaded from assets on every bind, using the same entry that supplies the
        // label.
        Typeface mTypeface = Typeface.createFromAsset(mContext.getAssets(), itemData[position]);
        // Draw with random color
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .withBorder(2) /* thickness in px */
                .useFont(mTypeface)
                .fontSize(35)
                .endConfig()
                .rect()

                .build(name.substring(0, 4), color);

        holder.imgItemFilter.setImageDrawable(drawable);

    }

    @Override
    public int getItemCount() {
        return itemData.length;
    }

    public static class FilterHolder extends RecyclerView.ViewHolder {

        public ImageView imgItemFilter;


        public FilterHolder(View itemView) {
            super(itemView);
            imgItemFilter = itemView.findViewById(R.id.imgItemFilter);
        }

    }
}
