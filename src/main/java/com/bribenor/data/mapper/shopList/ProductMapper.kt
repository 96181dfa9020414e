/*
 * Converts popular products between their stored entity form and the domain form; only the entity
 * side carries the shop it belongs to.
 */
package com.bribenor.data.mapper.shopList

import app.product.PopularProduct
import shop2.PopularItemEntity

/**
 * A missing showDiscount on the entity becomes false, so the domain value is never null.
 */
internal fun PopularItemEntity.toDomainModel() = PopularProduct(
  id = id,
  name = name,
  price = price,
  priceWithoutDiscount = priceWithoutDiscount,
  priceText = priceText,
  image = image,
  badge = badge,
  trackingProductId = trackingProductId,
  showDiscount = showDiscount ?: false
)

internal fun PopularProduct.toEntity(shopId: Long) = PopularItemEntity(
  id = id,
  name = name,
  price = price,
  priceWithoutDiscount = priceWithoutDiscount,
  image = image,
  badge = badge,
  priceText = priceText,
  trackingProductId = trackingProductId,
  shopId = shopId,
  showDiscount = showDiscount
)
