/*
 * Maps an ApiVendor onto the six placeholders of an INSERT OR REPLACE into the recent-vendor
 * table. Non-null shopId and timestamp are bound directly, while the four nullable fields switch
 * between bindNull and a typed bind.
 */
package com.bribenor.data.database.dao

import androidx.room.EntityInsertAdapter
import search.ApiVendor
import androidx.sqlite.SQLiteStatement

class RecentVendorInsertAdapter internal constructor() : EntityInsertAdapter<ApiVendor>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `global_recent_search_vendor` (`shopId`,`shopName`,`logo`,`latitude`,`longitude`,`timestamp`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ApiVendor) {
        statement.bindLong(1, entity.shopId)
        val _tmpShopName: String? = entity.shopName
        if (_tmpShopName == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmpShopName)
        }
        val _tmpLogo: String? = entity.logo
        if (_tmpLogo == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpLogo)
        }
        // Placeholder 4 is latitude and 5 is longitude, following the column list. A null
        // coordinate is stored as NULL, and such a row is never matched by the DAO's
        // latitude/longitude equality queries.
        val _tmpLatitude: Double? = entity.latitude
        if (_tmpLatitude == null) {
            statement.bindNull(4)
        } else {
            statement.bindDouble(4, _tmpLatitude)
        }
        val _tmpLongitude: Double? = entity.longitude
        if (_tmpLongitude == null) {
            statement.bindNull(5)
        } else {
            statement.bindDouble(5, _tmpLongitude)
        }
        statement.bindLong(6, entity.timestamp)
    }
}
