// Stand-in for PhotoView's listener (com.github.chrisbanes:PhotoView, jitpack only); called members only.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
