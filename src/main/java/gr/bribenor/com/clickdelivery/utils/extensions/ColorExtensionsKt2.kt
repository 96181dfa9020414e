package gr.bribenor.com.clickdelivery.utils.extensions

import android.view.View
import androidx.annotation.AttrRes

/** setBackgroundColorSafely(view, ...) beside the View extension (own file: one JVM signature). */
fun setBackgroundColorSafely(view: View, hexColor: String?, @AttrRes fallbackAttr: Int) =
    view.setBackgroundColorSafely(hexColor, fallbackAttr)
