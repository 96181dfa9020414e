/*
 * Backs LocalStorage with a private SharedPreferences file named by storageName, opened lazily on
 * first use. Each method is synchronized on the instance.
 */
package app.tracking

import storage.LocalStorage
import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesStorage(
    private val context: Context,
    private val storageName: String,
) : LocalStorage {
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            storageName,
            Context.MODE_PRIVATE,
        )
    }

    @Synchronized
    override fun getString(key: String): String? = sharedPreferences.getString(key, null)

    @Synchronized
    override fun getLong(key: String, defaultValue: Long): Long = sharedPreferences.getLong(key, defaultValue)

    @Synchronized
    override fun putString(key: String, value: String) {
        sharedPreferences.edit().run {
            putString(key, value)
            // apply updates the in-memory values at once and writes to disk in the background
            // without reporting failure.
            apply()
        }
    }

    @Synchronized
    override fun putLong(key: String, value: Long) {
        sharedPreferences.edit().run {
            putLong(key, value)
            apply()
        }
    }
}
