package combo

import com.bribenor.domain.model.shop.product.Product
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString

/**
 * The product's combo offer message as view text, or null when the product has no combo or the
 * combo no message. Missing from the tree; written from RestaurantMenuItemPresenter, which shows
 * it as the header's combo message and as a success action button.
 */
fun Product.getComboMessage(): ViewTextString? = combo?.message?.let { ViewTextString(it) }
