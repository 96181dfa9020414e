/*
 * Shows a user's previous orders in a RecyclerView, picking one layout for the whole list from its
 * size. A list with exactly one order uses the single-item layout and view holder. Any other size
 * uses the multi-product layout for every row. getItemViewType feeds both onCreateViewHolder and
 * onBindViewHolder, so each holder is cast to the class built for that type. Both holders forward
 * a click to onPreviousOrderClicked with the order and its adapter position at click time.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.order.DomainUserOrderProduct
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class PreviousOrdersAdapter(
    val items: List<DomainUserOrder>,
    val onPreviousOrderClicked: (previousOrder: DomainUserOrder, position: Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TYPE_MULTI_ITEM_ORDER = 0
    }

    override fun getItemCount(): Int = items.size

    /**
     * The type depends on the list size, not on the order. For example, one order gives -1 (single
     * layout), while three orders give TYPE_MULTI_ITEM_ORDER for all three rows.
     */
    override fun getItemViewType(position: Int): Int =
        if (itemCount == 1) {
            -1
        } else {
            TYPE_MULTI_ITEM_ORDER
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (getItemViewType(position)) {
            TYPE_MULTI_ITEM_ORDER -> {
                // getOrNull makes an out-of-range position bind nothing rather than throw.
                items.getOrNull(position)?.let { domainUserOrder ->
                    val multiProductViewHolder = holder as MultiProductViewHolder
                    multiProductViewHolder.bind(domainUserOrder)
                }
            }
            else -> {
                items.getOrNull(position)?.let { domainUserOrder ->
                    val singleProductViewHolder = holder as SingleProductViewHolder
                    singleProductViewHolder.bind(domainUserOrder)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_MULTI_ITEM_ORDER ->
                MultiProductViewHolder(inflater.inflate(LayoutIds.list_item_previous_order, parent, false))
            else ->
                SingleProductViewHolder(inflater.inflate(LayoutIds.list_item_previous_order_single_item, parent, false))
        }
    }

    inner class SingleProductViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(
            itemView,
        ) {
        private val productsInfoTextView = itemView.findViewById<TextView>(ViewIds.products_info)
        private val priceTextview = itemView.findViewById<TextView>(ViewIds.price)
        private val previousOrderSingleItemContainer = itemView.findViewById<ConstraintLayout>(ViewIds.previous_order_single_item_container)

        /**
         * Joins every product as a formatted quantity-and-name string separated by ", ". A null
         * products list leaves the description null.
         */
        fun bind(previousOrder: DomainUserOrder) {
            val itemDescription =
                previousOrder.products?.joinToString(", ") {
                    itemView.context.getString(
                        StringResourceIds.previous_single_order_quantity_product,
                        it.quantity,
                        it.name,
                    )
                }
            productsInfoTextView?.let { it.setTranslatableText(itemDescription) }
            priceTextview?.setProductPrice(previousOrder.price)

            previousOrderSingleItemContainer?.singleClick {
                // bindingAdapterPosition is read when the click happens, so it reflects the row's
                // position then, not at bind time.
                onPreviousOrderClicked.invoke(previousOrder, bindingAdapterPosition)
            }
        }
    }

    inner class MultiProductViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(
            itemView,
        ) {
        private val firstProductTextview = itemView.findViewById<TextView>(ViewIds.first_product)
        private val secondProductTextview = itemView.findViewById<TextView>(ViewIds.second_product)
        private val moreProductsTextview = itemView.findViewById<TextView>(ViewIds.more)
        private val priceTextview = itemView.findViewById<TextView>(ViewIds.price)

        fun bind(previousOrder: DomainUserOrder) {
            // If the first text view is null, nothing is bound here, not even price or click. A
            // null products list is bound as an empty one.
            firstProductTextview?.context?.run {
                previousOrder.products.orEmpty().let { previousOrderProducts ->
                    if (previousOrderProducts.isNotEmpty()) {
                        // Counts every qualifying product, while only the first two qualifying
                        // ones are kept for display.
                        var totalAvailableProducts = 0
                        var firstProduct: DomainUserOrderProduct? = null
                        var secondProduct: DomainUserOrderProduct? = null
                        // Only products with a name and a non-negative price are shown and counted
                        for (index in previousOrderProducts.indices) {
                            // A null product entry fails the name check. A null price falls back
                            // to -1.0 and fails the price check.
                            if (!previousOrderProducts[index]?.name.isNullOrBlank() &&
                                (previousOrderProducts[index]?.price ?: -1.0) >= 0.0
                            ) {
                                if (firstProduct == null) {
                                    firstProduct = previousOrderProducts[index]
                                } else if (secondProduct == null) {
                                    secondProduct = previousOrderProducts[index]
                                }
                                ++totalAvailableProducts
                            }
                        }

                        if (firstProduct != null) {
                            firstProductTextview.setTranslatableText(
                                getString(
                                    StringResourceIds.previous_order_quantity_product,
                                    firstProduct.quantity,
                                    firstProduct.name,
                                ),
                            )
                            firstProductTextview.visibility = View.VISIBLE
                            if (secondProduct != null) {
                                // With two products shown, each gets one line. A lone product may
                                // use two lines instead.
                                firstProductTextview.maxLines = 1
                                secondProductTextview?.let {
                                    it.setTranslatableText(
                                        getString(
                                            StringResourceIds.previous_order_quantity_product,
                                            secondProduct.quantity,
                                            secondProduct.name,
                                        ),
                                    )
                                }
                                secondProductTextview?.visibility = View.VISIBLE
                            } else {
                                firstProductTextview.maxLines = 2
                                secondProductTextview?.visibility = View.GONE
                            }
                            // Example: four qualifying products give a total of 4, so the first
                            // two are shown and the extra text reports 4 - 2 = 2 more. With a
                            // total of 2 or fewer, the more-details text is shown instead.
                            if (totalAvailableProducts > 2) {
                                moreProductsTextview?.text =
                                    resources.getString(
                                        StringResourceIds.plus_products,
                                        totalAvailableProducts - 2,
                                    )
                            } else {
                                moreProductsTextview?.setText(
                                    StringResourceIds.previous_order_more_details,
                                )
                            }
                        } else {
                            // Reached when products exist but none has a non-blank name and a
                            // non-negative price.
                            firstProductTextview.visibility = View.GONE
                            secondProductTextview?.visibility = View.GONE
                        }
                    } else {
                        firstProductTextview.visibility = View.GONE
                        secondProductTextview?.visibility = View.GONE
                    }

                    // Price and the click handler are bound in every case once the first text view
                    // has a context, even when no product line is shown.
                    priceTextview?.setProductPrice(previousOrder.price)

                    itemView.singleClick {
                        onPreviousOrderClicked.invoke(previousOrder, bindingAdapterPosition)
                    }
                }
            }
        }
    }
}
