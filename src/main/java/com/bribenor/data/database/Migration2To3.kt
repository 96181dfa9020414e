/*
 * Adds the address table in the step from version 2 to 3.
 */
package com.bribenor.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration2To3 : Migration(2, 3) {
    override fun migrate(connection: SQLiteConnection) {
        // Every column, including the id key, is nullable. The area_ columns store the address's
        // area fields in the same row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `address` (`id` INTEGER, `street` TEXT, `streetNumber` TEXT, `zip` TEXT, `longitude` REAL, `latitude` REAL, `description` TEXT, `floor` TEXT, `doorbellName` TEXT, `phone` TEXT, `details` TEXT, `isDefault` INTEGER, `isServed` INTEGER, `label` TEXT, `area_longitude` REAL, `area_latitude` REAL, `area_city` TEXT, `area_name` TEXT, `area_slug` TEXT, `area_isServed` INTEGER, `area_aliases` TEXT, PRIMARY KEY(`id`))")
    }
}
