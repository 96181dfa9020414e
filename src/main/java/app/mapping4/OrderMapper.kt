package app.mapping4

import android.net.Uri
import app.order.ApiUserOrder
import app.order.ApiBags as BagsDto
import app.order.OrderProductImage
import app.order.OrderReplacedItem
import app.order.OrderReplacedItemImages
import app.order.OrderReplacement
import app.order.OrderShop
import app.order.ApiOrderStateInfo as OrderStateInfoDto
import app.order.OrderTransportMethod
import app.order.UserOrderAddress
import app.order.UserOrderCoupon
import app.order.UserOrderCsr
import app.order.UserOrderProduct
import app.order.summary.DeliveryType
import app.delivery.mapping.DeliveryEstimationMapper
import badge.toDomainModel
import com.bribenor.data.model.shop.ApiShopVertical
import com.bribenor.domain.model.models_from_main_project.DomainHeaderTypeEnum
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.models_from_main_project.DomainShopView
import com.bribenor.domain.model.order.DomainBags
import com.bribenor.domain.model.order.DomainReplacedProduct
import com.bribenor.domain.model.order.DomainTrackingState
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.order.DomainUserOrderAddress
import com.bribenor.domain.model.order.DomainUserOrderCoupon
import com.bribenor.domain.model.order.DomainUserOrderCsr
import com.bribenor.domain.model.order.DomainUserOrderProduct
import com.bribenor.domain.model.order.DomainUserOrderProductImage
import com.bribenor.domain.model.order.DomainUserOrderReplacedItemImages
import com.bribenor.domain.model.order.DomainUserOrderReplacement
import com.bribenor.domain.model.order.DomainUserOrderShop
import com.bribenor.domain.model.order.DomainUserOrderTransportMethod
import com.bribenor.domain.model.order.status.DomainOrderStateInfo
import com.bribenor.domain.model.order.status.DomainOrderStatus
import com.bribenor.domain.model.order.status.OrderStatusMapper
import com.bribenor.domain.model.payments.DomainPaymentMethod

/**
 * Reads layout settings from the query parameters of the view string. For example, "?columns=2"
 * gives numberOfColumns 2, numberOfRows 0 and showDmartToolbar false. A catalog or header value
 * that matches no enum entry falls back to LIST or LARGE. A non-numeric columns or
 * max_visible_rows value makes toInt throw NumberFormatException. dmart_toolbar counts as true
 * only when it is "true" in any letter case.
 */
fun ApiShopVertical.getViewType(): DomainShopView {
    val viewQueries = Uri.parse(this.view)
    return DomainShopView(
        type = DomainShopInfoViewEnum.values().find { it.value == viewQueries.getQueryParameter("catalog") }
            ?: DomainShopInfoViewEnum.LIST,
        numberOfColumns = viewQueries.getQueryParameter("columns")?.toInt() ?: 1,
        numberOfRows = viewQueries.getQueryParameter("max_visible_rows")?.toInt() ?: 0,
        showDmartToolbar = viewQueries.getQueryParameter("dmart_toolbar")?.toBoolean() ?: false,
        typeOfHeader =
        DomainHeaderTypeEnum.values().find { it.value == viewQueries.getQueryParameter("header") }
            ?: DomainHeaderTypeEnum.LARGE,
        isQcommerce = this.isQcommerce(),
        name = this.name
    )
}

/**
 * A missing id or price becomes 0, and each nullable flag becomes true only when it is exactly
 * true. Payment type, tracking type and order status strings that match no known entry fall back
 * to CASH, NONE and Accepted. Products flagged isDeliveryFeeDiscount are dropped from the mapped
 * products list, but they are still read to decide hasFreeDelivery.
 */
