/*
 * Shows a shop's last-order description and makes the root view clickable. setViewModel sets the
 * text and registers the caller's callback on the root through singleClick. Each call registers
 * the callback again, and that click path is the only way the view reaches back to its caller.
 */
package gr.bribenor.com.clickdelivery.presentation.views.rating.shop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ShopRatingLastOrderBinding
import gr.bribenor.com.clickdelivery.data.model.ViewShopRatingLastOrder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ShopRatingLastOrderView
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ShopRatingLastOrderBinding.inflate(LayoutInflater.from(context), this, true)

    fun setViewModel(viewModel: ViewShopRatingLastOrder, callback: () -> Unit) {
        with(binding) {
            shopRatingLastOrderDescription.text = viewModel.description
            viewShopRatingLastOrderRoot.singleClick { callback() }
        }
    }
}
