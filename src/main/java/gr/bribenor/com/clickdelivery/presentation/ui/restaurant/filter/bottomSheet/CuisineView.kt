/*
 * Renders one cuisine cell: a title, an image or a fallback arrow icon, a checkbox and a
 * background that all follow the selection state. setDataModel is the only entry point, and for a
 * non-empty title it sets each selection-dependent property in both branches, so a reused view
 * does not keep the previous model's look. An empty title turns the cell into a blank placeholder.
 * A selection animation plays only when the model is both selected and marked as the last
 * selection.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.CuisineViewBinding
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.StyleResources
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.rotationWithScaleAnimator
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.utils.media.setTintColor

class CuisineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Input for one cell; isLastSelected has an effect only together with selected.
     */
    data class DataModel(
        val title: String,
        val imageUrl: String,
        val selected: Boolean,
        val isLastSelected: Boolean = false
    )

    /**
     * Inflated with attachToRoot true, so the child views exist as soon as the view is
     * constructed.
     */
    private val binding = CuisineViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDataModel(dataModel: DataModel): Unit = with(binding) {
        /**
         * Blank placeholder: it returns before the text style and content description are set, so
         * those keep whatever an earlier call left.
         */
        if (dataModel.title.isEmpty()) {
            textView.text = ""
            imageView.visibility = GONE
            checkbox.visibility = GONE
            container.setBackgroundColor(context.getThemeColor(AttrIds.colorTransparent))
            return
        }

        textView.setTranslatableText(dataModel.title)
        imageView.visibility = VISIBLE
        /**
         * A non-empty URL loads the image and clears the padding and background that the fallback
         * branch may have left on a reused view.
         */
        if (dataModel.imageUrl.isNotEmpty()) imageView.apply {
            loadRectImage(dataModel.imageUrl)
            setPadding(0,0,0,0)
            setBackgroundColor(context.getThemeColor(AttrIds.colorTransparent))
        } else {

            // Fallback arrow icon with generic_spacing padding inside a circle, tinted green when
            // selected and grey otherwise.
            val color = if (dataModel.selected) AttrIds.colorBackgroundGreen else AttrIds.colorBackgroundGrey
            val padding = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing)

            imageView.setImageResource(DrawableResources.ic_arrow_right)
            imageView.setPadding(padding, padding, padding, padding)
            imageView.setTintColor(color)
            imageView.setBackgroundResource(DrawableResources.circle_grey_shape)
        }


        /**
         * The title is formatted into the checked or unchecked string; for example, a selected
         * "Pizza" cell reads the checked text with "Pizza".
         */
        if (dataModel.selected) {
            textView.contentDescription =
                context?.getString(StringResourceIds.product_details_tier_checked_accessibility, dataModel.title)
            container.setBackgroundResource(DrawableResources.cuisine_selected_background)
        } else {
            textView.contentDescription =
                context?.getString(
                    StringResourceIds.product_details_tier_unchecked_accessibility,
                    dataModel.title
                )
            container.setBackgroundColor(context.getThemeColor(AttrIds.colorTransparent))
        }

        textView.setTextAppearance(
            context,
            if (dataModel.selected) StyleResources.Text_Bold else StyleResources.Text_Secondary
        )
        checkbox.visibility = if (dataModel.selected) VISIBLE else GONE

        /**
         * Only the most recently selected cell animates, so rebinding other selected cells does
         * not replay it.
         */
        if (dataModel.isLastSelected && dataModel.selected) {
            playCuisineFilterViewAnimation()
        }
    }

    /**
     * Plays the overlay animation and a rotation-with-scale animator on the image at the same
     * time.
     */
    private fun playCuisineFilterViewAnimation() {
        binding.cuisineFilterSelectedAnimation.playAnimation()
        binding.imageView.rotationWithScaleAnimator().start()
    }
}
