/*
 * Reads and writes one recent-search record per shop, with the search terms held as a JSON string
 * list in a single column. Reads go through Room's RxJava Single in a read-only transaction, and
 * inserts and term updates run blocking in write transactions. Inserts go through
 * RecentSearchesInsertAdapter, which replaces a conflicting row, and updates rewrite the whole
 * term list for one shop.
 */
package com.bribenor.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.createSingle
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.bribenor.data.database.converter.DatabaseConverters
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass
import search.RecentSearchesEntity

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
class RecentSearchesDao(
  private val __db: RoomDatabase,
) : ShopSearchDao {
  private val __insertAdapterOfRecentSearchesEntity: EntityInsertAdapter<RecentSearchesEntity> =
      RecentSearchesInsertAdapter()

  /**
   * LIMIT 1 means only the first matching row is read. When no row matches, _result is null, and a
   * Single cannot emit null as a value.
   */
  public override fun getRecentSearchesByShopId(shopId: Long): Single<RecentSearchesEntity> =
      createSingle(__db, true, true) { _connection ->
    val _sql: String = "SELECT * FROM recent_searches WHERE shopId = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, shopId)
      val _columnIndexOfShopId: Int = getColumnIndexOrThrow(_stmt, "shopId")
      val _columnIndexOfSearchTerms: Int = getColumnIndexOrThrow(_stmt, "searchTerms")
      val _result: RecentSearchesEntity?
      if (_stmt.step()) {
        val _tmpShopId: Long?
        if (_stmt.isNull(_columnIndexOfShopId)) {
          _tmpShopId = null
        } else {
          _tmpShopId = _stmt.getLong(_columnIndexOfShopId)
        }
        val _tmpSearchTerms: List<String>?
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfSearchTerms)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfSearchTerms)
        }
        // A NULL column gives a null list rather than an empty one, and non-null text is parsed
        // back from JSON.
        _tmpSearchTerms = if (_tmp != null) {
          DatabaseConverters.stringToList(_tmp)
        } else {
          null
        }
        _result = RecentSearchesEntity(_tmpShopId,_tmpSearchTerms)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun insertNewRecentSearch(recentSearchesEntity: RecentSearchesEntity): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfRecentSearchesEntity.insert(_connection, recentSearchesEntity)
  }

  public override fun updateSearchTermsForShopId(shopId: Long, searchTerm: List<String>): Unit =
      performBlocking(__db, false, true) { _connection ->
    val _sql: String = "update recent_searches set searchTerms = ? where shopId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmp: String = DatabaseConverters.stringListToString(searchTerm)
      _stmt.bindText(_argIndex, _tmp)
      _argIndex++
      _stmt.bindLong(_argIndex, shopId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
