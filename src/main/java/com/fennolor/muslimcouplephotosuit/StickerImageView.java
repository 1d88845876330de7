/*
 * Gives StickerView a lazily made ImageView as its content, which setImageResource fills once the
 * sticker is built.
 */
package com.fennolor.muslimcouplephotosuit;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * A sticker that shows an image at the image's own size.
 */
public class StickerImageView extends StickerView {

    private ImageView iv_main;

    public StickerImageView(Context context) {
        super(context);
    }

    @Override
    protected View getMainView() {
        // StickerView's constructor calls this first, so iv_main must keep no initializer, or it
        // would be reset to null afterwards.
        if (iv_main == null) {
            iv_main = new ImageView(getContext());
        }
        return iv_main;
    }

    public void setImageResource(int resId) {
        iv_main.setImageResource(resId);
    }
}
