/*
 * Shows a grocery product list in a RecyclerView built from four kinds of entries: section
 * headers, consent rows, product or offer cards, and a footer of tag chips. While a card is
 * attached it subscribes to a per-item quantity stream from the listener. Each emission redraws
 * the card's quantity view, its small quick-add button and its expanded compact quick-add control.
 * Quantity changes and navigation go back to the listener as commands. Only one compact control is
 * open at a time: its position is held in changedQuantityPosition, it opens through a Boolean true
 * payload and it closes through a rebind scheduled 3 seconds later on uiHandler. Cards that carry
 * an ad id are polled once a second on a separate handler, and one impression per tracking product
 * id is reported once the card is at least half visible.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.badgeview.toViewModel
import app.binding.ConsentItemBinding
import app.binding.GroceriesProductListItemBinding
import app.binding.HeaderItemBinding
import app.binding.TagsFooterBinding
import app.domain.catalog.MaxQuantityInfo
import com.google.android.flexbox.FlexboxLayoutManager
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import app.component.CardProductComponent
import app.component.LabelTextComponent
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.LoadingSkeletonAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.QuickAddViewCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.views.TagImageView
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.ProductVariationsView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.tracker.EventOrigin
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.extensions.getScreenSize
import gr.bribenor.com.clickdelivery.utils.extensions.getVisiblePercentage
import gr.bribenor.com.clickdelivery.utils.extensions.setHtml
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import gr.bribenor.com.clickdelivery.utils.media.calculateImageDimensions
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.navigation.Action2
import app.navigation.Destination
import app.navigation.TriggerCommand
import app.product.ProductTag
import app.shop.ShopItem
import timber.log.Timber

/**
 * Implements QuickAddViewCallbacks so that its own ItemViewHolders can call back into the adapter
 * to open, close or time out compact quick-add controls. The listener receives navigation and
 * quantity commands, selection and impression events, and also supplies and releases the per-item
 * quantity streams.
 */
