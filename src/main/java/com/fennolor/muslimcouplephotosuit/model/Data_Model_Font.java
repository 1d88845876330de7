package com.fennolor.muslimcouplephotosuit.model;

/**
 * One font of the font list: its label and the name of its file in assets.
 */
public class Data_Model_Font {

    private String name;
    private String font;

    public Data_Model_Font(String name, String font) {
        this.name = name;
        this.font = font;
    }

    /**
     * The assets file name as given; nothing checks that the file exists.
     */
    public String getFont() {
        return font;
    }
}
