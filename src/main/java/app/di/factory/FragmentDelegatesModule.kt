/*
 * Builds fragment-level UI delegates for dependency injection, in the same way as the activity
 * module but with a fragment as the host. Each function casts the InjectableContext to what the
 * delegate needs, LifecycleOwner, ShopInfoView or NotificationHost, and throws ClassCastException
 * if the fragment lacks that type. No BaseActivity cast appears here, so a fragment host never has
 * to be an activity. Nothing is cached, so each call builds a new delegate.
 */
package app.di.factory

import androidx.lifecycle.LifecycleOwner
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.repository.UserManagerRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkHandler
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationHost
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.ShopInfoView
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool
import org.greenrobot.eventbus.EventBus
import injection.InjectableContext
import kotlinx.coroutines.CoroutineDispatcher

object FragmentDelegatesModule {

    /**
     * The fragment only has to be a LifecycleOwner. The same cartUseCase fills two
     * ComponentsManager parameters, so it must satisfy both parameter types.
     */
    fun provideComponentsDelegate(
        memoryCache: DeliveryCache,
        mediaPlayerProvider: VideoPlayerPool,
        fragment: InjectableContext,
        dispatcher: CoroutineDispatcher,
        cartUseCase: CartUseCase
    ): ComponentsDelegate = ComponentsManager(
        memoryCache,
        fragment as LifecycleOwner,
        mediaPlayerProvider,
        dispatcher,
        cartUseCase,
        cartUseCase
    )

    /**
     * The fragment's lifecycle and the shared event bus are handed to FiltersDelegate; the
     * fragment only needs to be a LifecycleOwner.
     */
    fun provideFiltersDelegate(eventBus: EventBus, fragment: InjectableContext) = FiltersDelegate(fragment as LifecycleOwner, eventBus)

    /**
     * The fragment must implement ShopInfoView, because it is passed as the presenter's observer.
     */
    fun provideLanguageDelegate(
        appState: AppSession,
        memoryCache: DeliveryCache,
        configurationUseCase: ConfigurationUseCase,
        addressUseCase: AddressUseCase,
        cartUseCase: CartUseCase,
        userManagerRepository: UserManagerRepository,
        eventBus: EventBus,
        fragment: InjectableContext,
    ): LanguageChangePresenter = LanguageChangePresenter(
        observer = fragment as ShopInfoView,
        appState = appState,
        memoryCache = memoryCache,
        configurationUseCase = configurationUseCase,
        addressUseCase = addressUseCase,
        cartUseCase = cartUseCase,
        userManagerRepository = userManagerRepository,
        eventBus = eventBus
    )

    /**
     * The fragment must implement NotificationHost and is passed as the delegate's observer.
     */
    fun provideNotificationDelegate(
        fragment: InjectableContext,
        userManager: UserManager,
        notificationActionHandler: DeepLinkHandler,
    ): NotificationDelegate = NotificationDelegate(
        observer = fragment as NotificationHost,
        userManager = userManager,
        notificationActionHandler = notificationActionHandler,
    )

}