class GroceriesProductListAdapter(
    private val listener: RestaurantAdapter.RestaurantCallbacks,
    private val consentClickListener: ConsentClickListener?,
) : LoadingSkeletonAdapter<GroceriesProductListAdapter.Entry>(), QuickAddViewCallbacks {

    /**
     * Common base of all rows; tabPosition keeps its default of -1 unless a caller sets it, and it
     * is forwarded as is to the consent listener.
     */
    sealed class Entry(
        var listPosition: Int = 0,
        var tabPosition: Int = -1,
    ) {
        class ConsentEntry(
            val consent: LabelTextComponent,
        ) : Entry()

        class HeaderEntry(
            val title: String,
        ) : Entry()

        /**
         * info is mutable so that handleInfo can store the latest MaxQuantityInfo on the entry; a
         * later full bind then starts from the last known quantity instead of an empty default.
         */
        class ItemEntry(
            val item: ShopItem,
            var info: MaxQuantityInfo = MaxQuantityInfo(),
        ) : Entry()

        class TagsEntry(
            val categoryTags: List<String>,
        ) : Entry()
    }

    /**
     * Adapter position of the card whose compact quick-add control is expanded, or null when none
     * is. It is set by showQuickAddView and cleared either by the delayed dismissal or by
     * hideQuickAddViews() called with no position.
     */
    private var changedQuantityPosition: Int? = null

    /**
     * These three types are mapped in getItemViewType and read back in createItemViewHolder, so
     * both places must agree; any other entry falls through to VIEW_ITEM and gets an
     * ItemViewHolder.
     */
    val HEADER_VIEW_TYPE = 4
    val CONSENT_VIEW_TYPE = 5
    val TAGS_VIEW_TYPE = 6

    /**
     * Impression polling uses its own handler so that clearAnimationHandlerQueue, which removes
     * every callback on uiHandler, cannot cancel visibility checks that are still pending.
     */
    private val visibilityHandler = Handler(Looper.getMainLooper())
    /**
     * Maps a tracking product id to its pending poll runnable so that stopVisibilityTracking can
     * find it and remove it from the handler.
     */
    private val pendingVisibilityChecks = mutableMapOf<String, Runnable>()
    /**
     * Ids whose impression has already been reported; they are never removed, so each id is
     * reported at most once for the lifetime of this adapter.
     */
    private val trackedItems = mutableListOf<String>()
    private val uiHandler = Handler(Looper.getMainLooper())

    companion object {
        // Delay in milliseconds before the first visibility poll and between later polls.
        private const val IMPRESSION_TRACKING_TIMER_THRESHOLD = 1000L
        // Minimum visible percentage of a card's view for its impression to count; 50 passes, 49
        // schedules another poll.
        private const val IMPRESSION_TRACKING_VISIBLE_PERCENTAGE_THRESHOLD = 50
        // Stamped as eventClickOrigin on the component copy that sendUpdateQuantityCommand sends.
        private const val QUICK_ADD_EVENT_CLICK_ORIGIN = "quick_add_small_cta"
    }

    // ViewHolder for TAGS_VIEW_TYPE
    inner class TagsViewHolder(
        private val itemViewBinding: TagsFooterBinding,
    ) : BaseAdapter2.BaseViewHolder<Entry>(itemViewBinding) {
        /**
         * Resets the bottom padding from a dimension on every bind and keeps the other three
         * paddings as they are.
         */
        override fun onBindData(entry1: Entry?) {
            itemViewBinding.root.apply {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    itemViewBinding.root.resources.getDimensionPixelSize(ClickDeliveryDimens.groceries_bottom_footer),
                )
            }
            // A null entry or a non-tags entry yields an empty list, so the branch below hides the
            // chip list.
            val categoryTags = (entry1 as? Entry.TagsEntry)?.categoryTags ?: emptyList()

            // data is the adapter's whole list, so the footer stays hidden when the adapter holds
            // no rows at all.
            if (data.isEmpty() || categoryTags.isEmpty()) {
                itemViewBinding.tagsRecyclerView.visible(false)
                return
            } else {
                itemViewBinding.tagsRecyclerView.visible(true)
            }

            // A new layout manager and a new tags adapter are created on every bind, so a recycled
            // footer never keeps the chips from an earlier bind.
            val flexboxLayoutManager =
                FlexboxLayoutManager(itemViewBinding.root.context).apply {
                    // Obfuscated Z(0) / b0(0); read as flexDirection ROW and justifyContent
                    // FLEX_START (a guess, see NAMES.md).
                    flexDirection = com.google.android.flexbox.FlexDirection.ROW
                    justifyContent = com.google.android.flexbox.JustifyContent.FLEX_START
                }
            itemViewBinding.tagsRecyclerView.layoutManager = flexboxLayoutManager
            val tagsAdapter = ProductTagsAdapter()

            // Chips follow this fixed order whatever the order of categoryTags; strings that match
            // none of these six values are dropped, and duplicates add a chip only once. For
            // example, if categoryTags holds the value of BIO and then the value of REDUCED_PRICE,
            // the chips show REDUCED_PRICE first and BIO second.
            val tagsList = mutableListOf<ProductTag>()
            if (categoryTags.contains(ProductTag.REDUCED_PRICE.value)) {
                tagsList.add(ProductTag.REDUCED_PRICE)
            }
            if (categoryTags.contains(ProductTag.INITIATIVE_1000.value)) {
                tagsList.add(ProductTag.INITIATIVE_1000)
            }
            if (categoryTags.contains(ProductTag.SPONSORED.value)) {
                tagsList.add(ProductTag.SPONSORED)
            }
            if (categoryTags.contains(ProductTag.HOUSEHOLD_CART.value)) {
                tagsList.add(ProductTag.HOUSEHOLD_CART)
            }
            if (categoryTags.contains(ProductTag.BIO.value)) {
                tagsList.add(ProductTag.BIO)
            }
            if (categoryTags.contains(ProductTag.GLUTEN_FREE.value)) {
                tagsList.add(ProductTag.GLUTEN_FREE)
            }

            tagsAdapter.appendData(tagsList)
            itemViewBinding.tagsRecyclerView.adapter = tagsAdapter
        }
    }

    /**
     * Called on attach; it needs a product item that has a trackingProductId, a row that can be
     * found in data, an id not yet reported, and a bound component with a non-blank nmrAdId.
     */
    private fun startVisibilityTracking(holder: ItemViewHolder) {
        val product =
            (holder.entry?.item as? ShopItem.ProductItem)?.product ?: return
        val productId = product.trackingProductId ?: return
        // The row index is captured once, here, and that index is what gets reported, even if the
        // list shifts before the impression fires; a missing entry gives -1, which stops tracking.
        val initialPosition = holder.entry?.let { data.indexOf(it) } ?: -1

        // Early return if we can't track this item; only items with an ad id are tracked
        if (initialPosition < 0 || productId in trackedItems || holder.component?.nmrAdId.isNullOrBlank()) {
            return
        }

        // The runnable reschedules itself until the card counts as seen or its view leaves the
        // list, so there is at most one pending poll per id in the map.
        val checkVisibility = object : Runnable {
            override fun run() {
                val view = holder.itemView
                // A view without a parent has been removed from the RecyclerView, so polling stops
                // without reporting and the map entry is dropped.
                if (holder.itemView.parent == null) {
                    pendingVisibilityChecks.remove(productId)
                    return
                }

                // Marks the id as reported before sending the event and then stops polling; a card
                // below the threshold is checked again after the same delay.
                if (view.getVisiblePercentage() >= IMPRESSION_TRACKING_VISIBLE_PERCENTAGE_THRESHOLD) {
                    trackedItems.add(productId)
                    listener.postProductImpressionLoadedEvent(product, initialPosition)
                    pendingVisibilityChecks.remove(productId)
                    return
                }
                visibilityHandler.postDelayed(
                    this,
                    IMPRESSION_TRACKING_TIMER_THRESHOLD,
                )
            }
        }

        // The first check runs one second after attach, so a card scrolled past in under a second
        // is never checked while it is on screen.
        visibilityHandler.postDelayed(checkVisibility, IMPRESSION_TRACKING_TIMER_THRESHOLD)
        pendingVisibilityChecks[productId] = checkVisibility
    }

    /**
     * Cancels and forgets the pending poll for this card's id; trackedItems is left alone, so
     * reattaching an id that was already reported does not report it again.
     */
    private fun stopVisibilityTracking(holder: ItemViewHolder) {
        val product =
            (holder.entry?.item as? ShopItem.ProductItem)?.product ?: return
        val productId = product.trackingProductId ?: return

        pendingVisibilityChecks[productId]?.let { pendingCheck ->
            visibilityHandler.removeCallbacks(pendingCheck)
            pendingVisibilityChecks.remove(productId)
        }
    }

    /**
     * Inflates the binding that matches the view type without attaching it to parent, as
     * RecyclerView requires, and wraps it in the matching holder.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter2.BaseViewHolder<Entry> {
        return when (viewType) {
            HEADER_VIEW_TYPE -> {
                val headerBinding =
                    HeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                HeaderViewHolder(headerBinding)
            }

            TAGS_VIEW_TYPE -> {
                val tagsFooterBinding =
                    TagsFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                TagsViewHolder(tagsFooterBinding)
            }

            CONSENT_VIEW_TYPE -> {
                val consentBinding =
                    ConsentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                ConsentViewHolder(consentBinding)
            }

            else -> {
                val itemViewBinding =
                    GroceriesProductListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    )

                ItemViewHolder(itemViewBinding)
            }
        }
    }

    /**
     * Returns null instead of throwing when position is outside data.
     */
    fun getEntry(position: Int) = data.getOrNull(position)

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int {
        return when (data[position]) {
            is Entry.HeaderEntry -> HEADER_VIEW_TYPE
            is Entry.ConsentEntry -> CONSENT_VIEW_TYPE
            is Entry.TagsEntry -> TAGS_VIEW_TYPE
            else -> VIEW_ITEM
        }
    }

    /**
     * Runs on Boolean-payload binds. If this position holds the open control, it stays visible
     * whatever the payload says and its 3-second dismissal is restarted, so every such rebind of
     * the open card extends its timer. For example, after showQuickAddView(5), a bind at 5 with
     * payload false still shows the control.
     */
    override fun handleQuickAddViewVisibility(
        quickAddView: CompactQuickAddView,
        visible: Boolean,
        position: Int,
    ) {
        var visibleItemView = visible
        if (changedQuantityPosition == position) {
            scheduleQuickAddViewDismissal(position)
            visibleItemView = true
        }
        quickAddView.visibility = if (visibleItemView) View.VISIBLE else View.GONE
    }

    /**
     * When given a position, rebinds every other row with payload false so their controls
     * collapse; the row at position itself is not touched. When called with no position, it
     * collapses only the open card.
     */
    override fun hideQuickAddViews(position: Int?) {
        if (position != null) {
            // Out-of-range positions do nothing.
            if (position >= 0 && position < itemCount) {
                when (position) {
                    0 -> {
                        // First row: with 10 rows, the range starts at 1 with a count of 9, which
                        // covers rows 1 to 9.
                        notifyItemRangeChanged(position + 1, itemCount - 1, false)
                    }

                    itemCount - 1 -> {
                        // Last row: with 10 rows and position 9, the range covers rows 0 to 8.
                        notifyItemRangeChanged(0, itemCount - 1, false)
                    }

                    else -> {
                        // With 10 rows and position 4: after = 10-1-4 = 5 and before = 10-1-5 = 4,
                        // so rows 0 to 3 and rows 5 to 9 are rebound.
                        val afterChangePosition = itemCount - 1 - position
                        val beforeChangePosition = itemCount - 1 - afterChangePosition
                        notifyItemRangeChanged(0, beforeChangePosition, false)
                        notifyItemRangeChanged(position + 1, afterChangePosition, false)
                    }
                }
            }
        } else {
            // The field is cleared right after the notify, and the rebind runs on a later layout
            // pass, so handleQuickAddViewVisibility no longer sees this position as open and hides
            // the control.
            changedQuantityPosition?.let {
                notifyItemChanged(changedQuantityPosition!!, false)
                changedQuantityPosition = null
            }
        }
    }

    /**
     * Only one dismissal can be pending: every earlier callback on uiHandler is dropped first, so
     * calling this for position 3 and then for position 7 within 3 seconds cancels the dismissal
     * for 3.
     */
    override fun scheduleQuickAddViewDismissal(position: Int) {
        try {
            Timber.d("[ITEM_QUANTITY] scheduleQuickAddViewDismissal -> [$position]")
            clearAnimationHandlerQueue()
            uiHandler.postDelayed(
                {
                    // The field is cleared before the rebind; otherwise
                    // handleQuickAddViewVisibility would find the position still open, keep it
                    // visible and schedule yet another dismissal, so the control would never
                    // close.
                    changedQuantityPosition?.let {
                        if (changedQuantityPosition == position) changedQuantityPosition = null
                    }
                    notifyItemChanged(position, false)
                },
                3000L,
            )
        } catch (exception: Exception) {
            Timber.e(
                exception,
                "Could not auto-close quick add view after 3\" at position $position. " +
                        "Leaving it open until closed by another action.",
            )
        }
    }

    /**
     * First collapses any control that is already open, then records the new position and rebinds
     * it with payload true, which makes handleQuickAddViewVisibility show it and start its
     * 3-second timer.
     */
    override fun showQuickAddView(position: Int) {
        hideQuickAddViews()
        changedQuantityPosition = position
        notifyItemChanged(position, true)
    }

    /**
     * Item cards get the payload-aware bind; a position beyond data is bound as a null entry.
     * Other rows use the base class handling.
     */
    override fun onBindViewHolder(
        holder: BaseAdapter2.BaseViewHolder<Entry>,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        if (holder is ItemViewHolder) {
            holder.onBindData(if (position < data.size) data[position] else null, payloads)
        } else {
            super.onBindViewHolder(
                holder,
                position,
                payloads,
            )
        }
    }

    /**
     * RecyclerView binds before it attaches, so entry and component are already set here. The
     * quantity stream is subscribed again only if detach disposed it earlier, and impression
     * polling then starts.
     */
    override fun onViewAttachedToWindow(holder: BaseAdapter2.BaseViewHolder<Entry>) {
        super.onViewAttachedToWindow(holder)
        if (holder is ItemViewHolder) {
            holder.resetQuantityDisposable()
            startVisibilityTracking(holder)
        }
    }

    /**
     * Releases the quantity subscription and the listener's stream for this holder, then cancels
     * any pending impression poll.
     */
    override fun onViewDetachedFromWindow(holder: BaseAdapter2.BaseViewHolder<Entry>) {
        super.onViewDetachedFromWindow(holder)
        if (holder is ItemViewHolder) {
            holder.dispose()
            stopVisibilityTracking(holder)
        }
    }

    inner class HeaderViewHolder(
        private val itemViewBinding: HeaderItemBinding,
    ) : BaseAdapter2.BaseViewHolder<Entry>(itemViewBinding) {
        /**
         * Only a HeaderEntry sets the title; any other entry leaves whatever text the recycled
         * view had.
         */
        override fun onBindData(entry: Entry?) {
            itemViewBinding.apply {
                (entry as? Entry.HeaderEntry)?.let { headerEntry ->
                    headerEntry.title.let { headerTitle ->
                        textView.setTranslatableText(headerTitle)
                    }
                }
            }
        }
    }

    /**
     * Binds one product or offer card and keeps it in step with that item's quantity stream while
     * it is attached.
     */
    inner class ItemViewHolder(
        private val itemViewBinding: GroceriesProductListItemBinding,
    ) : BaseAdapter2.BaseViewHolder<Entry>(itemViewBinding) {
        /**
         * Subscription to the listener's quantity stream; it is replaced on every full bind and
         * disposed on detach.
         */
        private var quantityDisposable: Disposable? = null
        /**
         * Built anew on each full bind; it is sent with quantity and details commands, and its
         * nmrAdId decides whether impressions are tracked.
         */
        var component: CardProductComponent? = null
        var entry: Entry.ItemEntry? = null
        /**
         * Identity hash of this holder, passed to getFlowable and removeFlowable so the listener
         * can tell which holder a stream belongs to.
         */
        private val reference = System.identityHashCode(this@ItemViewHolder)

        /**
         * Applies a MaxQuantityInfo to the card: it stores it on the entry, then redraws the
         * quantity view, the small quick-add button and the compact control along with their click
         * handlers.
         */
        private fun handleInfo(
            info: MaxQuantityInfo,
            forceUpdateDisplay: Boolean = false,
        ) {
            // Stream emissions equal (==) to the stored info are skipped; a full bind forces the
            // redraw so that a recycled view always shows this entry's state.
            if (info == entry?.info && !forceUpdateDisplay) {
                Timber.d("Quantity Callbacks -> GroceriesProductListAdapterNew -> same info quantity = ${info.quantity}, name = ${entry?.item?.name}")
                return
            }
            // A forced redraw collapses the compact control; Boolean-payload binds open it again
            // when needed.
            if (forceUpdateDisplay) {
                itemViewBinding.quickAddViewCompact.visibility = View.GONE
            }
            Timber.d("Quantity Callbacks -> GroceriesProductListAdapterNew -> handleInfo quantity = ${info.quantity}, name = ${entry?.item?.name}")
            entry?.info = info
            component?.let { component ->
                entry?.item?.let { item ->
                    Timber.d("Quantity Callbacks -> MenuItemViewHolder -> handleInfo quantity = ${info.quantity}, name = ${item.name}")

                    Timber.d("Quantity Callbacks -> MenuItemViewHolder -> did not return , name = ${item.name}")
                    setupQuantity(
                        itemViewBinding.quantityView,
                        info.quantity,
                        item,
                        info.hasVariations,
                        component.isAvailable,
                    )

                    itemViewBinding.quickAddImageViewCompact.apply {
                        // A missing offer, or a missing forceQuickSubscription flag, counts as
                        // false.
                        val offerForceQuickSubscription =
                            (item as? ShopItem.OfferItem)?.offer?.forceQuickSubscription ?: false
                        // Shown only for an available item with nothing in the cart that is not an
                        // offer forcing quick subscription. For example, quantity 0 on an
                        // available product shows it; quantity 2 hides it, and the quantity view
                        // shows 2 instead.
                        visibility =
                            if (info.quantity == 0 && component.isAvailable && offerForceQuickSubscription != true) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }

                        singleClick {
                            // When quick add is allowed, this opens the compact control and adds
                            // one unit; otherwise it closes any open control and opens the item
                            // details page.
                            if (component.quickAdd && item.quickAddIsEnabled && component.isAvailable && component.enabled) {
                                showQuickAddView(bindingAdapterPosition)
                                sendUpdateQuantityCommand(component, 1)
                            } else {
                                hideQuickAddViews()
                                val commandDestination = Destination.ItemDetails(component)
                                listener.executeCommand(commandDestination)
                            }
                        }
                    }

                    itemViewBinding.quickAddViewCompact.setViewModel(
                        CompactQuickAddView.ViewModel(
                            info.quantity,
                            info,
                        ),
                        object : CompactQuickAddView.QuickAddCallbacks {
                            override fun onMaxQuantityReached(maxQuantityInfo: MaxQuantityInfo) {
                                Timber.d("[ITEM_QUANTITY] Item > onMaxQuantityReached @-> ${component.name} - ${maxQuantityInfo.maxQuantitySnackView}")
                                // The max-quantity command goes out only when a real limit exists;
                                // the add-to-cart origin for the event tracker is set before it is
                                // sent.
                                if (maxQuantityInfo.maxQuantity > 0) {
                                    FirebaseEventTracker.addToCartFlowOrigin =
                                        EventOrigin.QUICK_ADD.eventOrigin
                                    val command = Action2.MaxQuantityReached(
                                        maxQuantityInfo.maxQuantitySnackView,
                                        maxQuantityInfo.maxQuantityProductName,
                                        item.id,
                                    )
                                    listener.executeCommand(TriggerCommand(null, null, action = command))
                                }

                                // Runs in both cases, so the control still closes 3 seconds after
                                // the limit is hit.
                                scheduleQuickAddViewDismissal(bindingAdapterPosition)
                            }

                            // Dropping to zero closes the open control right away and sends
                            // quantity 0.
                            override fun onNoQuantity() {
                                Timber.d("[ITEM_QUANTITY] Item > onNoQuantity [DELETE] @ -> ${component.name}")
                                hideQuickAddViews()
                                sendUpdateQuantityCommand(component, 0)
                            }

                            override fun onQuantityUpdated(quantity: Int) {
                                // Non-positive values are ignored in this callback; a positive
                                // change is sent and restarts the 3-second dismissal.
                                if (quantity > 0) {
                                    Timber.d("[ITEM_QUANTITY] Item > onQuantityUpdated @ -> ${component.name} x $quantity")
                                    sendUpdateQuantityCommand(component, quantity)
                                    scheduleQuickAddViewDismissal(bindingAdapterPosition)
                                }
                            }
                        },
                    )
                }
            }
        }

        /**
         * Sizes and loads the card image for a two-column grid; a null or empty url hides the
         * image.
         */
        private fun loadImageItem(
            imageUrl: String?,
            grayed: Boolean,
        ) {
            if (!imageUrl.isNullOrEmpty()) {
                itemViewBinding.groceriesProductListItemImage.apply {
                    val productCardHeight =
                        resources.getDimensionPixelSize(ClickDeliveryDimens.card_product_image_container_size_exp_small)

                    // Column width is half the screen width minus two outer margins and one centre
                    // gap, using integer division. For example, a 1080 px screen with 48 px
                    // spacing and 24 px extra-small spacing gives (1080-96-24)/2 = 480.
                    val (sizes, containerSize) = calculateImageDimensions(
                        (
                                context.getScreenSize().x -
                                        (resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing) * 2) - // without left and right margins
                                        resources.getDimensionPixelSize(ClickDeliveryDimens.generic_extra_small_spacing) // without center margin
                                ) / 2, // half
                        productCardHeight,
                        LimitedResourcesMonitor.hasLimitedResources,
                    )

                    // Cleared before loading so that a recycled holder does not show the previous
                    // item's picture while the new one loads.
                    setImageDrawable(null)

                    loadRectImage(
                        imageUrl,
                        grayed,
                        null,
                        AttrIds.colorAlwaysWhite,
                        AttrIds.colorAlwaysWhite,
                        initialSize = sizes,
                        transformations = containerSize,
                        listener =
                            object : ImageLoadCallback {
                                // A failed load hides the image view and a successful one shows
                                // it, so visibility follows the load result and not just whether a
                                // url exists.
                                override fun onLoadFailed() {
                                    this@apply.visibility = View.GONE
                                }

                                override fun onResourceReady(resource: Drawable?) {
                                    this@apply.visibility = View.VISIBLE
                                }
                            },
                    )
                }
            } else {
                itemViewBinding.groceriesProductListItemImage.visibility = View.GONE
            }
        }

        /**
         * A null badge makes the view INVISIBLE rather than GONE, so it keeps its space in the
         * layout.
         */
        private fun setBadge(badgeViewModel: ViewBadge?) {
            if (badgeViewModel != null) {
                itemViewBinding.groceriesProductListItemBadgeView.apply {
                    createCustomBadge(
                        badgeViewModel.title,
                        badgeViewModel.fontColor,
                        badgeViewModel.backgroundColor,
                        badgeViewModel.icon,
                        badgeViewModel.iconWidth,
                    )
                    visible(true)
                }
            } else {
                itemViewBinding.groceriesProductListItemBadgeView.visible(false, View.INVISIBLE)
            }
        }

        private fun setDescription(
            product: Product?,
            offer: Offer?,
        ) {
            // Hidden at the start of each bind so that a recycled holder does not keep another
            // item's variations.
            itemViewBinding.variationsView.visibility = View.GONE
            // Product values take priority over offer values; the offer is read only when the
            // product is null or its field is null.
            val sizeInfo = product?.sizeInfo ?: offer?.sizeInfo
            val metricDescription = product?.metricDescription ?: offer?.metricUnitDescription
            setMetricDescription(sizeInfo, metricDescription)
            // Variations take the metric line's place only when the product has variations and
            // neither size nor metric text is present.
            product?.variations?.let { variations ->
                if (sizeInfo.isNullOrEmpty() && metricDescription.isNullOrEmpty()) {
                    itemViewBinding.variationsView.let { variationsView ->
                        variationsView.visibility = View.VISIBLE
                        val controller =
                            ProductVariationsView.DataModel(
                                variations,
                            )
                        variationsView.setDataModel(controller)
                    }
                }
            }
        }

        private fun setMetricDescription(
            sizeInfo: String?,
            metricDescription: String?,
        ) {
            // Each non-empty part is added before applyTexts; when both are empty the line turns
            // INVISIBLE, which keeps the card height stable.
            if (!sizeInfo.isNullOrEmpty()) {
                itemViewBinding.groceriesProductListItemMetric.addTextString(sizeInfo)
            }
            if (!metricDescription.isNullOrEmpty()) {
                itemViewBinding.groceriesProductListItemMetric.addTextString(metricDescription)
            }
            if (!sizeInfo.isNullOrEmpty() || !metricDescription.isNullOrEmpty()) {
                itemViewBinding.groceriesProductListItemMetric.apply {
                    applyTexts()
                    visibility = View.VISIBLE
                }
            } else {
                itemViewBinding.groceriesProductListItemMetric.visibility = View.INVISIBLE
            }
        }

        private fun setTags(tags: List<ProductTag>?) {
            // Turns the tag list into flags; unlike the footer chips, WEIGH is also checked here.
            if (tags.isNullOrEmpty().not()) {
                val containsBio = tags?.any { tag -> tag == ProductTag.BIO } ?: false
                val containsGlutenFree =
                    tags?.any { tag -> tag == ProductTag.GLUTEN_FREE } ?: false
                val containsWeigh = tags?.any { tag -> tag == ProductTag.WEIGH } ?: false
                val productInInHouseholdChard =
                    tags?.any { tag -> tag == ProductTag.HOUSEHOLD_CART } ?: false
                val containsSponsored = tags?.any { tag -> tag == ProductTag.SPONSORED } ?: false
                val containsPriceReduction =
                    tags?.any { tag -> tag == ProductTag.REDUCED_PRICE } ?: false
                val containsInitiative1000 =
                    tags?.any { tag -> tag == ProductTag.INITIATIVE_1000 } ?: false

                itemViewBinding.productListTagView.apply {
                    visible(true)
                    val model =
                        TagImageView.DataModel().apply {
                            isBio = containsBio
                            isGlutenFree = containsGlutenFree
                            needsWeighing = containsWeigh
                            isInHouseholdCart = productInInHouseholdChard
                            isSponsored = containsSponsored
                            isWithPriceReduction = containsPriceReduction
                            isInitiative1000 = containsInitiative1000
                        }
                    addTag(model)
                }
            } else {
                // An empty model is still passed so that flags from a previously bound item are
                // reset.
                itemViewBinding.productListTagView.apply {
                    visible(false)
                    addTag(TagImageView.DataModel())
                }
            }
        }

        /**
         * Replaces any existing subscription with one that receives emissions on the main thread
         * and sends each one to handleInfo. If the listener returns no stream, quantityDisposable
         * becomes null and nothing updates the card.
         */
        private fun setupFlowable() {
            quantityDisposable?.dispose()
            quantityDisposable =
                listener.getFlowable(entry?.item, reference)?.observeOn(
                    AndroidSchedulers.mainThread(),
                )?.subscribeBy(
                    onError = {
                        Timber.e(it)
                    },
                    onNext = {
                        handleInfo(it)
                    },
                )
        }

        /**
         * The quantity view is shown only when quantity is above 0 and the item is available; in
         * every other case it is GONE.
         */
        private fun setupQuantity(
            quantityView: ProductQuantityView?,
            quantity: Int,
            item: ShopItem,
            hasVariations: Boolean,
            available: Boolean,
        ) {
            quantityView?.apply {
                if (quantity > 0 && available) {
                    setQuantity(quantity)
                    setEditable(true)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }

                singleClick {
                    // Items with variations open the cart-items bottom sheet, filtered by product
                    // code or offer id, after closing any open control; items without variations
                    // open this card's compact control.
                    if (hasVariations) {
                        val product = (item as? ShopItem.ProductItem)?.product
                        hideQuickAddViews()
                        val action2 =
                            Action2.CartItemsBottomSheet(
                                productCode = product?.code,
                                offerId = (item as? ShopItem.OfferItem)?.offer?.id,
                                comingFromDetails = false,
                            )
                        listener.executeCommand(TriggerCommand(emptyList(), emptyList(), action = action2))
                    } else {
                        showQuickAddView(bindingAdapterPosition)
                    }
                }
            }
        }

        /**
         * Sends the new quantity with a copy of the component whose click origin is
         * QUICK_ADD_EVENT_CLICK_ORIGIN; the stored component keeps its own origin.
         */
        fun sendUpdateQuantityCommand(
            component: CardProductComponent,
            quantity: Int,
        ) {
            listener.executeCommand(
                TriggerCommand(
                    null,
                    null,
                    action =
                        Action2.QuantityUpdated(
                            component.copy(eventClickOrigin = QUICK_ADD_EVENT_CLICK_ORIGIN),
                            quantity = quantity,
                        ),
                ),
            )
        }

        fun dispose() {
            Timber.d("Quantity Callbacks -> GroceriesItemViewHolder -> dispose name = ${entry?.item?.name}")
            listener.removeFlowable(entry?.item, reference)
            quantityDisposable?.dispose()
        }

        /**
         * Subscribes again only after an earlier dispose; an active subscription, or a null one
         * when there was no stream, is left as it is.
         */
        fun resetQuantityDisposable() {
            Timber.d("Quantity Callbacks -> GroceriesItemViewHolder -> resetQuantityDisposable name = ${entry?.item?.name}")
            if (quantityDisposable?.isDisposed == true) {
                setupFlowable()
            }
        }

        fun onBindData(
            entry: Entry?,
            payloads: List<Any>? = null,
        ) {
            // A null or empty payload list means a full bind. Otherwise only Boolean payloads are
            // acted on, and each one updates just the compact control's visibility; payloads of
            // other types are ignored.
            if (payloads.isNullOrEmpty()) {
                onBindData(entry)
            } else {
                for (payload in payloads) {
                    if (payload is Boolean) {
                        with(itemViewBinding.quickAddViewCompact) {
                            handleQuickAddViewVisibility(
                                this,
                                payload,
                                bindingAdapterPosition,
                            )
                        }
                    }
                }
            }
        }

        /**
         * A null entry or a non-item entry leaves entry null and skips the rest, so the card keeps
         * whatever the recycled view last showed.
         */
        override fun onBindData(entry: Entry?) {
            this.entry = entry as? Entry.ItemEntry
            this.entry?.let { itemEntry ->
                val item = itemEntry.item
                val product = (item as? ShopItem.ProductItem)?.product
                val offer = (item as? ShopItem.OfferItem)?.offer
                itemView.apply {
                    // Exactly one of product and offer is non-null for a shop item, so a click
                    // selects whichever one is present.
                    singleClick {
                        product?.let { listener.onMenuItemSelected(it) }
                        offer?.let { listener.onOfferSelected(it) }
                    }
                }
                // Product name first, then offer title, then an empty string.
                val description = product?.name ?: if (offer != null) offer.title else ""
                itemViewBinding.groceriesProductListItemDescription.setTranslatableText(description)
                // Missing prices fall back to 0.0; minimumPrice may stay null.
                val price = product?.price ?: (offer?.price ?: 0.0)
                val priceWithoutDiscount =
                    product?.priceWithoutDiscount ?: (offer?.priceWithoutDiscount ?: 0.0)
                val minimumPrice = product?.minimumPrice ?: offer?.minimumPrice
                val showDiscount = product?.showDiscount ?: (offer?.showDiscount ?: false)
                itemViewBinding.groceriesItemPriceView.apply {
                    setUpView(
                        price,
                        priceWithoutDiscount,
                        productAppliedDiscountPrice = minimumPrice,
                        isService = showDiscount,
                    )
                    if (visibility == View.GONE) {
                        visibility = View.VISIBLE
                    }
                }
                setBadge(
                    ((product?.badge) ?: offer?.badge)
                        ?.toViewModel(),
                )
                setDescription(product, offer)
                val imageUrl = (product?.popularImageUrl ?: product?.menuImageUrl) ?: offer?.menuImageUrl
                // A product counts as available only when isInShortage is exactly false, and an
                // offer only when isAvailable is exactly true. For example, a product whose
                // isInShortage is true or null, with no offer, gives false, so its image loads
                // grayed.
                val productAvailable = product?.isInShortage == false || offer?.isAvailable == true
                loadImageItem(imageUrl, !productAvailable)
                setTags(product?.getGroceriesTags())
                val productType =
                    if (product != null) {
                        CardProductComponent.ProductType.Product(productCode = product.code)
                    } else if (offer != null) {
                        CardProductComponent.ProductType.Offer(offerId = offer.id)
                    } else {
                        // An item that is neither a product nor an offer leaves the function here,
                        // after the visible fields are bound but before the component and the
                        // quantity stream are set up.
                        return
                    }
                val originalBlurHash = product?.originalBlurHash ?: offer?.originalBlurHash
                val productDescription = product?.description ?: offer?.description
                val originalImageUrl = product?.originalImageUrl ?: offer?.originalImageUrl
                val metricDescription =
                    product?.metricDescription ?: offer?.metricUnitDescription
                // The click origins are fixed to the same value; nmrAdId is taken only from a
                // product, so offer cards are never tracked for impressions.
                component =
                    CardProductComponent(
                        "",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        name = description ?: "",
                        description = productDescription,
                        price = price,
                        fullPrice = priceWithoutDiscount,
                        metricUnitDescription = metricDescription,
                        imageUrl = originalImageUrl,
                        imagesBlurHash = originalBlurHash,
                        badge = (product?.badge ?: offer?.badge),
                        tags = listOf(),
                        null,
                        quickAdd = product?.isQuickAddItem == true,
                        0,
                        0,
                        commandMode = CardProductComponent.CommandMode.CLIENT,
                        type = productType,
                        eventClickOrigin = "shop_profile",
                        eventAddToCartClickOrigin = "shop_profile",
                        excludedFromMov = product?.excludedFromMinimumOrder ?: false,
                        allowComments = product?.allowComments ?: true,
                        minimumPrice = product?.minimumPrice,
                        showDiscount = showDiscount,
                        nmrAdId = product?.tracking?.nmrAdId,
                        quickFilterException = false,
                    )
                // Forces the stored info onto the card so that it shows the last known quantity
                // before the new stream emits anything.
                this.entry?.let { handleInfo(it.info, true) }
                setupFlowable()
            }
        }
    }

    /**
     * Removes every pending runnable on uiHandler, which in this adapter means only a pending
     * quick-add dismissal.
     */
    private fun clearAnimationHandlerQueue() {
        uiHandler.removeCallbacksAndMessages(null)
    }

    interface ConsentClickListener {
        fun onConsentClicked(
            consent: LabelTextComponent,
            tabPosition: Int,
        )
    }

    inner class ConsentViewHolder(
        private val itemViewBinding: ConsentItemBinding,
    ) : BaseAdapter2.BaseViewHolder<Entry>(itemViewBinding) {
        /**
         * Each bind replaces the click handler, so a click always sends this entry's consent and
         * its tabPosition.
         */
        override fun onBindData(entry: Entry?) {
            itemViewBinding.apply {
                (entry as? Entry.ConsentEntry)?.let { consentEntry ->
                    consentContainerView.visible(true)
                    consentTextView.setHtml(consentEntry.consent.text)
                    consentContainerView.singleClick {
                        consentClickListener?.onConsentClicked(
                            consent = consentEntry.consent,
                            tabPosition = consentEntry.tabPosition,
                        )
                    }
                }
            }
        }
    }
}
