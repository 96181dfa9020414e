package dp

import app.delivery.api.ApiDeliveryMethod
import app.delivery.api.ApiDeliveryMethodOption
import app.delivery.api.ApiDeliveryOptionTooltip
import app.delivery.api.ApiSelectedTransportMethod
import app.delivery.api.DataHolder
import app.domain.catalog.DeliveryMethodsState
import badge.toDomainModel
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethod
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethodOption
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethodSlots
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryOptionTooltip
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod

/**
 * Missing from the tree; written from its caller (DeliveryMethodMapper, the delivery-methods answer
 * of OrderRepository.getDeliveryMethods) and the readers of the state it yields (CheckoutPresenter
 * reads deliveryMethods and preselectedKey and hands them to CartManager.updateDeliveryMethods).
 * Each Api field maps to the Domain field of the same name. A response without data maps to null;
 * a missing list maps to an empty one and a missing selection to an empty key (GUESS: the state
 * holds both as non-null).
 */
object DeliveryEstimationMapper {

    fun toDomainModel(holder: DataHolder): DeliveryMethodsState? {
        val data = holder.data ?: return null
        return DeliveryMethodsState(
            deliveryMethods = data.deliveryMethods.orEmpty().map { it.toDomainModel() },
            preselectedKey = data.preselectedKey.orEmpty()
        )
    }

    private fun ApiDeliveryMethod.toDomainModel() = DomainDeliveryMethod(
        selected = selected?.toDomainModel(),
        deliveryMethodSlots = deliveryMethodSlots?.map { slot ->
            DomainDeliveryMethodSlots(
                title = slot.title,
                options = slot.options?.map { it.toDomainModel() }
            )
        },
        headerTitle = headerTitle,
        slotsTitle = slotsTitle
    )

    private fun ApiSelectedTransportMethod.toDomainModel() = DomainSelectedTransportMethod(
        option = option?.toDomainModel(),
        shortName = shortName,
        shortSubtitle = shortSubtitle,
        name = name,
        subtitle = subtitle,
        enabled = enabled,
        badge = badge?.toDomainModel(),
        view = view,
        tooltip = tooltip?.toDomainModel()
    )

    private fun ApiDeliveryMethodOption.toDomainModel() = DomainDeliveryMethodOption(
        key = key,
        title = title,
        value = value,
        enabled = enabled,
        badge = badge?.toDomainModel(),
        view = view
    )

    private fun ApiDeliveryOptionTooltip.toDomainModel() = DomainDeliveryOptionTooltip(
        id = id,
        title = title
    )
}
