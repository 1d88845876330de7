/*
 * Gallery-style BaseAdapter that shows an array of drawable resource ids as images, one row per
 * array entry. getCount follows the array length, and getView decodes the entry at the requested
 * position into the ImageView of a freshly inflated cust_imageview row. The constructor reads a
 * gallery item background from the activity theme into itemBg.
 */
package com.fennolor.muslimcouplephotosuit.adapter;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fennolor.muslimcouplephotosuit.R;

public class CoupleFrameAdapter extends BaseAdapter {

    private Activity context;
    private int[] imgCoupleFrame;
    private int itemBg;

    public CoupleFrameAdapter(Activity context, int[] imageCouple) {
        this.context = context;
        this.imgCoupleFrame = imageCouple;

        // Reads the gallery item background of the MyGallery styleable from the activity theme; 0 is
        // kept when the theme does not set it.
        TypedArray typedArray = context.obtainStyledAttributes(R.styleable.MyGallery);
        itemBg = typedArray.getResourceId(R.styleable.MyGallery_android_galleryItemBackground,0);
        typedArray.recycle();
    }

    @Override
    public int getCount() {
        return imgCoupleFrame.length;
    }

    /**
     * Returns the position itself rather than the resource id, so callers must index the array to
     * get the frame.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call, and the passed-in view is not reused.
        View rowView = inflater.inflate(R.layout.cust_imageview, null,true);

        final ImageView filter_image = rowView.findViewById(R.id.filter_image);

        // Decodes the resource at full size with no sampling. The position is valid because
        // getCount bounds it to the array length.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imgCoupleFrame[position]);
        filter_image.setImageBitmap(bitmap);


        return rowView;
    }
}
