// Stand-in for PhotoView's listener (com.github.chrisbanes:PhotoView, jitpack only); called members only.
package com.github.chrisbanes.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
