package com.bribenor.data.database

class Migration3To4 : o8.b_2(3, 4) {
    private val callback: o8.a_2 = LocalDatabase.PostMigrateCallback()
    override fun migrate(connection: v8.b_2) {
        // No IF EXISTS, so both tables must exist at version 3.
        v8.a_2.a(connection, "DROP TABLE `cart`")
        v8.a_2.a(connection, "DROP TABLE `cart_item`")
        callback.onPostMigrate(connection)
    }
}
