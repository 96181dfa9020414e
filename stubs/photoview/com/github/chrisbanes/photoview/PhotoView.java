// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, served by jitpack only) (not served by Maven Central); offline, called members only.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;
/** A zoomable image view (jitpack only); this stand-in shows the image without pinch-zoom. */
public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) { super(context); }
    public PhotoView(Context context, AttributeSet attrs) { super(context, attrs); }
    public PhotoView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
}
