/*
 * Binds a CardProductView.DataModel into the CardProductListView found inside its item view. The
 * overridden bind calls super and passes no restaurant or quick-add callbacks and no payloads,
 * while the second bind skips super and forwards both callback sets and the payloads. Both store
 * the data model and callbacks first, pass a lambda that reads bindingAdapterPosition when called,
 * and ignore any other data model type.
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

class ProductViewHolder(view: View) : ComponentViewHolder(view) {

    /**
     * Nullable lookup: if the layout lacks this id, both binds store their data but leave the card
     * untouched.
     */
    private val cardProductView: CardProductListView? = view.findViewById(ViewIds.view_card_product)

    init {
        // The click listener is set once per holder on the whole item view and calls onClick with
        // that view.
        view.singleClick { onClick(view) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.dataModel = dataModel
        this.callbacks = callbacks

        val productDataModel = dataModel
        if (productDataModel is CardProductView.DataModel) {
            // Position is passed as a lambda, so the card reads the adapter position when it needs
            // it rather than the value at bind time.
            cardProductView?.setDataModel(
                productDataModel,
                callbacks,
                null,
                null,
                position = { bindingAdapterPosition },
                payloads = null
            )
        }
    }

    /**
     * Used when restaurant and quick-add callbacks and payloads are available; unlike the override
     * it does not call super.bind.
     */
    fun bind(
        dataModel: ComponentDataModel,
        callbacks: ComponentCallbacks?,
        restaurantCallbacks: RestaurantAdapter.RestaurantCallbacks?,
        quickAddCallbacks: QuickAddViewCallbacks?,
        payloads: List<Any?>
    ) {
        this.dataModel = dataModel
        this.callbacks = callbacks

        val productDataModel = dataModel
        if (productDataModel is CardProductView.DataModel) {
            cardProductView?.setDataModel(
                productDataModel,
                callbacks,
                restaurantCallbacks,
                quickAddCallbacks,
                position = { bindingAdapterPosition },
                payloads = payloads as List<Any>
            )
        }
    }
}
