/*
 * Maps a domain user order to the OrderInfo view model, using fixed defaults wherever the
 * restaurant or product list is missing.
 */
package gr.bribenor.com.clickdelivery.data.model

import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.order.DomainUserOrder

fun DomainUserOrder.toViewModel(): OrderInfo {
    return OrderInfo(
        orderId = id,
        shopName = restaurant?.name ?: "",
        shopId = restaurant?.id ?: -1L,
        shopLogo = restaurant?.logo,
        submissionDate = submissionDate,
        paymentType = paymentType,
        price = price,
        products = products ?: emptyList(),
        verticalType = restaurant?.vertical?.type ?: DomainShopInfoViewEnum.LIST
    )
}
