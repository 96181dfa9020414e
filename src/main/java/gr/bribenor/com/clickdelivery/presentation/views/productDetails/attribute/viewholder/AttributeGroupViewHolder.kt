/*
 * Shows one group of product attributes as a title above a horizontal list, and reports to the
 * callbacks each time the user finishes scrolling that list. The base bind passes the model to
 * bindToView. bindToView stores the callbacks and tracking variant that the scroll listener reads
 * later. It then sets up the RecyclerView, then the adapter, and finally scrolls to the selected
 * value. The RecyclerView setup is guarded so that rebinding a recycled holder keeps one listener,
 * one layout manager and one item decoration.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bribenor.domain.model.shop.product.ProductAttribute

import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.MinimalAttributeView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.StandardAttributeView
import gr.bribenor.com.clickdelivery.utils.extensions.SpaceItemDecoration

class AttributeGroupViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    private val title: TextView? = itemView.findViewById(ViewIds.title)
    private val recyclerView: RecyclerView? = itemView.findViewById(ViewIds.attributes)
    private var componentsAdapter: ComponentsAdapter? = null
    private var adapterCallbacks: ComponentCallbacks? = null
    /**
     * Empty until the first bind. The scroll listener always reads the value from the most recent
     * bind.
     */
    private var trackingVariant = ""

    /**
     * A single listener instance is kept so setupRecyclerView can remove it and add it again on
     * each bind without it firing twice.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val state = RecyclerView.SCROLL_STATE_IDLE

            // When the state is IDLE it means scrolling has been completed
            if (newState == state) {
                adapterCallbacks?.onAttributesVariationSwiped(
                    trackingVariant = trackingVariant
                )
            }
        }
    }

    private fun bindToView(
        model: AttributeGroupModel,
        adapterCallbacks: ComponentCallbacks?
    ) {
        title?.text = model.title
        this.adapterCallbacks = adapterCallbacks
        this.trackingVariant = model.trackingVariant
        setupRecyclerView()
        setupAdapter(model, adapterCallbacks)
        // Runs after setupAdapter so the positions being scrolled to belong to the adapter that
        // was just set.
        scrollToSelectedItem(model.type, model.values)
    }

    private fun scrollToSelectedItem(
        type: ProductAttribute.Type,
        list: List<ComponentDataModel>
    ) {
        // find selected item index
        var indexOfSelected = -1
        // The index is counted only among items of the DataModel class that matches the type. If
        // no item of that class is selected, or there are none, indexOfFirst gives -1 and no
        // scroll happens.
        if (type == ProductAttribute.Type.STANDARD) {
            indexOfSelected = list.filterIsInstance<StandardAttributeView.DataModel>()
                .indexOfFirst { it.selected }
        } else {
            indexOfSelected = list.filterIsInstance<MinimalAttributeView.DataModel>()
                .indexOfFirst { it.selected }
        }

        // Scroll to selected index for list type
        if (indexOfSelected >= 0 && indexOfSelected >= 0 && indexOfSelected < list.size) {
            recyclerView?.apply {
                val selectedIndex = indexOfSelected
                // Posting delays the scroll until after the pending layout pass. The index is
                // copied into a local val for the lambda because indexOfSelected is a var.
                post { scrollToPosition(selectedIndex) }
            }
        }
    }

    private fun setupAdapter(
        model: AttributeGroupModel,
        adapterCallbacks: ComponentCallbacks?
    ) {
        // When an adapter already exists, only its components are replaced, so callbacks passed on
        // later binds never reach it. Otherwise a new adapter is built from a copy of the values,
        // stored, and attached to the list.
        componentsAdapter?.setComponents(model.values)
            ?: ComponentsAdapter(
                ArrayList(model.values),
                adapterCallbacks,
                viewPool = null
            ).also {
                componentsAdapter = it
                recyclerView?.adapter = it
            }
    }

    private fun setupRecyclerView() {
        recyclerView?.apply {
            removeOnScrollListener(onScrollListener)
            addOnScrollListener(onScrollListener)

            // These checks keep a rebound holder's existing layout manager and stop a second
            // spacing decoration from being added.
            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }

            if (itemDecorationCount == 0) {
                addItemDecoration(
                    SpaceItemDecoration(
                        context.resources.getDimensionPixelSize(
                            ClickDeliveryDimens.spacing_8
                        )
                    )
                )
            }

            // Tells the RecyclerView that changes to the adapter's content do not alter its own
            // size.
            setHasFixedSize(true)
        }
    }

    /**
     * Any other model type is ignored, leaving the views as they were last bound.
     */
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        if (dataModel is AttributeGroupModel) {
            bindToView(dataModel, callbacks)
        }
    }

    /**
     * Values holds the child models shown in the horizontal list. Type decides which child
     * DataModel class is searched for the selected item.
     */
    data class AttributeGroupModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip? = null,
        val title: String,
        val type: ProductAttribute.Type,
        val values: List<ComponentDataModel>,
        val trackingVariant: String
    ) : ComponentDataModel(uuid, parent, tooltip) {

        /**
         * The printed label reads DataModel rather than the class name.
         */
        override fun toString(): String =
            "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, title=$title, type=$type, " +
                "values=$values, trackingVariant=$trackingVariant)"
    }
}
