/*
 * Runs once, just before the description view's next draw. It works out how many whole description
 * lines fit in the info area after the title, the badge (only if hasBadge) and the price, then
 * shows the text with that many lines, up to three, or hides it.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.product

import android.view.View
import android.widget.TextView
import app.binding.ProductCardBinding2 as ProductCardBinding
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import kotlin.math.min

internal class DescriptionRunnable(
    private val anchorView: View,
    private val listView: CardProductListView,
    private val binding: ProductCardBinding,
    private val hasBadge: Boolean,
    private val descriptionView: TextView,
    private val description: String
) : Runnable {
    override fun run() {
        with(binding) {
            val remainingHeight = listView.getProductInfoHeight() - (textViewProductTitle.measuredHeight + listView.getBadgeHeight(hasBadge) + listView.getPriceHeight())
            // Integer division rounds down. With 100 px left and a 40 px line height, 2 lines fit.
            // With 30 px, or a negative value, the result is 0 or less and the description is
            // hidden.
            val maxLines = remainingHeight / descriptionView.lineHeight

            val shouldShowDescription = maxLines > 0
            descriptionView.visibility = if (shouldShowDescription) {
                // The text is set only on the visible path.
                descriptionView.setTranslatableText(description)

                // same limit as CardProductListView.DESCRIPTION_MAX_LINES
                descriptionView.maxLines = min(maxLines, 3)
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
