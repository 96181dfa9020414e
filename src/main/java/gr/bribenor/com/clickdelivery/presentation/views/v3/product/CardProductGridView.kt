/*
 * Shows a product as a grid card and hands the CardProductView base class its child views through
 * the getter overrides, then fills them from the bound data model. handleQuickAddView sets a root
 * click that reports the uuid and, in client command mode, opens item details, then runs a forced
 * handleInfo, setupFlowable and setupQuantity. handleInfo stores the quantity info and chooses
 * between the compact add button and the compact quick-add view, whose steps come back through the
 * inner QuantityListener as quantity commands. setupBackground switches margins and backgrounds
 * between the search-grid, last-item and default layouts, and loadImageView sizes and loads the
 * product image.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.domain.catalog.MaxQuantityInfo
import app.component.CardProductComponent
import app.binding.ProductCardBinding
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.presentation.views.TagImageView
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.ProductVariationsView
import gr.bribenor.com.clickdelivery.tracker.EventOrigin
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.calculateImageDimensions
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import app.navigation.Action2
import app.navigation.Destination
import app.navigation.TriggerCommand
import timber.log.Timber

class CardProductGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardProductView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the card layout becomes this view's child; every getter
     * and setter below works on this one binding.
     */
    private val binding: ProductCardBinding = ProductCardBinding.inflate(LayoutInflater.from(context), this, true)

    override fun getQuantityView(): ProductQuantityView = binding.quantityView

    override fun getVariationsView(): ProductVariationsView = binding.variationsView

    override fun getTagImageView(): TagImageView = binding.productTagView

    /**
     * Grid cards expose no description view, and setupDescription further down is likewise a
     * no-op.
     */
    override fun getDescriptionView(): TextView? = null

    override fun getTitleTextView(): TextView = binding.productTextViewTitle

    override fun getQuickAddViewCompact(): CompactQuickAddView = binding.quickAddViewCompact

    override fun onImageLoaded(dataModel: DataModel?) = Unit

    override fun handleQuickAddView(
        uuid: String,
        dataModel: DataModel?,
        shouldShow: Boolean
    ) {
        // The block runs only when both the data model and its component exist; otherwise no click
        // listener, quantity info or quantity setup is applied.
        dataModel?.component?.let { component ->
            binding.root.singleClick {
                callbacks?.onClick(uuid)

                // The mode is read from this.component when the tap happens, not from the captured
                // component. Client mode opens item details locally, and every other mode only
                // reports the click through callbacks.onClick.
                when (this.component?.commandMode) {
                    CardProductComponent.CommandMode.CLIENT -> {
                        customCallbacks?.executeCommand(Destination.ItemDetails(component))
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
            // Passing forceUpdate true skips the same-info early return in handleInfo and
            // collapses the compact quick-add view, so a rebind always redraws the quantity state.
            handleInfo(dataModel.info, true)
            setupFlowable()
            // Quantity is set up as server-driven only when the component's command mode is
            // SERVER.
            setupQuantity(dataModel.quantity, component.commandMode == CardProductComponent.CommandMode.SERVER)
        }
    }

    override fun handleInfo(info: MaxQuantityInfo, forceUpdate: Boolean) {
        // Stored and new info are compared with ==, so a repeated call with equal info, for
        // example quantity 2 for the same item, returns here unless forceUpdate is set.
        if (dataModel?.info == info && !forceUpdate) {
            Timber.d("Quantity Callbacks -> CardProductView -> same info quantity = ${info.quantity}, name = ${item?.name}")
            return
        }

        Timber.d("Quantity Callbacks -> CardProductView -> handleInfo quantity = ${info.quantity}, name = ${item?.name}")

        // The new info is stored before anything is redrawn, so the next call can detect an
        // unchanged value.
        dataModel?.info = info
        // Only a forced update collapses the expanded compact quick-add view; a normal update
        // leaves its visibility untouched.
        if (forceUpdate) {
            binding.quickAddViewCompact.visibility = View.GONE
        }

        Timber.d("Quantity Callbacks -> MenuItemViewHolder -> handleInfo quantity = ${info.quantity}, name = ${item?.name}")

        dataModel?.info = info
        // Nothing below runs without a component, and the return@let just after also stops it when
        // the card has no item.
        this.component?.let { component ->

            Timber.d("Quantity Callbacks -> MenuItemViewHolder -> did not return , name = ${item?.name}")

            val quantityView = binding.quantityView
            val item = item ?: return@let
            setupQuantity(quantityView, info.quantity, item, info.hasVariations, component.isAvailable)

            binding.quickAddImageViewCompact.run {
                // The add button shows only for an available product with nothing added: quantity
                // 0 and available gives VISIBLE, while quantity 3 or an unavailable product gives
                // GONE.
                visibility = if (info.quantity == 0 && component.isAvailable) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // A tap adds directly only when the component and the item both allow quick add
                // and the component is available and enabled: it expands the compact view for this
                // adapter position and sends quantity 1. Otherwise it closes open quick-add views,
                // opens item details and caches the position.
                singleClick {
                    val item = this@CardProductGridView.item
                    if (component.quickAdd && item?.quickAddIsEnabled == true && component.isAvailable && component.enabled) {
                        quickAddCallbacks?.showQuickAddView(bindingAdapterPosition())
                        sendUpdateQuantityCommand(component, 1)
                    } else {
                        quickAddCallbacks?.hideQuickAddViews()
                        callbacks?.executeCommand(Destination.ItemDetails(component))
                        customCallbacks?.saveProductIndexToCache(bindingAdapterPosition())
                    }
                }
                isClickable = component.isAvailable && component.enabled
            }

            // The compact view receives the current quantity and info plus a QuantityListener
            // bound to this component and card, so its plus and minus steps come back as quantity
            // commands.
            binding.quickAddViewCompact
                .setViewModel(CompactQuickAddView.ViewModel(info.quantity, info), QuantityListener(component, this))

            // The card itself follows the same rule as the add button: clickable only when the
            // component is available and enabled.
            isClickable = component.isAvailable && component.enabled

        }

    }

    override fun setupBackground(
        isLast: Boolean,
        isFirst: Boolean,
        fromRestaurantOverview: Boolean,
        searchGridConfig: SearchGridConfig?
    ) {

        val generalSpacing = resources.getDimensionPixelSize(
            ClickDeliveryDimens.generic_small_spacing)

        // A non-null searchGridConfig selects the search-grid layout regardless of isLast; without
        // it, isLast picks between the borderless last card and the bordered default card.
        if (searchGridConfig != null) {

            val marginStart = resources.getDimensionPixelSize(
                ClickDeliveryDimens.generic_extra_small_horizontal_spacing)
            val marginEnd = resources.getDimensionPixelSize(
                ClickDeliveryDimens.generic_horizontal_spacing)
            val marginBottom = resources.getDimensionPixelSize(ClickDeliveryDimens.zero_dimen)
            // Span index 0 gets the generic horizontal spacing on its left and the extra-small
            // spacing on its right, and any other span index mirrors this, so two neighbouring
            // columns are separated by two extra-small spacings while the outer edges get the
            // horizontal spacing.
            val itemMarginStart = if (searchGridConfig.spanIndex == 0) marginEnd else marginStart
            val itemMarginEnd = if (searchGridConfig.spanIndex == 0) marginStart else marginEnd


            // Handle container margins
            binding.container.setMargins(
                left = itemMarginStart,
                top = generalSpacing,
                right = itemMarginEnd,
                bottom = marginBottom
            )

            // Set width to MATCH_PARENT
            binding.container.layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT

            // Set background
            binding.container.background = androidx.core.content.ContextCompat.getDrawable(
                binding.container.context,
                DrawableResources.background_color_main_radius_8dp
            )

            // Handle frameLayout margins
            binding.frameLayout.setMargins(
                left = 0.toInt(),
                top = 0.toInt(),
                right = 0.toInt(),
                bottom = 0.toInt()
            )

            // Handle productImageView margins
            binding.productImageView.setMargins(
                left = 0.toInt(),
                top = 0.toInt(),
                right = 0.toInt(),
                bottom = 0.toInt()
            )

            // Clear the end anchor (7) of the price and metric description views
            val constraintSet = ConstraintSet()
            // Constraints are copied from the container, edited and written back with applyTo, so
            // only the two cleared anchors change and the rest of the layout keeps its
            // constraints.
            constraintSet.clone(binding.container)
            constraintSet.clear(binding.productPriceView.id, 7)
            constraintSet.clear(binding.productTextViewMetricDescription.id, 7)
            constraintSet.applyTo(binding.container)

        } else {

            // The last card gets side margins only, no bottom margin, the plain rounded background
            // and an image flush with the card edges.
            if (isLast) {
                binding.container.setMargins(
                    left = generalSpacing,
                    top = 0.toInt(),
                    right = generalSpacing,
                    bottom = 0.toInt()
                )

                binding.container.background = androidx.core.content.ContextCompat.getDrawable(
                    binding.container.context,
                    DrawableResources.background_color_main_radius_8dp
                )

                binding.frameLayout.setMargins(
                    left = 0.toInt(),
                    top = 0.toInt(),
                    right = 0.toInt(),
                    bottom = 0.toInt()
                )

                binding.productImageView.setMargins(
                    left = 0.toInt(),
                    top = 0.toInt(),
                    right = 0.toInt(),
                    bottom = 0.toInt()
                )

            } else {
                // Other cards add bottom spacing and a grey-bordered background, and the frame and
                // image are inset by the xxsmall spacing on left, top and right, with the bottom
                // edge left flush.
                binding.container.setMargins(
                    left = generalSpacing,
                    top = 0.toInt(),
                    right = generalSpacing,
                    bottom = generalSpacing
                )

                binding.container.background = androidx.core.content.ContextCompat.getDrawable(
                    binding.container.context,
                    DrawableResources.background_with_grey_border_2dp_radius_8dp
                )

                val imageMargin =
                    resources.getDimensionPixelSize(ClickDeliveryDimens.generic_xxsmall_spacing)

                binding.frameLayout.setMargins(
                    left = imageMargin,
                    top = imageMargin,
                    right = imageMargin,
                    bottom = 0.toInt()
                )

                binding.productImageView.setMargins(
                    left = imageMargin,
                    top = imageMargin,
                    right = imageMargin,
                    bottom = 0.toInt()
                )
            }
        }
    }

    /**
     * With a badge, a custom badge is built from its title, colours and icon and shown; without
     * one the badge view is requested as INVISIBLE rather than GONE, so it keeps its space in the
     * layout.
     */
    override fun setupBadge(badge: ViewBadge?) {
        badge?.run {
            binding.productBadgeView.apply {
                createCustomBadge(title, fontColor, backgroundColor, icon, iconWidth)
                visible(true)
            }
        } ?: run {
            binding.productBadgeView.visible(false, visibilityVal = View.INVISIBLE)
        }
    }

    override fun getMetricDescriptionTextView(): TextView = binding.productTextViewMetricDescription

    override fun setupDescription(description: String?, hasBadge: Boolean) = Unit

    /**
     * The currency falls back to defaultCurrencyCode when currencyCode is null, and both boolean
     * flags are fixed to true for grid cards.
     */
    override fun setPrices(
        price: Double,
        discountPrice: Double,
        currencyCode: String?,
        defaultCurrencyCode: String?,
        hasExtras: Boolean
    ) {
        binding.productPriceView.setUpView(
            price,
            discountPrice,
            true,
            true,
            currencyCode ?: defaultCurrencyCode,
            hasExtras
        )
    }

    override fun loadImageView() {
        // Without a data model nothing changes; a null or empty URL hides the image instead of
        // loading one.
        val dataModel = dataModel ?: return
        val url = dataModel.imageUrl

        if (!url.isNullOrEmpty()) {

            val desiredImageHeight = resources.getDimensionPixelSize(ClickDeliveryDimens.card_product_image_container_size)
            // Image width is the card width minus two small spacings; for example a 160 px card
            // with 8 px spacing gives 144 px, paired with the container size as height.
            val imageMargins: Int = resources.run {
                val size =
                    getDimensionPixelSize(ClickDeliveryDimens.card_product_width)
                val startMargin = getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing)
                val endMargin = getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing)
                size - startMargin - endMargin
            }

            binding.productImageView.apply {
                visibility = View.VISIBLE

                // The limited-resources flag is passed as isDefaultImage, and the returned resize
                // options and transformations are handed to loadRectImage.
                val (resizeOptions, frameLayoutDimens) = calculateImageDimensions(
                    originalWidth = imageMargins,
                    originalHeight = desiredImageHeight,
                    isDefaultImage = LimitedResourcesMonitor.hasLimitedResources
                )

                // Clearing the drawable first stops a reused card from showing the previous
                // product's image while the new one loads.
                setImageDrawable(null)

                // isDefaultImage here is true only when the component exists and is unavailable; a
                // missing component or availability value gives false.
                loadRectImage(
                    imageUrl = url,
                    isDefaultImage = dataModel.component?.isAvailable?.not() ?: false,
                    blurHash = null,
                    placeholder = AttrIds.colorAlwaysWhite,
                    errorDrawable = AttrIds.colorAlwaysWhite,
                    onMeasuredImageView = true,
                    initialSize = resizeOptions,
                    transformations = frameLayoutDimens
                )
            }
        } else {
            binding.productImageView.visibility = View.GONE
        }
    }

    /**
     * As an inner class it uses the enclosing card's quickAddCallbacks, callbacks and item, while
     * quantity commands go to the view it was given.
     */
    private inner class QuantityListener(
        private val component: CardProductComponent,
        private val view: CardProductView
    ) : CompactQuickAddView.QuickAddCallbacks {

        override fun onQuantityUpdated(quantity: Int) {
            // Non-positive values are ignored here; onNoQuantity below is the path that sends 0
            // and hides the quick-add views instead of scheduling dismissal.
            if (quantity > 0) {
                Timber.d("[ITEM_QUANTITY] Item > onQuantityUpdated @ -> ${component.name} x $quantity")
                view.sendUpdateQuantityCommand(component, quantity)
                quickAddCallbacks?.scheduleQuickAddViewDismissal(bindingAdapterPosition())
            }
        }

        override fun onNoQuantity() {
            Timber.d("[ITEM_QUANTITY] Item > onNoQuantity [DELETE] @ -> ${component.name}")
            quickAddCallbacks?.hideQuickAddViews()
            view.sendUpdateQuantityCommand(component, 0)
        }

        override fun onMaxQuantityReached(maxQuantityInfo: MaxQuantityInfo) {
            Timber.d("[ITEM_QUANTITY] Item > onMaxQuantityReached @-> ${component.name} - ${maxQuantityInfo.maxQuantitySnackView}")

            // The max-quantity action is sent only for a positive maxQuantity, after the
            // add-to-cart origin is tagged as quick add; dismissal is scheduled in every case.
            if (maxQuantityInfo.maxQuantity > 0) {
                FirebaseEventTracker.addToCartFlowOrigin = EventOrigin.QUICK_ADD.eventOrigin

                callbacks?.executeCommand(
                    TriggerCommand(
                        null,
                        null,
                        action = Action2.MaxQuantityReached(
                            maxQuantityInfo.maxQuantitySnackView,
                            maxQuantityInfo.maxQuantityProductName,
                            item?.id
                        )
                    )
                )
            }

            quickAddCallbacks?.scheduleQuickAddViewDismissal(bindingAdapterPosition())
        }
    }
}
