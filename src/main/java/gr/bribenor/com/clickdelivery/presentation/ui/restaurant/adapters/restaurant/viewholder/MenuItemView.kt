/*
 * A ConstraintLayout row that shows one shop list entry (a product, offer, cart product or cart
 * offer) with its title, description, prices, image, badge and quantity controls. setDataModel
 * stores the callbacks and fills the static fields. It then builds a CardProductComponent for
 * navigation and cart commands, applies the current MaxQuantityInfo through handleInfo, and
 * subscribes to later quantity updates. handleInfo drives the parts that change: the cart
 * indicator, the quantity view, the quick-add button and the compact quick-add view, which send
 * their commands through RestaurantCallbacks. The quantity subscription is unregistered and
 * disposed on detach, and re-created on reattach if one had been disposed.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import app.badgeview.toViewModel
import app.domain.catalog.MaxQuantityInfo
import app.component.CardProductComponent
import app.binding.MenuItemListItemBinding
import app.navigation.Action2 as Action
import app.navigation.Destination
import app.navigation.TriggerCommand
import app.shop.ShopItem
import app.theme3.ThemeHelper

import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product

import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.QuickAddViewCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter.RestaurantCallbacks
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.tracker.EventOrigin
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.utils.extensions.setProductMaterials
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPriceBeforeDiscount
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.util.UUID

import timber.log.Timber

class MenuItemView : ConstraintLayout, TooltipProvider {
    /**
     * Each shorter constructor passes null attributes and a zero default style down the chain, so
     * every path ends in the three-argument super constructor.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this view
     * at construction; every setup method reaches its child views through this binding.
     */
    private val binding = MenuItemListItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Every navigation and cart command goes through this; it is null until setDataModel runs, and
     * calls made through it before then are skipped by the safe calls.
     */
    private var customCallbacks: RestaurantCallbacks? = null
    private var quickAddCallbacks: QuickAddViewCallbacks? = null
    private var callbacks: ComponentCallbacks? = null
    /**
     * A function rather than a stored Int, so clicks read the adapter position at the moment the
     * user acts rather than at bind time; it returns 0 before the first bind.
     */
    private var bindingAdapterPosition: () -> Int = { 0 }
    /**
     * Set by setDataModel on full binds only, since a Boolean payload returns before this is
     * assigned; handleInfo later overwrites its info field.
     */
    var dataModel: DataModel? = null
    /**
     * Built near the end of setDataModel; while it is null handleInfo stores the info but changes
     * no quantity views.
     */
    var component: CardProductComponent? = null

    /**
     * Holds the one active quantity subscription; setupFlowable replaces it and
     * onDetachedFromWindow disposes it.
     */
    private var quantityDisposable: Disposable? = null

    /**
     * Identity hash of this instance, passed to both getFlowable and removeFlowable so the same
     * key is used to register and to unregister this view's stream for the item.
     */
    private val reference: Int = System.identityHashCode(this)

    // Handles a quantity info update for the bound item
    private fun handleInfo(info: MaxQuantityInfo, force: Boolean = false) {
        // setDataModel passes force as true because it has just stored that same info object in
        // dataModel; without force the first bind would match here and skip all the quantity UI.
        if (info == dataModel?.info && !force) {
            Timber.d("Quantity Callbacks -> MenuItemViewHolder -> same info quantity = ${info.quantity}, name = ${dataModel?.item?.name}")
            return
        }

        Timber.d("Quantity Callbacks -> MenuItemViewHolder -> handleInfo quantity = ${info.quantity}, name = ${dataModel?.item?.name}")
        // Stored before the views are updated so the row click in setupClickListeners copies the
        // latest quantity into the cart product it passes on.
        dataModel?.info = info

        component?.let { component ->
            dataModel?.item?.let { item ->

                Timber.d("Quantity Callbacks -> MenuItemViewHolder -> did not return , name = ${item.name}")

                // Setup cart indicator
                setupCartIndicator(info.quantity > 0 && component.isAvailable)

                // Determine layout vertical alignment
                val layoutHeightsByImages = !component.imageUrl.isNullOrEmpty()
                // At most one of these three is non-null, depending on the ShopItem subtype; a
                // plain ProductItem leaves all three null.
                val products = (item as? ShopItem.CartProductItem)?.cartProduct
                val cartOffers = (item as? ShopItem.CartOfferItem)?.cartOffer
                val offers = if (item is ShopItem.OfferItem) item.offer else null

                // Update quantity view
                setupQuantity(
                    view = binding.quantityView,
                    quantity = info.quantity,
                    item = item,
                    hasVariations = info.hasVariations,
                    isImageMissing = !layoutHeightsByImages,
                    isAvailable = component.isAvailable,
                )

                // Setup quick add button
                binding.quickAddImageView.apply {
                    // Shown only when nothing of the item is in the cart, the item is available
                    // and it is not an offer with forceQuickSubscription; for example, quantity 2
                    // hides it, while quantity 0 on an available product shows it.
                    visibility =
                        if (info.quantity == 0 && component.isAvailable && (offers == null || !offers.forceQuickSubscription)) View.VISIBLE else View.GONE
                    // Centred vertically when the row has no image, bottom-aligned otherwise, the
                    // same as the quantity and quick-add views.
                    handleVerticalPositioning(
                        view = this,
                        isImageMissing = !layoutHeightsByImages
                    )

                    // The listener captures this call's info and component, and each handleInfo
                    // call sets it again, so a click always uses the values from the latest
                    // update.
                    this.singleClick {
                        // A cart product whose maxQuantity is 0 reports the limit instead of
                        // adding; the snack quantity and product name come from the captured info,
                        // and the id comes from the item.
                        if (products != null && products.maxQuantity == 0) {
                            quickAddCallbacks?.hideQuickAddViews()
                            // Records quick add as the analytics origin of the add-to-cart flow
                            // before the command is dispatched.
                            FirebaseEventTracker.addToCartFlowOrigin = EventOrigin.QUICK_ADD.eventOrigin
                            customCallbacks?.executeCommand(
                                TriggerCommand(
                                    success = null,
                                    failure = null,
                                    action = Action.MaxQuantityReached(
                                        quantity = info.maxQuantitySnackView,
                                        productName = info.maxQuantityProductName,
                                        productId = item.id
                                    )
                                )
                            )
                            return@singleClick
                        } else if ((component.quickAdd && item.quickAddIsEnabled) || (products != null) || (cartOffers != null)) {
                            quickAddCallbacks?.showQuickAddView(bindingAdapterPosition())
                            // The button is visible only at quantity 0, so sending 1 takes the
                            // item from none to one unit.
                            sendUpdateQuantityCommand(
                                component = component,
                                product = products,
                                offer = cartOffers,
                                amount = 1,
                            )
                            return@singleClick
                        } else {
                            quickAddCallbacks?.hideQuickAddViews()
                            // Details navigation is sent first, then the row position is saved
                            // through saveProductIndexToCache.
                            customCallbacks?.apply {
                                executeCommand(Destination.ItemDetails(component))
                                saveProductIndexToCache(bindingAdapterPosition())
                            }
                            return@singleClick
                        }
                    }
                }

                // Setup quick add view
                binding.quickAddView.apply {
                    handleVerticalPositioning(
                        view = this,
                        isImageMissing = !layoutHeightsByImages
                    )
                    // Rebound with a new QuantityListener on every update, so the listener's
                    // component and cart entry match the latest info.
                    setViewModel(
                        viewModel = CompactQuickAddView.ViewModel(
                            quantity = info.quantity,
                            maxQuantityInfo = info, // Pass the MaxQuantityInfo to the ViewModel
                        ),
                        callbacks = QuantityListener(
                            component = component,
                            cartProduct = products,
                            cartOffer = cartOffers,
                            item = item,
                        )
                    )
                }
            }
        }
    }

    /**
     * Clones viewRoot's current constraints, changes only the vertical bias of the given view and
     * applies the set back; a bias of 0.5 centres the view when there is no image, and 1.0 pins it
     * to the bottom next to an image.
     */
    private fun handleVerticalPositioning(view: View, isImageMissing: Boolean) {
        binding.viewRoot.let { viewRoot ->
            // Handle product quantity vertical positioning
            val constraintLayoutParams = ConstraintSet().apply {
                clone(viewRoot)
                setVerticalBias(
                    view.id,
                    if (isImageMissing) 0.5F else 1.0F
                )
            }
            constraintLayoutParams.applyTo(viewRoot)
        }
    }

    /**
     * Sends QuantityUpdated with a copy of the component whose click origin is set to "quick_add",
     * so the caller's component keeps its own origin; amount is the quantity given to the command,
     * with 0 sent from onNoQuantity.
     */
    fun sendUpdateQuantityCommand(
        component: CardProductComponent,
        product: CartProduct? = null,
        offer: CartOffer?,
        amount: Int,
    ) {
        customCallbacks?.executeCommand(
            TriggerCommand(
                success = null,
                failure = null,
                action = Action.QuantityUpdated(
                    component = component.copy(
                        eventClickOrigin = "quick_add",
                    ),
                    cartProduct = product,
                    cartOffer = offer,
                    quantity = amount,
                )
            )
        )

        // Only product-type components save the list position; offer components do not.
        if (component.type is CardProductComponent.ProductType.Product) {
            customCallbacks?.saveProductIndexToCache(bindingAdapterPosition())
        }
    }

    private fun setupBackgroundColor(group: ViewGroup, isAvailable: Boolean) {
        // The main background theme colour is applied only to unavailable rows; for available rows
        // the background is not touched here.
        if (!isAvailable) {
            group.setBackgroundColor(
                with(ThemeHelper) {
                    group.context.getThemeColor(
                        attr = R.attr.colorMainBackground,
                    )
                }
            )
        }
    }

    private fun setupBadge(
        view: TextBadgeView,
        product: Product?,
        offer: Offer?,
        cartProduct: CartProduct?,
        cartOffer: CartOffer?,
        isAvailable: Boolean,
    ) {
        // Hidden first so each bind starts without a badge; the branches below only turn it on.
        view.visibility = View.GONE

        // For cart entries, unavailability shows the UNAVAILABLE badge in place of any custom one;
        // unavailable non-cart items fall through to their custom badge.
        if (cartProduct != null || cartOffer != null) {
            if (!isAvailable) {
                view.setBudgeType(TextBadgeView.BadgeType.UNAVAILABLE)
                view.visibility = View.VISIBLE
                return
            }
        }

        // The first non-null badge is taken in the order product, offer, cart product, then the
        // cart offer's nested offer.
        val domainBadge =
            product?.badge ?: offer?.badge ?: cartProduct?.badge ?: cartOffer?.offer?.badge
        val badge = domainBadge?.toViewModel()

        // A badge with a null or empty title stays hidden even if it has colours or an icon.
        if (badge?.title?.isNotEmpty() == true) {
            view.createCustomBadge(
                budgeTitle = badge.title,
                fontColor = badge.fontColor,
                backgroundColor = badge.backgroundColor,
                iconUrl = badge.icon,
                iconWidth = badge.iconWidth,
            )
            view.visibility = View.VISIBLE
        }
    }

    /**
     * The touch listener below never calls performClick, which the lint check expects; returning
     * false keeps normal click handling working.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupClickListeners(group: ViewGroup) {
        // A finger down anywhere on the row closes any open quick-add views; returning false lets
        // the same gesture still reach the click handler.
        group.setOnTouchListener { touched, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                Timber.d("onTouch: ${touched.id} -> [$bindingAdapterPosition]")
                quickAddCallbacks?.hideQuickAddViews()
            }
            false
        }

        // Only one of product, offer and cartProduct can be non-null; a CartOfferItem matches none
        // of them, so clicking such a row dispatches nothing.
        group.singleClick {
            val item = dataModel?.item
            val product = (item as? ShopItem.ProductItem)?.product
            val offer = (item as? ShopItem.OfferItem)?.offer

            // Copy the cart product of the item with its current quantity
            val cartProduct = (item as? ShopItem.CartProductItem)?.cartProduct?.copy(
                quantity = dataModel?.info?.quantity ?: 0
            )

            // Handle actions
            product?.let {
                customCallbacks?.onMenuItemSelected(it)
                customCallbacks?.saveProductIndexToCache(bindingAdapterPosition())
            }

            offer?.let {
                customCallbacks?.onOfferSelected(it)
                customCallbacks?.saveProductIndexToCache(bindingAdapterPosition())
            }

            // Cart item selection does not save the list position, unlike the product and offer
            // branches.
            cartProduct?.let {
                customCallbacks?.onCartItemSelected(it)
            }

        }
    }

    private fun setupComments(view: TextView, comment: String?) {
        // A null or empty comment hides the view; otherwise the comment is formatted into the
        // comments_placeholder string.
        if (TextUtils.isEmpty(comment)) {
            view.visibility = GONE
        } else {
            val text = view.resources.getString(
                R.string.comments_placeholder,
                comment
            )
            view.text = text
            view.visibility = VISIBLE
        }
    }

    /**
     * Checks run in order: cart offer, then cart product, then the plain description; cart entries
     * get up to 4 lines, other items 2.
     */
    private fun setupDescription(
        view: TextView,
        description: String?,
        product: CartProduct?,
        offer: CartOffer?,
    ) {
        view.maxLines = if (product != null || offer != null) 4 else 2
        // Cleared first so a recycled row never keeps text from its previous item.
        view.text = null
        if (offer != null) {
            // For a cart offer, the names of its included products are listed one per line, with
            // empty names dropped; a null product list hides the view.
            val text = offer.products
                ?.map { cartProduct -> cartProduct.name }
                ?.filter { it.isNotEmpty() }
                ?.joinToString("\n")

            if (text != null) {
                view.text = text
                view.visibility = VISIBLE
            } else {
                view.visibility = GONE
            }
            return
        }

        if (product != null) {
            val materials = product.materials
            if (!materials.isNullOrEmpty()) {
                // The cart product's materials are rendered by setProductMaterials.
                view.setProductMaterials(product)
            } else {
                view.visibility = GONE
            }
            return
        }

        // The description reaches this point only for products and offers, because
        // setupDescription is given no cart entry for them.
        if (TextUtils.isEmpty(description)) {
            view.visibility = GONE
            return
        }

        description?.let {
            view.setTranslatableText(it)
        }
        view.visibility = VISIBLE
    }

    // Subscribes to quantity updates of the bound item
    private fun setupFlowable() {
        // The old subscription is disposed first, so rebinding to another item never leaves two
        // streams calling handleInfo; if customCallbacks is null the field becomes null.
        quantityDisposable?.dispose()
        quantityDisposable = customCallbacks
            ?.getFlowable(dataModel?.item, reference)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onNext = { info ->
                    handleInfo(info)
                },
                onError = {
                    Timber.e(it)
                }
            )
    }

    private fun getTitle(
        product: Product?,
        offer: Offer?,
        cartProduct: CartProduct?,
        cartOffer: CartOffer?,
    ): String? {
        // A cart offer whose nested offer has no title gets the generic offer string; otherwise
        // the first non-null of product name, offer title, cart product name and cart offer title
        // is returned.
        if (cartOffer != null && cartOffer.offer?.title.isNullOrEmpty())
            return context.getString(R.string.offer)

        return product?.name ?: (if (offer != null) offer.title else cartProduct?.name ?: cartOffer?.offer?.title)
    }


    private fun setupFullPrice(
        view: TextView,
        priceWithoutDiscount: Double,
        showDiscount: Boolean,
    ) {
        // The struck-through price shows only when a discount is flagged and the old price is
        // positive; for example, showDiscount true with 0.0 hides it.
        if (showDiscount
            && priceWithoutDiscount > .0
        ) {
            view.setProductPriceBeforeDiscount(priceWithoutDiscount)
            view.visibility = VISIBLE
        } else {
            view.visibility = GONE
        }
    }

    private fun setupImage(
        view: ImageView,
        isUnavailable: Boolean,
        blurHash: String?,
        imageUrl: String?,
    ) {
        // With no URL the image is hidden; unavailable items are loaded with isDefaultImage set,
        // and the main background colour attribute is used as placeholder.
        if (imageUrl.isNullOrEmpty()) {
            view.visibility = GONE
        } else {
            view.loadRectImage(
                imageUrl = imageUrl,
                blurHash = blurHash,
                isDefaultImage = isUnavailable,
                placeholder = R.attr.colorMainBackground
            )
            view.visibility = VISIBLE
        }
    }

    private fun setupPrice(
        view: TextView,
        price: Double,
        priceText: String?,
    ) {
        // Text minimum-price wording takes precedence over the number; for example, null text with
        // price 3.5 shows the formatted 3.5, and null text with 0.0 hides the view.
        when {
            !priceText.isNullOrEmpty() -> {
                view.text = priceText
                view.visibility = VISIBLE
            }

            price > .0 -> {
                view.setProductPrice(price)
                view.visibility = VISIBLE
            }

            else -> view.visibility = GONE
        }
    }

    private fun setupQuantity(
        view: ProductQuantityView?,
        quantity: Int,
        item: ShopItem,
        hasVariations: Boolean,
        isImageMissing: Boolean,
        isAvailable: Boolean
    ) {
        view?.apply {
            // Quantity and editability are set only when the view will show, that is with quantity
            // above zero on an available item.
            val visibility = if (quantity > 0 && isAvailable) {
                setQuantity(quantity)
                setEditable(true)
                true
            } else {
                false
            }

            this.visibility = if (visibility) VISIBLE else GONE

            handleVerticalPositioning(
                view = this,
                isImageMissing = isImageMissing
            )

            // Items with variations open the cart items bottom sheet keyed by product code or
            // offer id (null for cart entries); other items open the compact quick-add view at
            // this row's position.
            this.singleClick {
                if(hasVariations) {
                    quickAddCallbacks?.hideQuickAddViews()
                    customCallbacks?.executeCommand(
                        TriggerCommand(
                            success = emptyList(),
                            failure = emptyList(),
                            action = Action.CartItemsBottomSheet(
                                productCode = (item as? ShopItem.ProductItem)?.product?.code,
                                offerId = (item as? ShopItem.OfferItem)?.offer?.id,
                                false
                            )
                        )
                    )
                } else {
                    quickAddCallbacks?.showQuickAddView(bindingAdapterPosition())
                }
            }
        }
    }

    /**
     * Title and price use the availability colour attribute; the description always uses the
     * secondary text colour.
     */
    private fun setupTextColors(binding: MenuItemListItemBinding, colorId: Int) {
        binding.textViewProductTitle.setTextColor(
            with(ThemeHelper) {
                binding.textViewProductTitle.context.getThemeColor(
                    attr = colorId,
                )
            }
        )

        binding.textViewProductPrice.setTextColor(
            with(ThemeHelper) {
                binding.textViewProductPrice.context.getThemeColor(
                    attr = colorId,
                )
            }
        )

        val descColorId = R.attr.colorTextSecondary
        binding.textViewProductDescription.setTextColor(
            with(ThemeHelper) {
                binding.textViewProductDescription.context.getThemeColor(
                    attr = descColorId,
                )
            }
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        Timber.d("Quantity Callbacks -> MenuItemViewHolder -> resetQuantityDisposable name = ${dataModel?.item?.name}")

        // Re-subscribes only when an earlier subscription exists and is disposed, as after a
        // detach; a new view with no subscription waits for setDataModel.
        if (quantityDisposable?.isDisposed == true) {
            setupFlowable()
        }
    }

    override fun onDetachedFromWindow() {
        Timber.d("Quantity Callbacks -> MenuItemViewHolder -> dispose name = ${dataModel?.item?.name}")
        // The stream is unregistered under the same item and reference used in setupFlowable, then
        // disposed, before the detach reaches super.
        customCallbacks?.removeFlowable(dataModel?.item, reference)
        quantityDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    fun setupCartIndicator(visible: Boolean) {
        // Public so code outside the view can toggle the indicator; handleInfo shows it for
        // available items with a quantity above zero.
        binding.cartIndicator.visibility = if(visible) VISIBLE else GONE
    }

    // Binds the data model and callbacks to the view
     fun setDataModel(
        dataModel: DataModel,
        callbacks: ComponentCallbacks?,
        customCallbacks: RestaurantCallbacks?,
        quickAddCallbacks: QuickAddViewCallbacks,
        bindingAdapterPosition: () -> Int,
        payloads: List<Any>?
    ) {
        // Store references for data binding
        this.callbacks = callbacks
        // Callbacks and the position function are updated before the payload check, so even a
        // partial bind uses the latest ones.
        this.customCallbacks = customCallbacks
        this.quickAddCallbacks = quickAddCallbacks
        this.bindingAdapterPosition = bindingAdapterPosition

        // Handle quick add visibility payload
        payloads?.firstOrNull()?.let { payload ->
            if (payload is Boolean) {
                // A Boolean payload is a partial bind that only shows or hides the quick-add view;
                // dataModel, component and the subscription stay as they were.
                quickAddCallbacks.handleQuickAddViewVisibility(
                    view = binding.quickAddView,
                    shouldShow = payload,
                    position = bindingAdapterPosition()
                )
                return
            }
        }

        this.dataModel = dataModel

        // Extract data from ShopItem
        val product = (dataModel.item as? ShopItem.ProductItem)?.product
        val offer = (dataModel.item as? ShopItem.OfferItem)?.offer
        val cartProduct = (dataModel.item as? ShopItem.CartProductItem)?.cartProduct
        val cartOffer = (dataModel.item as? ShopItem.CartOfferItem)?.cartOffer

        // Setup basic UI
        val title = getTitle(product, offer, cartProduct, cartOffer).orEmpty()
        binding.textViewProductTitle.setTranslatableText(title)

        // Cart entries have no plain description here; setupDescription builds their text from the
        // cart entry instead.
        val description = (product?.description ?: offer?.description)

        setupDescription(
            view = binding.textViewProductDescription,
            description = description,
            product = cartProduct,
            offer = cartOffer
        )

        setupComments(
            view = binding.textViewProductComments,
            comment = cartProduct?.comment
        )

        // Get price data
        val price = product?.price ?: offer?.price ?: cartProduct?.price ?: cartOffer?.price ?: .0
        val priceText = product?.minimumPrice ?: offer?.minimumPrice

        setupPrice(
            view = binding.textViewProductPrice,
            price = price,
            priceText = priceText
        )

        // The struck-through price and the discount flag follow the same order of sources as the
        // price.
        val priceWithoutDiscount = (product?.priceWithoutDiscount
            ?: offer?.priceWithoutDiscount
            ?: cartProduct?.priceWithoutDiscount
            ?: cartOffer?.priceWithoutDiscount
            ?: .0)

        val showDiscount = product?.showDiscount
            ?: offer?.showDiscount
            ?: cartProduct?.showDiscount
            ?: cartOffer?.showDiscount
            ?: false

        setupFullPrice(
            view = binding.textViewProductFullPrice,
            priceWithoutDiscount = priceWithoutDiscount,
            showDiscount = showDiscount
        )

        // A product prefers its popular image over its menu image; no blur hash is taken from a
        // cart product.
        val imageUrl = product?.popularImageUrl
            ?: product?.menuImageUrl
            ?: offer?.menuImageUrl
            ?: cartProduct?.image
            ?: cartOffer?.offer?.menuImageUrl

        val blurHash = product?.menuBlurHash
            ?: offer?.menuBlurHash
            ?: cartOffer?.offer?.menuBlurHash

        // A product is available unless it is in shortage, an offer uses its own flag, and cart
        // entries are available only when isValid is true; anything else counts as unavailable.
        val isAvailable = when {
            product != null -> !product.isInShortage
            offer != null -> offer.isAvailable
            (dataModel.item as? ShopItem.CartProductItem)?.isValid == true -> true
            (dataModel.item as? ShopItem.CartOfferItem)?.isValid == true -> true
            else -> false
        }

        setupImage(
            view = binding.imageViewProduct,
            isUnavailable = !isAvailable,
            blurHash = blurHash,
            imageUrl = imageUrl
        )

        setupBadge(
            view = binding.badge,
            product = product,
            offer = offer,
            cartProduct = cartProduct,
            cartOffer = cartOffer,
            isAvailable = isAvailable
        )

        setupBackgroundColor(
            group = binding.root,
            isAvailable = isAvailable
        )

        // This attribute colours the title and price; the same availability also decides the
        // image, badge and background above.
        val colorId = if (isAvailable) R.attr.colorTextPrimary else R.attr.colorTextSecondary

        setupTextColors(
            binding = binding,
            colorId = colorId
        )

        // Unavailable rows are marked not clickable before the listeners are attached.
        binding.root.isClickable = isAvailable

        // Extract the product type to be used in the component
        val productType = when {
            product != null -> CardProductComponent.ProductType.Product(product.code)
            offer != null -> CardProductComponent.ProductType.Offer(offer.id)
            cartProduct != null -> CardProductComponent.ProductType.Product(cartProduct.productId)
            else -> cartOffer?.offer?.let { CardProductComponent.ProductType.Offer(it.id) } ?: return
        }

        setupClickListeners(binding.root)

        // Create the component to be used for navigation and other actions
        component = CardProductComponent(
            "",
            null,
            null,
            null,
            null,
            null,
            null,
            title,
            description,
            price,
            product?.priceWithoutDiscount ?: offer?.priceWithoutDiscount ?: .0,
            product?.metricDescription ?: offer?.metricUnitDescription
            ?: cartProduct?.metricDescription ?: cartOffer?.offer?.metricUnitDescription,
            imageUrl,
            product?.originalBlurHash ?: offer?.originalBlurHash
            ?: cartOffer?.offer?.originalBlurHash,
            product?.badge ?: offer?.badge ?: cartProduct?.badge
            ?: cartOffer?.offer?.badge,
            emptyList(),
            null,
            (product != null && product.isQuickAddItem) || (cartProduct != null && cartProduct.isQuickAdd),
            0,
            0,
            CardProductComponent.CommandMode.CLIENT,
            productType,
            "shop_profile",
            null,
            excludedFromMov = product?.excludedFromMinimumOrder
                ?: cartProduct?.excludedFromMinimumOrder ?: false,
            allowComments = product?.allowComments ?: cartProduct?.allowComments ?: true,
            isAvailable = isAvailable,
            minimumPrice = product?.minimumPrice,
            quickFilterException = false,
            showDiscount = product?.showDiscount ?: offer?.showDiscount ?: false,
        )

        // Handle quantity info
        handleInfo(dataModel.info, true)

        // Setup flowable for quantity updates
        setupFlowable()
    }

    /**
     * --- data model ---
     */
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val item: ShopItem,
        var info: MaxQuantityInfo = MaxQuantityInfo(),
    ) : ComponentDataModel(uuid = uuid, parent = parent, tooltip = tooltip)

    /**
     * --- quantity listener ---
     */
    private inner class QuantityListener(
        private val component: CardProductComponent,
        private val cartProduct: CartProduct?,
        private val cartOffer: CartOffer?,
        private val item: ShopItem,
    ) : CompactQuickAddView.QuickAddCallbacks {
        /**
         * Only positive quantities are sent here, because removal goes through onNoQuantity; after
         * sending, dismissal of the quick-add view is scheduled for this row.
         */
        override fun onQuantityUpdated(quantity: Int) {
            if (quantity > 0) {
                Timber.d("[ITEM_QUANTITY] Item > onQuantityUpdated @  -> ${component.name} x $quantity")
                sendUpdateQuantityCommand(
                    component = component,
                    product = cartProduct,
                    offer = cartOffer,
                    amount = quantity,
                )
                quickAddCallbacks?.scheduleQuickAddViewDismissal(bindingAdapterPosition())
            }
        }

        /**
         * Views are hidden before quantity 0 is sent, which removes the item through the same
         * QuantityUpdated command.
         */
        override fun onNoQuantity() {
            Timber.d("[ITEM_QUANTITY] Item > onNoQuantity [DELETE] @ -> ${component.name}")
            quickAddCallbacks?.hideQuickAddViews()
            sendUpdateQuantityCommand(
                component = component,
                product = cartProduct,
                offer = cartOffer,
                amount = 0,
            )
        }

        override fun onMaxQuantityReached(maxQuantityInfo: MaxQuantityInfo) {
            Timber.d("[ITEM_QUANTITY] Item > onMaxQuantityReached @-> ${component.name} - ${maxQuantityInfo.maxQuantitySnackView}")
            // The limit message is sent only when a positive maximum is known; dismissal of the
            // quick-add view is scheduled in either case.
            if (maxQuantityInfo.maxQuantity > 0) {
                FirebaseEventTracker.addToCartFlowOrigin = EventOrigin.QUICK_ADD.eventOrigin

                customCallbacks?.executeCommand(
                    TriggerCommand(
                        success = null,
                        failure = null,
                        action = Action.MaxQuantityReached(
                            quantity = maxQuantityInfo.maxQuantitySnackView,
                            productName = maxQuantityInfo.maxQuantityProductName,
                            productId = item.id
                        )
                    )
                )
            }
            quickAddCallbacks?.scheduleQuickAddViewDismissal(bindingAdapterPosition())
        }
    }
}
