/*
 * Adjusts component insets for a special case. When the first component is a banner whose top
 * inset is none, that inset is raised to medium.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components

import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.BannerViewHolder

class ComponentInsetsHelper {

    fun handleExceptions(components: List<ComponentDataModel>): List<ComponentDataModel> {
        val firstComponent = components.firstOrNull()
        if (firstComponent is BannerViewHolder.BannerDataModel) {
            // The banner's insets object is changed in place, so the same list comes back and
            // callers holding the model see the change. An empty list is returned untouched.
            if (firstComponent.insets?.topRes == ClickDeliveryDimens.inset_none) {
                firstComponent.insets?.topRes = ClickDeliveryDimens.inset_medium
            }
        }
        return components
    }
}
