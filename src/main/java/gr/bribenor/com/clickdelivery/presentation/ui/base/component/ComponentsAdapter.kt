/*
 * Shows a list of server-described UI components in a RecyclerView and edits that list in place.
 * getItemViewType turns each model's class, and sometimes a field, into an integer;
 * onCreateViewHolder inflates the matching holder; onBindViewHolder binds it, with extra wiring
 * for nested lists, video, jalnetec, priority delivery and live orders. The adapter tracks the
 * backing list, nested scroll states keyed by position, the attached nested-list holders used by
 * isInIdleState, and an owner and playback command that setComponents replaces.
 * onAttachedToRecyclerView must run before scroll reporting or span lookup work, and setComponents
 * resets saved scroll states whenever the list is replaced.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.component

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import button.ButtonV20ViewHolder
import button.PrimaryButtonViewHolder
import button.SecondaryButtonViewHolder
import app.component.CardShopComponent
import app.component.ComponentType
import app.component.PriorityDeliveryComponent
import app.domain.catalog.MaxQuantityInfo
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CategoryHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CollapsedTermsViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchSuggestionViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopProfileHeaderView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.BannerViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ComponentListViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.CoverCardViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.LegacyShopViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.RestaurantViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ShopCardViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ShopCardViewHolder2
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ShopHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.SupermarketViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.TileGridViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ToggleHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.RubyCounterView
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.PreloadRecyclerView
import gr.bribenor.com.clickdelivery.presentation.views.v3.ImageCaptionedView
import gr.bribenor.com.clickdelivery.presentation.views.v3.ImageCaptionedViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.InfoView
import gr.bribenor.com.clickdelivery.presentation.views.v3.InfoViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.ShopCouponSelectionView
import gr.bribenor.com.clickdelivery.presentation.views.v3.ShopCouponViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.RubyCounterViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.account.AccountItemView
import gr.bribenor.com.clickdelivery.presentation.views.v3.account.AccountItemViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner.GamificationBannerView
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner.GamificationBannerViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_logo.BannerLogoV20View
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_logo.BannerLogoV20ViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_logo.BannerLogoView
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_logo.BannerLogoViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription.BannerSubscriptionV10View
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription.BannerSubscriptionV10ViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription.BannerSubscriptionV11View
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription.BannerSubscriptionV11ViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription.BannerSubscriptionV12View
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription.BannerSubscriptionV12ViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription.BannerSubscriptionV20View
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription.BannerSubscriptionV20ViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.button.ButtonV20View
import gr.bribenor.com.clickdelivery.presentation.views.v3.button.PrimaryButtonView
import gr.bribenor.com.clickdelivery.presentation.views.v3.button.SecondaryButtonView
import gr.bribenor.com.clickdelivery.presentation.views.v3.captionedImage.CaptionedImageView
import gr.bribenor.com.clickdelivery.presentation.views.v3.captionedImage.CaptionedImageViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.carousel.CarouselComponentView
import gr.bribenor.com.clickdelivery.presentation.views.v3.carousel.CarouselComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_banner.DynamicBannerView
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_banner.DynamicBannerViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header.DynamicHeaderAssetViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header.DynamicHeaderExpandedViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header.DynamicHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.empty_state.EmptyStateView
import gr.bribenor.com.clickdelivery.presentation.views.v3.empty_state.EmptyStateViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.filters.CategoryFilterHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.filters.CategoryFilterView
import gr.bribenor.com.clickdelivery.presentation.views.v3.filters.SelectedFiltersHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.filters.SelectedFiltersView
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ActionHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ActionHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ButtonInfoView
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ButtonInfoViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.SectionHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.SectionHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ToggleHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.label.LabelTextView
import gr.bribenor.com.clickdelivery.presentation.views.v3.label.LabelViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.offers.OffersComponentView
import gr.bribenor.com.clickdelivery.presentation.views.v3.offers.OffersViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.MultipleOrderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.MultipleOrderViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.OrderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.OrderViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.PillsRowView
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.PillsRowViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails.OrderAddonView
import gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails.OrderAddonViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails.OrderProductView
import gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails.OrderProductViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec.JalnetecBannerView
import gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec.JalnetecComponentView
import gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec.JalnetecComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec.JalnetecExpandedBannerViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec.JalnetecFullWidthBannerViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec.JalnetecStandardBannerViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.priority.PriorityDeliveryGroupView
import gr.bribenor.com.clickdelivery.presentation.views.v3.priority.PriorityDeliveryViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.CardProductV20View
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.CardProductV20ViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.CardProductView
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.CardProductGridViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.ProductViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.searchbar.SearchBarView
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopHeaderRubiesView
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopHeaderRubiesViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.skeleton.SkeletonView
import gr.bribenor.com.clickdelivery.presentation.views.v3.skeleton.SkeletonViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.status_pill.StatusPillView
import gr.bribenor.com.clickdelivery.presentation.views.v3.status_pill.StatusPillViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.status_text.StatusTextSubscriptionView
import gr.bribenor.com.clickdelivery.presentation.views.v3.status_text.StatusTextViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.stories.StoriesView
import gr.bribenor.com.clickdelivery.presentation.views.v3.stories.StoriesViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.stories.StoryProductView
import gr.bribenor.com.clickdelivery.presentation.views.v3.stories.StoryProductViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.tier.TierRowView
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileSmallViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileV30View
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileV30ViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileV40View
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileV40ViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileView
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileViewSmall
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TilesViewGroup
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TilesViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.video.BannerVideoView
import gr.bribenor.com.clickdelivery.presentation.views.v3.video.BannerVideoViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.wrapper.WrapperView
import gr.bribenor.com.clickdelivery.presentation.views.v3.wrapper.WrapperViewHolder
import gr.bribenor.com.clickdelivery.video.PlaybackCommand
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool
import io.reactivex.rxjava3.core.Flowable
import shop.layout.ComponentsToggleable
import shop.layout.LayoutType
import app.navigation.Action2 as Action
import app.navigation.Command
import app.navigation.TriggerCommand
import search.SearchBarViewHolder
import app.shop.ShopItem
import tier.TierRowViewHolder

/**
 * The adapter keeps a reference to dataModelList and edits it in place, so the caller's list
 * changes with every setComponents, removal or replacement. toggleable chooses the shop layout
 * when a shop's mode does not fix one, and it also decides whether preloading pauses. viewPool is
 * handed to nested lists so they can share holders. mediaPlayerAction starts as the constructor
 * value and is replaced on every setComponents call.
 */
