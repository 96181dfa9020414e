package gr.bribenor.com.clickdelivery.presentation.views.v3.shop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import app.navigation.Action2 as Action
import app.navigation.Command
import app.navigation.Destination
import app.navigation.ShopProfileParameters
import app.navigation.TriggerCommand
import app.binding.ViewShopCardBinding
import app.lottie.LottieResources
import app.product.PopularProduct
import com.bribenor.domain.model.badge.DomainBadge
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetViewSpec
import gr.bribenor.com.clickdelivery.presentation.views.asset.ColorAssetViewFactory
import gr.bribenor.com.clickdelivery.presentation.views.asset.ImageAssetViewFactory
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.CarouselPagerBinder
import gr.bribenor.com.clickdelivery.tracker.ProductShopParams
import gr.bribenor.com.clickdelivery.tracker.ProductShopRatingParams
import gr.bribenor.com.clickdelivery.utils.extensions.addStrikeThrough
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.fadeOutView
import gr.bribenor.com.clickdelivery.utils.extensions.getShopAvatarImageSize
import gr.bribenor.com.clickdelivery.utils.extensions.getShopCoverImageSize
import gr.bribenor.com.clickdelivery.utils.extensions.removeStrikeThrough
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import image.glide.loadImage
import image.options.ImageOptions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.bribenor.domain.extensions.joinWithDot
import org.greenrobot.eventbus.EventBus
import mapper.toString
import timber.log.Timber

/**
 * A FrameLayout that inflates its layout into itself and keeps mutable per-bind state, so one
 * instance can be rebound many times as a list recycles it.
 */
class ShopCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    companion object {
        /**
         * Sent as the origin value of the product click tracking event.
         */
        private const val EVENT_ORIGIN = "shopCover"
        private const val DOTS_ANIMATION_DURATION = 200L
        private const val CAROUSEL_VIEWS_FADE_IN_DURATION = 400L
        private const val CAROUSEL_VIEWS_FADE_OUT_DURATION = 200L
        /**
         * Used by roundAlpha to snap alphas within this distance of 0 or 1 to exactly 0 or 1.
         */
        private const val ALPHA_ROUNDING_THRESHOLD = 0.02f
        /**
         * Fraction of the cover width that the space between the delivery cost and the cover's end
         * must exceed before the dots attach to the delivery cost.
         */
        private const val DOTS_TO_COVER_WIDTH_THRESHOLD = 0.4f
        /**
         * Minimum delivery cost alpha at which the dots may still attach to it; below this they
         * move to the centre.
         */
        private const val DOTS_TO_DELIVERY_COST_ALPHA_THRESHOLD = 0.3f
    }

    /**
     * Inflated with attachToParent set to true, so the whole layout becomes this view's child.
     */
    private val binding = ViewShopCardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Lazy, so each size is read once, on the first image load; index 0 is used as width and index
     * 1 as height.
     */
    private val shopCoverImageSize by lazy { context.getShopCoverImageSize() }
    private val shopAvatarImageSize by lazy { context.getShopAvatarImageSize() }

    /**
     * The last bound model; handlePopularItems also writes popularItems into it, so later
     * emissions are compared against that list.
     */
    private var dataModel: ShopViewDataModel? = null
    private var callbacks: ComponentCallbacks? = null
    /**
     * Subscription made by setupFlowable; it is disposed before any resubscribe and again on
     * detach.
     */
    private var shopItemsDisposable: Disposable? = null
    /**
     * The last page reported by the carousel's onScrolled callback; resetState puts it back to 0.
     */
    private var carouselPosition: Int = 0

    /**
     * Inflated lazily from their view stubs, only when there is something to show.
     */
    private var ribbonLayout: RibbonView? = null
    private var badgeTextView: TextBadgeView? = null
    /**
     * Root of the inflated carousel stub; stays null until a shop with popular items is bound.
     */
    private var carouselView: View? = null
    /**
     * Looked up inside carouselView right after inflation.
     */
    private var carouselViewPager: ViewPager2? = null
    private var carouselProductInfoLayout: ViewGroup? = null
    private var carouselBadgeView: TextBadgeView? = null
    /**
     * A new binder is created for each accepted item emission; resetState and clearCarousel clear
     * it and set it to null.
     */
    private var carouselDelegate: CarouselPagerBinder? = null

    /**
     * Whether we should reset some of the parent view's state
     * or not. For setDataModel we will do it (because we set new data),
     * but after a favorite click we do not.
     */
    private var shouldResetState: Boolean = true

    init {
        // Clips the cover image to the outline of its background, so the picture follows that
        // shape.
        binding.imageViewCover.clipToOutline = true
        // Set once here; onAttachedToWindow sets it again if the composition was lost.
        binding.addFavoriteLottie.setAnimation(LottieResources.getFAVORITE_ADD_LOTTIE())
    }

    /**
     * Reads the Lottie view's selected flag, which setFavorite keeps in step; the favorite click
     * listener toggles from this value rather than from the model.
     */
    val isFavorite: Boolean
        get() {
            return binding.addFavoriteLottie.isSelected
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Restore the favorite animation if its composition is missing.
        if (binding.addFavoriteLottie.composition == null) {
            binding.addFavoriteLottie.setAnimation(LottieResources.getFAVORITE_ADD_LOTTIE())
        }

        Timber.d("Shop Callbacks > ShopCardView > onAttachToWindow > ${dataModel?.shopId.toString()}")

        // If the view gets detached and reattached, we should recreate the carousel flowable.
        if (dataModel?.hasPopularItems == true) {
            // setDataModel never subscribes by itself, so this is the only place the carousel
            // stream is picked up; shops with hasPopularItems false get no subscription.
            setupFlowable()
        }
    }

    override fun onDetachedFromWindow() {
        Timber.d("Shop Callbacks > ShopCardView > onDetachFromWindow > ${dataModel?.shopId.toString()}")

        // When this view gets detached, we need to remove the cached carousel flowable (if any)
        // so that it doesn't leak.
        callbacks?.removeShopCarouselFlowable(sectionId = dataModel?.shopId)

        // Dispose the listener (just in case)
        shopItemsDisposable?.dispose()

        // Cleanup runs first, while dataModel and callbacks still describe this card.
        super.onDetachedFromWindow()
    }

    /**
     * The model and callbacks are stored before anything else, because later asynchronous work
     * (attach, carousel clicks, tracking events) reads these fields.
     */
    fun setDataModel(dataModel: ShopViewDataModel, callbacks: ComponentCallbacks?) {
        this.callbacks = callbacks
        this.dataModel = dataModel

        // Reset any data before the fresh assignments.
        // We need to do this, because of view recycling.
        resetState()

        // Setup the views that always have data.
        setupImages(dataModel)
        // Only inflates and hides the carousel; its content arrives later through the stream
        // subscribed in onAttachedToWindow.
        handleCarouselViews(dataModel.hasPopularItems)
        setupBasicInfo(name = dataModel.name, cuisine = dataModel.cuisine)
        setupRating(
            totalRatings = dataModel.totalRatings,
            rating = dataModel.rating,
            isOpen = dataModel.isOpen,
            isNew = dataModel.isNew,
        )

        // Setup the views that can optionally have data.
        setupShopInfo(eta = dataModel.deliveryEta, mov = dataModel.mov)
        // Delivery cost, badge, ribbon, sponsored label and favorite each decide their own
        // visibility, so every call must run on every bind to clear what a recycled card showed
        // before.
        setupDeliveryCost(deliveryCost = dataModel.deliveryCost)
        setupBadge(dataModel.badge)
        setupRibbon(dataModel.ribbon)
        setupSponsored(dataModel.sponsored, dataModel.shopId, callbacks)
        setupFavorite(
            isFavorite = dataModel.isFavorite,
            isLoggedIn = dataModel.isLoggedIn,
            favoriteCommand = dataModel.favoriteCommand,
            callbacks = callbacks,
        )
    }

    /**
     * Hides the carousel, detaches its adapter and clears the binder, but unlike resetState leaves
     * the page position and the faded views untouched.
     */
    fun clearCarousel() {
        Timber.d("Shop Callbacks > ShopCardView > clearCarousel > ${dataModel?.shopId.toString()}")

        carouselView?.let {
            it.isInvisible = true
            // Removing the adapter drops the pages that were bound to the old items.
            carouselViewPager?.adapter = null
        }
        binding.dotView.isVisible = false
        carouselDelegate?.apply { clear() }
        carouselDelegate = null
    }

    /**
     * The skip flag is consumed by whichever reset runs first, either from setDataModel or from
     * setupCarousel when a new item list arrives.
     */
    private fun resetState() {
        // Skipped once after the favorite button has been clicked.
        if (!shouldResetState) {
            // Re-armed here, so only one reset is ever skipped per favorite click.
            shouldResetState = true
            return
        }

        // This view (and all children) may be recycled, so bring
        // the carousel and the views around it back to their initial state.
        carouselPosition = 0
        // Stays invisible until setupCarouselAdapter shows it for a new emission.
        carouselView?.isInvisible = true
        carouselBadgeView?.apply { isVisible = false }
        carouselDelegate?.apply { clear() }
        carouselDelegate = null
        // Not animated, so a recycled card snaps back without a transition; this does nothing if
        // the dots already end at the parent.
        constraintDotsToCenter(animate = false)
        binding.dotView.isVisible = false
        carouselProductInfoLayout?.isVisible = false
        // These alphas and the translation below undo what handleDefaultViews may have applied
        // during a swipe on the previous shop.
        binding.imageViewLogo.alpha = 1f
        ribbonLayout?.alpha = 1f
        binding.sponsoredTextView.alpha = 1f
        binding.addFavoriteLottie.alpha = 1f
        binding.deliveryCostContainer.apply {
            alpha = 1f
            translationY = 0f
        }
    }

    private fun handleCarouselViews(hasPopularItems: Boolean) {
        // Once inflated, the carousel stays in the hierarchy; later shops without popular items
        // keep it hidden rather than removing it.
        if (hasPopularItems && carouselView == null) {
            inflateCarousel()
        }
    }

    /**
     * Inflate the carousel inside the parent ConstraintLayout.
     */
    private fun inflateCarousel() {
        // A ViewStub loses its parent once inflated and inflating it again would throw an
        // IllegalStateException, so the parent check guards against a second inflation.
        if (carouselView == null && binding.carouselViewStub.parent != null) {
            carouselView = binding.carouselViewStub.inflate()
            carouselViewPager = carouselView?.findViewById(R.id.carouselViewPager)
        } else {
            // The stub has already been inflated.
            Timber.d("Shop carousel already inflated.")
        }
        // Always hidden at this point; setupCarouselAdapter makes it visible when items arrive.
        carouselView?.isInvisible = true // turn invisible
    }

    /**
     * Shows the name, price and badge of the product on the selected page.
     */
    private fun handleCarouselSelectedItem(item: PopularProduct) {
        setupCarouselItemInfo(
            name = item.name,
            priceWithoutDiscount = item.priceWithoutDiscount,
            priceText = item.priceText,
            showDiscount = item.showDiscount,
        )
        setupCarouselItemBadge(item.badge)
    }

    private fun handlePopularItems(items: List<PopularProduct>) {
        // Skip emissions that carry the same items.
        if (items == dataModel?.popularItems) {
            return
        } else {
            // It's a new emission to the view. Update the stored popular items.
            dataModel?.popularItems = items
        }

        // An empty list only hides the carousel and leaves the dots and binder as they were.
        if (items.isEmpty()) {
            carouselView?.isInvisible = true
            return
        }

        // The cover goes to the first position of every carousel.
        val carouselItems = buildPopularItems(items)

        // setupCarousel runs resetState, which clears any previous binder before the new one is
        // created below.
        setupCarousel(carouselItems)

        // No binder is created when the pager view was not found in the inflated carousel.
        carouselViewPager?.let { viewPager2 ->
            carouselDelegate = CarouselPagerBinder(
                viewPager = viewPager2,
                dotsView = binding.dotView,
                itemCount = items.size.inc(), // the products plus the cover page
                onScrolled = { currentPage, positionOffset, positionOffsetPixels ->
                    val position = currentPage.dec() // index in items, since the cover is page 0
                    carouselPosition = currentPage
                    // This avoids posting events when scrolling back to cover.
                    if (positionOffset == 0f && positionOffsetPixels == 0) {
                        // Both offsets being zero is taken as a settled page; page 0 is the cover,
                        // giving position -1 and no event, while page 2 posts the event for
                        // items[1].
                        if (position >= 0) postOnCarouselSwipedEvent(items[position])
                    } else {
                        // Mid-scroll the dot placement is re-evaluated with animation and the
                        // views outside the pager are faded or moved.
                        updateDotsConstraints(isScrolling = true)
                        handleDefaultViews(carouselPosition, currentPage, positionOffset)
                    }
                },
                onScrollStateChanged = { state ->
                    val position = state.dec()
                    if (position in items.indices) {
                        // The reported value minus one is used as the product index: 1 selects
                        // items[0], while 0 (the cover) or anything past the last product hides
                        // the product info and badge.
                        handleCarouselSelectedItem(items[position])
                    } else {
                        hideCarouselViews()
                    }
                },
            )
        }
    }

    private fun buildPopularItems(items: List<PopularProduct>): List<PopularProduct> {
        // The cover page is an empty product carrying only the shop's cover image URL.
        val coverItem = PopularProduct.empty().copy(image = dataModel?.coverImageUrl)
        return items.toMutableList().apply {
            // Inserted at index 0, so every product's page index is its list index plus one.
            add(0, coverItem)
        }
    }

    /**
     * This function handles the case where we want to display the views which
     * are outside the ViewPager2's scope (which is a child of ShopCardView).
     *
     * @param fromPosition is the position we are currently on.
     * @param position is the position we are scrolling to. final position
     * @param positionOffset is the distance in percent, from previous position.
     */
    private fun handleDefaultViews(
        fromPosition: Int,
        position: Int,
        positionOffset: Float,
    ) {
        // Scrolling to cover view
        val scrollingToCover = position == fromPosition.dec() && fromPosition != 0

        // Example: an offset of 0.75 gives alpha 0.25 for the logo, ribbon, sponsored label and
        // favorite icon; offsets outside 0 to 1 are clamped first.
        val logoImageViewAlpha = 1f - positionOffset.coerceIn(0f, 1f)
        val sponsoredLabelAlpha = 1f - positionOffset.coerceIn(0f, 1f)
        val favoritesAddIconAlpha = 1f - positionOffset.coerceIn(0f, 1f)
        // A fraction of the container's own height, applied below; 0.75 moves it down by three
        // quarters of its height.
        val deliveryCostContainerTranslationY = positionOffset.coerceIn(0f, 1f)
        // Example: an offset of 0.3 keeps alpha 1, 0.75 gives 1 - 0.25 * 2 = 0.5, and 1.0 gives 0.
        val deliveryCostContainerAlpha = when {
            deliveryCostContainerTranslationY < 0.5f -> 1f // Wait until half-scroll and then fade out
            else -> 1f - (deliveryCostContainerTranslationY - 0.5f) * 2 // Map the progress from 0.5-1.0 to 1.0-0.0 so the opacity fades out
        }.coerceIn(0f, 1f)

        // Only the cover page, or scrolling back to it, changes the views outside the pager.
        if (fromPosition != 0 && (!scrollingToCover || position != 0)) return

        // In the only call, carouselPosition is set to currentPage just before, so fromPosition
        // equals position, scrollingToCover is false and this block runs only while the reported
        // page is 0.
        with(binding) {
            ribbonLayout?.alpha = logoImageViewAlpha
            imageViewLogo.alpha = logoImageViewAlpha
            sponsoredTextView.alpha = sponsoredLabelAlpha
            addFavoriteLottie.alpha = favoritesAddIconAlpha
            deliveryCostContainer.apply {
                translationY = deliveryCostContainerTranslationY * height
                // Snapped so the container ends fully opaque or fully transparent instead of
                // stopping at an almost-invisible value.
                alpha = deliveryCostContainerAlpha.roundAlpha()
            }
        }
    }

    /**
     * Example with the default threshold 0.02: 0.015 becomes 0, 0.985 becomes 1 and 0.5 stays 0.5.
     */
    private fun Float.roundAlpha(threshold: Float = ALPHA_ROUNDING_THRESHOLD) = when {
        this < threshold -> 0f
        this > 1f - threshold -> 1f
        else -> this
    }

    /**
     * Fades out only the product info and badge that are currently visible; it never inflates
     * either stub.
     */
    private fun hideCarouselViews() {
        // `carouselBadgeView` should not be initialized if the carousel item doesn't have a badge
        carouselProductInfoLayout?.takeIf { it.isVisible }?.let {
            it.fadeOutView(
                duration = CAROUSEL_VIEWS_FADE_OUT_DURATION,
            )
        }
        carouselBadgeView?.takeIf { it.isVisible }?.let {
            it.fadeOutView(
                duration = CAROUSEL_VIEWS_FADE_OUT_DURATION,
            )
        }
    }

    /**
     * When no model is bound, shop id 0 and an empty name are sent; a missing tracking id becomes
     * an empty string.
     */
    private fun postCarouselItemClickedEvent(product: PopularProduct) {
        EventBus.getDefault().post(
            ProductShopParams(
                dataModel?.shopId ?: 0L,
                dataModel?.name ?: "",
                product.trackingProductId.orEmpty(),
                product.name,
                EVENT_ORIGIN,
            ),
        )
    }

    /**
     * Swipe events add delivery cost, minimum order, rating, rating count and cuisine from the
     * bound model, with empty strings, 0.0 and 0 as defaults; the tracking id is passed as it is,
     * possibly null.
     */
    private fun postOnCarouselSwipedEvent(product: PopularProduct) {
        EventBus.getDefault().post(
            ProductShopRatingParams(
                dataModel?.shopId ?: 0L,
                dataModel?.name ?: "",
                product.trackingProductId,
                product.name,
                dataModel?.deliveryCost?.floatingText?.toString(context.resources).orEmpty(),
                dataModel?.mov?.toString(context.resources).orEmpty(),
                dataModel?.rating ?: 0.0,
                dataModel?.totalRatings ?: 0,
                dataModel?.cuisine ?: "",
            ),
        )
    }

    /**
     * Order matters: reset first (this also hides the carousel), then the dots, then the adapter,
     * which makes the carousel visible again.
     */
    private fun setupCarousel(products: List<PopularProduct>) {
        // Reset state (also hides carouselView)
        resetState()
        // The size includes the cover page, so one product already counts as two pages.
        setupCarouselDots(products.size)
        setupCarouselAdapter(products)
    }

    /**
     * The adapter receives the list with the cover first, matching the page indexes the binder
     * uses.
     */
    private fun setupCarouselAdapter(products: List<PopularProduct>) {
        carouselViewPager?.apply {
            adapter = ShopCarouselAdapter(
                context = this@ShopCardView.context,
                items = products,
                onItemClicked = { product ->
                    if (product.id.isEmpty()) {
                        callbacks?.onClick(dataModel?.uuid.orEmpty())
                    } else {
                        postCarouselItemClickedEvent(product)
                        // The shop id and the product id are passed by position, with list view
                        // chosen for the profile.
                        val parameters = ShopProfileParameters(
                            dataModel?.shopId,
                            null,
                            product.id,
                            null,
                            view = DomainShopInfoViewEnum.LIST,
                        )
                        callbacks?.executeCommand(
                            Destination.ShopProfile(
                                parameters = parameters,
                            ),
                        )
                    }
                },
            )
        }
        // Shown only after the adapter is set, so the first frame already has pages.
        carouselView?.isVisible = true
    }

    /**
     * resetState just before normally hides the dots, so with more than one page they fade in;
     * with one page they stay hidden.
     */
    private fun setupCarouselDots(size: Int) {
        updateDotsConstraints(isScrolling = false)
        binding.dotView.apply {
            if (size > 1 && !isVisible) {
                this.fadeInView(
                    duration = DOTS_ANIMATION_DURATION,
                )
            } else {
                isVisible = false
            }
        }
    }

    /**
     * Does nothing unless both the command and the callbacks are present.
     */
    private fun executeIsFavoriteCommand(
        command: Command?,
        callbacks: ComponentCallbacks?,
    ) {
        if (command != null && callbacks != null) {
            callbacks.executeCommand(command)
        }
    }

    private fun setupCarouselItemInfo(
        name: String,
        priceWithoutDiscount: Double,
        priceText: String,
        showDiscount: Boolean,
    ) {
        // Inflates the product info stub only while the field is null; if the inflated view is not
        // a ViewGroup the field stays null and the check below returns.
        carouselProductInfoLayout?.apply { } ?: run {
            carouselProductInfoLayout = binding.carouselProductInfoStub.inflate() as? ViewGroup
        }

        val productNameTextView =
            carouselProductInfoLayout?.findViewById<TextView>(R.id.carouselProductName)
        val finalPriceTextView =
            carouselProductInfoLayout?.findViewById<TextView>(R.id.carouselFinalPrice)
        val priceWithoutDiscountTextView =
            carouselProductInfoLayout?.findViewById<TextView>(R.id.carouselPriceWithoutDiscount)

        // If any text view is missing, nothing on the info layout is changed.
        if (productNameTextView == null || finalPriceTextView == null || priceWithoutDiscountTextView == null) {
            return
        }

        // Initially assigned and reassigned to be displayed to text of finalPriceTextView.
        var finalPriceText = priceText

        with(productNameTextView) {
            text = name
            // Example: name "Pasta" and price text "8.50" show "Pasta" then " • 8.50"; a blank
            // name shows "8.50" with no dot.
            finalPriceText = if (name.isNotBlank()) " • $priceText" else priceText
        }

        with(finalPriceTextView) {
            text = finalPriceText
        }

        priceWithoutDiscountTextView.apply {
            // The strike-through is always applied; visibility alone decides whether the old price
            // shows.
            addStrikeThrough()
            // Example: showDiscount true with 10.0 shows the crossed-out price; a price of 0.0 or
            // showDiscount false hides it.
            if (showDiscount && priceWithoutDiscount > 0.0) {
                setProductPrice(priceWithoutDiscount)
                isVisible = true
            } else {
                isVisible = false
            }
        }

        // Fades in only from hidden, so selecting another product while the info is shown only
        // swaps the text.
        carouselProductInfoLayout?.takeIf { !it.isVisible }?.let {
            it.fadeInView(
                duration = CAROUSEL_VIEWS_FADE_IN_DURATION,
            )
        }
    }

    /**
     * A null badge fades out an existing badge view and never inflates the stub.
     */
    private fun setupCarouselItemBadge(badge: DomainBadge?) {
        if (badge == null) {
            carouselBadgeView?.takeIf { it.isVisible }?.let {
                it.fadeOutView(
                    duration = CAROUSEL_VIEWS_FADE_OUT_DURATION,
                )
            }
            return
        }

        // Inflated once; if the inflated view is not a TextBadgeView the field stays null and the
        // styling below is skipped.
        carouselBadgeView ?: run {
            carouselBadgeView = binding.carouselBadgeStub.inflate() as? TextBadgeView
        }
        carouselBadgeView?.apply {
            createCustomBadge(
                budgeTitle = badge.title,
                fontColor = badge.fontColor,
                backgroundColor = badge.backgroundColor,
                iconUrl = badge.icon,
                iconWidth = badge.iconWidth,
            )
            // Fades in only from hidden, so a badge already on screen just gets its new content.
            if (!isVisible) {
                this.fadeInView(
                    duration = CAROUSEL_VIEWS_FADE_IN_DURATION,
                )
            }
        }
    }

    /**
     * A closed shop gets grayed-out images; the avatar is loaded as a circle at normal priority
     * and the cover at critical priority, each at the lazily read sizes.
     */
    private fun setupImages(dataModel: ShopViewDataModel) {
        with(binding.imageViewLogo) {
            loadImage(
                ImageOptions(
                    url = dataModel.avatarUrl,
                    width = shopAvatarImageSize[0],
                    height = shopAvatarImageSize[1],
                    grayedOut = dataModel.isOpen.not(),
                    blurHash = dataModel.avatarBlurHash,
                    circle = true,
                    placeholderRes = R.drawable.background_custom_image_oval_border,
                    errorRes = R.drawable.ic_brand_error_image,
                    priority = ImageOptions.ImagePriority.NORMAL,
                ),
            )
        }

        with(binding.imageViewCover) {
            loadImage(
                ImageOptions(
                    url = dataModel.coverImageUrl,
                    width = shopCoverImageSize[0],
                    height = shopCoverImageSize[1],
                    grayedOut = dataModel.isOpen.not(),
                    blurHash = dataModel.coverBlurHash,
                    placeholderRes = R.attr.colorMainBackground,
                    errorRes = R.drawable.ic_placeholder_cover,
                    priority = ImageOptions.ImagePriority.CRITICAL,
                ),
            )
        }
    }

    private fun setupBasicInfo(
        name: String,
        cuisine: String,
    ) {
        // The name is set as is, while the cuisine goes through setTranslatableText.
        with(binding) {
            textViewName.text = name
            textViewCuisine.setTranslatableText(text = cuisine)
        }
    }

    private fun setupRating(
        totalRatings: Int,
        rating: Double,
        isOpen: Boolean,
        isNew: Boolean,
    ) = with(binding.viewRating) {
        // The rating count is formatted into the restaurant_rating_num string; the stars are shown
        // as active only while the shop is open.
        setRatingNumber(context.resources.getString(R.string.restaurant_rating_num, totalRatings.toString()))
        setRatingAverage(rating, isNew)
        setRatingStarColorActive(isActive = isOpen)
    }

    private fun setupShopInfo(
        eta: ViewText?,
        mov: ViewText?,
    ) {
        binding.textViewShopInfo.apply {
            val etaText = eta?.toString(context.resources)
            val prefixText = mov?.toString(context.resources)

            // With a minimum order, the text is set in the callback of setTranslatableText from
            // the ETA and the translated value; otherwise only the ETA is passed, or an empty list
            // when both are null.
            if (prefixText != null) {
                setTranslatableText(
                    text = prefixText,
                    force = true,
                ) { joinedText ->
                    text = joinWithDot(listOfNotNull(etaText, joinedText), true)
                }
            } else {
                text = joinWithDot(listOfNotNull(etaText), true)
            }
        }
    }

    private fun setupDeliveryCost(deliveryCost: ShopViewDataModel.DeliveryCost?) {
        val deliveryCostText = deliveryCost?.floatingText?.let { viewText ->
            viewText.toString(context.resources)
        }

        val discount = deliveryCost?.discount

        binding.apply {
            // The text can only be non-null when deliveryCost is non-null, so the container is
            // hidden exactly when deliveryCost is null.
            if (deliveryCostText.isNullOrEmpty() && deliveryCost == null) {
                deliveryCostContainer.visible(boolean = false)
                return
            }

            deliveryCostContainer.visible(boolean = true)
            textViewDeliveryFee.apply {
                when {
                    // A delivery cost without floating text hides only the fee, keeping the
                    // container for a discount message.
                    deliveryCostText == null -> {
                        visible(boolean = false)
                    }
                    else -> {
                        setTranslatableText(text = deliveryCostText)

                        // The fee is struck through only when a discount exists and is marked
                        // applied.
                        if (discount != null && discount.applied) {
                            addStrikeThrough()
                        } else {
                            removeStrikeThrough()
                        }
                        visible(boolean = true)
                    }
                }
            }

            // Reset on every bind; the icon is shown again only for a non-empty message whose
            // discount has an icon.
            imageViewDiscountInfo.visibility = View.GONE
            textViewDiscountInfo.apply {
                val discountText = discount?.message?.toString(resources)

                if (discountText == null) {
                    visible(boolean = false)
                } else {
                    if (discountText.isNotEmpty()) {
                        discount?.icon?.let { icon ->
                            imageViewDiscountInfo.apply {
                                loadRectImage(icon)
                                visibility = View.VISIBLE
                            }
                        }
                    }

                    // Example: fee text present and message "Free" shows " • Free"; with no fee
                    // text it shows "Free".
                    val finalText = if (deliveryCostText.isNullOrEmpty()) discountText else " • $discountText"
                    text = finalText

                    visible(boolean = true)
                }
            }
        }
    }

    private fun setupBadge(badge: ViewBadge?) {
        // Only toggles the spacer's visibility: it shows when no badge is shown and hides when the
        // badge takes its place.
        fun View.moveSpaceBelowBadge(show: Boolean) {
            visible(boolean = show)
        }

        fun TextBadgeView.applyBadgeStyling(badge: ViewBadge) {
            createCustomBadge(
                budgeTitle = badge.title,
                fontColor = badge.fontColor,
                backgroundColor = badge.backgroundColor,
                iconUrl = badge.icon,
                iconWidth = badge.iconWidth,
            )
            // Only the bottom padding is set, from a dimension resource; the other sides become
            // zero.
            setPadding(
                0,
                0,
                0,
                this@ShopCardView.resources.getDimensionPixelSize(R.dimen.shop_card_view_text_badge_padding_bottom),
            )
            visible(boolean = true)
        }

        fun getBadgeView(): TextBadgeView? {
            if (badgeTextView == null) {
                val view = binding.viewBadgeStub
                    .inflate()

                badgeTextView = if (view is TextBadgeView) view else null
            }
            return badgeTextView
        }

        val space = binding.viewExtraSpace
        // The badge stub is inflated only when there is a badge to show.
        val textBadgeView = if (badge != null) getBadgeView() else null

        // With no badge, or no badge view, any earlier badge is hidden and the spacer is shown.
        if (badge == null || textBadgeView == null) {
            badgeTextView?.visible(boolean = false)
            space.moveSpaceBelowBadge(show = true)
        } else {
            textBadgeView.applyBadgeStyling(badge)
            space.moveSpaceBelowBadge(show = false)
        }
    }

    private fun setupRibbon(ribbon: RibbonView.DataModel?) {
        fun hideIfPresent() {
            ribbonLayout?.visibility = View.GONE
        }

        // Resolve the asset
        val assetView = ribbon?.background?.toAssetView()
        // The ribbon is hidden when there is no ribbon or its background does not resolve to an
        // asset.
        if (ribbon == null || assetView == null) {
            hideIfPresent()
            return
        }

        // Only color and image assets are shown as a ribbon.
        if (assetView !is ColorAssetViewFactory && assetView !is ImageAssetViewFactory) {
            hideIfPresent()
            return
        }

        // Inflate if null
        if (ribbonLayout == null) {
            // Inflated once; if the inflated view is not a RibbonView the field stays null and the
            // later calls do nothing.
            ribbonLayout = binding.ribbonStub.inflate() as? RibbonView
        }

        // Asset-sensitive layout tuning
        setRibbonLayoutParams(assetView)

        ribbonLayout?.setDataModel(ribbon)
        ribbonLayout?.visibility = View.VISIBLE
    }

    /**
     * Example: a color background makes the ribbon WRAP_CONTENT wide, while an image background
     * makes it MATCH_PARENT.
     */
    private fun setRibbonLayoutParams(assetView: AssetViewSpec) {
        val params = ribbonLayout?.layoutParams as? ConstraintLayout.LayoutParams
        params?.width = if (assetView is ColorAssetViewFactory) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        // The params are assigned back so the new width takes effect on the next layout pass.
        ribbonLayout?.layoutParams = params
    }

    private fun setupSponsored(
        sponsored: ViewText?,
        shopId: Long,
        callbacks: ComponentCallbacks?,
    ) {
        // True only when sponsored text exists; the text and click listener are set only in that
        // case, and otherwise the label is hidden.
        val hasSponsored = sponsored?.let { viewText ->
            binding.sponsoredTextView.apply {
                text = viewText.toString(context.resources)
                // A click sends a TriggerCommand showing the sponsored bottom sheet for this shop
                // id, through the callbacks given at bind time.
                singleClick {
                    callbacks?.executeCommand(
                        TriggerCommand(
                            null,
                            null,
                            action = Action.ShowSponsoredBottomSheet(
                                shopId = shopId,
                            ),
                        ),
                    )
                }
            }
            true
        } ?: false
        binding.sponsoredTextView.isVisible = hasSponsored
    }

    private fun setupFavorite(
        isFavorite: Boolean,
        isLoggedIn: Boolean,
        favoriteCommand: Command?,
        callbacks: ComponentCallbacks?,
    ) {
        // Logged-out users get no favorite button, and neither its state nor its click listener is
        // set.
        if (!isLoggedIn) {
            binding.addFavoriteLottie.visibility = View.GONE
            return
        }
        binding.addFavoriteLottie.visibility = View.VISIBLE
        // Not animated, so a rebind jumps straight to the final favorite state.
        setFavorite(
            isFavorite = isFavorite,
            animated = false,
        )
        setupFavoriteClickListener(
            command = favoriteCommand,
            callbacks = callbacks,
        )
    }

    private fun setFavorite(
        isFavorite: Boolean,
        animated: Boolean,
    ) {
        setupFavoriteAccessibility(isFavorite = isFavorite)
        with(binding.addFavoriteLottie) {
            // Only becoming a favorite with animation plays the animation; otherwise the progress
            // jumps to its end (1) or start (0).
            if (isFavorite && animated) {
                playAnimation()
            } else if (isFavorite) {
                progress = 1f
            } else {
                progress = 0f
            }
            // Updated last; isFavorite reads this flag, so the next click toggles from it.
            isSelected = isFavorite
        }
    }

    private fun setupFavoriteAccessibility(isFavorite: Boolean) {
        // The description names what the next tap will do: remove when already a favorite, add
        // otherwise.
        val description = when (isFavorite) {
            true -> R.string.menu_favorite_remove
            else -> R.string.menu_favorite_add
        }

        binding.addFavoriteLottie.contentDescription = resources.getString(description)
    }

    private fun setupFavoriteClickListener(
        command: Command?,
        callbacks: ComponentCallbacks?,
    ) {
        // The command is sent first, then the flag is cleared and the icon toggles from the view's
        // own selected state; for example, an unselected icon plays the animation and becomes
        // selected.
        binding.addFavoriteLottie.singleClick {
            executeIsFavoriteCommand(
                command = command,
                callbacks = callbacks,
            )
            // Makes the next resetState skip once, so the carousel page and faded views survive
            // that reset.
            shouldResetState = false
            // Animate, but change the state manually, to provide immediate UI feedback.
            setFavorite(isFavorite = !isFavorite, animated = true)
        }
    }

    /**
     * With no callbacks or stream, the disposable ends up null; distinctUntilChanged drops
     * consecutive equal lists, results move to the main thread because handlePopularItems changes
     * views, and an error is only logged, which ends the stream.
     */
    private fun setupFlowable() {
        // Dispose any possibly active subscription
        shopItemsDisposable?.dispose()

        // Resubscribe to the carousel flowable of this shop
        shopItemsDisposable = callbacks?.getShopCarouselFlowable(sectionId = dataModel?.shopId)
            ?.distinctUntilChanged()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onNext = { items -> handlePopularItems(items) },
                onError = { Timber.e(it) },
            )
    }

    /**
     * Example: a cover 1000 px wide with the delivery cost at x = 500 leaves 500 > 400, so at
     * alpha 0.3 or more the dots attach to it; at x = 700 only 300 is left and they are centred.
     */
    private fun updateDotsConstraints(isScrolling: Boolean) = with(binding) {
        // Attach the dots to the delivery cost when it is far enough from the cover's end
        // and still visible enough, otherwise center them.
        if (
            imageViewCover.width - deliveryCostContainer.x > imageViewCover.width * DOTS_TO_COVER_WIDTH_THRESHOLD &&
            deliveryCostContainer.alpha >= DOTS_TO_DELIVERY_COST_ALPHA_THRESHOLD
        ) {
            constraintDotsToDeliveryCost(animate = isScrolling)
        } else {
            constraintDotsToCenter(animate = isScrolling)
        }
    }

    /**
     * Works on a copy of the current constraints, connects the dots' end to the delivery cost's
     * start with the generic_spacing margin, and uses bias 1 to push them toward that end.
     */
    private fun constraintDotsToDeliveryCost(animate: Boolean) {
        val set = ConstraintSet()
        set.clone(binding.parentLayout)

        // Skip if the dots already end at the delivery cost.
        val endToStart = set
            .getConstraint(binding.dotView.id)
            .layout
            .endToStart

        // Returning early avoids starting a new transition on every scroll callback once the dots
        // are already placed.
        if (endToStart == binding.deliveryCostContainer.id) return

        set.connect(
            binding.dotView.id,
            ConstraintSet.END,
            binding.deliveryCostContainer.id,
            ConstraintSet.START,
            resources.getDimensionPixelSize(R.dimen.generic_spacing),
        )

        set.setHorizontalBias(
            binding.dotView.id,
            1f,
        )

        applyConstraintSetWithAnimation(set, animate)
    }

    /**
     * Connects the dots' end to the parent's end with no margin and bias 0.5, which centres them
     * when their start is tied to the parent too.
     */
    private fun constraintDotsToCenter(animate: Boolean) {
        val set = ConstraintSet()
        set.clone(binding.parentLayout)

        // Skip if the dots already end at the parent.
        val endToEnd = set
            .getConstraint(binding.dotView.id)
            .layout
            .endToEnd

        // Skips the work and any transition when the dots already end at the parent.
        if (endToEnd == ConstraintSet.PARENT_ID) return

        set.connect(
            binding.dotView.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END,
            0,
        )

        set.setHorizontalBias(
            binding.dotView.id,
            0.5f,
        )

        applyConstraintSetWithAnimation(set, animate)
    }

    /**
     * beginDelayedTransition must run before applyTo so ChangeBounds records the old bounds;
     * without animate the new constraints apply at once.
     */
    private fun applyConstraintSetWithAnimation(
        constraintSet: ConstraintSet,
        animate: Boolean,
    ) {
        val scrollDotsTransition = ChangeBounds().apply {
            duration = DOTS_ANIMATION_DURATION
        }

        if (animate) {
            TransitionManager.beginDelayedTransition(binding.parentLayout, scrollDotsTransition)
        }

        constraintSet.applyTo(binding.parentLayout)
    }
}
