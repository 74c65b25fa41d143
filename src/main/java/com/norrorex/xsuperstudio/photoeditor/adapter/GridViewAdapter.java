/*
 * Fills a grid with one recycled row view per ImageItem and gives each row a tap that hands the
 * matching URI to any app able to view images. Rows are inflated from the layout id given to the
 * constructor. Titles and bitmaps come from the ArrayAdapter's own list, while the URIs come from
 * the separate imageUris list.
 */
package com.norrorex.xsuperstudio.photoeditor.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrorex.xsuperstudio.R;
import com.norrorex.xsuperstudio.photoeditor.models.ImageItem;

import java.util.ArrayList;

/**
 * One tile per ImageItem: its bitmap and its name. Tapping tile i opens imageUris.get(i) in a
 * viewer, so both lists must be in step.
 */
public class GridViewAdapter extends ArrayAdapter<ImageItem> {
    private int layoutResourceId;
    private ArrayList<Uri> imageUris;

    public GridViewAdapter(Context context, int layoutResourceId, ArrayList<ImageItem> data, ArrayList<Uri> imageUris) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.imageUris = imageUris;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row is reused as it is, so both views and the click listener are set again on
        // every call.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        ImageItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.imgCreation)).setImageBitmap(item.getImage());
        ((TextView) row.findViewById(R.id.txtCreationName)).setText(item.getTitle());

        // The listener captures this call's position, so a recycled row always opens the URI for
        // the item it now shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(imageUris.get(position), "image/*");
                // The flag lets the receiving viewer read a content URI, such as a FileProvider
                // one, that it could not open on its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                getContext().startActivity(intent);
            }
        });
        return row;
    }
}
