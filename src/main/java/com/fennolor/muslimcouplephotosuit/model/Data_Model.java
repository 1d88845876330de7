package com.fennolor.muslimcouplephotosuit.model;

/**
 * One sticker of the sticker list: its image resource id.
 */
public class Data_Model {

    /**
     * Set once in the constructor; with no setter, a model never changes.
     */
    private int image;

    public Data_Model(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
