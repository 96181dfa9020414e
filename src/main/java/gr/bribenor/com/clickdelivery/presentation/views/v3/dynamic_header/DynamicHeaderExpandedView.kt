/*
 * Header variant showing a title and a subtitle. It inflates its layout into itself and gives the
 * base DynamicHeaderView its title, subtitle text, subtitle image and clickable-area views. Unlike
 * the asset variant it has a title view, and it does not override setupCoverAsset.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.ViewDynamicHeaderBinding

/**
 * Dynamic header view displaying title and subtitle
 */
class DynamicHeaderExpandedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DynamicHeaderView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so this view is the layout's parent.
     */
    private val binding: ViewDynamicHeaderBinding =
        ViewDynamicHeaderBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    override fun getTitleTextView(): TextView = binding.titleTextView

    override fun getSubtitleTextView(): TextView = binding.subtitleTextView

    override fun getSubtitleImageView(): ImageView = binding.subtitleImageView

    override fun getSubtitleClickableAreaView(): View = binding.subtitleClickableArea
}
