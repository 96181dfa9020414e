/*
 * Caches shops and their popular items: a shop row holds the id and the last update time, and
 * popular_item rows point back to it through shopId. Writes run blocking inside write
 * transactions. getPopularItems returns a Maybe that reads the shop rows, fetches all their items
 * in one IN query and groups them by shopId in a LongSparseArray. clearExpiredShops removes shop
 * rows that are at least five days old relative to the time the caller passes in.
 */
package com.bribenor.data.database.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.createMaybe
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.bribenor.data.database.converter.DatabaseConverters
import com.bribenor.domain.model.badge.DomainBadge
import io.reactivex.rxjava3.core.Maybe
import kotlin.reflect.KClass
import shop2.PopularItemEntity
import shop2.ShopEntity
import shop2.ShopPopularItems

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
class ShopDao(
  private val __db: RoomDatabase,
) : PopularItemsDao {
  private val __insertAdapterOfShopEntity: EntityInsertAdapter<ShopEntity> =
      ShopEntityInsertAdapter()

  private val __insertAdapterOfPopularItemEntity: EntityInsertAdapter<PopularItemEntity> =
      PopularItemInsertAdapter()

  /**
   * The whole list goes through the adapter inside one transaction, and each item replaces any
   * conflicting row.
   */
  public override fun insertItems(items: List<PopularItemEntity>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfPopularItemEntity.insert(_connection, items)
  }

  public override fun insertShop(shop: ShopEntity): Unit = performBlocking(__db, false, true) {
      _connection ->
    __insertAdapterOfShopEntity.insert(_connection, shop)
  }

  public override fun deleteShopById(shopId: Long): Unit = performBlocking(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM shop WHERE shopId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, shopId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override fun clearExpiredShops(now: Long): Unit = performBlocking(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM shop WHERE ? - lastUpdated >= (5 * 24 * 3600 * 1000)"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, now)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The Maybe completes without a value when the shop has no row. Otherwise the first row is
   * paired with its items, which may be an empty list.
   */
  public override fun getPopularItems(shopId: Long): Maybe<ShopPopularItems> =
      createMaybe(__db, true, true) { _connection ->
    val _sql: String = "SELECT * FROM shop WHERE shopId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, shopId)
      val _columnIndexOfShopId: Int = getColumnIndexOrThrow(_stmt, "shopId")
      val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
      // First pass collects the shop ids whose popular items are loaded afterwards
      val _collectionPopularItems: LongSparseArray<MutableList<PopularItemEntity>> = LongSparseArray()
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfShopId)
        if (!_collectionPopularItems.containsKey(_tmpKey)) {
          _collectionPopularItems.put(_tmpKey, mutableListOf())
        }
      }
      // reset rewinds the statement so its rows can be read again after the relation query has
      // filled the map; the second pass reads only the first row.
      _stmt.reset()
      fetchRelationshipPopularItems(_connection, _collectionPopularItems)
      val _result: ShopPopularItems?
      if (_stmt.step()) {
        val _tmpShop: ShopEntity
        val _tmpShopId: Long
        _tmpShopId = _stmt.getLong(_columnIndexOfShopId)
        val _tmpLastUpdated: Long
        _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
        _tmpShop = ShopEntity(_tmpShopId,_tmpLastUpdated)
        val _tmpPopularItemsCollection: MutableList<PopularItemEntity>
        val _tmpKey_1: Long
        _tmpKey_1 = _stmt.getLong(_columnIndexOfShopId)
        _tmpPopularItemsCollection =
            checkNotNull(_collectionPopularItems.get(_tmpKey_1))
        _result = ShopPopularItems(_tmpShop,_tmpPopularItemsCollection)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each list in _map with the popular items whose shopId matches its key. Keys with no
   * items keep the empty list that the caller placed there.
   */
  private fun fetchRelationshipPopularItems(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<PopularItemEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        fetchRelationshipPopularItems(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`shopId`,`name`,`priceText`,`price`,`priceWithoutDiscount`,`image`,`badge`,`trackingProductId`,`showDiscount` FROM `popular_item` WHERE `shopId` IN (")
    val _inputSize: Int = _map.size()
    // Adds one ? per key, and each key is bound below in keyAt order, so the number of
    // placeholders always matches the map size.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "shopId")
      // Without a shopId column, rows cannot be matched to shops, so the lists stay empty; the
      // finally block still closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<PopularItemEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: PopularItemEntity
          val _tmpId: String
          // The fixed indices 0 to 9 follow the explicit column list in the SELECT above, so that
          // list and these reads must change together.
          _tmpId = _stmt.getText(0)
          val _tmpShopId: Long
          _tmpShopId = _stmt.getLong(1)
          val _tmpName: String
          _tmpName = _stmt.getText(2)
          val _tmpPriceText: String
          _tmpPriceText = _stmt.getText(3)
          val _tmpPrice: Double
          _tmpPrice = _stmt.getDouble(4)
          val _tmpPriceWithoutDiscount: Double
          _tmpPriceWithoutDiscount = _stmt.getDouble(5)
          val _tmpImage: String?
          if (_stmt.isNull(6)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(6)
          }
          val _tmp: String?
          if (_stmt.isNull(7)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(7)
          }
          val _tmpBadge: DomainBadge? = DatabaseConverters.toBadge(_tmp)
          val _tmpTrackingProductId: String?
          if (_stmt.isNull(8)) {
            _tmpTrackingProductId = null
          } else {
            _tmpTrackingProductId = _stmt.getText(8)
          }
          val _tmp_1: Int?
          if (_stmt.isNull(9)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(9).toInt()
          }
          val _tmpShowDiscount: Boolean?
          _tmpShowDiscount = _tmp_1?.let { it != 0 }
          _item_1 =
              PopularItemEntity(_tmpId,_tmpShopId,_tmpName,_tmpPriceText,_tmpPrice,_tmpPriceWithoutDiscount,_tmpImage,_tmpBadge,_tmpTrackingProductId,_tmpShowDiscount)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
