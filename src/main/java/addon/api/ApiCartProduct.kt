package addon.api

import badge.toDomainModel
import com.bribenor.domain.model.models_from_main_project.CartItem
import com.bribenor.domain.model.models_from_main_project.CartProduct
import java.util.LinkedHashMap
import java.util.UUID

internal data class ApiCartProduct(
    val data: ApiCartProductData? = null,
    val state: ApiCartItem.ApiState? = null
) : ApiCartItem() {

    /**
     * Builds the domain model without failing on missing data: absent text becomes "", absent
     * prices 0.0, absent quantity 0, absent state a default CartItem.State.
     */
    fun toCartProduct(): CartProduct {
        // Material code -> material name, only for materials having both
        val materialsNames = LinkedHashMap<String, String>()
        data?.materials?.forEach { material ->
            val code = material.code
            val name = material.name
            // A repeated code keeps the last name but stays in its first-seen position.
            if (code != null && name != null) {
                materialsNames[code] = name
            }
        }
        // A null, zero or negative max quantity means no limit (Int.MAX_VALUE), and a non-positive
        // offerline becomes null. A missing uuid gets a new random value on every call, so two
        // conversions differ. materials keeps codes that have no name.
        return CartProduct(
            materialNames = materialsNames,
            trackingProductId = data?.trackingProductId,
            productId = data?.code ?: "",
            price = attributes?.unitPrice ?: 0.0,
            priceWithoutDiscount = attributes?.fullUnitPrice ?: 0.0,
            totalPrice = attributes?.totalPrice ?: 0.0,
            fullTotalPrice = attributes?.fullTotalPrice ?: 0.0,
            quantity = attributes?.quantity?.current ?: 0,
            maxQuantity = data?.maxQuantity?.takeIf { it > 0 } ?: Int.MAX_VALUE,
            comment = attributes?.comment,
            name = data?.name ?: "",
            description = data?.description,
            sizeInfo = data?.sizeInfo,
            metricDescription = data?.metricUnitDescription,
            badge = data?.badge?.toDomainModel(),
            offerLine = data?.offerline?.takeIf { it > 0 },
            materials = data?.materials
                ?.mapNotNull { it.code }?.toMutableList() ?: mutableListOf(),
            image = data?.images?.menu ?: "",
            url = attributes?.url,
            state = state?.toDomainModel() ?: CartItem.State(),
            combo = data?.combo?.toDomainModel(),
            uuid = attributes?.uuid ?: UUID.randomUUID().toString(),
            message = attributes?.message?.toDomainModel(),
            showDiscount = attributes?.showDiscount ?: false,
            metricUnit = CartItem.ProductMeasurementType
                .fromApiMetricUnit(attributes?.quantity?.metricUnit),
            label = attributes?.quantity?.label ?: "",
        )
    }
}
