/*
 * Binds each field of a popular item to the ten placeholders of an insert-or-replace into
 * popular_item, so a row that conflicts with an existing one replaces it; ShopDao.insertItems
 * drives this adapter for a whole list of items.
 */
package com.bribenor.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.bribenor.data.database.converter.DatabaseConverters
import com.bribenor.domain.model.badge.DomainBadge
import shop2.PopularItemEntity

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
internal class PopularItemInsertAdapter : EntityInsertAdapter<PopularItemEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `popular_item` (`id`,`shopId`,`name`,`priceText`,`price`,`priceWithoutDiscount`,`image`,`badge`,`trackingProductId`,`showDiscount`) VALUES (?,?,?,?,?,?,?,?,?,?)"

  /**
   * Placeholder positions follow the column order in createQuery, so adding or moving a column
   * means changing both places together.
   */
  protected override fun bind(statement: SQLiteStatement, entity: PopularItemEntity) {
    statement.bindText(1, entity.id)
    statement.bindLong(2, entity.shopId)
    statement.bindText(3, entity.name)
    statement.bindText(4, entity.priceText)
    statement.bindDouble(5, entity.price)
    statement.bindDouble(6, entity.priceWithoutDiscount)
    val _tmpImage: String? = entity.image
    if (_tmpImage == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpImage)
    }
    val _tmpBadge: DomainBadge? = entity.badge
    // The badge is stored as JSON text, which ShopDao reads back through
    // DatabaseConverters.toBadge.
    val _tmp: String? = DatabaseConverters.fromBadge(_tmpBadge)
    if (_tmp == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmp)
    }
    val _tmpTrackingProductId: String? = entity.trackingProductId
    if (_tmpTrackingProductId == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpTrackingProductId)
    }
    val _tmpShowDiscount: Boolean? = entity.showDiscount
    // Booleans are stored as integers: true binds 1 and false binds 0, while a null flag stays
    // NULL instead of defaulting to 0.
    val _tmp_1: Int? = _tmpShowDiscount?.let { if (it) 1 else 0 }
    if (_tmp_1 == null) {
      statement.bindNull(10)
    } else {
      statement.bindLong(10, _tmp_1.toLong())
    }
  }
}
