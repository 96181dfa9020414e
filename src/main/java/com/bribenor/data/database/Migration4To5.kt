/*
 * Steps from version 4 to 5 by creating recent_searches. Because shopId is the primary key, the
 * table holds one searchTerms value per shop.
 */
package com.bribenor.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration4To5 : Migration(4, 5) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `recent_searches` (`shopId` INTEGER, `searchTerms` TEXT, PRIMARY KEY(`shopId`))")
    }
}
