package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/**
 * Written from its callers (missing from the tree): a text view that shrinks its text (never above
 * the size it starts with) to fit its bounds, until disableResize() turns that off.
 */
class AutoResizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 1, maxOf(2, textSize.toInt()), 1, TypedValue.COMPLEX_UNIT_PX)
    }

    fun disableResize() {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
    }
}
