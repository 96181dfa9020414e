/*
 * Plain factory functions that wire the local database and its DAOs. provideDatabase builds the
 * LocalDatabase, and each other function takes that database and returns one DAO from it, so the
 * database must be obtained first and passed in.
 */
package gr.bribenor.com.clickdelivery.di.module

import android.content.Context
import com.bribenor.data.database.LocalDatabase
import com.bribenor.data.database.dao.AddressDao
import com.bribenor.data.database.dao.PopularItemsDao
import com.bribenor.data.database.dao.RecentTermVendorDao
import com.bribenor.data.database.dao.RiderDao
import com.bribenor.data.database.dao.ShopSearchDao
import com.bribenor.data.database.dao.TranslationDao

object DatabaseModule {

    fun provideDatabase(context: Context): LocalDatabase {
        // Passes the application context so the database is not tied to the lifetime of whatever
        // Activity or Service context the caller handed in.
        return LocalDatabase.getDatabase(context.applicationContext)
    }

    fun provideTranslationsDao(database: LocalDatabase): TranslationDao {
        return database.translationsDao()
    }

    fun providePopularItemsDao(database: LocalDatabase): PopularItemsDao {
        return database.popularItemsDao()
    }

    fun provideRecentSearchesDao(database: LocalDatabase): ShopSearchDao {
        return database.recentSearchesDao()
    }

    fun provideGlobalRecentSearchesDao(database: LocalDatabase): RecentTermVendorDao {
        return database.globalRecentSearchesDao()
    }

    fun provideAddressDao(database: LocalDatabase): AddressDao {
        return database.addressDao()
    }

    fun provideRiderDao(database: LocalDatabase): RiderDao {
        return database.riderDao()
    }
}
