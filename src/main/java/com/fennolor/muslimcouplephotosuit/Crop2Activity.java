package com.fennolor.muslimcouplephotosuit;

import android.graphics.Bitmap;

/**
 * Crop screen for the woman's photo: the same screen as CropActivity, filling this class's cropImg.
 */
public class Crop2Activity extends CropActivity {

    public static Bitmap cropImg;

    /**
     * Done calls this override, so the woman's crop fills this field and never CropActivity's.
     */
    @Override
    protected void setCropImg(Bitmap bitmap) {
        cropImg = bitmap;
    }
}
