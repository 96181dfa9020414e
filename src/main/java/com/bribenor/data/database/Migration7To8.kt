package com.bribenor.data.database

class Migration7To8 : o8.b_2(7, 8) {
    override fun migrate(connection: v8.b_2) {
        // Existing rows read showDiscount as null until rewritten.
        v8.a_2.a(connection, "ALTER TABLE `popular_item` ADD COLUMN `showDiscount` INTEGER DEFAULT NULL")
    }
}
