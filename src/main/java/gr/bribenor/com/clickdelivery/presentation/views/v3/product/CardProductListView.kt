/*
 * Renders a product card in list layout on top of CardProductView and hands the base class this
 * layout's title, quantity, description and quick-add views. Badge and description visibility are
 * decided late. setupBadge and setupDescription register one-shot pre-draw runnables, and these
 * call back into getProductInfoHeight, getPriceHeight and getBadgeHeight, so those read measured
 * sizes. Image loading reports to ImageLoadListener, which posts back to onImageLoaded to
 * re-constrain the info column. handleInfo wires the quick-add icon and the compact quick-add
 * view, whose QuickAddListener sends quantity changes through sendUpdateQuantityCommand.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.product

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import app.domain.catalog.MaxQuantityInfo
import app.component.CardProductComponent
import app.binding.ProductCardBinding2 as ProductCardBinding
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPriceBeforeDiscount
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import app.navigation.Destination
import timber.log.Timber

class CardProductListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardProductView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the card layout becomes a child of this view as soon
     * as the field is initialised.
     */
    private val binding = ProductCardBinding.inflate(LayoutInflater.from(context), this, true)

    override fun getTitleTextView(): TextView? {
        return binding.textViewProductTitle
    }

    override fun getQuantityView(): ProductQuantityView {
        return binding.quantityView
    }

    /**
     * This layout has no metric-description view, and the Nothing? return type allows only null.
     */
    override fun getMetricDescriptionTextView(): Nothing? {
        return null
    }

    override fun getVariationsView(): Nothing? {
        return null
    }

    override fun getDescriptionView(): TextView {
        return binding.textViewProductDescription
    }

    override fun getQuickAddViewCompact(): CompactQuickAddView {
        return binding.quickAddView
    }

    /**
     * Acts only for models flagged quickFilterException. ImageLoadListener calls it after a
     * successful load, and it pins the end of the info column to the start of the image barrier so
     * the text stops beside the image.
     */
    override fun onImageLoaded(dataModel: DataModel?) {
        with(binding) {
            if (dataModel?.quickFilterException == true) {
                ConstraintSet()
                    .apply {
                        // clone copies the container's current constraints, so applyTo changes
                        // only this one connection and leaves the rest of the layout as it was.
                        clone(container)
                        connect(
                            ViewIds.product_info_layout,
                            ConstraintSet.END,
                            ViewIds.image_barrier,
                            ConstraintSet.START
                        )
                        applyTo(container)
                        handleInnerViews(dataModel)
                    }
            }
        }
    }

    /**
     * Without a data model nothing is loaded and the image view keeps its previous visibility. A
     * null or empty URL hides the image instead.
     */
    override fun loadImageView() {
        val dataModel = dataModel ?: return
        val imageUrl = dataModel.imageUrl
        if (imageUrl.isNullOrEmpty().not()) {
            binding.imageViewProduct.apply {
                visibility = View.VISIBLE
                // Compared against false, so a model with no component is treated as not disabled.
                val isDisabled = dataModel.component?.isAvailable == false
                loadRectImage(
                    dataModel.imageUrl,
                    isDisabled,
                    null,
                    AttrIds.colorTransparent,
                    AttrIds.colorTransparent,
                    listener = ImageLoadListener(
                        dataModel = dataModel,
                        imageView = this,
                        listView = this@CardProductListView
                    )
                )
            }
        } else {
            binding.imageViewProduct.visibility = View.GONE
        }
    }

    /**
     * Quantity-info wiring runs only when the model carries info, and the root click handler is
     * attached only when it carries a component.
     */
    override fun handleQuickAddView(uuid: String, dataModel: DataModel?, forceRefresh: Boolean) {
        dataModel?.info?.let { info ->
            handleInfo(info, forceRefresh)
            setupFlowable()
        }
        dataModel?.component?.let { component ->
            binding.root.singleClick {
                callbacks?.onClick(uuid)
                // The mode check reads the view's current component property. The destination uses
                // the component captured from dataModel when the handler was set.
                if (this.component?.commandMode == CardProductComponent.CommandMode.CLIENT) {
                    customCallbacks?.executeCommand(Destination.ItemDetails(component))
                }
            }
        }
        // A missing model counts as quantity 0. The flag is true only for SERVER command mode, so
        // a null component or CLIENT mode passes false.
        val quantity = dataModel?.quantity ?: 0
        setupQuantity(quantity, dataModel?.component?.commandMode == CardProductComponent.CommandMode.SERVER)
    }

    /**
     * A null badge hides the view at once. Otherwise the view keeps its current visibility until
     * BadgeRunnable runs on the next pre-draw, when the heights it needs have been measured.
     */
    override fun setupBadge(badge: ViewBadge?) {
        val binding = this.binding
        val viewBadge = binding.productBadgeView
        when (badge) {
            null -> viewBadge.visibility = View.GONE
            else -> OneShotPreDrawListener.add(
                viewBadge,
                BadgeRunnable(
                    anchorView = viewBadge,
                    listView = this@CardProductListView,
                    binding = binding,
                    badgeView = viewBadge,
                    badge = badge
                )
            )
        }
    }

    /**
     * An unchanged info object (by equals) is ignored unless forceRefresh is set. A forced refresh
     * also hides the compact quick-add view before re-wiring.
     */
    override fun handleInfo(info: MaxQuantityInfo, forceRefresh: Boolean) {
        if (info == dataModel?.info && forceRefresh.not()) {
            Timber.d("Quantity Callbacks -> MenuItemViewHolder -> same info quantity = ${info.quantity}, name = ${item?.name}")
            return
        } else if (forceRefresh) {
            binding.quickAddView.visibility = View.GONE
        }
        Timber.d("Quantity Callbacks -> MenuItemViewHolder -> handleInfo quantity = ${info.quantity}, name = ${item?.name}")
        // The new info is stored on the model before any views are set up, so the next non-forced
        // call with the same info returns early.
        dataModel?.info = info
        val component = component
        if (component != null) {
            Timber.d("Quantity Callbacks -> MenuItemViewHolder -> did not return , name = ${this.item?.name}")
            with(binding) {
                // This return exits handleInfo when item is null, because with is inline. In that
                // case neither the quick-add icon nor the compact view is set up.
                setupQuantity(quantityView, info.quantity, this@CardProductListView.item ?: return, info.hasVariations, component.isAvailable)
                quickAddImageView.apply {

                    // For example, quantity 0 on an available component with the default
                    // background shows the icon. Quantity 2, an unavailable component or a
                    // non-default background hides it.
                    val shouldShowQuickAdd = info.quantity == 0 && component.isAvailable && dataModel?.defaultBackground == true
                    visibility = if (shouldShowQuickAdd) View.VISIBLE else View.GONE
                    singleClick {
                        // If both the component and the item allow quick add, the compact
                        // quick-add view opens and quantity 1 is sent. Otherwise the view goes to
                        // item details and stores this card's adapter position.
                        if (component.quickAdd && this@CardProductListView.item?.quickAddIsEnabled == true) {
                            quickAddCallbacks?.showQuickAddView(bindingAdapterPosition())
                            sendUpdateQuantityCommand(component, 1)
                        } else {
                            quickAddCallbacks?.hideQuickAddViews()
                            callbacks?.executeCommand(Destination.ItemDetails(component))
                            customCallbacks?.saveProductIndexToCache(bindingAdapterPosition())
                        }
                    }
                    // Assigned after singleClick, so this value is the clickable state that
                    // stands.
                    isClickable = component.isAvailable && component.enabled
                }
                quickAddView.apply {
                    // The compact view starts from the stored quantity, and its callbacks go to a
                    // QuickAddListener bound to this component and card.
                    setViewModel(CompactQuickAddView.ViewModel(info.quantity, info), QuickAddListener(component, this@CardProductListView))
                    isClickable = component.isAvailable && component.enabled
                }
            }
        }
    }

    /**
     * The price line uses the first that applies: non-empty priceText, then a positive numeric
     * price, then non-empty fallbackPriceText. For example, a null priceText, a price of 0.0 and a
     * fallback text show the fallback. With none of them, the line is hidden.
     */
    override fun setPrices(price: Double, fullPrice: Double, priceText: String?, fallbackPriceText: String?, hasDiscount: Boolean) {
        with(binding) {
            textViewProductPrice.apply {
                when {
                    priceText.isNullOrEmpty().not() -> {
                        text = priceText
                        visibility = View.VISIBLE
                    }

                    price > 0.0 -> {
                        setProductPrice(price)
                        visibility = View.VISIBLE
                    }

                    fallbackPriceText.isNullOrEmpty().not() -> {
                        text = fallbackPriceText
                        visibility = View.VISIBLE
                    }

                    else -> visibility = View.GONE
                }
            }
            textViewProductFullPrice.apply {
                when {
                    // The struck-through full price needs both a positive value and hasDiscount. A
                    // discount flag with fullPrice 0.0 keeps it hidden.
                    fullPrice > 0.0 && hasDiscount -> {
                        setProductPriceBeforeDiscount(fullPrice)
                        visibility = View.VISIBLE
                    }

                    else -> visibility = View.GONE
                }
            }
        }
    }
    /**
     * Full-width cards take the screen width from the system display metrics, not the parent's
     * width, minus the big horizontal spacing. For example, 1080 px minus 32 px gives 1048 px.
     * Other cards use the fixed list-card width, and both use the fixed list-card height.
     */
    override fun setupBackground(
        isMainStyle: Boolean,
        alignToContainer: Boolean,
        isFullWidth: Boolean,
        searchGridConfig: SearchGridConfig?
    ) {
        val defaultMargin = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing)
        with(binding) {
            container.apply {
                // The new LayoutParams carry no margins, so setMargins must run after this
                // assignment or its margins would be discarded.
                layoutParams = if (isFullWidth) {
                    FrameLayout.LayoutParams(
                        Resources.getSystem().displayMetrics.widthPixels - resources.getDimensionPixelSize(ClickDeliveryDimens.generic_big_horizontal_spacing),
                        resources.getDimensionPixelSize(ClickDeliveryDimens.card_product_list_height)
                    )
                } else {
                    FrameLayout.LayoutParams(
                        resources.getDimensionPixelSize(ClickDeliveryDimens.card_product_list_width),
                        resources.getDimensionPixelSize(ClickDeliveryDimens.card_product_list_height)
                    )
                }
            }
            // Main style gets side margins and the rounded main background. The other style also
            // adds a bottom margin, uses the grey border and always hides the quick-add icon.
            if (isMainStyle) {
                container.apply {
                    setMargins(defaultMargin, 0, defaultMargin, 0)
                    background = ContextCompat.getDrawable(context, DrawableResources.background_color_main_radius_12dp)
                }
            } else {
                container.apply {
                    setMargins(defaultMargin, 0, defaultMargin, defaultMargin)
                    background = ContextCompat.getDrawable(context, DrawableResources.background_with_grey_border_2dp)
                }
                quickAddImageView.apply {
                    visibility = View.GONE
                }
            }
            // Pins the info column's end to the container's end, so it spans to the card edge
            // rather than stopping at its default constraint.
            if (alignToContainer) {
                ConstraintSet().apply {
                    clone(container)
                    connect(
                        ViewIds.product_info_layout,
                        ConstraintSet.END,
                        ViewIds.container,
                        ConstraintSet.END
                    )
                    applyTo(container)
                }
            }
        }
    }

    companion object {
        /**
         * Private to this class, so DescriptionRunnable cannot read it.
         */
        private const val DESCRIPTION_MAX_LINES = 3
    }

    /**
     * An empty or null description hides the view at once. Otherwise line fitting waits for the
     * next pre-draw, and hasBadge tells the runnable whether to reserve the badge's height.
     */
    override fun setupDescription(description: String?, hasBadge: Boolean) {
        with(binding) {
            textViewProductDescription.apply {
                if (description.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    val runnable = DescriptionRunnable(
                        anchorView = textViewProductDescription,
                        listView = this@CardProductListView,
                        binding = binding,
                        hasBadge = hasBadge,
                        descriptionView = textViewProductDescription,
                        description = description
                    )
                    OneShotPreDrawListener.add(textViewProductDescription, runnable)
                }
            }
        }
    }

    override fun getTagImageView() = null


    /**
     * Badge dimension plus the badge view's top margin, for example 20 + 4 = 24 px. With hasBadge
     * false it is 0, so DescriptionRunnable reserves nothing for an absent badge.
     */
    fun getBadgeHeight(
        hasBadge: Boolean = true
    ): Int {
        return if (hasBadge) {
            resources.getDimensionPixelSize(ClickDeliveryDimens.text_badge_height) +
                    ((binding.productBadgeView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        } else 0
    }

    /**
     * Measured height plus top margin of the price container, for example 36 + 8 = 44 px. A
     * container that measures 0 contributes 0, margin included.
     */
    fun getPriceHeight(): Int {
        with(binding) {
            val priceView = if (layoutPriceContainer.measuredHeight > 0) layoutPriceContainer else null
            return priceView?.let {
                val topMargin = (it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                it.measuredHeight + topMargin
            } ?: 0
        }
    }

    /**
     * Uses the info layout's maxHeight, not its measured height, so the budget is fixed. For
     * example, a maxHeight of 220 with margins of 10 and 10 gives 200 px.
     */
    fun getProductInfoHeight(): Int {
        with(binding) {
            return productInfoLayout.maxHeight - (
                    ((productInfoLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                            ((productInfoLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0))
        }
    }
}
