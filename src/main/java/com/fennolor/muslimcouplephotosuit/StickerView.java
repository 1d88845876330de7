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

    private View iv_content;
    private ImageView iv_remove;

    public StickerView(Context context) {
        super(context);
        // Wrap content, so a sticker is sized by its image and stays well inside the frame.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The content, drawn inside its border, sits inset by half the delete control, so the
        // control overlaps the border's corner.
        int inset = (int) (12 * getResources().getDisplayMetrics().density);
        iv_content = getMainView();
        iv_content.setBackgroundResource(R.drawable.sticker_border);
        // Padding is a quarter of the inset: at density 2 the inset is 24 px, the control 48 px
        // and the padding 6 px.
        iv_content.setPadding(inset / 4, inset / 4, inset / 4, inset / 4);
        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mainParams.setMargins(inset, inset, inset, inset);
        addView(iv_content, mainParams);

        iv_remove = new ImageView(context);
        iv_remove.setImageResource(R.drawable.ic_sticker_delete);
        iv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A later tap, once the sticker is gone, finds no parent and does nothing.
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(StickerView.this);
                }
            }
        });
        addView(iv_remove, new FrameLayout.LayoutParams(2 * inset, 2 * inset));
        // Every new sticker overwrites this, so it always holds the newest sticker's control.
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
        // The border stays in place at alpha 0, so hiding it does not change the sticker's size.
        iv_content.getBackground().setAlpha(isHidden ? 0 : 255);
        // INVISIBLE keeps the control's space, so the sticker's size stays the same.
        iv_remove.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
    }
}
