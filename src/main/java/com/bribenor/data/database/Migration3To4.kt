/*
 * Moves from version 3 to 4 by dropping the cart and cart_item tables. It then runs
 * PostMigrateCallback's connection hook on the same connection.
 */
package com.bribenor.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration3To4 : Migration(3, 4) {
    private val callback: androidx.room.migration.AutoMigrationSpec = LocalDatabase.PostMigrateCallback()
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE `cart`")
        connection.execSQL("DROP TABLE `cart_item`")
        callback.onPostMigrate(connection)
    }
}
