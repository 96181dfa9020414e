package app.performance

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate gives one DataStore for this file name, shared by every Context that reads this
 * property.
 */
val Context.performanceStore: DataStore<Preferences> by preferencesDataStore(name = "performance_sdk_datastore")
