package com.bribenor.data.database

class Migration6To7 : o8.b_2(6, 7) {
    override fun migrate(connection: v8.b_2) {
        // Referencing shop before it is created is allowed, since SQLite checks the parent only
        // when rows change; deleting a shop deletes its popular items.
        v8.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `popular_item` (`id` TEXT NOT NULL, `shopId` INTEGER NOT NULL, `name` TEXT NOT NULL, `priceText` TEXT NOT NULL, `price` REAL NOT NULL, `priceWithoutDiscount` REAL NOT NULL, `image` TEXT, `badge` TEXT, `trackingProductId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`shopId`) REFERENCES `shop`(`shopId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        v8.a_2.a(connection, "CREATE INDEX IF NOT EXISTS `index_popular_item_shopId` ON `popular_item` (`shopId`)")
        v8.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `shop` (`shopId` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`shopId`))")
    }
}
