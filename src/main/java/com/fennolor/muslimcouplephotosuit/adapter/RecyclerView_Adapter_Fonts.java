/*
 * RecyclerView adapter that previews fonts. Each row is an item_row_fonts view whose holder text
 * gets a Typeface built from the asset path stored in the matching Data_Model_Font. A null list is
 * treated as empty.
 */
package com.fennolor.muslimcouplephotosuit.adapter;

import android.content.Context;
import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fennolor.muslimcouplephotosuit.R;
import com.fennolor.muslimcouplephotosuit.RecyclerViewHolder_Fonts;
import com.fennolor.muslimcouplephotosuit.model.Data_Model_Font;

import java.util.ArrayList;

public class RecyclerView_Adapter_Fonts extends RecyclerView.Adapter<RecyclerViewHolder_Fonts> {
    private Context context;
    private ArrayList<Data_Model_Font> arrayList;
    /**
     * Shared across binds: each onBindViewHolder overwrites it, so it holds only the last font
     * loaded.
     */
    Typeface typeface;


    public RecyclerView_Adapter_Fonts(Context context, ArrayList<Data_Model_Font> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so onBindViewHolder is never reached and never calls get
        // on a null list.
        int arr_size = 0;
        if (this.arrayList != null) {
            arr_size = this.arrayList.size();
        }
        return arr_size;
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolder_Fonts holder, int position) {
        Data_Model_Font data_model = arrayList.get(position);
        // A new Typeface is loaded from assets on every bind. A path with no matching asset makes
        // createFromAsset throw a RuntimeException.
        typeface = Typeface.createFromAsset(context.getAssets(), data_model.getFont());

        holder.textView.setTypeface(typeface);
    }

    @Override
    public RecyclerViewHolder_Fonts onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because the RecyclerView adds the row to the parent
        // itself.
        return new RecyclerViewHolder_Fonts(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_fonts, parent, false));
    }
}
