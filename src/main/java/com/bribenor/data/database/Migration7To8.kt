/*
 * Adds a nullable showDiscount column to popular_item for version 7 to 8; existing rows get NULL.
 */
package com.bribenor.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration7To8 : Migration(7, 8) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `popular_item` ADD COLUMN `showDiscount` INTEGER DEFAULT NULL")
    }
}
