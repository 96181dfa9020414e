package gr.bribenor.com.clickdelivery.utils.extensions

import android.graphics.Rect

/**
 * One Rect shared process-wide, starting with all sides zero.
 */
private object InsetsHolder {
    var insets: Rect = Rect()
}
