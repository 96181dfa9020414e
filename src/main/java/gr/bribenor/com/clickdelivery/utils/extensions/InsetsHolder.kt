package gr.bribenor.com.clickdelivery.utils.extensions

import android.animation.ValueAnimator
import android.app.Activity
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * One Rect shared process-wide, starting with all sides zero.
 */
private object InsetsHolder {
    var insets: Rect = Rect()
}

// The functions below were missing from the tree (written from their callers): the activity
// measures the system-bar insets once (BaseActivity.onCreate), and screens drawn under the
// transparent status bar push their content down by its height.

/**
 * Stores the system-bar insets: the status bar's dimension at once, then the window's insets once
 * they are applied.
 */
fun Activity.measureInsets() {
    val res = Resources.getSystem()
    val id = res.getIdentifier("status_bar_height", "dimen", "android")
    if (id > 0) InsetsHolder.insets.top = res.getDimensionPixelSize(id)
    ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, windowInsets ->
        val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        InsetsHolder.insets = Rect(bars.left, bars.top, bars.right, bars.bottom)
        ViewCompat.onApplyWindowInsets(view, windowInsets)
    }
}

fun getStatusBarHeight(): Int = InsetsHolder.insets.top

fun View.applyStatusBarTopPadding() {
    setPadding(paddingLeft, getStatusBarHeight(), paddingRight, paddingBottom)
}

/**
 * applyStatusBarTopPadding, animated from the given top padding (LauncherFragment: from 0 when the
 * hero banner, drawn under the status bar, goes away).
 */
fun View.animateStatusBarTopPadding(fromPaddingTop: Int) {
    ValueAnimator.ofInt(fromPaddingTop, getStatusBarHeight()).apply {
        addUpdateListener { setPadding(paddingLeft, it.animatedValue as Int, paddingRight, paddingBottom) }
        start()
    }
}

fun View.applyStatusBarTopMargin() {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = getStatusBarHeight()
        layoutParams = it
    }
}
