package com.bribenor.data.database

class Migration4To5 : o8.b_2(4, 5) {
    override fun migrate(connection: v8.b_2) {
        // Keyed by shopId, so each shop keeps one searchTerms row.
        v8.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `recent_searches` (`shopId` INTEGER, `searchTerms` TEXT, PRIMARY KEY(`shopId`))")
    }
}
