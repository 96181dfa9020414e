/*
 * Sets per-item spacing in a grid RecyclerView according to each item view's tag, which is
 * compared against string resources. Consent rows get normal horizontal offsets, and product cells
 * get margins set on the view itself based on their column. The categories shortcut gets no
 * offset, and any other item gets the edge spacing passed to the constructor.
 */
package grocery.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins

/**
 * edgeSpacingRes is a dimension resource id, resolved to pixels on every offset call.
 */
class EdgeSpacingItemDecoration(private val edgeSpacingRes: Int) : RecyclerView.ItemDecoration() {

    private fun setGenericMarginHorizontal(outRect: Rect, value: Int) {
        outRect.left = value
        outRect.right = value
    }

    private fun setupProductLayoutMargins(itemView: View) {
        // Items not laid out by a GridLayoutManager have no span index, so they are left without
        // margins.
        val layoutParams = itemView.layoutParams as? GridLayoutManager.LayoutParams ?: return

        val genericSpacing = itemView.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing)
        val smallSpacing = itemView.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing)
        val extraSmallSpacing = itemView.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_extra_small_horizontal_spacing)

        // In a two-column grid this gives both outer edges generic spacing and the gap between
        // columns two extra-small spacings, one from each side.
        val isFirstItemInRow = (layoutParams.spanIndex == 0)

        if (isFirstItemInRow) {
            // First column (left item in the row)
            itemView.setMargins(
                genericSpacing, // Inner left
                smallSpacing,   // Top
                extraSmallSpacing, // Inner right
                0               // Bottom
            )
        } else {
            // Any other column
            itemView.setMargins(
                extraSmallSpacing, // Inner left
                smallSpacing,      // Top
                genericSpacing,    // Inner right
                0                  // Bottom
            )
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val context = parent.context
        val resources = context.resources

        val edgeSpacing = resources.getDimensionPixelSize(edgeSpacingRes)
        val viewTag = view.tag

        // Product cells change the view's margins instead of outRect, so their outRect is left
        // untouched here.
        when {
            viewTag == resources.getString(StringResourceIds.tag_groceries_consent_layout) -> {
                setGenericMarginHorizontal(outRect, resources.getDimensionPixelSize(ClickDeliveryDimens.spacing_normal))
            }
            viewTag == resources.getString(StringResourceIds.tag_groceries_product_layout) -> {
                setupProductLayoutMargins(view)
            }
            viewTag == resources.getString(StringResourceIds.tag_groceries_categories_shortcut_layout) -> {
                // no horizontal offset for the categories shortcut layout
            }
            else -> {
                setGenericMarginHorizontal(outRect, edgeSpacing)
            }
        }
    }
}
