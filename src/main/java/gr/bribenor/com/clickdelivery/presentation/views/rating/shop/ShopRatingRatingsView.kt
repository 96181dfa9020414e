/*
 * Lists a shop's rating attributes as Likert-score rows in one container. setViewModel first
 * styles the view: without rounded corners, the root gets a flat colour from the theme's secondary
 * background and the container gets margins. It then clears the container and adds one full-width
 * row per attribute, with the divider turned off on the last row.
 */
package gr.bribenor.com.clickdelivery.presentation.views.rating.shop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ShopRatingRatingsBinding
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.data.model.ViewShopRatingRatings
import gr.bribenor.com.clickdelivery.presentation.views.rating.attribute.RatingLikertScoreAttributeView
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins

class ShopRatingRatingsView
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        ShopRatingRatingsBinding.inflate(LayoutInflater.from(context), this, true)

    fun setViewModel(viewModel: ViewShopRatingRatings) {
        // Only the flat case changes the background and margins. With rounded corners, the
        // background and margins from the layout, or from an earlier flat call, stay as they are.
        if (!viewModel.hasRoundedCorners) {
            binding.root.background = ColorDrawable(
                context.getThemeColor(
                    AttrIds.colorSecondaryBackground
                )
            )
            // Vertical margins use the small spacing and horizontal margins the regular spacing.
            // They are passed as horizontal, vertical, horizontal, vertical.
            val verticalMarginPadding = context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing)
            val horizontalMarginPadding = context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing)
            binding.shopRatingRatingsContainer.setMargins(
                horizontalMarginPadding, verticalMarginPadding,
                horizontalMarginPadding, verticalMarginPadding
            )
        }

        with(binding.shopRatingRatingsContainer) {
            // Remove all attribute views
            removeAllViews()

            // Create attribute views
            viewModel.attributes.forEachIndexed { index, attr ->
                val attributeView = RatingLikertScoreAttributeView(context)
                // copy keeps every other field of the attribute and replaces only showDivider,
                // leaving the model's own list unchanged. With four attributes, rows 0 to 2 get a
                // divider and row 3 does not. A single attribute gets none.
                attributeView.setViewModel(attr.copy(showDivider = index < viewModel.attributes.size - 1))
                addView(
                    attributeView,
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                )
            }
        }
    }
}
