/*
 * Binds the products of a completed order into an adapter as read-only rows, using a grid layout
 * or a list layout depending on the shop type given at construction. The grid and list holders
 * read the same order product fields in different ways. Each holder casts the item to an order
 * product, fills in the name, customisation, comment, read-only quantity and price times quantity,
 * then calls the shared outer helper `handleReplacedProductViews`. That helper empties and
 * rebuilds the replaced-products container on every bind, so children from an earlier bind do not
 * pile up.
 */
package gr.bribenor.com.clickdelivery.presentation.views.cart.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat

import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.order.DomainReplacedProduct
import com.bribenor.domain.model.order.DomainUserOrderProduct

import app.badgeview.toViewModel
import app.binding.ListItemOrderCompletedProductBinding
import app.binding.OrderCompletedGroceriesProductBinding
import app.binding.ReplacedItemBinding

import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.StyleResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2
import gr.bribenor.com.clickdelivery.utils.extensions.addStrikeThrough
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

/**
 * Holds `shopType` as its only state, and that value alone picks the row layout for every item.
 */
class CartItemsAdapter(private val shopType: DomainShopInfoViewEnum) : BaseAdapter2<Any>() {

    /**
     * `viewType` is ignored. `GRID` inflates the groceries grid binding, and any other
     * `DomainShopInfoViewEnum` value falls through to the list binding.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter2.BaseViewHolder<Any> {
        if (shopType == DomainShopInfoViewEnum.GRID) {
            val binding = OrderCompletedGroceriesProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GridItemViewHolder(binding)
        } else {
            val binding = ListItemOrderCompletedProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ListItemViewHolder(binding)
        }
    }

    /**
     * Serves two cases in `handleReplacedProductViews`: a null or empty list, and a container left
     * holding only its title.
     */
    private fun clearReplacedProductsContainer(replacedContainerLayout: LinearLayout) {
        replacedContainerLayout.removeAllViews()
        replacedContainerLayout.visibility = View.GONE
    }

