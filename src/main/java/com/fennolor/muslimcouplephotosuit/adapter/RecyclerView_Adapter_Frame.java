/*
 * RecyclerView adapter that shows frame thumbnails. Each item_row holder gets a bitmap decoded
 * from the drawable resource id held by the matching Data_Model. A null list counts as zero items,
 * and holders are created first, then bound by position.
 */
package com.fennolor.muslimcouplephotosuit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fennolor.muslimcouplephotosuit.R;
import com.fennolor.muslimcouplephotosuit.RecyclerViewHolder;
import com.fennolor.muslimcouplephotosuit.model.Data_Model;

import java.util.ArrayList;

public class RecyclerView_Adapter_Frame extends RecyclerView.Adapter<RecyclerViewHolder> {

    private Context context;
    private ArrayList<Data_Model> arrayList;

    public RecyclerView_Adapter_Frame(Context context, ArrayList<Data_Model> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }
    @Override
    public int getItemCount() {
        int arr_size = 0;
        // The null check keeps a missing list from crashing the count and reports it as an empty
        // grid instead.
        if (this.arrayList != null) {
            arr_size = this.arrayList.size();
        }
        return arr_size;
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        Data_Model data_model = arrayList.get(position);
        // getImage must return a valid drawable resource id, and the bitmap is decoded at full
        // size on each bind.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), data_model.getImage());
        holder.imageview.setImageBitmap(bitmap);

    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params but not attached, since the
        // RecyclerView attaches it.
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }
}
