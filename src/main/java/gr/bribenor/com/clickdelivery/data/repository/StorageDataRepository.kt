/*
 * Routes typed key-value reads, writes and removals to a KeyValueStorage according to the
 * requested Scope. Storage scope reaches the storage's own save and load calls for strings,
 * numbers, booleans and objects. DefaultPreferences scope is narrower: only string loads, removal
 * and existence checks reach it. Writes in that scope are dropped silently, and its other typed
 * and object loads return null.
 */
package gr.bribenor.com.clickdelivery.data.repository

import com.google.gson.reflect.TypeToken
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.repository.StorageRepository.Scope
import app.storage.KeyValueStorage

class StorageDataRepository(private val storage: KeyValueStorage) : StorageRepository {

    /**
     * In DefaultPreferences scope the call does nothing and reports no error, so a caller that
     * writes there and later reads back gets its default or null.
     */
    override fun saveStringData(key: String, data: String, scope: Scope) {
        when (scope) {
            Scope.Storage -> this.storage.saveData(key, data)
            Scope.DefaultPreferences -> Unit
        }
    }

    /**
     * String loads are the only typed read that reaches default preferences, and here a null
     * default is passed through unchanged rather than replaced.
     */
    override fun loadStringData(key: String, defaultValue: String?, scope: Scope): String? = when (scope) {
        Scope.Storage -> storage.loadStringData(key, defaultValue)
        Scope.DefaultPreferences -> storage.loadStringDataFromDefaultPreferences(key, defaultValue)
    }

    override fun saveIntData(key: String, value: Int, scope: Scope) {
        when (scope) {
            Scope.Storage -> storage.saveData(key, value)
            Scope.DefaultPreferences -> Unit
        }
    }

    /**
     * A null default becomes 0 before reaching storage, so loadIntData("k", null, Storage) asks
     * storage with default 0; DefaultPreferences returns null whatever default is given.
     */
    override fun loadIntData(key: String, defaultValue: Int?, scope: Scope): Int? = when (scope) {
        Scope.Storage -> storage.loadIntData(key, defaultValue ?: 0)
        Scope.DefaultPreferences -> null
    }

    override fun saveLongData(key: String, value: Long, scope: Scope) {
        when (scope) {
            Scope.Storage -> storage.saveData(key, value)
            Scope.DefaultPreferences -> Unit
        }
    }

    override fun loadLongData(key: String, defaultValue: Long?, scope: Scope): Long? = when (scope) {
        // A null default is replaced by 0L in the same way as in loadIntData.
        Scope.Storage -> storage.loadLongData(key, defaultValue ?: 0)
        Scope.DefaultPreferences -> null
    }

    override fun saveFloatData(key: String, value: Float, scope: Scope) {
        when (scope) {
            Scope.Storage -> storage.saveData(key, value)
            Scope.DefaultPreferences -> Unit
        }
    }

    override fun loadFloatData(key: String, defaultValue: Float?, scope: Scope): Float? = when (scope) {
        Scope.Storage -> storage.loadFloatData(key, defaultValue ?: 0f)
        Scope.DefaultPreferences -> null
    }

    override fun saveBooleanData(key: String, value: Boolean, scope: Scope) {
        when (scope) {
            Scope.Storage -> storage.saveData(key, value)
            Scope.DefaultPreferences -> Unit
        }
    }

    override fun loadBooleanData(key: String, defaultValue: Boolean?, scope: Scope): Boolean? = when (scope) {
        // A null default is replaced by false, so a missing Storage key is read as false unless
        // storage answers otherwise.
        Scope.Storage -> storage.loadBooleanData(key, defaultValue ?: false)
        Scope.DefaultPreferences -> null
    }

    override fun <T> saveObjectData(key: String, value: T, scope: Scope) {
        when (scope) {
            Scope.Storage -> storage.saveData(key, value)
            Scope.DefaultPreferences -> Unit
        }
    }

    override fun <T> loadObjectData(key: String, clazz: Class<T>, scope: Scope): T? = when (scope) {
        Scope.Storage -> storage.loadObjectData(key, clazz)
        Scope.DefaultPreferences -> null
    }

    /**
     * The TypeToken overload carries full generic types such as lists, which a Class loses to
     * erasure.
     */
    override fun <T> loadObjectData(key: String, type: TypeToken<T>, scope: Scope): T? = when (scope) {
        Scope.Storage -> storage.loadObjectData(key, type)
        Scope.DefaultPreferences -> null
    }

    /**
     * Unlike writes, removal acts in both scopes.
     */
    override fun removeData(key: String, scope: Scope) {
        when (scope) {
            Scope.Storage -> this.storage.removeData(key)
            Scope.DefaultPreferences -> storage.removeFromDefaultPreferences(key)
        }
    }

    override fun hasData(key: String, scope: Scope): Boolean = when (scope) {
        Scope.Storage -> storage.hasData(key)
        Scope.DefaultPreferences -> storage.hasDataFromDefaultSharedPreferences(key)
    }

    /**
     * This call takes no scope and is handed straight to storage.
     */
    override fun clearUserCredentials() {
        storage.clearUserCredentials()
    }
}