    /**
     * Builds the header row for the replaced items, with its icon on the start side. Its bottom
     * padding and its icon gap both use the extra-small spacing dimension.
     */
    private fun createReplacedItemContainerTitle(context: Context): TextView {
        val title = TextView(context)
        title.text = context.getText(StringResourceIds.replaced_items_title)
        TextViewCompat.setTextAppearance(title, StyleResources.Text_Bold)
        title.setPadding(0, 0, 0, context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_extra_small_spacing))
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(context, DrawableResources.ic_replaced_items), null, null, null)
        title.compoundDrawablePadding = context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_extra_small_spacing)
        return title
    }

    /**
     * For example, ("Milk", null) and ("Milk", 1) both give "Milk", and ("Milk", 3) gives "Milk
     * x3". A quantity of 0 still gets the suffix: "Milk x0".
     */
    private fun getReplacedItemTitleString(productName: String, quantity: Int?): String {
        return if (quantity == null || quantity == 1) productName else "$productName x$quantity"
    }

    /**
     * Clones the row's current constraints so only the text view's top and bottom anchors change.
     * With a badge, the text sits between the parent top and the badge top. Without one, it is
     * aligned to the image's top and bottom.
     */
    private fun handleReplacedItemTextViewConstraints(layout: ConstraintLayout, hasBadge: Boolean) {
        ConstraintSet().run {
            clone(layout)
            if (hasBadge) {
                connect(ViewIds.replaced_item_text_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(ViewIds.replaced_item_text_view, ConstraintSet.BOTTOM, ViewIds.replaced_item_badge_view, ConstraintSet.TOP)
            } else {
                connect(ViewIds.replaced_item_text_view, ConstraintSet.TOP, ViewIds.replaced_item_image_view, ConstraintSet.TOP)
                connect(ViewIds.replaced_item_text_view, ConstraintSet.BOTTOM, ViewIds.replaced_item_image_view, ConstraintSet.BOTTOM)
            }
            applyTo(layout)
        }
    }

    /**
     * Inflates each row against `parent` with attach set to false, so layout params come from
     * `parent` while the row is added to the container by hand.
     */
    private fun handleReplacedProductViews(
            replacedProductsList: List<DomainReplacedProduct>?,
            replacedProductsContainer: LinearLayout,
            parent: ViewGroup) {
        // A null or empty list leaves the container with no children and `GONE`.
        if (replacedProductsList.isNullOrEmpty()) {
            clearReplacedProductsContainer(replacedProductsContainer)
        } else {
            parent.context?.let { context ->

                replacedProductsContainer.removeAllViews()
                // The title is always child 0. The `childCount` check at the end relies on this to
                // tell whether any product row followed it.
                replacedProductsContainer.addView(createReplacedItemContainerTitle(context))

                // Each replaced product gets a fresh `ReplacedItemBinding`. Nothing is reused
                // between binds.
                replacedProductsList.forEach { replacedItem ->
                    val replacedItemBinding = ReplacedItemBinding.inflate(LayoutInflater.from(context), parent, false)

                    // Items with a null name are skipped entirely: no row is added and the
                    // container is not made visible for them.
                    replacedItem.name?.let { productName ->
                        replacedItemBinding.run {
                            replacedItemTextView.text = getReplacedItemTitleString(productName, replacedItem.quantity)
                            // The image shows only for a non-blank URL. A null images object, a
                            // null URL and a blank URL all hide the image view.
                            replacedItem.replacedProductImages?.imageUrl?.let { imageUrl ->
                                if (!imageUrl.isNullOrBlank()) {
                                    replacedItemImageView.visibility = View.VISIBLE
                                    replacedItemImageView.loadRectImage(imageUrl, true)
                                } else {
                                    replacedItemImageView.visibility = View.GONE
                                }
                            } ?: run {
                                replacedItemImageView.visibility = View.GONE
                            }

                            // Only the first badge is drawn. A null badge list takes the `?: run`
                            // branch, while an empty list matches neither branch and leaves the
                            // badge view and constraints as inflated.
                            replacedItem.badges?.let { replacedItemBadgeCollection ->
                                replacedItemBadgeCollection.firstOrNull()?.let { replacedItemBadge ->
                                    replacedItemBadgeView.visibility = View.VISIBLE
                                    replacedItemBadgeView.createCustomBadge(
                                            ViewBadge(
                                                    replacedItemBadge.title,
                                                    replacedItemBadge.tag,
                                                    replacedItemBadge.backgroundColor,
                                                    replacedItemBadge.fontColor,
                                                    replacedItemBadge.icon,
                                                    replacedItemBadge.iconWidth))
                                    // The constraint change runs after the badge view is shown, so
                                    // the text is anchored above a laid-out badge.
                                    handleReplacedItemTextViewConstraints(root, true)
                                }
                            } ?: run {
                                handleReplacedItemTextViewConstraints(root, false)
                                replacedItemBadgeView.visibility = View.GONE
                            }

                            // Uses `==` against the list's last element, so any item equal to it
                            // also counts as last. If the last item has no name, the row shown at
                            // the bottom keeps its spacing margin.
                            setReplacedItemMargins(replacedItemBinding, replacedItem == replacedProductsList.last())
                        }

                        // Visibility is set per added row, so the container becomes visible as
                        // soon as one named item exists.
                        replacedProductsContainer.visibility = View.VISIBLE
                        replacedProductsContainer.addView(replacedItemBinding.root)
                    }
                }

                // Only the title was added, so there is nothing to show
                if (replacedProductsContainer.childCount < 2) {
                    clearReplacedProductsContainer(replacedProductsContainer)
                }
            }
        }
    }

    /**
     * Separates rows with a bottom margin of `generic_spacing`, and gives the final row zero
     * margins so no gap is left under the list.
     */
    private fun setReplacedItemMargins(
            replacedItemBinding: ReplacedItemBinding,
            isLastItem: Boolean) {
        if (isLastItem) {
            replacedItemBinding.root.setMargins(0, 0, 0, 0)
        } else {
            replacedItemBinding.root.setMargins(0, 0, 0, replacedItemBinding.root.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing))
        }
    }

    /**
     * Binds an order product into the groceries grid layout, with every interaction turned off.
     */
    inner class GridItemViewHolder(private val itemViewBinding: OrderCompletedGroceriesProductBinding) : BaseAdapter2.BaseViewHolder<Any>(itemViewBinding) {
        override fun onBindData(data: Any?) {
            // Any non-null item that is not a `DomainUserOrderProduct` makes this cast throw
            // `ClassCastException`.
            onBindData(data as DomainUserOrderProduct?)
        }

        fun onBindData(product: DomainUserOrderProduct?) {
            // Turns off clicks, focus and swipe on the container and swipe layout, because
            // completed-order rows are display only.
            disableListeners()

            var badge: ViewBadge? = null
            product?.badge?.let {
                badge = it.toViewModel()
            }
            // Called even when `badge` is null, because `setBadge` hides the view first and so
            // clears a badge left from an earlier bind.
            setBadge(badge)

            //region Setup Big Image/Small Image
            if (RemoteConfigFlags.instance.getGroceriesSearchResultImageLayout() == RemoteConfigFlags.GroceriesSearchResultImageLayout.VARIANT) {
                // Under the `VARIANT` image layout flag, width and height are both set to the same
                // large groceries dimension.
                with(itemViewBinding.groceriesProductImageView) {
                    layoutParams.width = context.resources.getDimensionPixelSize(ClickDeliveryDimens.groceries_cart_product_dimen_large)
                    layoutParams.height = context.resources.getDimensionPixelSize(ClickDeliveryDimens.groceries_cart_product_dimen_large)
                }
            }
            itemViewBinding.groceriesProductImageView.loadRectImage(imageUrl = product?.image, placeholder = AttrIds.colorAlwaysWhite)
            //endregion

            if (product?.name.isNullOrEmpty()) {
                // An empty or missing name falls back to the offer string for offers, and
                // otherwise to empty text.
                if (product?.isOffer == true) {
                    itemViewBinding.groceriesProductTitle.text = itemViewBinding.root.context.resources.getString(StringResourceIds.offer)
                } else {
                    itemViewBinding.groceriesProductTitle.text = ""
                }
            } else {
                itemViewBinding.groceriesProductTitle.text = product?.name
            }

            val textViewDescription = itemViewBinding.textViewDescription
            // Null or empty customisation hides the description with `GONE`, so it takes no space.
            if (product?.customisation.isNullOrEmpty()) {
                textViewDescription.visibility = View.GONE

            } else {
                textViewDescription.text = product?.customisation
                textViewDescription.visibility = View.VISIBLE
            }

            // Both values are optional and are passed as-is; `setMetricDescription` decides
            // whether the metric view shows.
            setMetricDescription(product?.sizeInfo, product?.metricDescription)

            val textViewComments = itemViewBinding.textViewComments
            // A null comment and an empty comment both hide the view.
            product?.comment?.let {
                if (it.isNotEmpty()) {
                    textViewComments.visible(true)
                    textViewComments.text = it
                } else {
                    textViewComments.visible(false)
                }
            } ?: textViewComments.visible(false)
            // Missing values default to a price of 0.0 and a quantity of 1, so the price math
            // below never sees null.
            val price: Double = product?.price ?: 0.0
            val priceWithoutDiscount: Double = product?.priceWithoutDiscount ?: 0.0
            val quantity = product?.quantity ?: 1
            // `showDiscount` reaches the price view as its `isService` argument.
            setPrice(price, priceWithoutDiscount, quantity, product?.showDiscount ?: false)

            // The safe call means the quantity view may be absent in this binding. When present,
            // it is locked and shows the ordered quantity.
            itemViewBinding.groceriesQuantityView?.let {
                it.setEditable(false)
                it.setQuantity(quantity)
            }

            val replacedProductsList = product?.replacedProducts
            val replacedProductsContainer = itemViewBinding.replacedItemsContainer
            val root = itemViewBinding.root

            // The root view is passed as the inflation parent, so it also supplies the context for
            // the replaced rows.
            handleReplacedProductViews(replacedProductsList, replacedProductsContainer, root)
        }

        private fun disableListeners() {
            with(itemViewBinding) {
                groceriesProductContainer.isClickable = false
                groceriesProductContainer.isFocusable = false

                groceriesProductSwipe.isSwipeEnabled = false
                groceriesProductSwipe.isClickable = false
                groceriesProductSwipe.isFocusable = false

            }
        }

        /**
         * Hides the badge view first and shows it again only when a badge was mapped.
         */
        private fun setBadge(badge: ViewBadge?) {
            itemViewBinding.groceriesCartProductBadgeView.visible(false)
            badge?.let {
                itemViewBinding.groceriesCartProductBadgeView.createCustomBadge(it.title, it.fontColor, it.backgroundColor, it.icon, it.iconWidth)
                itemViewBinding.groceriesCartProductBadgeView.visible(true)
            }
        }


        /**
         * Appends `sizeInfo` and then `metricDescription` when each is non-empty, then applies
         * them together. For example, ("500g", "1.20/kg") adds both in that order.
         */
        private fun setMetricDescription(sizeInfo: String?, metricDescription: String?) {
            if (!sizeInfo.isNullOrEmpty()) {
                itemViewBinding.groceriesCartProductListItemMetric.addTextString(sizeInfo)
            }
            if (!metricDescription.isNullOrEmpty()) {
                itemViewBinding.groceriesCartProductListItemMetric.addTextString(metricDescription)
            }

            if (!sizeInfo.isNullOrEmpty() || !metricDescription.isNullOrEmpty()) {
                val textView = itemViewBinding.groceriesCartProductListItemMetric!!
                textView.applyTexts()
                textView.visibility = View.VISIBLE
            } else {
                // Uses `INVISIBLE` instead of `GONE`, so the metric line keeps its space when both
                // values are missing.
                itemViewBinding.groceriesCartProductListItemMetric.visibility = View.INVISIBLE
            }
        }

        /**
         * Set price to price view
         *
         * @param price                Item product price at position
         * @param priceWithoutDiscount Item product price before discount at position
         * @param quantity             Item product quantity at position
         * @param showDiscount         Whether the discount is shown
         */
        private fun setPrice(price: Double, priceWithoutDiscount: Double, quantity: Int, showDiscount: Boolean) {
            // Passes line totals. For example, a price of 2.5, a pre-discount price of 3.0 and a
            // quantity of 3 give 7.5 and 9.0.
            itemViewBinding.groceriesCartProductItemPriceView?.let {
                it.setUpView(price * quantity, priceWithoutDiscount * quantity, isService = showDiscount)
            }
        }
    }

    /**
     * Binds an order product into the list layout with swipe and clicks turned off. The title,
     * subtitles, image and old price hide when their data is missing.
     */
    inner class ListItemViewHolder(private val itemViewBinding: ListItemOrderCompletedProductBinding) : BaseAdapter2.BaseViewHolder<Any>(itemViewBinding) {
        override fun onBindData(data: Any?) {
            onBindData(data as DomainUserOrderProduct?)
        }

        fun onBindData(product: DomainUserOrderProduct?) {
            with(itemViewBinding) {

                // Turns off swipe, click and focus on both the swipe layout and the container for
                // this read-only row.
                setSwipe(false)

                (product?.name ?: "").let { name ->
                    if (name.isNotEmpty()) {
                        // The title is chosen in this order: a non-empty name, then the offer
                        // string for offers, and otherwise the title is hidden.
                        productTitle.visible(true)
                        productTitle.text = name
                    } else if (product?.isOffer == true) {
                        productTitle.visible(true)
                        productTitle.text = root.context.resources.getString(StringResourceIds.offer)
                    } else {
                        productTitle.visible(false)
                    }
                }

                if (product?.customisation.isNullOrEmpty()) {
                    productSubtitle.visible(false)
                } else {
                    productSubtitle.visible(true)
                    productSubtitle.text = product?.customisation
                }

                if (product?.comment.isNullOrEmpty()) {
                    productSubtitleComment.visible(false)
                } else {
                    productSubtitleComment.visible(true)
                    productSubtitleComment.text = product?.comment
                }

                // Uses `isNullOrBlank` while the visibility checks above use `isNullOrEmpty`. A
                // whitespace-only comment is therefore shown but still counts as blank here, which
                // centres the quantity view.
                val isSubtitleGivenOrProductIsSpecial = product?.customisation.isNullOrBlank()
                        && product?.comment.isNullOrBlank()
                // A bias of 0.5 centres the quantity view vertically when there is no subtitle or
                // comment; 0 pins it to the top.
                val bias = if (isSubtitleGivenOrProductIsSpecial) {
                    0.5f
                } else {
                    0f
                }
                setupQuantityViewBias(bias)

                // With no image URL, the image view is `GONE` and nothing is loaded.
                setupImage(productImageView, product?.image)

                val price: Double = product?.price ?: 0.0
                val quantity = product?.quantity ?: 1
                quantityView.setEditable(false)
                quantityView.setQuantity(quantity)
                // Shows the line total: a price of 4.0 with a quantity of 2 shows 8.0.
                productPrice.setProductPrice(price * quantity)

                val priceWithoutDiscount: Double = product?.priceWithoutDiscount ?: 0.0
                // Compares unit prices. A missing pre-discount price defaults to 0.0, which is
                // never greater than a non-negative price, so the old price stays hidden.
                val hasPriceChangedEventually = priceWithoutDiscount > (product?.price ?: 0.0)

                if (hasPriceChangedEventually) {
                    productPriceBeforeDiscount.visibility = View.VISIBLE
                    // For example, 5.0 against 4.0 with a quantity of 2 shows a struck-through
                    // 10.0 next to 8.0.
                    productPriceBeforeDiscount.setProductPrice(priceWithoutDiscount * quantity)
                    productPriceBeforeDiscount.addStrikeThrough()
                } else {
                    productPriceBeforeDiscount.visibility = View.GONE
                }

                val replacedProductsList = product?.replacedProducts
                val replacedProductsContainer = itemViewBinding.replacedItemsContainer
                val root = itemViewBinding.root

                handleReplacedProductViews(replacedProductsList, replacedProductsContainer, root)
            }
        }

        /**
         * One flag drives swipe, click and focus on both the swipe layout and the container.
         */
        private fun setSwipe(isEnabled: Boolean = false) {
            with(itemViewBinding) {
                productSwipe.isSwipeEnabled = isEnabled
                productSwipe.isClickable = isEnabled
                productSwipe.isFocusable = isEnabled

                productContainer.isClickable = isEnabled
                productContainer.isFocusable = isEnabled
            }
        }

        /**
         * Loads only a non-empty URL, with the always-white colour attribute as both placeholder
         * and error drawable, and hides the view otherwise.
         */
        private fun setupImage(
                imageView: ImageView,
                imageUrl: String?) {
            val shouldShowImage = !imageUrl.isNullOrEmpty()
            if (shouldShowImage) {
                imageView.loadRectImage(imageUrl, placeholder = AttrIds.colorAlwaysWhite, errorDrawable = AttrIds.colorAlwaysWhite)
            }

            imageView.visibility = if (shouldShowImage) View.VISIBLE else View.GONE
        }

        /**
         * Clones `productContainer` so only the quantity view's vertical bias changes, then
         * applies the result back to the same container.
         */
        private fun setupQuantityViewBias(bias: Float) {
            ConstraintSet().run {
                clone(itemViewBinding.productContainer)
                setVerticalBias(itemViewBinding.quantityView.id, bias)
                applyTo(itemViewBinding.productContainer)
            }
        }
    }
}