open class ComponentsAdapter(
    internal val dataModelList: MutableList<ComponentDataModel>,
    internal val componentsCallbacks: ComponentCallbacks?,
    private val toggleable: ComponentsToggleable? = null,
    val viewPool: RecyclerView.RecycledViewPool?,
    val mediaPlayerProvider: VideoPlayerPool? = null,
    private var mediaPlayerAction: PlaybackCommand = PlaybackCommand.NONE
) : RecyclerView.Adapter<ComponentViewHolder>(), PreloadRecyclerView.PreloadAdapter {

    /**
     * Written only by the scroll listener and read by isInIdleState. It starts as true, so a list
     * that has never scrolled counts as idle.
     */
    var isIdle: Boolean = true

    /**
     * Set only by setComponents. handleCarousel copies it into each carousel model it binds.
     */
    private var owner: String? = null

    /**
     * A read-only view of the backing list itself, not a snapshot, so later edits show through it.
     */
    val components: List<ComponentDataModel>
        get() = dataModelList

    /**
     * Out-of-range positions such as -1 or itemCount give null. getItemViewType then returns -1,
     * and both bind methods return early.
     */
    fun getComponent(position: Int): ComponentDataModel? = dataModelList.getOrNull(position)

    /**
     * On each scroll-state change this updates isIdle and forwards the RecyclerView to the
     * callbacks. Once scrolling settles, it reports the last fully visible item's uuid as swiped
     * and asks for shop carousel items.
     */
    private val componentsScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            isIdle = newState == RecyclerView.SCROLL_STATE_IDLE
            componentsCallbacks?.onScrollStateChange(recyclerView)
            // GridLayoutManager extends LinearLayoutManager, so grid lists also pass the cast
            // below. Other layout managers skip the settle reporting.
            if (isIdle) {
                (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                    val lastRevealedPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    // findLastCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                    // when no item is fully visible. getOrNull then gives null, so neither
                    // callback fires.
                    dataModelList.getOrNull(lastRevealedPosition)?.let { last ->
                        componentsCallbacks?.onSwipe(last.uuid)
                        componentsCallbacks?.loadShopCarouselItems()
                    }
                }
            }
        }
    }

    /**
     * Taken from the RecyclerView on attach, cleared on detach, and can be overwritten by
     * setLayoutManager. getSpanIndex is its only reader.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null

    /**
     * onAttachedToRecyclerView overwrites this value with the RecyclerView's own layout manager,
     * so a manager set before attaching does not survive the attach.
     */
    fun setLayoutManager(newLayoutManager: RecyclerView.LayoutManager) {
        layoutManager = newLayoutManager
    }

    /**
     * Returns null unless the layout manager is a GridLayoutManager. Otherwise it returns the
     * item's column from the span size lookup. Example: with spanCount 2 and every item taking one
     * span, position 5 gives 5 % 2 = 1.
     */
    protected fun getSpanIndex(position: Int): Int? {
        return (layoutManager as? GridLayoutManager)?.let {
            it.spanSizeLookup.getSpanIndex(position, it.spanCount)
        }
    }

    /**
     * slice uses the range as list indices, so the range must lie inside the list. The per-item
     * preload requests are joined into one list in adapter order.
     */
    override fun getItemRangeImageOptions(context: Context, range: IntRange) =
        dataModelList.slice(range).map { it.getImagesToPreload(context) }.flatten()

    /**
     * Recomputed on every read. Banner videos, dynamic headers, carousels and shop profile headers
     * always count. A swimlane counts only when one of its direct children is a BannerVideoView
     * model. Non-matches are marked -1 and then dropped. Example: [section header, swimlane
     * holding a video banner, carousel] gives [1, 2].
     */
    val videoPlayerIndices: List<Int>
        get() = dataModelList.mapIndexed { index: Int, component: ComponentDataModel ->
            when (component) {
                is BannerVideoView.DataModel, is DynamicHeaderView.DataModel,
                is CarouselComponentView.DataModel,
                is ShopProfileHeaderView.DataModel -> index

                is ComponentListViewHolder.ComponentListDataModel -> {
                    // Only the swimlane's own children are checked. A video nested one list deeper
                    // does not make this position count.
                    index.takeIf {
                        component.components.filterIsInstance<BannerVideoView.DataModel>().isNotEmpty()
                    } ?: -1
                }

                else -> -1
            }
        }.filterNot { it == -1 }

    override fun getItemCount() = dataModelList.size

    /**
     * The id comes from the model's hashCode, so any two models with equal hash codes get the same
     * id.
     */
    override fun getItemId(position: Int) = dataModelList[position].hashCode().toLong()

    /**
     * Branches are tried in order and the first match wins. Every number here must have a matching
     * branch in onCreateViewHolder. Two model types split on a field: CardProductView uses 28 for
     * the grid holder and 47 for the list holder, and DynamicHeaderView uses 54 when coverAsset is
     * null and 70 otherwise. Unknown models and null positions give -1, which onCreateViewHolder
     * turns into a skeleton holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val component = getComponent(position)) {
            is SectionHeaderView.SectionHeaderDataModel -> 0
            is ShopViewDataModel -> {
                // Fixed modes map directly: MEDIA_HEADING gives 55 (supermarket holder), CARD
                // gives 1 (ShopCardViewHolder2) and LEGACY gives 2. Any other mode follows the
                // toggle: it gives 1 only when the toggle's layout type equals CARD. A null
                // toggleable or any other layout type gives 2.
                when (component.mode) {
                    CardShopComponent.Mode.MEDIA_HEADING -> 55
                    CardShopComponent.Mode.CARD -> 1
                    CardShopComponent.Mode.LEGACY -> 2
                    else -> if (toggleable?.layoutType?.value == LayoutType.CARD.value) 1 else 2
                }
            }

            is RestaurantViewHolder.RestaurantDataModel -> 21
            is ComponentListViewHolder.ComponentListDataModel -> 4
            is BannerViewHolder.BannerDataModel -> 5
            is ShopCardViewHolder.ShopCardDataModel -> 6
            is ShopHeaderViewHolder.DataModel -> 7
            is CoverCardViewHolder.DataModel -> 9
            is TileGridViewHolder.DataModel -> 10
            is InfoView.DataModel -> 11
            is ShopCouponSelectionView.DataModel -> 12
            is ImageCaptionedView.DataModel -> 16
            is RubyCounterView.RubyCounterDataModel -> 17
            is TilesViewGroup.DataModel -> 19
            is SearchBarView.DataModel -> 20
            is PrimaryButtonView.DataModel -> 22
            is ButtonV20View.DataModel -> 77
            is SecondaryButtonView.DataModel -> 23
            is LauncherHeaderView.DataModel -> 24
            is NotificationView.ViewNotification -> 25
            is JalnetecComponentView.DataModel -> 26
            is ActionHeaderView.DataModel -> 27
            is CardProductView.DataModel -> if (component.isGrid) 28 else 47
            is StoriesView.DataModel -> 29
            is StoryProductView.DataModel -> 30
            is ButtonInfoView.DataModel -> 3
            is ToggleHeaderView.ToggleHeaderDataModel -> 31
            is SkeletonView.DataModel -> 32
            is GamificationBannerView.DataModel -> 34
            is MultipleOrderView.DataModel -> 49
            is OrderView.DataModel -> 48
            is OrderAddonView.AddonDataModel -> 36
            is OrderProductView.ProductDataModel -> 37
            is TierRowView.TierRowModel -> 39
            is CaptionedImageView.DataModel -> 40
            is AccountItemView.DataModel -> 41
            is ShopHeaderRubiesView.ShopHeaderRubiesDataModel -> 42
            is BannerVideoView.DataModel -> 43
            is TileView.DataModel -> 44
            is SelectedFiltersView.DataModel -> 45
            is CategoryFilterView.CategoryFilterDataModel -> 56
            is CarouselComponentView.DataModel -> 46
            is JalnetecBannerView.DataModel -> when (component.type) {
                // The banner type picks one of three holders: EXPANDED gives 51, FULL_WIDTH gives
                // 76, and every other type gives the standard holder, 50. onBindViewHolder then
                // binds whichever of the three was created.
                ComponentType.EXPANDED -> 51
                ComponentType.FULL_WIDTH -> 76
                else -> 50
            }

            is TileViewSmall.DataModel -> 52
            is PillsRowView.DataModel -> 53
            is DynamicHeaderView.DataModel -> if (component.coverAsset == null) 54 else 70
            is BannerLogoView.BannerLogoDataModel -> 57
            is StatusPillView.DataModel -> 58
            is TileV30View.DataModel -> 59
            is StatusTextSubscriptionView.DataModel -> 60
            is LabelTextView.DataModel -> 61
            is BannerSubscriptionV10View.BannerSubscriptionV10DataModel -> 62
            is BannerSubscriptionV11View.BannerSubscriptionV11DataModel -> 63
            is BannerSubscriptionV12View.BannerSubscriptionV12DataModel -> 64
            is BannerSubscriptionV20View.BannerSubscriptionV20DataModel -> 65
            is WrapperView.DataModel -> 66
            is CardProductV20View.DataModel -> 67
            is DynamicBannerView.DataModel -> 68
            is OffersComponentView.DataModel -> 69
            is BannerLogoV20View.BannerLogoV20DataModel -> 71
            is SearchSuggestionViewHolder.SearchSuggestionItem -> 73
            is CollapsedTermsViewHolder.DataModel -> 72
            is PriorityDeliveryGroupView.DataModel -> 74
            is EmptyStateView.DataModel -> 75
            is TileV40View.DataModel -> 78
            else -> -1
        }
    }

    /**
     * Binds the group with a listener that turns user input into TriggerCommands with two empty
     * lists, then restores the group's saved scroll state. Commands go nowhere when
     * componentsCallbacks is null.
     */
    private fun handlePriorityDelivery(holder: PriorityDeliveryViewHolder, dataModel: PriorityDeliveryGroupView.DataModel) {
        holder.bind(
            dataModel,
            object : PriorityDeliveryGroupView.Listener {
                override fun onActionClicked(action: String) {
                    // The raw action string is wrapped in ShowInfoFromAction and handed to the
                    // host.
                    val command = TriggerCommand(emptyList(), emptyList(), Action.ShowInfoFromAction(action))
                    componentsCallbacks?.executeCommand(command)
                }

                // The group id comes from the model captured at this bind, so a holder that is
                // rebound later reports the newer model's id through the new listener.
                override fun onOptionSelected(key: String, value: String, choiceTracking: PriorityDeliveryComponent.Choice.ChoiceTracking?) {
                    val command = TriggerCommand(
                        emptyList(),
                        emptyList(),
                        Action.PriorityDeliveryAction(dataModel.id, key, value, choiceTracking)
                    )
                    componentsCallbacks?.executeCommand(command)
                }
            }
        )
        // Reads the saved state under the holder's current absolute position. null is passed when
        // nothing was saved for that position.
        holder.onRestoreInstanceState(swimLaneScrollingMap[holder.absoluteAdapterPosition])
    }

    /**
     * True only when the toggle's layout type equals LEGACY. A null toggleable gives false, so
     * preloading continues.
     */
    override fun pausePreloading(): Boolean = toggleable?.layoutType?.value == LayoutType.LEGACY.value

    override fun onAttachedToRecyclerView(
        recyclerView: RecyclerView
    ) {
        super.onAttachedToRecyclerView(recyclerView)
        // Removing before adding keeps exactly one registration if the same adapter is attached to
        // this RecyclerView again. RecyclerView keeps scroll listeners in a list that would
        // otherwise hold duplicates.
        recyclerView.removeOnScrollListener(componentsScrollListener)
        recyclerView.addOnScrollListener(componentsScrollListener)
        // Captured once here. If the RecyclerView's layout manager is swapped later, getSpanIndex
        // keeps using this one unless setLayoutManager is called.
        layoutManager = recyclerView.layoutManager
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // After detach, getSpanIndex returns null, and scroll events from that RecyclerView no
        // longer reach the callbacks.
        recyclerView.removeOnScrollListener(componentsScrollListener)
        layoutManager = null
    }

    /**
     * Holds the saved nested scroll state per adapter position. It is written when a swimlane or
     * priority-delivery holder is recycled, read back when one is bound, and cleared by
     * setComponents. An entry belongs to a position, not to a model, so after an insert or removal
     * above it the state is restored into whichever item then sits at that position.
     */
    val swimLaneScrollingMap = mutableMapOf<Int, Parcelable?>()

    /**
     * These track attached holders so isInIdleState can check nested lists. Only one jalnetec holder
     * and one offers holder are tracked, and a later attach replaces the earlier one.
     */
    private val swimlanes = mutableListOf<ComponentListViewHolder>()
    private var jalnetecSwimlane: JalnetecComponentViewHolder? = null
    private var offersSwimlane: OffersViewHolder? = null

    /**
     * Several swimlanes can be tracked at once, one entry per attach. super runs after the
     * tracking is updated.
     */
    override fun onViewAttachedToWindow(holder: ComponentViewHolder) {
        when (holder) {
            is ComponentListViewHolder -> swimlanes.add(holder)
            is JalnetecComponentViewHolder -> jalnetecSwimlane = holder
            is OffersViewHolder -> offersSwimlane = holder
        }
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Detaching undoes the tracking done on attach. The jalnetec and offers references are simply
     * cleared, even if the detaching holder is not the one currently stored.
     */
    override fun onViewDetachedFromWindow(holder: ComponentViewHolder) {
        when (holder) {
            is ComponentListViewHolder -> swimlanes.remove(holder)
            is JalnetecComponentViewHolder -> jalnetecSwimlane = null
            is OffersViewHolder -> offersSwimlane = null
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Scroll state is saved before super; the holder's position is still available here. Jalnetec
     * and offers references are dropped because a recycled holder must not be asked for idle
     * state.
     */
    override fun onViewRecycled(holder: ComponentViewHolder) {
        // Besides saving scroll state, a recycled ShopCardViewHolder2 has its carousel cleared
        // before RecyclerView reuses it for another shop.
        when (holder) {
            is ComponentListViewHolder -> swimLaneScrollingMap[holder.absoluteAdapterPosition] = holder.onSaveInstanceState()
            is JalnetecComponentViewHolder -> jalnetecSwimlane = null
            is OffersViewHolder -> offersSwimlane = null
            is ShopCardViewHolder2 -> holder.clearCarousel()
            is PriorityDeliveryViewHolder -> swimLaneScrollingMap[holder.position] = holder.onSaveInstanceState()
        }
        super.onViewRecycled(holder)
    }

    /**
     * Runs only when isEmpty is true. It reports whether the list still holds a selected-filters
     * row. Example: [dynamic header, selected filters] reports true, and a completely empty list
     * reports false.
     */
    private fun handleEmptyState() {
        if (isEmpty) {
            componentsCallbacks?.onEmptyState(dataModelList.filterIsInstance<SelectedFiltersView.DataModel>().isNotEmpty())
        }
    }

    // Forwards to the adapter callbacks, but removes the finished timer pill from the live order
    private fun handlePillsTimer(): ComponentCallbacks {
        // A new wrapper object is built on every order bind. Six of its overrides forward straight
        // to componentsCallbacks. onTimerFinish is the only one that does not forward: it edits
        // this adapter's list instead.
        return object : ComponentCallbacks {
            override fun executeCommand(command: Command) {
                componentsCallbacks?.executeCommand(command)
            }

            override fun getFlowable(source: ShopItem, index: Int): Flowable<MaxQuantityInfo>? =
                componentsCallbacks?.getFlowable(source, index)

            override fun onClick(uuid: String) {
                componentsCallbacks?.onClick(uuid)
            }

            override fun onRender(uuid: String) {
                componentsCallbacks?.onRender(uuid)
            }

            override fun onSwipe(uuid: String) {
                componentsCallbacks?.onSwipe(uuid)
            }

            /**
             * The finished pill's uuid is used to drop that pill from the first order model in the
             * list, which then rebinds.
             */
            override fun onTimerFinish(uuid: String) {
                removeTimerPillFromLiveOrderComponent(uuid)
            }

            override fun removeFlowable(source: ShopItem, index: Int) {
                componentsCallbacks?.removeFlowable(source, index)
            }
        }
    }

    /**
     * Binds a copy of the banner carrying the given playback command, so the model stored in the
     * list keeps its own action. Players are requested from and returned to the shared pool. Both
     * flowable hooks do nothing: getFlowable gives null and removeFlowable is empty.
     */
    private fun handleBannerVideo(
        dataModel: BannerVideoView.DataModel,
        holder: BannerVideoViewHolder,
        playerAction: PlaybackCommand
    ) {
        // Because the copy is not written back, a later full bind applies the adapter's current
        // mediaPlayerAction rather than the command passed here.
        holder.bind(
            dataModel.copy(action = playerAction),
            object : BannerVideoView.Callbacks {
                override fun executeCommand(command: Command) {
                    componentsCallbacks?.executeCommand(command)
                }

                override fun getFlowable(source: ShopItem, index: Int): Flowable<MaxQuantityInfo>? = null

                override fun onClick(uuid: String) {
                    componentsCallbacks?.onClick(uuid)
                }

                // Returns the player with this id to the pool. Nothing happens when the adapter
                // has no pool.
                override fun onMediaPlayerClear(id: String) {
                    mediaPlayerProvider?.freePlayer(id)
                }

                // Gives null when the adapter was built without a pool.
                override fun onMediaPlayerRequest(): VideoPlayerPool.PooledPlayer? = mediaPlayerProvider?.requestPlayer()

                override fun onRender(uuid: String) {
                    componentsCallbacks?.onRender(uuid)
                }

                override fun onSwipe(uuid: String) {
                    componentsCallbacks?.onSwipe(uuid)
                }

                override fun removeFlowable(source: ShopItem, index: Int) {}
            }
        )
    }

    /**
     * Works like handleBannerVideo, but also stamps the owner recorded by setComponents onto the
     * copy. The model stored in the list stays unchanged.
     */
    private fun handleCarousel(
        model: CarouselComponentView.DataModel,
        holder: CarouselComponentViewHolder,
        playerAction: PlaybackCommand
    ) {
        holder.bind(
            model.copy(owner = owner, action = playerAction),
            object : CarouselComponentView.Callbacks {
                override fun executeCommand(command: Command) {
                    componentsCallbacks?.executeCommand(command)
                }

                override fun getFlowable(source: ShopItem, index: Int): Flowable<MaxQuantityInfo>? = null

                override fun onClick(uuid: String) {
                    componentsCallbacks?.onClick(uuid)
                }

                override fun onMediaPlayerClear(id: String) {
                    mediaPlayerProvider?.freePlayer(id)
                }

                override fun onMediaPlayerRequest(): VideoPlayerPool.PooledPlayer? = mediaPlayerProvider?.requestPlayer()

                override fun onRender(uuid: String) {
                    componentsCallbacks?.onRender(uuid)
                }

                override fun onSwipe(uuid: String) {
                    componentsCallbacks?.onSwipe(uuid)
                }

                override fun removeFlowable(source: ShopItem, index: Int) {}
            }
        )
    }

    /**
     * Binds a copy of the swimlane with the given playback command and the adapter's callbacks. It
     * then restores the nested scroll state saved for the holder's current position, or passes
     * null when none was saved.
     */
    private fun handleSwimLane(
        dataModel: ComponentListViewHolder.ComponentListDataModel,
        holder: ComponentListViewHolder,
        playerAction: PlaybackCommand
    ) {
        holder.bind(dataModel.copy(mediaPlayerAction = playerAction), componentsCallbacks)
        holder.onRestoreInstanceState(swimLaneScrollingMap[holder.absoluteAdapterPosition])
    }

    /**
     * Each integer from getItemViewType maps to one holder class and one layout. Any other value,
     * including -1 for unknown models, falls through to a skeleton holder. Types 72 and 73 inflate
     * the same suggestion layout into different holders.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ComponentViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            0 -> SectionHeaderViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_section_header,
                    viewGroup, false
                )
            )

            // Type 1 covers CARD shops and the toggle fallback. This holder's carousel is cleared
            // in onViewRecycled.
            1 -> ShopCardViewHolder2(
                inflater.inflate(
                    R.layout.list_item_v3_shop_card,
                    viewGroup, false
                )
            )

            // Type 2 covers LEGACY shops and the fallback whenever the toggle is absent or not
            // CARD.
            2 -> LegacyShopViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_shop_legacy,
                    viewGroup, false
                )
            )

            3 -> ButtonInfoViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_button_info,
                    viewGroup,
                    false
                )
            )

            // Swimlane holders are tracked while attached so isInIdleState can ask their nested
            // adapters. Their scroll state is also saved when they are recycled.
            4 -> ComponentListViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_swimlane,
                    viewGroup, false
                )
            )

            5 -> BannerViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_banner_image,
                    viewGroup, false
                )
            )

            6 -> ShopCardViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_featured_product,
                    viewGroup, false
                )
            )

            7 -> ShopHeaderViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_shop_shortcut,
                    viewGroup, false
                )
            )

            9 -> CoverCardViewHolder(
                inflater.inflate(
                    R.layout.quickfilter_header_viewholder,
                    viewGroup, false
                )
            )

            10 -> TileGridViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_grid,
                    viewGroup, false
                )
            )

            11 -> InfoViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_info,
                    viewGroup, false
                )
            )

            12 -> ShopCouponViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_shop_coupon_selection,
                    viewGroup,
                    false
                )
            )

            16 -> ImageCaptionedViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_image_captioned,
                    viewGroup,
                    false
                )
            )

            17 -> RubyCounterViewHolder(
                inflater.inflate(R.layout.list_item_v3_ruby_counter, viewGroup, false)
            )

            19 -> TilesViewHolder(
                inflater.inflate(R.layout.list_item_v3_tiles, viewGroup, false)
            )

            20 -> SearchBarViewHolder(
                inflater.inflate(R.layout.list_item_v3_search_bar, viewGroup, false)
            )

            21 -> RestaurantViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_shop_card_compact,
                    viewGroup, false
                )
            )

            22 -> PrimaryButtonViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_primary_button,
                    viewGroup,
                    false
                )
            )

            23 -> SecondaryButtonViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_secondary_button,
                    viewGroup,
                    false
                )
            )

            24 -> LauncherHeaderViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_launcher_header,
                    viewGroup,
                    false
                )
            )

            25 -> NotificationViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_notification,
                    viewGroup, false
                )
            )

            // While attached, this holder is the single jalnetec reference that isInIdleState
            // consults.
            26 -> JalnetecComponentViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_jalnetec_component,
                    viewGroup,
                    false
                )
            )

            27 -> ActionHeaderViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_action_header,
                    viewGroup,
                    false
                )
            )

            // Type 28 holds grid product cards. The list variant of the same model uses type 47,
            // created further down.
            28 -> CardProductGridViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_card_product,
                    viewGroup,
                    false
                )
            )

            29 -> StoriesViewHolder(
                inflater.inflate(R.layout.list_item_v3_stories, viewGroup, false)
            )

            30 -> StoryProductViewHolder(
                inflater.inflate(R.layout.list_item_v3_story_product, viewGroup, false)
            )

            31 -> ToggleHeaderViewHolder(
                inflater.inflate(R.layout.list_item_v3_toggle_header, viewGroup, false)
            )

            32 -> SkeletonViewHolder(
                inflater.inflate(R.layout.list_item_v3_skeleton, viewGroup, false)
            )

            34 -> GamificationBannerViewHolder(
                inflater.inflate(R.layout.list_item_v3_gamification_banner, viewGroup, false)
            )

            36 -> OrderAddonViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_order_addon,
                    viewGroup,
                    false
                )
            )

            37 -> OrderProductViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_order_product,
                    viewGroup,
                    false
                )
            )

            39 -> TierRowViewHolder(
                inflater.inflate(R.layout.list_item_v3_tier_row, viewGroup, false)
            )

            40 -> CaptionedImageViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_captioned_image,
                    viewGroup,
                    false
                )
            )

            41 -> AccountItemViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_account_item,
                    viewGroup,
                    false
                )
            )

            42 -> ShopHeaderRubiesViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_shop_header_rubies,
                    viewGroup,
                    false
                )
            )

            43 -> BannerVideoViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_banner_video,
                    viewGroup,
                    false
                )
            )

            44 -> TileViewHolder(
                inflater.inflate(R.layout.list_item_v3_tile, viewGroup, false)
            )

            45 -> SelectedFiltersHolder(
                inflater.inflate(
                    R.layout.list_item_v3_selected_filters,
                    viewGroup,
                    false
                )
            )

            46 -> CarouselComponentViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_carousel,
                    viewGroup,
                    false
                )
            )

            47 -> ProductViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_card_product_list,
                    viewGroup,
                    false
                )
            )

            48 -> OrderViewHolder(
                inflater.inflate(
                    R.layout.list_item_v3_order,
                    viewGroup,
                    false
                )
            )

            49 -> MultipleOrderViewHolder(
                inflater.inflate(R.layout.list_item_v3_multiple_order, viewGroup, false)
            )

            // This standard holder also receives every JalnetecBannerView type other than EXPANDED
            // and FULL_WIDTH.
            50 -> JalnetecStandardBannerViewHolder(
                inflater.inflate(R.layout.list_item_v3_jalnetec_banner, viewGroup, false)
            )

            51 -> JalnetecExpandedBannerViewHolder(
                inflater.inflate(R.layout.list_item_v3_jalnetec_expanded_banner, viewGroup, false)
            )

            52 -> TileSmallViewHolder(
                inflater.inflate(R.layout.list_item_v3_tile_small, viewGroup, false)
            )

            53 -> PillsRowViewHolder(
                inflater.inflate(R.layout.list_item_v3_pills_row, viewGroup, false)
            )

            // Type 54 is a dynamic header without a cover asset. It is bound through the generic
            // bind, without the media player pool.
            54 -> DynamicHeaderExpandedViewHolder(
                inflater.inflate(R.layout.list_item_v3_dynamic_header, viewGroup, false)
            )

            // Type 55 is reached only by shops whose mode is MEDIA_HEADING.
            55 -> SupermarketViewHolder(
                inflater.inflate(R.layout.list_item_v3_supermarket, viewGroup, false)
            )

            56 -> CategoryFilterHolder(
                inflater.inflate(R.layout.list_item_v3_category_filter, viewGroup, false)
            )

            57 -> BannerLogoViewHolder(
                inflater.inflate(R.layout.list_item_v3_banner_logo, viewGroup, false)
            )

            58 -> StatusPillViewHolder(
                inflater.inflate(R.layout.list_item_v3_status_pill, viewGroup, false)
            )

            59 -> TileV30ViewHolder(
                inflater.inflate(R.layout.list_item_v3_tile_v30, viewGroup, false)
            )

            60 -> StatusTextViewHolder(
                inflater.inflate(R.layout.list_item_v3_status_text_subscription, viewGroup, false)
            )

            61 -> LabelViewHolder(
                inflater.inflate(R.layout.list_item_v3_label_text, viewGroup, false)
            )

            62 -> BannerSubscriptionV10ViewHolder(
                inflater.inflate(R.layout.list_item_v3_banner_subscription_v10, viewGroup, false)
            )


            63 -> BannerSubscriptionV11ViewHolder(
                inflater.inflate(R.layout.list_item_v3_banner_subscription_v11, viewGroup, false)
            )

            64 -> BannerSubscriptionV12ViewHolder(
                inflater.inflate(R.layout.list_item_v3_banner_subscription_v12, viewGroup, false)
            )

            65 -> BannerSubscriptionV20ViewHolder(
                inflater.inflate(R.layout.list_item_v3_banner_subscription_v20, viewGroup, false)
            )

            66 -> WrapperViewHolder(
                inflater.inflate(R.layout.list_item_v3_wrapper, viewGroup, false)
            )

            67 -> CardProductV20ViewHolder(
                inflater.inflate(R.layout.list_item_v3_card_product_v20, viewGroup, false)
            )

            68 -> DynamicBannerViewHolder(
                inflater.inflate(R.layout.list_item_v3_dynamic_banner, viewGroup, false)
            )

            // While attached, this holder is the single offers reference that isInIdleState
            // consults.
            69 -> OffersViewHolder(
                inflater.inflate(R.layout.list_item_v3_offers_component, viewGroup, false)
            )

            // Type 70 is a dynamic header that has a cover asset. onBindViewHolder hands this
            // holder the media player pool.
            70 -> DynamicHeaderAssetViewHolder(
                inflater.inflate(R.layout.list_item_v3_dynamic_header_asset, viewGroup, false)
            )

            71 -> BannerLogoV20ViewHolder(
                inflater.inflate(R.layout.list_item_v3_banner_logo_v20, viewGroup, false)
            )

            72 -> CollapsedTermsViewHolder(
                inflater.inflate(R.layout.list_item_suggestion, viewGroup, false)
            )

            73 -> SearchSuggestionViewHolder(
                inflater.inflate(R.layout.list_item_suggestion, viewGroup, false)
            )

            74 -> PriorityDeliveryViewHolder(
                inflater.inflate(R.layout.list_item_v3_priority_delivery, viewGroup, false)
            )

            75 -> EmptyStateViewHolder(
                inflater.inflate(R.layout.list_item_v3_empty_state, viewGroup, false)
            )

            76 -> JalnetecFullWidthBannerViewHolder(
                inflater.inflate(R.layout.list_item_v3_jalnetec_full_width_banner, viewGroup, false)
            )

            77 -> ButtonV20ViewHolder(
                inflater.inflate(R.layout.list_item_v3_v20_button, viewGroup, false)
            )

            78 -> TileV40ViewHolder(
                inflater.inflate(R.layout.list_item_v3_tile_v40, viewGroup, false)
            )

            else -> SkeletonViewHolder(
                inflater.inflate(R.layout.list_item_v3_skeleton, viewGroup, false)
            )
        }
    }

    /**
     * Does a full bind for one position. It picks a specialised bind by model type, and by holder
     * type where both are tested, and falls back to the generic bind. It reports the uuid as
     * rendered after binding. Payload rebinds that handle a PlaybackCommand do not come through
     * here, so they do not report a render.
     */
    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        // A position missing from the list binds nothing and reports no render.
        val component = getComponent(position) ?: return

        // Branches that test only the model (jalnetec, banners, offers, CardProductV20) leave a
        // mismatched holder unbound, because their safe casts give null. Branches that test both
        // model and holder fall through to the generic bind instead.
        when {
            // The shared pool is set on the model before binding so nested lists can share
            // holders. hideJalnetec removes the first jalnetec model in the list, not necessarily the
            // one bound here.
            component is JalnetecComponentView.DataModel -> (holder as? JalnetecComponentViewHolder)?.let { h ->
                component.recyclerViewPool = viewPool
                h.bind(component, componentsCallbacks, object : JalnetecComponentView.JalnetecCallbacks {
                    override fun hideJalnetec() {
                        dataModelList.firstOrNull { it is JalnetecComponentView.DataModel }?.let(::removeComponent)
                    }
                })
            }

            // The holder was chosen from component.type, so at most one of the three casts below
            // succeeds. In each case hideJalnetec removes the first JalnetecBannerView model in
            // the top-level list.
            component is JalnetecBannerView.DataModel -> {
                (holder as? JalnetecStandardBannerViewHolder)?.bind(component, componentsCallbacks, object : JalnetecComponentView.JalnetecCallbacks {

                    override fun hideJalnetec() {
                        dataModelList.firstOrNull { it is JalnetecBannerView.DataModel }?.let(::removeComponent)
                    }
                })
                (holder as? JalnetecExpandedBannerViewHolder)?.bind(component, componentsCallbacks, object : JalnetecComponentView.JalnetecCallbacks {
                    override fun hideJalnetec() {
                        dataModelList.firstOrNull { it is JalnetecBannerView.DataModel }?.let(::removeComponent)
                    }
                })
                (holder as? JalnetecFullWidthBannerViewHolder)?.bind(component, componentsCallbacks, object : JalnetecComponentView.JalnetecCallbacks {
                    override fun hideJalnetec() {
                        dataModelList.firstOrNull { it is JalnetecBannerView.DataModel }?.let(::removeComponent)
                    }
                })
            }

            // Full binds use the playback command stored by setComponents, and the owner is added
            // inside handleCarousel.
            component is CarouselComponentView.DataModel && holder is CarouselComponentViewHolder -> handleCarousel(
                component, holder, mediaPlayerAction
            )

            // The pool provider goes into a copy, but recyclerViewPool is set on that copy after
            // copying, because it is assigned as a property rather than passed to copy. Full binds
            // always pass PlaybackCommand.NONE here. Any other command reaches a swimlane only
            // through a payload bind.
            component is ComponentListViewHolder.ComponentListDataModel && holder is ComponentListViewHolder -> {
                component.copy(mediaPlayerProvider = mediaPlayerProvider).let {
                    it.recyclerViewPool = viewPool
                    handleSwimLane(it, holder, PlaybackCommand.NONE)
                }
            }

            component is BannerVideoView.DataModel && holder is BannerVideoViewHolder -> {
                // Full binds of a video banner use the adapter's stored playback command.
                handleBannerVideo(component, holder, mediaPlayerAction)
            }

            // Unlike the swimlane branch, the shared pool is set on the model stored in the list,
            // so it stays on that model for later binds.
            component is OffersComponentView.DataModel -> {
                (holder as? OffersViewHolder)?.let { h ->
                    component.recyclerViewPool = viewPool
                    h.bind(component, componentsCallbacks)
                }
            }

            // Only the asset variant (type 70) gets the media player pool. The expanded variant
            // reaches the generic bind.
            component is DynamicHeaderView.DataModel && holder is DynamicHeaderAssetViewHolder -> {
                holder.bind(component, componentsCallbacks, mediaPlayerProvider)
            }

            // The column index is null for non-grid layouts. bindingAdapterPosition equals the
            // position argument during a normal bind.
            component is CardProductV20View.DataModel -> {
                (holder as? CardProductV20ViewHolder)?.bind(
                    component,
                    componentsCallbacks,
                    getSpanIndex(holder.bindingAdapterPosition)
                )
            }

            component is PriorityDeliveryGroupView.DataModel && holder is PriorityDeliveryViewHolder -> {
                handlePriorityDelivery(holder, component)
            }

            // Orders get the wrapper callbacks, so a finished timer pill edits this adapter's list
            // rather than going straight to the host.
            component is OrderView.DataModel && holder is OrderViewHolder -> holder.bind(component, handlePillsTimer())
            else -> holder.bind(component, componentsCallbacks)
        }

        // Reported after every full bind, including the branches that bound nothing because the
        // holder did not match.
        componentsCallbacks?.onRender(component.uuid)
    }

    /**
     * Only the last payload is inspected. If it is a PlaybackCommand and the item is a swimlane,
     * carousel or video banner with a matching holder, just the playback-aware bind runs with that
     * command. Every other case does a full bind. Example: payloads [other, command] use the
     * command, while [command, other] fall back to a full bind.
     */
    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int, payloads: MutableList<Any>) {
        val component = getComponent(position) ?: return
        (payloads.lastOrNull() as? PlaybackCommand)?.let {
            // A model that is not one of the three video-capable types ignores the command and
            // gets an ordinary full bind.
            when (component) {
                is ComponentListViewHolder.ComponentListDataModel ->
                    if (holder is ComponentListViewHolder) {
                        component.copy(mediaPlayerProvider = mediaPlayerProvider).let { model ->
                            model.recyclerViewPool = viewPool
                            // The swimlane gets the same copy-and-pool treatment as in a full
                            // bind, except that the payload's command replaces NONE.
                            handleSwimLane(model, holder, it)
                        }
                    } else onBindViewHolder(holder, position)

                is CarouselComponentView.DataModel ->
                    if (holder is CarouselComponentViewHolder) {
                        handleCarousel(component, holder, it)
                    } else onBindViewHolder(holder, position)

                is BannerVideoView.DataModel ->
                    if (holder is BannerVideoViewHolder) {
                        handleBannerVideo(component, holder, it)
                    } else onBindViewHolder(holder, position)

                else -> onBindViewHolder(holder, position)
            }
        } ?: onBindViewHolder(holder, position)
    }

    /**
     * Removes the first top-level jalnetec item and returns at once, so the list is never iterated
     * after a removal. Swimlanes before that item have their nested jalnetec banners stripped;
     * swimlanes after it are not visited.
     */
    fun hideJalnetec() {
        dataModelList.forEachIndexed { index, component ->
            when (component) {
                is JalnetecComponentView.DataModel, is JalnetecBannerView.DataModel -> {
                    // The immediate return ends forEachIndexed right after the size changes. The
                    // notification uses the index the item was removed from.
                    dataModelList.removeAt(index)
                    notifyItemRemoved(index)
                    return
                }

                is ComponentListViewHolder.ComponentListDataModel -> {
                    // Only the swimlane's direct children are searched for banners.
                    val uikit = component.components.firstOrNull { it is JalnetecBannerView.DataModel }
                    if (uikit != null) {
                        // Replacing an element keeps the list size unchanged, so iteration carries
                        // on to later items.
                        dataModelList[index] = component.copy(
                            components = component.components.filterNot { it is JalnetecBannerView.DataModel }
                        )
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * True for an empty list, or one made up only of dynamic headers and selected-filters rows.
     * Example: [dynamic header, selected filters] is empty, and adding a section header makes it
     * non-empty.
     */
    val isEmpty: Boolean
        get() = dataModelList.isEmpty() || dataModelList.all {
            it is DynamicHeaderView.DataModel
                    || it is SelectedFiltersView.DataModel
        }

    /**
     * The steps run in order: store the playback command, drop saved nested scroll states, replace
     * the list contents in place, store the owner, rebind everything, then run the empty-state
     * check. The new owner and command therefore reach the full rebind that notifyDataSetChanged
     * triggers.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setComponents(
        components: List<ComponentDataModel>,
        owner: String? = null,
        mediaPlayerAction: PlaybackCommand = PlaybackCommand.NONE
    ) {
        this.mediaPlayerAction = mediaPlayerAction
        swimLaneScrollingMap.clear()
        // Clearing comes before copying, so components must not be the adapter's own list object.
        // If it were, it would already be empty when addAll runs.
        dataModelList.clear()
        dataModelList.addAll(components)
        this.owner = owner
        notifyDataSetChanged()
        handleEmptyState()
        // Posting to the main looper runs the carousel load in a later message, after this call
        // and the current main-thread work have finished.
        Handler(Looper.getMainLooper()).post { componentsCallbacks?.loadShopCarouselItems() }
    }

    /**
     * This is false if this list, any attached swimlane's nested adapter (checked recursively),
     * the jalnetec holder or the offers holder is not idle.
     */
    fun isInIdleState(): Boolean {
        // Any layer that is not idle makes the whole answer false. The check recurses into each
        // attached swimlane's nested adapter. Swimlanes with no adapter, and jalnetec or offers
        // references that are null, count as idle.
        if (!isIdle) return false
        swimlanes.forEach {
            it.componentsAdapter?.takeIf { it.isInIdleState().not() }?.let {
                return false
            }
        }
        if (jalnetecSwimlane?.isInIdleState() == false) return false
        if (offersSwimlane?.isInIdleState() == false) return false
        return true
    }

    /**
     * Removes a recent search from the list and keeps the last-item flag and the collapser
     * consistent. Without a collapser, it moves the flag if needed and may remove the header. With
     * a collapser, it promotes one hidden term so the number of visible rows stays the same.
     */
    fun removeRecentSearch(component: ComponentDataModel) {
        val collapsedTerms = dataModelList.firstOrNull {
            it is CollapsedTermsViewHolder.DataModel
        } as? CollapsedTermsViewHolder.DataModel

        // The position is taken before removal. The notifications below use it as the removed
        // slot.
        val position = dataModelList.indexOf(component)
        dataModelList.remove(component)

        if (collapsedTerms == null) {
            with(dataModelList.filterIsInstance<SearchSuggestionViewHolder.SearchSuggestionItem>()) {
                val newLastItem = firstOrNull { it.isLastRecentSearchItem }
                // Example: suggestions at 2, 3 and 4 with 4 flagged last. Removing 4 leaves none
                // flagged, so the last remaining suggestion, now at 3, is copied with the flag and
                // written back at 3. If the removed item was not the flagged one, the flag still
                // exists and only a removal is reported.
                if (newLastItem == null && isNotEmpty()) {
                    dataModelList[position - 1] = last().copy(isLastRecentSearchItem = true)
                    notifyItemRemoved(position)
                    notifyItemChanged(position - 1)
                } else notifyItemRemoved(position)
            }
            // The header check runs only on this path, when no collapser exists.
            removeHeaderIfNeeded()
        } else {
            with(collapsedTerms) {
                // Found after removal, so this index already reflects the shift caused by removing
                // the search.
                val indexOfCollapser = dataModelList.indexOfFirst { it is CollapsedTermsViewHolder.DataModel }
                //If only one term is hidden, it takes the place of the collapser
                if (hiddenTerms.size == 1) {
                    // With one hidden term, that term replaces the collapser in place and carries
                    // the last-item flag.
                    notifyItemRemoved(position)
                    dataModelList[indexOfCollapser] = hiddenTerms[0].copy(isLastRecentSearchItem = true)
                    notifyItemChanged(indexOfCollapser)
                } else { //Add top hidden term before collapser and keep the remaining ones collapsed
                    // hiddenTerms on the collapser is reassigned, so the model stored in the list
                    // changes. Writing it back at its own index keeps the same object in place.
                    val hiddenTopTerm = hiddenTerms.firstOrNull() ?: return
                    val updatedTerms = hiddenTerms.toMutableList().apply { remove(hiddenTopTerm) }
                    hiddenTerms = updatedTerms.toList()
                    dataModelList[indexOfCollapser] = collapsedTerms
                    dataModelList.add(indexOfCollapser, hiddenTopTerm)
                    // The list size is unchanged after one removal and one insertion, so changes
                    // are reported instead. Example: remove at 2 with the collapser at 5 before
                    // removal (4 after). The top hidden term goes to 4 and the collapser to 5.
                    // Positions 2 to 4 are reported changed, then position 5.
                    notifyItemRangeChanged(position, indexOfCollapser - position + 1)
                    notifyItemChanged(indexOfCollapser + 1)
                }
            }
        }
    }

    private fun removeHeaderIfNeeded() {
        // The header stays while any remaining suggestion is deletable.
        val hasDeletableRecentSearches =
            dataModelList.filterIsInstance<SearchSuggestionViewHolder.SearchSuggestionItem>()
                .any { it.deletable }

        // The header is recognised by this fixed uuid on an InfoView or CategoryHeader model. Only
        // the first match is considered.
        val headerPosition = dataModelList.indexOfFirst {
            (it is InfoView.DataModel || it is CategoryHeaderViewHolder.DataModel) &&
                    it.uuid == "RECENT_SEARCHES_HEADER_ID"
        }

        if (hasDeletableRecentSearches.not() && headerPosition >= 0) {
            dataModelList.removeAt(headerPosition)
            notifyItemRemoved(headerPosition)
        }
    }

    /**
     * Only the first OrderView model in the list is edited. When the list has none, nothing
     * happens.
     */
    private fun removeTimerPillFromLiveOrderComponent(uuid: String) {
        val liveOrderComponent = dataModelList.filterIsInstance<OrderView.DataModel>().firstOrNull()
        liveOrderComponent?.let {
            val firstTimerPill = it.pills.firstOrNull { pillView -> pillView.uuid == uuid }
            val liveOrderPosition = dataModelList.indexOf(liveOrderComponent)
            // Every pill equal to the first pill with this uuid is dropped. When no pill matches,
            // the pills stay as they are, but the order is still replaced and rebound.
            val pillsWithoutTimer = it.pills.filter { pill ->
                pill != firstTimerPill
            }
            val liveOrderWithoutTimer = it.copy(pills = pillsWithoutTimer)
            // replaceComponent writes the copy back to the found index and notifies a change
            // there.
            replaceComponent(liveOrderPosition, liveOrderWithoutTimer)
        }
    }

    /**
     * Replaces the item with this uuid and all items whose parent is this uuid with list, inserted
     * at the first removed index. The removed items are expected to be contiguous, since counts
     * and ranges start from that first index. Example: an item at 3 with children at 4 and 5,
     * replaced by 3 items: indexes [3, 4, 5], insert at 3, range 3..5 reported removed then inserted.
     */
    fun switchComponents(uuid: String, list: List<ComponentDataModel>) {
        val toRemove = dataModelList.filter { it.uuid == uuid || it.parent == uuid }
        if (toRemove.isEmpty().not()) {
            // indexOf returns the first equal element, so two equal models map to the same index.
            val indexes = toRemove.map { dataModelList.indexOf(it) }.sorted()
            // removeAll drops every element equal to one in toRemove, including equal items that
            // are neither this uuid nor one of its children.
            dataModelList.removeAll(toRemove)
            val index = indexes.first()
            if (!list.isEmpty()) {
                dataModelList.addAll(index, list)
                // A single removed item replaced by a single item is reported as changed. A single
                // item replaced by several is reported as one removal plus an inserted range.
                // Several removed items are reported as a removed range plus an inserted range.
                if (indexes.size == 1) {
                    if (list.size == 1) {
                        notifyItemChanged(index)
                    } else {
                        notifyItemRemoved(index)
                        notifyItemRangeInserted(index, list.size)
                    }
                } else {
                    notifyItemRangeRemoved(index, indexes.size)
                    notifyItemRangeInserted(index, list.size)
                }
            } else {
                // An empty replacement list only reports the removed range, starting at the lowest
                // removed index.
                notifyItemRangeRemoved(indexes.first(), indexes.size)
            }
        }
        // The empty-state check runs after every call, including calls where no uuid matched.
        handleEmptyState()
    }

    /**
     * The guard only rejects an empty list. index must still lie inside the list, because the
     * indexed write would otherwise fail.
     */
    fun replaceComponent(index: Int, component: ComponentDataModel) {
        if (dataModelList.isNotEmpty()) {
            dataModelList[index] = component
            notifyItemChanged(index)
        }
    }

    /**
     * A change notification makes RecyclerView ask for the view type again. Shops whose mode
     * defers to the toggle therefore switch between the card and legacy holders after the toggle's
     * layout type changes.
     */
    fun notifyShops() {
        dataModelList.forEachIndexed { index, componentDataModel ->
            if(componentDataModel is ShopViewDataModel) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * The copy is written into the list without any notification, so the bound holder is not
     * rebound. The new position takes effect at that item's next bind. An unknown uuid changes
     * nothing.
     */
    fun updateTogglePosition(uuid: String, position: Int) {
        dataModelList.filterIsInstance<ToggleHeaderView.ToggleHeaderDataModel>().firstOrNull { it.uuid == uuid }?.let {
            val index = dataModelList.indexOf(it)
            if (index != -1)
                dataModelList[index] = it.copy(position = position)
        }
    }

    /**
     * Removes only the first element equal to the given model. A model not in the list is ignored
     * without any notification.
     */
    fun removeComponent(component: ComponentDataModel) {
        val indexOf = dataModelList.indexOf(component)
        if (indexOf != -1) {
            dataModelList.removeAt(indexOf)
            notifyItemRemoved(indexOf)
        }
    }
}
