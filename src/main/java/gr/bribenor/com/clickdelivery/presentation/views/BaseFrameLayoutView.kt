/*
 * Inflates the subclass's layout into this FrameLayout during construction, then hands the XML
 * attributes to initView.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

abstract class BaseFrameLayoutView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @get:LayoutRes
    abstract val layout: Int

    /**
     * Runs before subclass properties are initialized, so layout must come from a getter and
     * initView cannot rely on subclass fields.
     */
    init {
        onSetUp(context, attrs)
    }

    abstract fun initView(attrs: AttributeSet?)

    private fun onSetUp(context: Context, attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(layout, this, true)
        initView(attrs)
    }
}
