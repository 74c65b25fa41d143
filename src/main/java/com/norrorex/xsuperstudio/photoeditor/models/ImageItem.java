/*
 * Holds a decoded bitmap and the title shown under it for one grid tile; both are set once in the
 * constructor and have no setters.
 */
package com.norrorex.xsuperstudio.photoeditor.models;

import android.graphics.Bitmap;

public class ImageItem {
    private Bitmap image;
    private String title;

    public ImageItem(Bitmap image, String title) {
        this.image = image;
        this.title = title;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
