package com.bribenor.data.database

class Migration9To10 : o8.b_2(9, 10) {
    override fun migrate(connection: v8.b_2) {
        // Terms saved before version 10 read description as null.
        v8.a_2.a(connection, "ALTER TABLE `global_recent_search_term` ADD COLUMN `description` TEXT DEFAULT NULL")
    }
}
