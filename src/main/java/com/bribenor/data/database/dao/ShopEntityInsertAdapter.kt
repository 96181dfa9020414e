/*
 * Binds a shop's id and lastUpdated time to an insert-or-replace into shop. lastUpdated is the
 * value that ShopDao.clearExpiredShops later compares with now.
 */
package com.bribenor.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import shop2.ShopEntity

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
internal class ShopEntityInsertAdapter : EntityInsertAdapter<ShopEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `shop` (`shopId`,`lastUpdated`) VALUES (?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: ShopEntity) {
    statement.bindLong(1, entity.shopId)
    statement.bindLong(2, entity.lastUpdated)
  }
}
