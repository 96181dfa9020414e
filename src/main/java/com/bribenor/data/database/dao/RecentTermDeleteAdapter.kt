/*
 * Binds only termName into a DELETE on the recent-term table, so any stored row with that name is
 * removed regardless of its other columns.
 */
package com.bribenor.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import search.ApiSearchTerm
import androidx.sqlite.SQLiteStatement

class RecentTermDeleteAdapter internal constructor() : EntityDeleteOrUpdateAdapter<ApiSearchTerm>() {
    protected override fun createQuery(): String = "DELETE FROM `global_recent_search_term` WHERE `termName` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: ApiSearchTerm) {
        statement.bindText(1, entity.termName)
    }
}
