/*
 * Binds a RecentSearchesEntity to an insert-or-replace into recent_searches and turns the term
 * list into JSON text.
 */
package com.bribenor.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.bribenor.data.database.converter.DatabaseConverters
import search.RecentSearchesEntity

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
internal class RecentSearchesInsertAdapter : EntityInsertAdapter<RecentSearchesEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `recent_searches` (`shopId`,`searchTerms`) VALUES (?,?)"

  /**
   * A null shopId and null terms both bind SQL NULL. A list such as ["a"] becomes the text ["a"],
   * which RecentSearchesDao later parses back with stringToList.
   */
  protected override fun bind(statement: SQLiteStatement, entity: RecentSearchesEntity) {
    val _tmpShopId: Long? = entity.shopId
    if (_tmpShopId == null) {
      statement.bindNull(1)
    } else {
      statement.bindLong(1, _tmpShopId)
    }
    val _tmpSearchTerms: List<String>? = entity.searchTerms
    val _tmp: String? = if (_tmpSearchTerms == null) {
      null
    } else {
      DatabaseConverters.stringListToString(_tmpSearchTerms)
    }
    if (_tmp == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmp)
    }
  }
}
