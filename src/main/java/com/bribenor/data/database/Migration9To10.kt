/*
 * Last step, 9 to 10, matching LocalDatabase.VERSION: adds a nullable description column to
 * global_recent_search_term, NULL for existing rows.
 */
package com.bribenor.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration9To10 : Migration(9, 10) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `global_recent_search_term` ADD COLUMN `description` TEXT DEFAULT NULL")
    }
}
