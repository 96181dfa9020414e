/*
 * Declares typed key-value storage with save, load, remove and exists calls for strings,
 * primitives and objects. Every call takes a Scope, defaulting to Storage, so a key saved in one
 * scope must be read with the same scope.
 */
package com.bribenor.domain.repository

import com.google.gson.reflect.TypeToken

/**
 * Key-value storage behind the app's preferences. Scope picks the store; callers that name none use Storage.
 */
interface StorageRepository {
    /**
     * Each save has a matching load with the same key and scope.
     */
    fun saveStringData(key: String, data: String, scope: Scope = Scope.Storage)

    /**
     * Loads take a nullable default and return a nullable value, so a missing key can yield null.
     */
    fun loadStringData(key: String, defaultValue: String?, scope: Scope = Scope.Storage): String?

    fun saveIntData(key: String, value: Int, scope: Scope = Scope.Storage)

    fun loadIntData(key: String, defaultValue: Int?, scope: Scope = Scope.Storage): Int?

    fun saveLongData(key: String, value: Long, scope: Scope = Scope.Storage)

    fun loadLongData(key: String, defaultValue: Long?, scope: Scope = Scope.Storage): Long?

    fun saveFloatData(key: String, value: Float, scope: Scope = Scope.Storage)

    fun loadFloatData(key: String, defaultValue: Float?, scope: Scope = Scope.Storage): Float?

    fun saveBooleanData(key: String, value: Boolean, scope: Scope = Scope.Storage)

    fun loadBooleanData(key: String, defaultValue: Boolean?, scope: Scope = Scope.Storage): Boolean?

    fun <T> saveObjectData(key: String, value: T, scope: Scope = Scope.Storage)

    /**
     * The Class overload covers plain types, while the TypeToken overload keeps generic arguments
     * such as List<T>, which Gson needs to rebuild them.
     */
    fun <T> loadObjectData(key: String, clazz: Class<T>, scope: Scope = Scope.Storage): T?

    fun <T> loadObjectData(key: String, type: TypeToken<T>, scope: Scope = Scope.Storage): T?

    fun removeData(key: String, scope: Scope = Scope.Storage)

    /**
     * hasData checks for the key without reading its value.
     */
    fun hasData(key: String, scope: Scope = Scope.Storage): Boolean

    /**
     * This call takes neither a key nor a scope.
     */
    fun clearUserCredentials()

    /**
     * DefaultPreferences must be passed explicitly, since no call defaults to it.
     */
    enum class Scope {
        Storage,
        DefaultPreferences
    }
}
