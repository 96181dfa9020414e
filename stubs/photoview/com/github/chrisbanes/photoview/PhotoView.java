// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, served by jitpack only) (not served by Maven Central); offline, called members only.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;
/** A zoomable image view (jitpack only); this stand-in shows the image without pinch-zoom. */
public class PhotoView extends AppCompatImageView {
    private float scale = 1f;
    private OnScaleChangedListener onScaleChangedListener;

    public PhotoView(Context context) { super(context); }
    public PhotoView(Context context, AttributeSet attrs) { super(context, attrs); }
    public PhotoView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    /** Without pinch-zoom the levels are only accepted. */
    public void setScaleLevels(float minimumScale, float mediumScale, float maximumScale) { }

    public float getScale() { return scale; }

    /** Sets the scale at once (no animation here) and reports it to the scale listener. */
    public void setScale(float scale, boolean animate) {
        float factor = scale / this.scale;
        this.scale = scale;
        if (onScaleChangedListener != null) {
            onScaleChangedListener.onScaleChange(factor, getWidth() / 2f, getHeight() / 2f);
        }
    }

    public void setOnScaleChangeListener(OnScaleChangedListener onScaleChangedListener) {
        this.onScaleChangedListener = onScaleChangedListener;
    }

    /** No gestures in this stand-in, so the fling listener is never called. */
    public void setOnSingleFlingListener(OnSingleFlingListener onSingleFlingListener) { }
}
