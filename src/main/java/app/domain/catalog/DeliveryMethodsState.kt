/*
 * Holds the delivery methods on offer, whose list can be swapped in place, together with the key
 * of the preselected method.
 */
package app.domain.catalog

import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethod

data class DeliveryMethodsState(
    var deliveryMethods: List<DomainDeliveryMethod>,
    val preselectedKey: String
) {
    override fun toString(): String =
        "DomainDeliveryMethods(deliveryMethods=$deliveryMethods, preselectedKey=$preselectedKey)"
}
