/*
 * Lists, as parameterless getters, the application-wide objects that code outside constructor
 * injection pulls in: use cases, repositories, storage, logging, tracing and the network service.
 * Nothing here builds or caches them, so whether repeated calls return the same instance depends
 * on the implementing component.
 */
package app.di2

import app.storage.KeyValueStorage
import app.tracing.TraceHandler
import com.bribenor.data.database.dao.TranslationDao
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.repository.UserManagerRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.SessionUseCase
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkHandler
import image.custom.ImageProvider
import network.NetworkJalnetecService
import gr.bribenor.com.clickdelivery.observability.EventLogger

/**
 * Application-level entry point (the generated Hilt code was stripped; written from its callers).
 * AppComponent implements it; ServiceAccessor, GoogleSignInHelper and JalnetecManager reach it
 * through the application context for code that is not constructor-injected.
 */
interface JalnetecApi {
    fun authenticationUseCase(): AuthenticationUseCase

    fun cartUseCase(): CartUseCase

    fun configurationUseCase(): ConfigurationUseCase

    fun customImageFactory(): ImageProvider

    fun eventLogger(): EventLogger

    fun jalnetecService(): NetworkJalnetecService

    fun notificationActionHandler(): DeepLinkHandler

    fun performanceTracker(): TraceHandler

    /**
     * Returns a SessionUseCase; the getter's name and its return type differ, so callers get the
     * session use case here.
     */
    fun pushNotificationUseCase(): SessionUseCase

    fun remoteConfigManager(): RemoteConfigFlags

    /**
     * Returns a KeyValueStorage, a different type from the StorageRepository that the next getter
     * returns.
     */
    fun storage(): KeyValueStorage

    fun storageRepository(): StorageRepository

    fun translationDao(): TranslationDao

    fun userManagerRepository(): UserManagerRepository

    fun userUseCase(): UserUseCase
}
