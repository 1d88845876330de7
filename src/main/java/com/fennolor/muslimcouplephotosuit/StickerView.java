package com.fennolor.muslimcouplephotosuit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A sticker on the frame: its main view inside a border, with a delete control at the top left
 * corner. The sticker takes its content's size, not the whole frame.
 */
public abstract class StickerView extends FrameLayout {

    /**
     * The delete control of the newest sticker. FrameActivity reads its visibility to toggle the
     * controls of that sticker.
     */
    public static ImageView iv_delete;

    private View iv_border;
    private ImageView iv_remove;

    public StickerView(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The border and the content sit inset by half the delete control, so the control overlaps
        // the corner.
        int inset = (int) (12 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(inset, inset, inset, inset);
        addView(getMainView(), contentParams);

        iv_border = new View(context);
        iv_border.setBackgroundResource(R.drawable.sticker_border);
        FrameLayout.LayoutParams borderParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        borderParams.setMargins(inset, inset, inset, inset);
        addView(iv_border, borderParams);

        iv_remove = new ImageView(context);
        iv_remove.setImageResource(R.drawable.ic_sticker_delete);
        iv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(StickerView.this);
                }
            }
        });
        addView(iv_remove, new FrameLayout.LayoutParams(2 * inset, 2 * inset));
        iv_delete = iv_remove;
    }

    /**
     * The view that the sticker shows. Called from the constructor, before the subclass's own fields
     * are set.
     */
    protected abstract View getMainView();

    /**
     * Hides or shows the border and the delete control together.
     */
    public void setControlItemsHidden(boolean isHidden) {
        int visibility = isHidden ? View.INVISIBLE : View.VISIBLE;
        iv_border.setVisibility(visibility);
        iv_remove.setVisibility(visibility);
    }
}
