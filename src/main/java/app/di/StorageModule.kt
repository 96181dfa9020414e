/*
 * Holds the debug logger and the remote logger as lazy singletons. On first read, the remote
 * logger pulls the cache, component, settings store, a new encoder and the logger API from the
 * other modules.
 */
package app.di

import app.logging.DebugLog
import app.logging.RemoteLogger

internal object StorageModule {

    // region Storage

    private val storageLazy = lazy { DebugLog() }
    val storage: DebugLog by storageLazy

    private val factoryLazy = lazy {
        RemoteLogger(
            Services.cache,
            Repositories.apiClient,
            Repositories.dataStore,
            Repositories.createEncoder(),
            ApiServices.loggerApi,
            storage,
        )
    }
    val factory by factoryLazy

    // endregion

}
