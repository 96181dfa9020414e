/*
 * Runs once, just before the badge view's next draw, when the card has been measured. It then
 * shows or hides the product badge by asking CardProductListView for the info-area, price and
 * badge heights.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.product

import android.view.View
import app.binding.ProductCardBinding2 as ProductCardBinding
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView

internal class BadgeRunnable(
    private val anchorView: View,
    private val listView: CardProductListView,
    private val binding: ProductCardBinding,
    private val badgeView: TextBadgeView,
    private val badge: ViewBadge
) : Runnable {
    override fun run() {
        with(binding) {
            // the badge is shown only if it fits in the height left by the title and the price
            val remainingHeight = listView.getProductInfoHeight() - (textViewProductTitle.measuredHeight + listView.getPriceHeight())
            // The test is strict: with an info height of 200, a title of 80 and a price of 44, 76
            // px remain, and a 24 px badge leaves 52, so it shows. A badge exactly as tall as the
            // space left is hidden.
            badgeView.visibility = if (remainingHeight - listView.getBadgeHeight() > 0) {
                badgeView.createCustomBadge(
                    badge.title,
                    badge.fontColor,
                    badge.backgroundColor,
                    badge.icon,
                    badge.iconWidth
                )
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
