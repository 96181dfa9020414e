/*
 * Shows a list of products in one of two layouts, fixed when the adapter is built: grid cards with
 * a quick-add control, or offer rows with a radio button. Both holder types read the same product
 * list and share one selected index and one click timestamp. A tap on a product that is not in
 * shortage records its position as selected, reports the product to the callback, and rebinds
 * every row so only the new selection shows as checked. The timestamp makes a click on any row
 * block clicks on every row for a short window.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer.bottom_sheet

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bribenor.domain.model.shop.product.Product
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.HeaderFooterAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList.QuantityUpdateListener
import gr.bribenor.com.clickdelivery.presentation.views.ItemPriceView
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView
import gr.bribenor.com.clickdelivery.presentation.views.TextViewDotDivider
import gr.bribenor.com.clickdelivery.presentation.views.groceries.GroceriesQuickAddView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import app.domain.catalog.MaxQuantityInfo

/**
 * Rows are indexed straight into items by position. selectedCode is matched against Product.code
 * only once, when the adapter is built. isInGridMode decides both which holder is created and
 * which one is bound, so one value has to hold for the adapter's whole life.
 */
class OfferProductAdapter(
    private val items: List<Product>,
    private val selectedCode: String,
    private val isInGridMode: Boolean = false,
    private val onItemSelected: (Product, Boolean) -> Unit
) : HeaderFooterAdapter() {

    companion object {
        /**
         * Debounce window in milliseconds, compared with a strict greater-than in
         * shouldIgnoreClick.
         */
        private const val CLICK_TIME_INTERVAL = 550
    }

    /**
     * Starts at 0, so the first click is always accepted because the current time is far past the
     * window.
     */
    private var lastClicked: Long = 0L
    /**
     * If several products share the code, the first one wins. If none has it, the value is -1,
     * which matches no position, so no radio button starts checked.
     */
    private var selectedIndex: Int =
        items.indexOfFirst { it.code == selectedCode }.takeIf { it >= 0 } ?: -1

    // Debounces clicks that arrive within CLICK_TIME_INTERVAL ms of the previous accepted one.
    private fun shouldIgnoreClick(): Boolean {
        // Worked example: a click accepted at 1000 ms, then one at 1400 ms gives 400, which is not
        // over 550, so it is ignored and the timestamp stays put. A click at 1600 ms gives 600 and
        // is accepted. A gap of exactly 550 is ignored.
        return if (System.currentTimeMillis() - lastClicked > CLICK_TIME_INTERVAL) {
            lastClicked = System.currentTimeMillis()
            false
        } else {
            true
        }
    }

    override fun getBaseItemCount(): Int = items.size

    /**
     * Payloads are not used. A holder of the other type fails the safe cast and is left unbound.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (isInGridMode) {
            (holder as? GroceriesViewHolder)?.bind(position)
        } else {
            (holder as? OfferViewHolder)?.bind(position)
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (isInGridMode) {
            GroceriesViewHolder(
                LayoutInflater.from(parent.context).inflate(LayoutIds.list_item_menu_grocceries_item, parent, false)
            )
        } else {
            OfferViewHolder(
                LayoutInflater.from(parent.context).inflate(LayoutIds.list_item_offer_tier, parent, false)
            )
        }
    }

    /**
     * Grid card holder. Every view lookup is nullable, so a layout that lacks a view just skips
     * that part of the bind.
     */
    inner class GroceriesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val groceriesProductTitle: TextView? =
            itemView.findViewById(ViewIds.groceriesProductTitle)
        private val groceriesCartProductBadgeView: TextBadgeView? =
            itemView.findViewById(ViewIds.groceriesCartProductBadgeView)
        private val groceriesQuickAddView: GroceriesQuickAddView? =
            itemView.findViewById(ViewIds.groceriesQuickAddView)
        private val productImageView: ImageView? =
            itemView.findViewById(ViewIds.productImageView)
        private val groceriesCartProductListItemMetric: TextViewDotDivider? =
            itemView.findViewById(ViewIds.groceriesCartProductListItemMetric)
        private val groceriesCartProductItemPriceView: ItemPriceView? =
            itemView.findViewById(ViewIds.groceriesCartProductItemPriceView)
        fun bind(position: Int) {
            val item = items[position]
            groceriesProductTitle?.let {
                it.setTranslatableText(
                    item.name
                )
            }

            val badge = item.badge
            // Visibility is set in both branches because a recycled holder may still show the
            // badge of an earlier product.
            if (badge != null) {
                groceriesCartProductBadgeView?.createCustomBadge(
                    badge.title,
                    badge.fontColor,
                    badge.backgroundColor,
                    badge.icon,
                    badge.iconWidth
                )
                groceriesCartProductBadgeView?.visibility = View.VISIBLE
            } else {
                groceriesCartProductBadgeView?.visibility = View.GONE
            }

            // Items in shortage get their click handlers cleared in this bind.
            if (!item.isInShortage) {
                // The row tap reports true, while the quick-add button below reports false for the
                // same product. The grid layout never displays selectedIndex. notifyDataSetChanged
                // rebinds all rows, so the handlers are built again with fresh positions.
                itemView.singleClick {
                    if (shouldIgnoreClick()) return@singleClick
                    selectedIndex = position
                    onItemSelected(item, true)
                    notifyDataSetChanged()
                }

                groceriesQuickAddView?.singleClick {
                    if (shouldIgnoreClick()) return@singleClick
                    selectedIndex = position
                    onItemSelected(item, false)
                    notifyDataSetChanged()
                }
            } else {
                // Clears handlers that a recycled holder may still carry from an earlier in-stock
                // product.
                itemView.setOnClickListener(null)
                groceriesQuickAddView?.setOnClickListener(null)
            }


            productImageView?.loadRectImage(item.menuImageUrl, item.isInShortage)

            // The quick-add view is reset each bind with quantity 0, a default MaxQuantityInfo and
            // the product code as SKU. Quantity updates from this view are not acted on here;
            // selection is reported only through the click handlers above.
            groceriesQuickAddView?.setupWith(GroceriesQuickAddView.DataModel(0,
                MaxQuantityInfo(),
                productSku = item.code)
            , null, object : QuantityUpdateListener {
                override fun onQuantityUpdate(quantity: Int) {
                }
            })

            // Products in shortage also get the add button disabled, on top of the listeners
            // cleared above.
            groceriesQuickAddView?.disableAddButton(item.isInShortage)

            setMetricDescription(item.sizeInfo, item.metricDescription)
            setItemPrices(item.price, item.priceWithoutDiscount, item.minimumPrice, item.showDiscount)

        }

        /**
         * A missing pre-discount price goes in as 0.0. minimumPrice is passed as the
         * applied-discount price and showDiscount as isService.
         */
        private fun setItemPrices(price: Double, priceWithoutDiscount: Double?, minimumPrice: String?, showDiscount: Boolean) {
            groceriesCartProductItemPriceView?.setUpView(
                price,
                priceWithoutDiscount ?: 0.0,
                true,
                productAppliedDiscountPrice = minimumPrice,
                isService=showDiscount
            )
        }

        /**
         * sizeInfo is added first, then metricDescription, and the view is shown only if at least
         * one is non-empty. Example: sizeInfo "500g" with a null description adds one text,
         * applies it and shows the view. Both null or empty hides it.
         */
        private fun setMetricDescription(sizeInfo: String?, metricDescription: String?) {
            if (!sizeInfo.isNullOrEmpty()) {
                groceriesCartProductListItemMetric?.addTextString(sizeInfo)
            }

            if (!metricDescription.isNullOrEmpty()) {
                groceriesCartProductListItemMetric?.addTextString(metricDescription)
            }

            if ((!sizeInfo.isNullOrEmpty() || !metricDescription.isNullOrEmpty())) {
                groceriesCartProductListItemMetric?.applyTexts()
                groceriesCartProductListItemMetric?.visible(true)
            } else {
                groceriesCartProductListItemMetric?.visible(false)
            }
        }

    }

    /**
     * Offer row holder with a radio button. The selection is shown through selectedIndex, which
     * all rows share.
     */
    private inner class OfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val offerRadioButton: RadioButton? =
            itemView.findViewById(ViewIds.offer_radio_button)
        private val offerTitleTextView: TextView? =
            itemView.findViewById(ViewIds.offer_title_text_view)
        private val offerDescriptionTextView: TextView? =
            itemView.findViewById(ViewIds.offer_description_text_view)
        private val offerPriceTextView: TextView? =
            itemView.findViewById(ViewIds.offer_price_text_view)
        private val offerTextBadgeView: TextBadgeView? =
            itemView.findViewById(ViewIds.offer_badge_view)
        private val priceContainerConstraintLayout: ConstraintLayout? =
            itemView.findViewById(ViewIds.price_container_constraint_layout)
        private val offerItemImageView: ImageView? =
            itemView.findViewById(ViewIds.offer_item_image)

        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {

            val item = items[position]

            if (item.name.isEmpty()) {
                // An empty product name falls back to a "choose" string resource instead of a
                // blank title.
                offerTitleTextView?.text = itemView.context.resources.getString(StringResourceIds.offer_tier_choose)
            } else {
                offerTitleTextView?.let { it.setTranslatableText(item.name) }
            }

            offerDescriptionTextView?.let {
                it.setTranslatableText(item.description)
                // Hidden when the description is null or empty, so empty rows take up no space.
                it.visibility =
                    if (item.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            offerPriceTextView?.let {
                // Price precedence: a non-empty minimumPrice string is shown as-is. Otherwise a
                // positive numeric price is formatted. Otherwise the price is hidden. Example:
                // minimumPrice null with price 3.5 shows the formatted 3.5, and with price 0.0
                // hides the field.
                if (!item.minimumPrice.isNullOrEmpty()) {
                    it.text = item.minimumPrice
                    it.visibility = View.VISIBLE
                } else if (item.price > 0.0) {
                    it.setProductPrice(item.price)
                    it.visibility = View.VISIBLE
                } else
                    it.visibility = View.GONE
            }

            val badge = item.badge
            if (badge != null) {
                offerTextBadgeView?.createCustomBadge(
                    badge.title,
                    badge.fontColor,
                    badge.backgroundColor,
                    badge.icon,
                    badge.iconWidth
                )
                offerTextBadgeView?.visibility = View.VISIBLE
            } else
                offerTextBadgeView?.visibility = View.GONE

            // Depends on the price and badge steps above having run first. The container is hidden
            // only when both of them ended up hidden.
            if (offerPriceTextView?.visibility == View.GONE && offerTextBadgeView?.visibility == View.GONE) {
                priceContainerConstraintLayout?.visibility = View.GONE
            } else {
                priceContainerConstraintLayout?.visibility = View.VISIBLE
            }

            offerItemImageView?.apply {
                // No URL hides the image. Otherwise it loads at high priority with the blur hash
                // and the shortage flag passed along.
                if (item.menuImageUrl.isNullOrEmpty())
                    visibility = View.GONE
                else {
                    loadRectImage(item.menuImageUrl, item.isInShortage, item.menuBlurHash, priority = Priority.HIGH)
                    visibility = View.VISIBLE
                }
            }

            // A product in shortage is shown at half opacity and unchecked, whatever selectedIndex
            // holds, and the row is marked non-clickable.
            if (item.isInShortage) {
                offerRadioButton?.isChecked = false
                offerRadioButton?.alpha = 0.5f

                itemView.isClickable = false

                offerTitleTextView?.alpha = 0.5f
                offerDescriptionTextView?.alpha = 0.5f
                offerPriceTextView?.alpha = 0.5f
                offerItemImageView?.alpha = 0.5f
            } else {
                // Checked only when this position is the shared selection. Because every click
                // rebinds all rows, the previously checked row is unchecked on its next bind.
                offerRadioButton?.isChecked = (selectedIndex == position)
                offerRadioButton?.alpha = 1f

                itemView.isClickable = true

                offerTitleTextView?.alpha = 1f
                offerDescriptionTextView?.alpha = 1f
                offerPriceTextView?.alpha = 1f
                offerItemImageView?.alpha = 1f

                // In offer mode every accepted tap reports true, then rebinds all rows so the
                // checked radio moves to this position.
                itemView.singleClick {
                    if (shouldIgnoreClick()) return@singleClick

                    selectedIndex = position
                    onItemSelected(item, true)
                    notifyDataSetChanged()
                }
            }
        }
    }
}
