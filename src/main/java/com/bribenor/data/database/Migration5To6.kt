/*
 * Goes from version 5 to 6 by creating two recency tables, one for search terms and one for
 * vendors, each with a required timestamp.
 */
package com.bribenor.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration5To6 : Migration(5, 6) {
    override fun migrate(connection: SQLiteConnection) {
        // With termName as the primary key, a repeated term can hold only one row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `global_recent_search_term` (`termName` TEXT NOT NULL, `verticalType` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`termName`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `global_recent_search_vendor` (`shopId` INTEGER NOT NULL, `shopName` TEXT, `logo` TEXT, `latitude` REAL, `longitude` REAL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`shopId`))")
    }
}
