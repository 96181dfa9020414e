/*
 * Binds a list component as a nested, horizontally padded RecyclerView inside an outer list item.
 * Either bind entry point stores the model and callbacks, then, for a ComponentListDataModel,
 * bindToView styles the inner list by the type of its first component, and either creates the
 * adapter or hands new components to the one already created. The adapter lives in
 * componentsAdapter across binds, so its class and pool come from the first bind of this holder.
 * onSaveInstanceState and onRestoreInstanceState pass the inner layout manager's state out and
 * back in.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.graphics.drawable.ColorDrawable
import android.os.Parcelable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.component.CardProductV20Component
import app.component.ComponentType
import app.component.DynamicBannerComponent
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.QuickAddViewCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter.RestaurantCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.animator.ShopCardItemAnimator
import gr.bribenor.com.clickdelivery.presentation.views.v3.captionedImage.CaptionedImageView
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_banner.DynamicBannerView
import gr.bribenor.com.clickdelivery.presentation.views.v3.filters.CategoryFilterView
import gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec.JalnetecBannerView
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.CardProductV20View
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.CardProductView
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.video.BannerVideoView
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.video.PlaybackCommand
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool
import timber.log.Timber

class ComponentListViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * Each lookup is nullable: findViewById returns null when the inflated layout lacks the id,
     * and every use below goes through a safe call, so a missing view is skipped.
     */
    private val recyclerView: RecyclerView? = itemView.findViewById(ViewIds.recycler_view)
    private val divider: View? = itemView.findViewById(ViewIds.divider)
    private val container: View? = itemView.findViewById(ViewIds.container)

    /**
     * Created on the first bind of a list model and never cleared in this class, so later binds
     * reuse it. It is public and mutable.
     */
    var componentsAdapter: ComponentsAdapter? = null

    /**
     * Model for one nested list. The components are its rows, and recyclerViewPool is installed on
     * the inner RecyclerView when the adapter is created. mediaPlayerProvider and
     * mediaPlayerAction go to the new adapter, and mediaPlayerAction is also passed on every later
     * rebind.
     */
    data class ComponentListDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,

        val components: List<ComponentDataModel>,
        var recyclerViewPool: RecyclerView.RecycledViewPool? = null,
        val mediaPlayerProvider: VideoPlayerPool? = null,
        val mediaPlayerAction: PlaybackCommand = PlaybackCommand.NONE,

        val name: String? = null

    ) : ComponentDataModel(uuid, parent, tooltip)

    /**
     * Order matters here. Padding and background are applied on every bind before the adapter
     * branch, because a rebind leaves through the early return below and skips everything after
     * it.
     */
    private fun bindToView(dataModel: ComponentListDataModel,
                           callbacks: ComponentCallbacks?, restaurantCallbacks: RestaurantCallbacks? = null,
                           quickAddCallbacks: QuickAddViewCallbacks? = null) {

        /**
         * Reset on every bind because a recycled holder may still show it from an earlier
         * quick-filter product list; setMargins turns it back on only in that case.
         */
        divider?.visibility = View.GONE

        recyclerView?.let { rv ->
            rv.setHasFixedSize(true)

            setMargins(rv, dataModel)

            // Disabled so the inner list does not join nested scrolling with the outer scrolling
            // parent.
            rv.isNestedScrollingEnabled = false

            // An existing adapter only receives the new components; the setup below runs once
            componentsAdapter?.apply {
                setComponents(dataModel.components, mediaPlayerAction = dataModel.mediaPlayerAction)
                // This return leaves bindToView, not just apply. On a rebind the overscroll mode
                // below therefore keeps its value from the first bind.
                return
            } ?: run {
                // RestaurantAdapter is built only when both restaurant and quick-add callbacks are
                // non-null. The single-argument bind passes neither, so it always gets a plain
                // ComponentsAdapter. Components are copied into a mutable list for the adapter.
                componentsAdapter = if (restaurantCallbacks != null && quickAddCallbacks != null) {
                    RestaurantAdapter(
                        dataModel.components.toMutableList(),
                        callbacks,
                        null,
                        rv.recycledViewPool,
                        dataModel.mediaPlayerProvider,
                        dataModel.mediaPlayerAction,
                        restaurantCallbacks
                    )
                } else {
                    ComponentsAdapter(
                        dataModel.components.toMutableList(),
                        callbacks,
                        null,
                        dataModel.recyclerViewPool,
                        dataModel.mediaPlayerProvider,
                        dataModel.mediaPlayerAction
                    )
                }
                // The model's pool replaces the RecyclerView's own, so nested lists given the same
                // pool can exchange recycled row views.
                rv.setRecycledViewPool(dataModel.recyclerViewPool)
                rv.adapter = componentsAdapter
                // Installed once together with the adapter, so it stays in place across rebinds.
                rv.itemAnimator = ShopCardItemAnimator()
            }

            // Only the first BannerDataModel anywhere in the list counts, not the first row. A
            // FLEX banner disables the overscroll effect entirely. Any other type, or no banner at
            // all, shows it only when the content can scroll.
            val bannerDataModel = dataModel.components.filterIsInstance<BannerViewHolder.BannerDataModel>().firstOrNull()
            rv.overScrollMode = if (bannerDataModel?.type == ComponentType.FLEX) {
                View.OVER_SCROLL_NEVER
            } else {
                View.OVER_SCROLL_IF_CONTENT_SCROLLS
            }
        }
    }

    /**
     * Sets the inner list's padding and background, and for some rows the container, divider and
     * item margins. The choice rests on the runtime type of the first component only; an empty
     * list falls to the else branch.
     */
    private fun setMargins(view: RecyclerView, dataModel: ComponentListDataModel) {
        // Any exception during styling is logged at debug level and swallowed, so a failure part
        // way leaves whatever padding or background was already applied.
        try {
            val backgroundColor = getBackgroundColor(dataModel.style, view.context)
            val firstItem = dataModel.components.firstOrNull()
            when (firstItem) {
                is BannerViewHolder.BannerDataModel,
                is BannerVideoView.DataModel,
                is JalnetecBannerView.DataModel -> {
                    // Only banner and video models supply a type; for a jalnetec banner it stays
                    // null and the medium horizontal spacing applies.
                    val bannerType: ComponentType? =
                        (firstItem as? BannerViewHolder.BannerDataModel)?.type ?:
                        (firstItem as? BannerVideoView.DataModel)?.bannerType ?:
                        (firstItem as? BannerViewHolder.BannerDataModel)?.type

                    // Compact shop banners get the small spacing on both sides. Every other banner
                    // type, and the null case, gets the medium horizontal spacing.
                    val horizontalPadding = if (bannerType == ComponentType.COMPACT_SHOP_SIZE) {
                        itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing)
                    } else {
                        itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_medium_horizontal_spacing)
                    }
                    view.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                    view.setBackgroundColor(backgroundColor)
                }
                is CardProductView.DataModel -> {
                    // A product row without the quick-filter exception gets small horizontal
                    // padding, a generic_spacing bottom pad and the flat style colour.
                    if (firstItem.quickFilterException.not()) {
                        val horizontalPadding = itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_horizontal_spacing)
                        view.setPadding(
                                horizontalPadding,
                                0,
                                horizontalPadding,
                                itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing))
                        view.setBackgroundColor(backgroundColor)
                        return
                    } else {
                        // With the exception, the bottom padding equals the horizontal one and a
                        // drawable with rounded bottom corners replaces the flat colour. The local
                        // backgroundColor below shadows the style colour with the theme's
                        // secondary background for the container.
                        val horizontalPadding = itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_horizontal_spacing)
                        view.setPadding(horizontalPadding, 0, horizontalPadding, horizontalPadding)
                        view.background = AppCompatResources.getDrawable(view.context, DrawableResources.background_color_main_radius_bottom_12dp)

                        container?.let { container ->
                            val backgroundColor = view.context.getThemeColor(AttrIds.colorSecondaryBackground)
                            container.background = ColorDrawable(backgroundColor)
                        }

                        // The only branch that shows the divider, which bindToView hid just
                        // before.
                        divider?.visibility = View.VISIBLE
                    }
                }
                is ShopViewDataModel -> {
                    val containerBackground: Int
                    // A lone shop card gets no padding at all, while two or more get small
                    // horizontal padding. Either way the container, not the RecyclerView, takes
                    // the style colour.
                    if (dataModel.components.size == 1) {
                        containerBackground = backgroundColor
                        view.setPadding(0, 0, 0, 0)
                    } else {
                        containerBackground = backgroundColor
                        val horizontalPadding = itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_horizontal_spacing)

                        view.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                    }
                    container?.background = ColorDrawable(containerBackground)
                }
                is CaptionedImageView.DataModel -> {
                    // Captioned images use the logo margin dimension as their side padding.
                    val horizontalPadding = itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.sub_info_logos_margin)
                    view.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                    view.setBackgroundColor(backgroundColor)
                }
                is CardProductV20View.DataModel -> {
                    // SMALL product cards get the medium horizontal spacing; every other layout
                    // size gets the small spacing.
                    val paddingHorisontal = itemView.context.resources.getDimensionPixelSize(if (firstItem.viewLayout == CardProductV20Component.LayoutSize.SMALL) ClickDeliveryDimens.generic_medium_horizontal_spacing else ClickDeliveryDimens.generic_small_spacing)
                    view.setPadding(paddingHorisontal, 0, paddingHorisontal, 0)
                    view.setBackgroundColor(backgroundColor)
                }
                is DynamicBannerView.DataModel -> {
                    // Only MULTIPLE layouts get the medium side padding; every other layout uses
                    // zero_dimen.
                    val horizontalPadding = itemView.context.resources.getDimensionPixelSize(if (firstItem.viewLayout == DynamicBannerComponent.ViewLayout.MULTIPLE) ClickDeliveryDimens.generic_medium_horizontal_spacing else ClickDeliveryDimens.zero_dimen)
                    view.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                    view.setBackgroundColor(backgroundColor)
                }

                is CategoryFilterView.CategoryFilterDataModel -> {
                    val horizontalPadding = itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_horizontal_spacing)
                    view.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                    view.setBackgroundColor(backgroundColor)
                    // Besides the padding, a category filter row also clears the item view's own
                    // margins on all four sides.
                    itemView.setMargins(bottom = 0, left = 0, top = 0, right = 0)
                }

                else -> {
                    val horizontalPadding = itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_horizontal_spacing)
                    view.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                    view.setBackgroundColor(backgroundColor)
                }
            }
        } catch (e: Exception) {
            Timber.d("Could not change recycler view's padding.")
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        // Callbacks and model are stored before bindToView, which reads the model back through
        // dataModel; a model of any other type binds nothing more.
        this.callbacks = callbacks
        this.dataModel = dataModel
        (dataModel as? ComponentListDataModel)?.let { bindToView(it, callbacks) }
    }

    /**
     * Entry point for callers that hold restaurant and quick-add callbacks. When both are non-null
     * and no adapter exists yet, this bind creates a RestaurantAdapter.
     */
    fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?,
             restaurantCallbacks: RestaurantCallbacks?,
             quickAddCallbacks: QuickAddViewCallbacks?
    ) {
        super.bind(dataModel, callbacks)
        this.callbacks = callbacks
        this.dataModel = dataModel
        (dataModel as? ComponentListDataModel)?.let { bindToView(it, callbacks, restaurantCallbacks, quickAddCallbacks) }
    }

    /**
     * Returns the inner layout manager's state, such as its scroll position. It returns null when
     * the recycler view or its layout manager is missing.
     */
    fun onSaveInstanceState(): Parcelable? {
        return recyclerView?.layoutManager?.onSaveInstanceState()
    }

    /**
     * Hands a state taken from onSaveInstanceState back to the layout manager. With no recycler
     * view or layout manager, nothing happens.
     */
    fun onRestoreInstanceState(parcelable: Parcelable?) {
        recyclerView?.layoutManager?.onRestoreInstanceState(parcelable)
    }
}
