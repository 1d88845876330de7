/*
 * Caches the row's image view once at construction, so binding a recycled row reuses it instead of
 * searching the layout again.
 */
package com.fennolor.muslimcouplephotosuit;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the sticker list: one image.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageview;

    public RecyclerViewHolder(View view) {
        super(view);
        imageview = view.findViewById(R.id.imageview);
    }
}
