/*
 * A framed box showing a title, a description and an optional arrow, set from XML attributes at
 * construction and changeable later through the setters. Each constructor runs init once the
 * binding is inflated into the frame, and a click on the box's parent view is forwarded to
 * whichever listener is stored at that moment.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.RateInfoBoxBinding
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class RateInfoBox : FrameLayout {

    interface OnRateInfoBoxListener {
        fun onClickListener()
    }

    /**
     * Inflated as a property initializer, so it already exists when any constructor body calls
     * init.
     */
    private val binding: RateInfoBoxBinding = RateInfoBoxBinding.inflate(LayoutInflater.from(context), this, true)
    var mListener: OnRateInfoBoxListener? = null

    /**
     * This constructor has no XML attributes, so init applies the default values and attaches the
     * click handler to the parent view.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, ViewStyleableIds.RateInfoBox).apply {
            this@RateInfoBox.setTitle(getString(ViewStyleableIds.RateInfoBox_rateInfoTitle))
            this@RateInfoBox.setDescription(getString(ViewStyleableIds.RateInfoBox_rateInfoDescription))
            // The arrow stays visible unless the attribute sets it false, including when attrs is
            // null.
            this@RateInfoBox.setEnableArrow(getBoolean(ViewStyleableIds.RateInfoBox_rateInfoArrowEnable,true))
            recycle()
        }

        binding.rateInfoBoxParentView.singleClick {
            // The safe call makes clicks before a listener is set do nothing.
            mListener?.onClickListener()
        }
    }

    fun setOnRateInfoBoxListener(listener: OnRateInfoBoxListener) {
        mListener = listener
    }

    fun setTitle(title: String?) {
        // A null title, as from a missing attribute, clears the text instead of failing.
        binding.rateInfoBoxTitle.text = title ?: ""
    }

    fun setDescription(description: String?) {
        binding.rateInfoBoxDescription.text = description ?: ""
    }

    fun setEnableArrow(enable: Boolean) {
        binding.rateInfoBoxDArrow.setVisibility(if (enable) VISIBLE else GONE)
    }
}
