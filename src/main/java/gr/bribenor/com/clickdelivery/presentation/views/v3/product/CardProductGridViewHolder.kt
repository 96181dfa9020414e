/*
 * Shows a card product in a grid cell and reports the bound product to the restaurant adapter's
 * tracking. Both bind paths store the data model and callbacks first, so the tracking getters read
 * whatever was bound last. Only a CardProductView.DataModel is forwarded to the card view; other
 * models are stored but not shown. The six-argument bind carries restaurant and quick-add
 * callbacks, payloads and the span index, while the overridden bind passes null for all of these.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.product

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.QuickAddViewCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import app.shop.ShopItem

/**
 * ViewHolder for CardProductView - Grid Version
 */
class CardProductGridViewHolder(
    itemView: View
) : ComponentViewHolder(itemView), RestaurantAdapter.TrackingHolder {

    /**
     * Nullable because the lookup may find no view; every use goes through ?. so binding does
     * nothing visible when the layout lacks it.
     */
    private val cardProductView: CardProductGridView? = itemView.findViewById(ViewIds.view_card_product)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    fun bind(
        dataModel: ComponentDataModel,
        callbacks: ComponentCallbacks?,
        restaurantCallbacks: RestaurantAdapter.RestaurantCallbacks?,
        quickAddViewCallbacks: QuickAddViewCallbacks?,
        payloads: MutableList<Any>,
        gridPosition: Int? = null
    ) {
        this.dataModel = dataModel
        this.callbacks = callbacks

        if (dataModel is CardProductView.DataModel) {
            // Position is passed as a lambda, so the card reads bindingAdapterPosition whenever it
            // calls it, not the value at bind time.
            cardProductView?.setDataModel(
                dataModel = dataModel,
                callbacks = callbacks,
                customCallbacks = restaurantCallbacks,
                quickAddCallbacks = quickAddViewCallbacks,
                position = { bindingAdapterPosition },
                payloads = payloads,
                spanIndex = gridPosition
            )
        }
    }

    private fun getCardDataModel(): CardProductView.DataModel? {
        val dm = this.dataModel
        return if (dm is CardProductView.DataModel) dm else null
    }

    /**
     * Unlike the six-argument bind, this one calls super.bind before storing the model.
     */
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.dataModel = dataModel
        this.callbacks = callbacks

        if (dataModel is CardProductView.DataModel) {
            cardProductView?.setDataModel(
                dataModel = dataModel,
                callbacks = callbacks,
                customCallbacks = null,
                quickAddCallbacks = null,
                position = { bindingAdapterPosition },
                payloads = null
            )
        }
    }

    override val itemPosition: Int get() = bindingAdapterPosition

    override fun getItemView(): View = itemView

    override val productItem: ShopItem.ProductItem? get() = getCardDataModel()?.menuItem as? ShopItem.ProductItem

    /**
     * True when there is no card model, no component, or an nmrAdId that is null or blank; a
     * whitespace-only id also counts as not eligible.
     */
    override val isNotEligibleForTracking: Boolean get() = getCardDataModel()?.component?.nmrAdId.isNullOrBlank()
}
