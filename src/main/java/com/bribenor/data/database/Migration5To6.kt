package com.bribenor.data.database

class Migration5To6 : o8.b_2(5, 6) {
    override fun migrate(connection: v8.b_2) {
        // Keys on termName and shopId allow at most one row per term and per vendor.
        v8.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `global_recent_search_term` (`termName` TEXT NOT NULL, `verticalType` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`termName`))")
        v8.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `global_recent_search_vendor` (`shopId` INTEGER NOT NULL, `shopName` TEXT, `logo` TEXT, `latitude` REAL, `longitude` REAL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`shopId`))")
    }
}