fun ApiUserOrder.toDomainModel(): DomainUserOrder {
    // hasFreeDelivery is true only when some flagged delivery-fee-discount product has a non-null
    // price and deliveryCost is null or 0.0. For example, a flagged item priced 2.5 with
    // deliveryCost 1.0 gives false, and the same item with deliveryCost null gives true.
    return DomainUserOrder(
        id = id ?: 0,
        price = price ?: 0.0,
        platform = platform,
        canBeRated = canBeRated == true,
        trackingState = trackingState?.toDomainTrackingState(),
        isPickup = isPickup == true,
        isFavorite = isFavorite == true,
        isRated = isRated == true,
        isOpen = isOpen == true,
        submissionDate = submissionDate,
        deliveryTime = deliveryTime,
        paymentType = DomainPaymentMethod.values()
            .firstOrNull { it.apiKey == paymentType } ?: DomainPaymentMethod.CASH,
        paymentDescription = paymentDescription,
        restaurant = restaurant?.toDomainModel(),
        products = products?.filter { it.isDeliveryFeeDiscount != true }?.map { it.toDomainModel() },
        csr = csr?.toDomainModel(),
        jokerDiscount = jokerDiscount,
        bags = bags?.toDomainModel(),
        deliveryAddress = deliveryAddress?.toDomainModel(),
        contactPhone = contactPhone,
        rating = rating?.let { it.toDomainModel() },
        tip = tip,
        transportMethod = transportMethod?.toDomainModel(),
        coupon = coupon?.toDomainModel(),
        deliveryCost = deliveryCost,
        hasFreeDelivery = products?.firstOrNull { it.isDeliveryFeeDiscount == true }?.price != null && (deliveryCost ?: 0.0) == 0.0,
        smallOrderFee = smallOrderFee,
        addons = addons?.map { it.toAddon() },
        trackingType = DeliveryType.values().find { it.value == trackingType } ?: DeliveryType.NONE,
        comment = comment,
        orderStatus = orderStatus?.let { OrderStatusMapper.toDomainModel(it) }
            ?: DomainOrderStatus.Accepted,
        serviceFee = serviceFee,
        replacement = replacement?.toDomainModel(),
        resendReceipt = resendReceipt ?: false,
    )
}

/**
 * Matches the exact, case-sensitive string. Any other value, such as lowercase "delivered", yields
 * null, which leaves the order's trackingState null.
 */
fun String.toDomainTrackingState(): DomainTrackingState? {
    return when (this) {
        "READY_FOR_DELIVERY" -> DomainTrackingState.ReadyForDelivery
        "DELIVERED" -> DomainTrackingState.Delivered
        "CANCELLED" -> DomainTrackingState.Canceled
        "IN_PROGRESS" -> DomainTrackingState.InProgress
        "RECEIVED" -> DomainTrackingState.Received
        "PICKED_UP" -> DomainTrackingState.PickedUp
        "PREPARING" -> DomainTrackingState.Preparing
        "ARRIVING_SOON" -> DomainTrackingState.ArrivingSoon
        else -> null
    }
}

/**
 * A missing id becomes 0, and null entries are removed from tags. When vertical is present it goes
 * through getViewType, so the query parameters of its view string decide the shop view.
 */
fun OrderShop.toDomainModel(): DomainUserOrderShop {
    return DomainUserOrderShop(
        id = id ?: 0,
        name = name,
        address = address,
        logo = logo,
        phone = phone,
        customerCarePhone = customerCarePhone,
        tags = tags?.filterNotNull(),
        latitude = latitude,
        longitude = longitude,
        staticMapUrl = staticMapUrl,
        vertical = vertical?.getViewType(),
    )
}

fun UserOrderProduct.toDomainModel(): DomainUserOrderProduct {
    return DomainUserOrderProduct(
        itemCode = itemCode,
        name = name,
        quantity = quantity,
        comment = comment,
        customisation = customisation?.replace("\n ", "\n"),
        inShortage = inShortage,
        isOffer = isOffer,
        offerDiscount = offerDiscount,
        offerBundle = offerBundle ?: 0,
        price = price ?: 0.0,
        priceWithoutDiscount = priceWithoutDiscount ?: 0.0,
        metricDescription = metricDescription,
        sizeInfo = sizeInfo,
        images = images?.toDomainModel(),
        badge = badge?.let { it.toDomainModel() },
        replacedProducts = replacedProducts?.map { it.toDomainModel() },
        trackingProductId = trackingProductId,
        showDiscount = showDiscount ?: false,
    )
}

