/*
 * Shows a product's main price and, for services, a struck-through discount price below it.
 * setUpView settles the main price's visibility first, and the discount line reads that result, so
 * the two steps must run in this order.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.ItemPriceBinding
import gr.bribenor.com.clickdelivery.utils.BadgeUtils
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class ItemPriceView : LinearLayout {
  private val binding: ItemPriceBinding

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    binding = ItemPriceBinding.inflate(LayoutInflater.from(context), this, true)
  }

  fun setUpView(
      productPrice: Double,
      productDiscountPrice: Double,
      hasOffer: Boolean = false,
      shouldUpdateVisibility: Boolean = false,
      productAppliedDiscountPrice: String? = null,
      isService: Boolean
  ) {
    // Example: price 0.0 with hasOffer true and no applied text hides the price.
    // shouldUpdateVisibility picks INVISIBLE, which keeps the layout space, over the visible
    // extension.
    if (productPrice == 0.0 && hasOffer && productAppliedDiscountPrice == null) {
      if (shouldUpdateVisibility) {
        binding.itemPriceTextView.visibility = View.INVISIBLE
      } else {
        binding.itemPriceTextView.visible(false)
      }
    } else {
      binding.itemPriceTextView.visible(true)
      // The applied-discount string is shown exactly as given and wins over formatting
      // productPrice.
      if (productAppliedDiscountPrice != null) {
        binding.itemPriceTextView.text = productAppliedDiscountPrice
      } else {
        val priceTextView = binding.itemPriceTextView
        priceTextView.setProductPrice(productPrice)
      }
    }

    // Example: isService true, a price of 5.0 and a discount of 4.0 show both prices, with 4.0
    // struck through. A discount of 0.0, or a hidden main price, hides the discount line.
    if (isService && binding.itemPriceTextView.visibility == View.VISIBLE && productDiscountPrice > 0.0) {
      val discountPrice = binding.discountPriceTextView
      discountPrice.setProductPrice(productDiscountPrice)
      BadgeUtils.addStrikeThrough(discountPrice)
      discountPrice.visible(true)
    } else {
      binding.discountPriceTextView.visible(false)
    }
  }
}
