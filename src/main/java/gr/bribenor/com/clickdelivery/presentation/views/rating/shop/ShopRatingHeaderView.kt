/*
 * Displays a shop's average rating in one text view. setViewModel hands the average and the isNew
 * flag together to the setRating extension on that view; the view keeps no other state.
 */
package gr.bribenor.com.clickdelivery.presentation.views.rating.shop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ShopRatingHeaderBinding
import gr.bribenor.com.clickdelivery.data.model.ViewShopRatingHeader
import gr.bribenor.com.clickdelivery.utils.extensions.setRating

class ShopRatingHeaderView
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding =
        ShopRatingHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    fun setViewModel(viewModel: ViewShopRatingHeader) {
        with(binding.shopRatingHeaderTextViewAverage) {
            setRating(viewModel.average, viewModel.isNew)
        }
    }
}