fun OrderProductImage.toDomainModel(): DomainUserOrderProductImage {
    return DomainUserOrderProductImage(
        original = original,
        menuItem = menuItem,
        popularItem = popularItem,
        bannerItem = bannerItem,
        featuredItem = featuredItem,
    )
}

/**
 * Only amount gets a default, 0.0; id, title and logo pass through as they are.
 */
fun UserOrderCsr.toDomainModel(): DomainUserOrderCsr {
    return DomainUserOrderCsr(
        id = id,
        title = title,
        logo = logo,
        amount = amount ?: 0.0,
    )
}

/**
 * A missing count becomes 0 and a missing amount becomes 0.0.
 */
fun BagsDto.toDomainModel(): DomainBags {
    return DomainBags(
        count = count ?: 0,
        amount = amount ?: 0.0,
    )
}

fun UserOrderAddress.toDomainModel(): DomainUserOrderAddress {
    return DomainUserOrderAddress(
        id = id,
        street = street,
        floor = floor,
        zip = zip,
        city = city,
        area = area,
        latitude = latitude,
        longitude = longtitude,
    )
}

fun OrderTransportMethod.toDomainModel(): DomainUserOrderTransportMethod {
    return DomainUserOrderTransportMethod(
        key = key,
        value = value,
        subtitle = subtitle,
        title = title,
        visible = visible,
        enabled = enabled,
        badge = badge?.let { it.toDomainModel() },
    )
}

/**
 * Returns null unless both description and name are present, so an order with a half-filled coupon
 * gets a null coupon.
 */
fun UserOrderCoupon.toDomainModel(): DomainUserOrderCoupon? {
    return if (
        description != null && name != null
    ) {
        DomainUserOrderCoupon(
            description = description,
            name = name,
        )
    } else {
        null
    }
}

/**
 * Returns null when status is missing or OrderStatusMapper gives null for it. Otherwise
 * deliveryTime defaults to 0 and canBeRated to false, and the delivery estimate is mapped only
 * when present.
 */
fun OrderStateInfoDto.toDomainModel(): DomainOrderStateInfo? {
    val orderStatus = this.status?.let { OrderStatusMapper.toDomainModel(it) }
    return if (orderStatus != null) {
        DomainOrderStateInfo(
            status = orderStatus,
            message = this.message,
            description = this.description,
            deliveryTime = this.deliveryTime ?: 0,
            time = this.time,
            timeEstimation = delivery?.let { DeliveryEstimationMapper.toDomainModel(it) },
            canBeRated = this.canBeRated ?: false,
        )
    } else {
        null
    }
}

/**
 * mapNotNull drops any badge whose conversion returns null, so the list can be shorter than the
 * received one.
 */
fun OrderReplacedItem.toDomainModel(): DomainReplacedProduct {
    return DomainReplacedProduct(
        name = name,
        quantity = quantity,
        replacedProductImages = replacedItemImages?.toDomainModel(),
        badges = badges?.mapNotNull { it.toDomainModel() },
    )
}

/**
 * Keeps only the menu image URL and its blur hash.
 */
fun OrderReplacedItemImages.toDomainModel(): DomainUserOrderReplacedItemImages {
    return DomainUserOrderReplacedItemImages(
        imageUrl = menu,
        imageBlurHash = menuBlurHash,
    )
}

fun OrderReplacement.toDomainModel(): DomainUserOrderReplacement {
    return DomainUserOrderReplacement(
        title = title,
        expirationTime = expirationTime,
    )
}
