/*
 * Binds only shopId into a DELETE on the recent-vendor table, so every row with that id is removed
 * whatever its name, logo or coordinates.
 */
package com.bribenor.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import search.ApiVendor
import androidx.sqlite.SQLiteStatement

class RecentVendorDeleteAdapter internal constructor() : EntityDeleteOrUpdateAdapter<ApiVendor>() {
    protected override fun createQuery(): String = "DELETE FROM `global_recent_search_vendor` WHERE `shopId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: ApiVendor) {
        statement.bindLong(1, entity.shopId)
    }
}
