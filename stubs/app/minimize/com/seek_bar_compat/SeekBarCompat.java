/*
 * Stand-in for the SeekBarCompat library, which no registry here serves: a plain SeekBar whose
 * thumb, progress and track take the colours and the thumb alpha that the app sets.
 */
package app.minimize.com.seek_bar_compat;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SeekBarCompat extends SeekBar {

    /**
     * Only SeekBar's own attributes are read here; the library's SeekBarCompat also applies its
     * custom colour and thumb-alpha attributes from XML.
     */
    public SeekBarCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** An ARGB colour. */
    public void setThumbColor(int color) {
        getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /** An ARGB colour. */
    public void setProgressColor(int color) {
        tintLayer(android.R.id.progress, color);
    }

    /** An ARGB colour. */
    public void setProgressBackgroundColor(int color) {
        tintLayer(android.R.id.background, color);
    }

    /** From 0 (clear) to 255 (opaque). */
    public void setThumbAlpha(int alpha) {
        getThumb().setAlpha(alpha);
    }

    private void tintLayer(int layerId, int color) {
        Drawable drawable = getProgressDrawable();
        if (drawable instanceof LayerDrawable) {
            drawable = ((LayerDrawable) drawable).findDrawableByLayerId(layerId);
        }
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
