/*
 * Declares the app's Room database: six DAO accessors and one process-wide instance built on first
 * request. The Migration classes beside it each move the schema up one version, from 1 to 10.
 * PostMigrateCallback is the hook that Migration3To4 runs after it drops its tables.
 */
package com.bribenor.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.bribenor.data.database.dao.AddressDao
import com.bribenor.data.database.dao.PopularItemsDao
import com.bribenor.data.database.dao.RecentTermVendorDao
import com.bribenor.data.database.dao.RiderDao
import com.bribenor.data.database.dao.ShopSearchDao
import com.bribenor.data.database.dao.TranslationDao

abstract class LocalDatabase : RoomDatabase() {
    abstract fun riderDao(): RiderDao
    abstract fun globalRecentSearchesDao(): RecentTermVendorDao
    abstract fun translationsDao(): TranslationDao
    abstract fun popularItemsDao(): PopularItemsDao
    abstract fun addressDao(): AddressDao
    abstract fun recentSearchesDao(): ShopSearchDao

    companion object {
        /**
         * Equals the target version of the last migration, Migration9To10.
         */
        const val VERSION = 10

        @Volatile
        private var INSTANCE: LocalDatabase? = null

        // Lazily builds the shared database instance.
        fun getDatabase(context: Context): LocalDatabase {
            // Double-checked locking: the outer check skips the lock once the database exists. The
            // second check inside synchronized stops two racing threads from building two
            // databases.
            return INSTANCE ?: synchronized(this) {
                // applicationContext keeps the singleton from holding an Activity.
                // fallbackToDestructiveMigration makes Room drop and recreate tables, losing their
                // data, when it has no migration path for a version change.
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, LocalDatabase::class.java, "local_database.db")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }

    /**
     * Overrides both onPostMigrate overloads, one for SQLiteConnection and one for
     * SupportSQLiteDatabase. Each only defers to the interface's default.
     */
    class PostMigrateCallback : androidx.room.migration.AutoMigrationSpec {
        override fun onPostMigrate(connection: androidx.sqlite.SQLiteConnection) {
            super.onPostMigrate(connection)
        }

        override fun onPostMigrate(connection: androidx.sqlite.db.SupportSQLiteDatabase) {
            super.onPostMigrate(connection)
        }
    }
}
