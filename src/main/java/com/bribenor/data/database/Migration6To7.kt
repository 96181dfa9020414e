/*
 * Adds, for version 6 to 7, the popular_item table and the shop table it belongs to, which records
 * each shop's lastUpdated time.
 */
package com.bribenor.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration6To7 : Migration(6, 7) {
    override fun migrate(connection: SQLiteConnection) {
        // Deleting a shop row removes its popular items through the cascade. priceText is stored
        // beside the numeric price and priceWithoutDiscount.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `popular_item` (`id` TEXT NOT NULL, `shopId` INTEGER NOT NULL, `name` TEXT NOT NULL, `priceText` TEXT NOT NULL, `price` REAL NOT NULL, `priceWithoutDiscount` REAL NOT NULL, `image` TEXT, `badge` TEXT, `trackingProductId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`shopId`) REFERENCES `shop`(`shopId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_popular_item_shopId` ON `popular_item` (`shopId`)")
        // shop is created after popular_item names it in a foreign key. This works because SQLite
        // resolves the reference when rows are written, not at CREATE TABLE.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `shop` (`shopId` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`shopId`))")
    }
}
