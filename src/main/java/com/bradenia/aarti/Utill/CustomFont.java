/*
 * Loads typefaces from the app's assets for whatever Context it is given.
 */
package com.bradenia.aarti.Utill;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's fonts, read from its assets.
 */
public class CustomFont {

    private final Context context;

    public CustomFont(Context context) {
        this.context = context;
    }

    public Typeface setOpenSansRegular() {
        // Each call reads the file again; nothing is cached.
        return Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
    }
}
