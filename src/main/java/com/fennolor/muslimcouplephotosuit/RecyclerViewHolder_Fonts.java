package com.fennolor.muslimcouplephotosuit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the font list: a sample text that the adapter draws in the row's font.
 */
public class RecyclerViewHolder_Fonts extends RecyclerView.ViewHolder {

    public TextView textView;

    public RecyclerViewHolder_Fonts(View view) {
        super(view);
        // The row layout must hold a view with this id, or textView is null.
        textView = view.findViewById(R.id.textView);
    }
}
