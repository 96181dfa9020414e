/*
 * Converts one decoded cart offer into a domain CartOffer. Prices and quantity come from the
 * inherited attributes, offer details and nested products from data, and permissions from state.
 * Every absent value is replaced by a default, so the conversion does not fail on a partial
 * response.
 */
package addon.api

import badge.toDomainModel
import com.bribenor.domain.model.models_from_main_project.CartItem
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.shop.offer.Offer
import java.util.UUID

internal data class ApiCartOffer(
    val data: ApiCartOfferData? = null,
    val state: ApiState? = null,
) : ApiCartItem() {
    fun toCartOffer(): CartOffer {
        val unitPrice = attributes?.unitPrice ?: 0.0
        val fullUnitPrice = attributes?.fullUnitPrice ?: 0.0
        val totalPrice = attributes?.totalPrice ?: 0.0
        val fullTotalPrice = attributes?.fullTotalPrice ?: 0.0
        val quantity = attributes?.quantity?.current ?: 0

        // Each nested item is converted through ApiCartProduct; a missing data or items list gives
        // an empty list instead of null.
        val cartProducts =
            data
                ?.items
                ?.map(ApiCartProduct::toCartProduct)
                ?.toMutableList()
                ?: mutableListOf()

        // An offer without an id gets -1L, and a missing uuid is replaced by a random one, so
        // repeated calls on the same object give different uuids.
        return CartOffer(
            offer =
                Offer(
                    id = data?.offerId ?: -1L,
                    title = data?.name.orEmpty(),
                    badge = data?.badge?.toDomainModel(),
                    menuImageUrl = data?.images?.menu,
                    transportMethods = data?.transportMethods.orEmpty().filterNotNull(),
                    sizeInfo = data?.sizeInfo,
                    metricUnitDescription = data?.metricUnitDescription,
                ),
            price = unitPrice,
            priceWithoutDiscount = fullUnitPrice,
            totalPrice = totalPrice,
            fullTotalPrice = fullTotalPrice,
            products = cartProducts,
            quantity = quantity,
            state = state?.toDomainModel() ?: CartItem.State(),
            message = attributes?.message?.toDomainModel(),
            uuid = attributes?.uuid ?: UUID.randomUUID().toString(),
            showDiscount = attributes?.showDiscount ?: false,
            metricUnit =
                CartItem.ProductMeasurementType.fromApiMetricUnit(
                    attributes?.quantity?.metricUnit,
                ),
            label = attributes?.quantity?.label.orEmpty(),
        )
    }
}
