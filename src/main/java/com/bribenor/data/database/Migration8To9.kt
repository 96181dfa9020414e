package com.bribenor.data.database

class Migration8To9 : o8.b_2(8, 9) {
    override fun migrate(connection: v8.b_2) {
        // hashKey is the key, so each hash holds one translation.
        v8.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `translation` (`hashKey` TEXT NOT NULL, `translation` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`hashKey`))")
    }
}
