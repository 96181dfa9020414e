/*
 * Lays out a list of child components as a grid inside a nested RecyclerView. bind stores the
 * model and, for a TileGridViewHolder.DataModel, sets a GridLayoutManager. Its span count depends
 * on the type of the first child and, for some tile types, on the screen width. A spacing
 * decoration is added only when the first child is a TileV40View model. The ComponentsAdapter is
 * created on the first bind with that bind's callbacks and view pool, and later binds only swap in
 * new components.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileV30View
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileV40View
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileView
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileViewSmall
import kotlin.math.max
import ux.SpacingItemDecoration

class TileGridViewHolder(
    itemView: View
) : ComponentViewHolder(itemView) {

    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val components: List<ComponentDataModel>,
        var recyclerViewPool: RecyclerView.RecycledViewPool? = null
    ) : ComponentDataModel(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip
    )

    private val recyclerView: RecyclerView? = itemView.findViewById(ViewIds.recycler_view)
    /**
     * Built on first access from the model bound at that moment and never rebuilt, so later binds
     * reuse it. It is null when that model is not a DataModel or its first child is not a
     * TileV40View model.
     */
    private val tileItemDecoration: RecyclerView.ItemDecoration? by lazy {
        getItemDecoration((dataModel as? DataModel)?.components ?: return@lazy null)
    }

    /**
     * Stays null until the first bind with a DataModel, then is reused for every later bind.
     */
    private var componentsAdapter: ComponentsAdapter? = null

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.callbacks = callbacks
        this.dataModel = dataModel
        (dataModel as? DataModel)?.let { it -> bindToView(it, callbacks) }
    }

    private fun getSpanCount(list: List<ComponentDataModel>, resources: Resources): Int {
        // The choice is made from the first child alone, and an empty list yields GRID_NO_SPANS.
        // Small tiles get as many spans as fit the screen, but never fewer than
        // TILE_SMALL_MIN_SPAN.
        return when (list.firstOrNull()) {
            is TileView.DataModel,
            is TileV30View.DataModel -> GRID_DEFAULT_SPAN_COUNT
            is TileV40View.DataModel -> tileV40SpanCount(list, resources)
            is TileViewSmall.DataModel -> max(
                maxSpanBaseOnScreenSize(resources, ClickDeliveryDimens.grid_launcher_tile_small_width),
                TILE_SMALL_MIN_SPAN
            )
            else -> GRID_NO_SPANS
        }
    }

    private fun getItemDecoration(componentsList: List<ComponentDataModel>) =
        if (componentsList.firstOrNull() is TileV40View.DataModel) {
            val xxsmallSpacing = ClickDeliveryDimens.generic_xxsmall_spacing
            val horizontalSpacing = ClickDeliveryDimens.generic_small_horizontal_spacing
            SpacingItemDecoration(
                xxsmallSpacing,
                xxsmallSpacing,
                horizontalSpacing,
                horizontalSpacing,
                horizontalSpacing
            )
        } else null

    private fun bindToView(groupModel: DataModel, callbacks: ComponentCallbacks?) = recyclerView?.run {
        val resources = context.resources

        // The span count is raised to at least 1 because GridLayoutManager rejects smaller counts,
        // so GRID_NO_SPANS becomes a single column.
        layoutManager = GridLayoutManager(context, max(getSpanCount(groupModel.components, resources), 1))
        setHasFixedSize(true)

        // Removing the decoration before adding it keeps a single copy of it when the holder is
        // bound again.
        tileItemDecoration?.apply {
            removeItemDecoration(this)
            addItemDecoration(this)
        }

        // An existing adapter keeps the callbacks and pool it was created with; only its
        // components change.
        componentsAdapter?.run {
            setComponents(groupModel.components)
        } ?: run {
            componentsAdapter = ComponentsAdapter(
                groupModel.components.toMutableList(),
                callbacks,
                null,
                groupModel.recyclerViewPool
            )
            // The same pool given to the adapter is also set on the nested RecyclerView.
            setRecycledViewPool(groupModel.recyclerViewPool)
            adapter = componentsAdapter
        }
    }

    private fun tileV40SpanCount(
        list: List<ComponentDataModel>,
        resources: Resources
    ): Int {
        val listSize = list.size
        // Up to three tiles always get exactly three spans. More tiles get as many spans as fit
        // the screen, but at least TILE_V40_MIN_SPAN. For example, 2 tiles give 3 spans, and 6
        // tiles on a screen where only 2 fit still give 4.
        return if (listSize <= 3) 3
        else max(maxSpanBaseOnScreenSize(
            resources,
            ClickDeliveryDimens.tile_v40_view_min_width_with_margins
        ), TILE_V40_MIN_SPAN)
    }

    private fun maxSpanBaseOnScreenSize(resources: Resources, dimenTileWidth: Int): Int {
        // The usable width is the screen width minus the group's horizontal margin on both sides.
        // Integer division rounds down, for example (1080 - 2 * 24) / 250 = 4 tiles.
        val gridWidth = resources.displayMetrics.widthPixels -
            (resources.getDimensionPixelSize(ClickDeliveryDimens.tile_view_group_margin_horizontal) * 2)

        val tileWith = resources.getDimensionPixelSize(dimenTileWidth)
        return gridWidth / tileWith
    }

    companion object {
        /**
         * Returned when the first child's type has no grid rule; bindToView then raises it to 1.
         */
        private const val GRID_NO_SPANS = 0 // How many tiles appear per row

        private const val GRID_DEFAULT_SPAN_COUNT = 2 // How many tiles appear per row
        private const val TILE_V40_MIN_SPAN = 4 // The minimum way the span count could be.
        private const val TILE_SMALL_MIN_SPAN = 3 // The minimum way the span count could be.
    }

}
