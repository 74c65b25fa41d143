/*
 * RecyclerView adapter showing one hexagon image per resource id, with a single-selection border.
 * The select field holds the tapped position, and a tap rebinds every row so borders are
 * recomputed against it. The selected row gets the R.color.tranparent border and every other row
 * gets R.color.hover_color.
 */
package com.norrorex.xsuperstudio.photoeditor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.HexagonImageView;
import com.norrorex.xsuperstudio.R;

public class HexagonShapeImageAdapter extends RecyclerView.Adapter<HexagonShapeImageAdapter.HexagonViewHolder> {
    int[] shapes;
    Context context;
    /**
     * Position of the selected shape; it starts at 0, so the first row is selected before any tap.
     */
    int select=0;

    public HexagonShapeImageAdapter(Context context, int[] shapes) {
        this.context = context;
        this.shapes = shapes;
    }

    @Override
    public HexagonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_view_hexagon_shape, parent, false);
        return new HexagonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HexagonViewHolder holder, final int position) {
        try {
            // Any exception while binding, for example an invalid resource id, is caught and its
            // stack trace printed, leaving the row partly bound.
            holder.imgHexagonShape.setImageResource(shapes[position]);

            if (select==position){
                holder.imgHexagonShape.setBorderColor(context.getResources().getColor(R.color.tranparent));
            }else{
                holder.imgHexagonShape.setBorderColor(context.getResources().getColor(R.color.hover_color));
            }

            holder.imgHexagonShape.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select=position;
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return shapes.length;
    }

    public static class HexagonViewHolder extends RecyclerView.ViewHolder {
        public HexagonImageView imgHexagonShape;

        public HexagonViewHolder(View itemView) {
            super(itemView);
            imgHexagonShape = itemView.findViewById(R.id.imgHexagonShape);

        }
    }
}
