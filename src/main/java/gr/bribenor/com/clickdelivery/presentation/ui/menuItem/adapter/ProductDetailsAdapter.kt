/*
 * Shows product-detail rows in a RecyclerView from one mutable list of ComponentDataModel that the
 * constructor takes by reference, so edits are visible to the caller. getItemViewType maps each
 * model class to a type constant. onCreateViewHolder builds the matching view and wraps it in a
 * holder, and onBindViewHolder casts the holder back and routes the view's taps to Callbacks. The
 * update methods change the list in place and send the matching notify call.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.adapter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.BottomComponentsHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.CartItemsHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.CartItemsView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsDescriptionHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsDescriptionView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsGridHeaderHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsGridHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsListHeaderHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsListHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsReportHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsReportView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsTierHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsTierView

/**
 * The rows of the product details screen (ProductDetailsFragment): the list or grid header, the
 * tiers, the description, the cart items, the collapsed comments, the report row and the bottom
 * components, each bound by its holder from views.productDetails. Missing from the tree; written
 * from ProductDetailsFragment (its calls and the Callbacks it implements) and those holders. Each
 * row view is created in code with the id its holder looks up, and the view's taps go to the
 * fragment's callbacks.
 */
class ProductDetailsAdapter(
    private val components: MutableList<ComponentDataModel>,
    private val callbacks: Callbacks
) : RecyclerView.Adapter<ComponentViewHolder>() {

    /**
     * The offer screen (OfferFragment) shows the same rows and implements only the header bitmap,
     * report, tier and cart items callbacks; the others do nothing there.
     */
    interface Callbacks {
        /**
         * Members with empty bodies are optional. onHeaderBitmapLoaded, onReportClicked,
         * onTierClicked and onCartItemsClicked have no body, so every implementer must supply
         * them.
         */
        fun onHeaderImageClicked(menuImageUrl: String, imageView: ImageView, shouldOpenPreview: Boolean) {}
        fun onHeaderBitmapLoaded(resource: Bitmap?)
        fun onDescriptionClicked() {}
        fun onReportClicked(url: String?)
        fun onTierClicked(tierCode: String)
        fun onAttributesCarouselSwiped() {}
        fun onAttributesVariationSwiped(trackingVariant: String) {}
        fun onAttributesClicked(activeVariation: String) {}
        fun onAttributesVideoClicked(videoUrl: String) {}
        fun onCartItemsClicked()
        fun onCollapsedCommentViewClicked(comments: String) {}
    }

    /**
     * The values only need to be distinct. getItemViewType and both whens in onCreateViewHolder
     * must agree on them, and TYPE_OTHER catches every model not listed.
     */
    private companion object {
        const val TYPE_LIST_HEADER = 0
        const val TYPE_GRID_HEADER = 1
        const val TYPE_TIER = 2
        const val TYPE_DESCRIPTION = 3
        const val TYPE_CART_ITEMS = 4
        const val TYPE_COMMENTS = 5
        const val TYPE_REPORT = 6
        const val TYPE_BOTTOM_COMPONENTS = 7
        const val TYPE_OTHER = 8
    }

    /**
     * getOrNull returns null for an out-of-range position instead of throwing.
     */
    fun getComponent(position: Int): ComponentDataModel? = components.getOrNull(position)

    /**
     * Replaces the rows. Bottom components already added stay, as the last row.
     */
    fun setComponents(newComponents: List<ComponentDataModel>) {
        // Bottom components are saved before the list is cleared, so they come back after the new
        // rows. For example, [header, tier, bottom] given [header, description] becomes [header,
        // description, bottom].
        val bottomComponents = components.filterIsInstance<BottomComponentsHolder.DataModel>()
        components.clear()
        components.addAll(newComponents)
        components.addAll(bottomComponents)
        // Old and new lists are not compared, so every row is redrawn.
        notifyDataSetChanged()
    }

    /**
     * Adds the bottom components as the last row, or replaces the ones already there.
     */
    fun addBottomComponents(bottomComponents: BottomComponentsHolder.DataModel) {
        // Only the first bottom-components row is looked up. With [header, bottom] the index is 1
        // and that row is replaced; with [header] the index is -1 and the new row is appended at
        // position 1.
        val index = components.indexOfFirst { it is BottomComponentsHolder.DataModel }
        if (index >= 0) {
            components[index] = bottomComponents
            notifyItemChanged(index)
        } else {
            components.add(bottomComponents)
            // size - 1 is the index of the row just appended.
            notifyItemInserted(components.size - 1)
        }
    }

    /**
     * Replaces the collapsed comments row; without one nothing changes.
     */
    fun updateComments(comments: ProductCommentsCollapsedView.DataModel) {
        val index = components.indexOfFirst { it is ProductCommentsCollapsedView.DataModel }
        // indexOfFirst gives -1 when there is no comments row, so this method never creates one.
        if (index < 0) return
        components[index] = comments
        notifyItemChanged(index)
    }

    /**
     * Replaces the row with the component's uuid. A cart items row not shown yet goes right after
     * the header, where the offer presenter's list puts it.
     */
    fun updateComponent(component: ComponentDataModel) {
        // Rows are matched by uuid. An unmatched model is dropped unless it is a cart items row.
        val index = components.indexOfFirst { it.uuid == component.uuid }
        if (index >= 0) {
            components[index] = component
            notifyItemChanged(index)
        } else if (component is CartItemsView.CartItemModel) {
            // minOf keeps the insert position in range. An empty list inserts at 0, and [header,
            // tier] becomes [header, cart items, tier].
            val position = minOf(1, components.size)
            components.add(position, component)
            notifyItemInserted(position)
        }
    }

    fun removeCartItemsView() {
        // Removes only the first cart items row. If there is none, nothing changes.
        val index = components.indexOfFirst { it is CartItemsView.CartItemModel }
        if (index < 0) return
        components.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun getItemCount(): Int = components.size

    // The offer screen sets stable ids; a row keeps its id while updateComponent replaces it.
    override fun getItemId(position: Int): Long = components[position].uuid.hashCode().toLong()

    /**
     * The type comes from the model's class. A model class not listed here gets TYPE_OTHER and a
     * blank View.
     */
    override fun getItemViewType(position: Int): Int = when (components[position]) {
        is ProductDetailsListHeaderView.DataModel -> TYPE_LIST_HEADER
        is ProductDetailsGridHeaderView.DataModel -> TYPE_GRID_HEADER
        is ProductDetailsTierView.TierDataModel -> TYPE_TIER
        is ProductDetailsDescriptionView.DescriptionDataModel -> TYPE_DESCRIPTION
        is CartItemsView.CartItemModel -> TYPE_CART_ITEMS
        is ProductCommentsCollapsedView.DataModel -> TYPE_COMMENTS
        is ProductDetailsReportView.ReportDataModel -> TYPE_REPORT
        is BottomComponentsHolder.DataModel -> TYPE_BOTTOM_COMPONENTS
        else -> TYPE_OTHER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder {
        val context = parent.context
        val view: View = when (viewType) {
            TYPE_LIST_HEADER -> ProductDetailsListHeaderView(context).apply { id = ViewIds.productDetailsListHeaderView }
            TYPE_GRID_HEADER -> ProductDetailsGridHeaderView(context).apply { id = ViewIds.productDetailsGridHeaderView }
            TYPE_TIER -> ProductDetailsTierView(context).apply { id = ViewIds.productDetailsTierView }
            TYPE_DESCRIPTION -> ProductDetailsDescriptionView(context).apply { id = ViewIds.product_details_description_view }
            TYPE_CART_ITEMS -> CartItemsView(context).apply { id = ViewIds.cartItemsView }
            TYPE_COMMENTS -> ProductCommentsCollapsedView(context).apply { id = ViewIds.productCollapsedComments }
            TYPE_REPORT -> ProductDetailsReportView(context).apply { id = ViewIds.product_details_report_view }
            // The bottom-components row is a bare RecyclerView with no id set.
            TYPE_BOTTOM_COMPONENTS -> RecyclerView(context)
            else -> View(context)
        }
        // Rows are built in code, so these params must be set here: each row spans the full width
        // and takes its content's height.
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // This when must cover the same types as the one above, so each holder receives the view
        // class it expects.
        return when (viewType) {
            TYPE_LIST_HEADER -> ProductDetailsListHeaderHolder(view)
            TYPE_GRID_HEADER -> ProductDetailsGridHeaderHolder(view)
            TYPE_TIER -> ProductDetailsTierHolder(view)
            TYPE_DESCRIPTION -> ProductDetailsDescriptionHolder(view)
            TYPE_CART_ITEMS -> CartItemsHolder(view)
            TYPE_COMMENTS -> ProductCommentsHolder(view)
            TYPE_REPORT -> ProductDetailsReportHolder(view)
            TYPE_BOTTOM_COMPONENTS -> BottomComponentsHolder(view)
            else -> object : ComponentViewHolder(view) {}
        }
    }

    /**
     * Branches on the model's class and casts the holder. The cast holds because getItemViewType
     * picked the holder from that same model class.
     */
    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        when (val component = components[position]) {
            is ProductDetailsListHeaderView.DataModel -> {
                (holder as ProductDetailsListHeaderHolder).bind(component)
                // The list header's listeners are set on the view found by id, not through the
                // holder. The ?. call leaves them unset if no view has that id.
                holder.itemView.findViewById<ProductDetailsListHeaderView>(ViewIds.productDetailsListHeaderView)?.apply {
                    setOnBitmapLoaded { callbacks.onHeaderBitmapLoaded(it) }
                    // A click whose view is not an ImageView is dropped. shouldOpenPreview is
                    // always true from this row.
                    setOnImageClicked { url, imageView ->
                        (imageView as? ImageView)?.let { callbacks.onHeaderImageClicked(url, it, true) }
                    }
                }
            }
            is ProductDetailsGridHeaderView.DataModel -> {
                (holder as ProductDetailsGridHeaderHolder).bind(component)
                // The grid header reports bitmaps and carousel swipes through its holder rather
                // than its view.
                holder.setOnBitmapLoaded { callbacks.onHeaderBitmapLoaded(it) }
                holder.setOnCarouselSwiped { callbacks.onAttributesCarouselSwiped() }
            }
            is ProductDetailsTierView.TierDataModel ->
                (holder as ProductDetailsTierHolder).bind(component, { callbacks.onTierClicked(it) })
            is ProductDetailsDescriptionView.DescriptionDataModel ->
                (holder as ProductDetailsDescriptionHolder).bind(component, object : ProductDetailsDescriptionView.DescriptionTapListener {
                    override fun didTapOnDescriptionView() = callbacks.onDescriptionClicked()
                })
            is CartItemsView.CartItemModel ->
                (holder as CartItemsHolder).bind(component, object : CartItemsView.OnItemClickListener {
                    // The tapped uuid is ignored, so any cart items tap gives the same callback.
                    override fun onClick(uuid: String?) = callbacks.onCartItemsClicked()
                })
            is ProductCommentsCollapsedView.DataModel -> {
                (holder as ProductCommentsHolder).bind(component)
                // A null comment text reaches the callback as an empty string.
                holder.setOnClickListener { callbacks.onCollapsedCommentViewClicked(it.orEmpty()) }
            }
            is ProductDetailsReportView.ReportDataModel ->
                (holder as ProductDetailsReportHolder).bind(component, object : ProductDetailsReportView.ReportTapListener {
                    // The report URL passes straight through to onReportClicked.
                    override fun didTapOnReportView(reportUrl: String) = callbacks.onReportClicked(reportUrl)
                })
            is BottomComponentsHolder.DataModel -> (holder as BottomComponentsHolder).bind(component)
            else -> holder.bind(component, null)
        }
    }
}
