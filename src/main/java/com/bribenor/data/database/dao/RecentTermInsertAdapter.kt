/*
 * Maps an ApiSearchTerm onto the four placeholders of an INSERT OR REPLACE into the recent-term
 * table, in column order termName, verticalType, description, timestamp.
 */
package com.bribenor.data.database.dao

import androidx.room.EntityInsertAdapter
import search.ApiSearchTerm
import androidx.sqlite.SQLiteStatement

class RecentTermInsertAdapter internal constructor() : EntityInsertAdapter<ApiSearchTerm>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `global_recent_search_term` (`termName`,`verticalType`,`description`,`timestamp`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ApiSearchTerm) {
        statement.bindText(1, entity.termName)
        val _tmpVerticalType: String? = entity.verticalType
        // Nullable fields get bindNull, so a missing verticalType or description is stored as SQL
        // NULL, which the DAO's reader turns back into null.
        if (_tmpVerticalType == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmpVerticalType)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpDescription)
        }
        statement.bindLong(4, entity.timestamp)
    }
}
