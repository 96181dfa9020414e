/*
 * Pairs a checkout item type with the list of component data models that belong to it.
 */
package gr.bribenor.com.clickdelivery.data.model

import app.checkout.CheckoutItemType
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

data class MultiDataModel(val view: CheckoutItemType, val dataModel: List<ComponentDataModel>)
