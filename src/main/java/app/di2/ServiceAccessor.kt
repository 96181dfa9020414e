/*
 * Exposes a fixed set of Hilt bindings as plain properties, for code that cannot take them through
 * its constructor. Every property takes the same path: it gets the application context from
 * App.getInstance(), asks EntryPointAccessors.fromApplication for the JalnetecApi entry point,
 * then calls that entry point's method for one binding. No property depends on another, so they
 * can be read in any order. Each read needs the Hilt application component to exist already.
 */
package app.di2

import com.bribenor.data.database.dao.TranslationDao
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.repository.UserManagerRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.SessionUseCase
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import dagger.hilt.android.EntryPointAccessors
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkHandler
import image.custom.ImageProvider
import gr.bribenor.com.clickdelivery.observability.EventLogger
import app.tracing.TraceHandler

/**
 * Lets code outside constructor injection reach bindings exposed by the JalnetecApi entry point
 * through the application context. Every getter resolves the entry point again on each read and
 * nothing is cached here, so a caller that needs one value across several uses should hold its own
 * local reference.
 */
object ServiceAccessor {
    /**
     * The entry point is looked up again on every read. Whether repeated reads return the same
     * instance therefore depends on how authenticationUseCase() is scoped in the component, not on
     * this object.
     */
    val authenticationUseCaseAccessor: AuthenticationUseCase
        get() = EntryPointAccessors.fromApplication<JalnetecApi>(
            App.getInstance().applicationContext,
        ).authenticationUseCase()

    val cartUseCaseAccessor: CartUseCase
        get() = EntryPointAccessors.fromApplication<JalnetecApi>(
            App.getInstance().applicationContext,
        ).cartUseCase()

    val configurationUseCaseAccessor: ConfigurationUseCase
        get() = EntryPointAccessors.fromApplication<JalnetecApi>(
            App.getInstance().applicationContext,
        ).configurationUseCase()

    val customImageFactoryAccessor: ImageProvider
        get() = EntryPointAccessors.fromApplication<JalnetecApi>(
            App.getInstance().applicationContext,
        ).customImageFactory()

    val eventLoggerAccessor: EventLogger
        get() = EntryPointAccessors.fromApplication<JalnetecApi>(
            App.getInstance().applicationContext,
        ).eventLogger()

    /**
     * The property is typed as DeepLinkHandler and is read from the entry point's
     * notificationActionHandler() method.
     */
    val notificationActionHandlerAccessor: DeepLinkHandler
        get() = EntryPointAccessors.fromApplication<JalnetecApi>(
            App.getInstance().applicationContext,
        ).notificationActionHandler()

    val performanceTrackerAccessor: TraceHandler
        get() = EntryPointAccessors.fromApplication<JalnetecApi>(
            App.getInstance().applicationContext,
        ).performanceTracker()

    /**
     * The property type is SessionUseCase, although the entry point method is named
     * pushNotificationUseCase(). Callers get whatever that method is declared to return.
     */
    val pushNotificationUseCaseAccessor: SessionUseCase
        get() = EntryPointAccessors.fromApplication<JalnetecApi>(
            App.getInstance().applicationContext,
        ).pushNotificationUseCase()

    /**
     * Each read fetches RemoteConfigFlags through remoteConfigManager(), so a caller sees
     * whichever instance the component supplies at that moment.
     */
    val remoteConfigManagerAccessor: RemoteConfigFlags
        get() = EntryPointAccessors.fromApplication<JalnetecApi>(
            App.getInstance().applicationContext,
        ).remoteConfigManager()

    val storageRepositoryAccessor: StorageRepository
        get() = EntryPointAccessors.fromApplication<JalnetecApi>(
            App.getInstance().applicationContext,
        ).storageRepository()

    /**
     * Returns a data-layer DAO rather than a domain use case or repository.
     */
    val translationDaoAccessor: TranslationDao
        get() = EntryPointAccessors.fromApplication<JalnetecApi>(
            App.getInstance().applicationContext,
        ).translationDao()

    val userManagerRepositoryAccessor: UserManagerRepository
        get() = EntryPointAccessors.fromApplication<JalnetecApi>(
            App.getInstance().applicationContext,
        ).userManagerRepository()

    val userUseCaseAccessor: UserUseCase
        get() = EntryPointAccessors.fromApplication<JalnetecApi>(
            App.getInstance().applicationContext,
        ).userUseCase()
}
