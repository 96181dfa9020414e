/*
 * Builds activity-level UI delegates for dependency injection, one factory function per delegate,
 * with no state kept between calls. Each function receives the host as an InjectableContext and
 * narrows it with an unchecked cast to the type that delegate needs: LifecycleOwner, BaseActivity,
 * ShopInfoView or NotificationHost. If the host does not implement that type, the cast throws
 * ClassCastException when the delegate is requested, not when the module is set up. The other
 * arguments are passed through unchanged, so each delegate shares the injected use cases and event
 * bus rather than getting its own copies.
 */
package app.di.factory

import androidx.lifecycle.LifecycleOwner
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.repository.UserManagerRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.domain.usecase.deliveryMethods.DeliveryMethodHandler
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkHandler
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentPrompter
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet.CartBottomSheetDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationHost
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.ShopInfoView
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool
import org.greenrobot.eventbus.EventBus
import injection.InjectableContext
import kotlinx.coroutines.CoroutineDispatcher

object DelegatesModule {

    /**
     * The host only has to be a LifecycleOwner here. The same cartUseCase is passed for two
     * ComponentsManager parameters, so it must satisfy both parameter types.
     */
    fun provideComponentsDelegate(
        memoryCache: DeliveryCache,
        mediaPlayerProvider: VideoPlayerPool,
        lifeCycleOwner: InjectableContext,
        dispatcher: CoroutineDispatcher,
        cartUseCase: CartUseCase
    ): ComponentsDelegate = ComponentsManager(
        memoryCache,
        lifeCycleOwner as LifecycleOwner,
        mediaPlayerProvider,
        dispatcher,
        cartUseCase,
        cartUseCase
    )

    /**
     * The host must be a BaseActivity, with any type argument, for the cast to succeed.
     */
    fun provideCartItemsDelegate(cartUseCase: CartUseCase, activity: InjectableContext) = CartBottomSheetDelegate(activity as BaseActivity<*>, cartUseCase)

    /**
     * Named arguments keep the order of the CookieConsentPrompter parameters from mattering here.
     * The host must be a BaseActivity.
     */
    fun provideCookieConsentDelegate(userUseCase: UserUseCase, eventBus: EventBus, activity: InjectableContext) = CookieConsentPrompter(
        activity = activity as BaseActivity<*>,
        userUseCase = userUseCase,
        eventBus = eventBus,
    )

    /**
     * The host must be a BaseActivity, as for the cart delegate.
     */
    fun provideDeliveryMethodsDelegate(cartUseCase: CartUseCase, activity: InjectableContext) = DeliveryMethodHandler(activity as BaseActivity<*>, cartUseCase)

    /**
     * The host must implement ShopInfoView, because it becomes the presenter's observer; every
     * other dependency is passed through as given.
     */
    fun provideLanguageDelegate(
        appState: AppSession,
        memoryCache: DeliveryCache,
        configurationUseCase: ConfigurationUseCase,
        addressUseCase: AddressUseCase,
        cartUseCase: CartUseCase,
        userManagerRepository: UserManagerRepository,
        eventBus: EventBus,
        activity: InjectableContext,
    ): LanguageChangePresenter = LanguageChangePresenter(
        observer = activity as ShopInfoView,
        appState = appState,
        memoryCache = memoryCache,
        configurationUseCase = configurationUseCase,
        addressUseCase = addressUseCase,
        cartUseCase = cartUseCase,
        userManagerRepository = userManagerRepository,
        eventBus = eventBus
    )

    /**
     * The host must implement NotificationHost and becomes the delegate's observer; notification
     * actions go to the given DeepLinkHandler.
     */
    fun provideNotificationDelegate(
        activity: InjectableContext,
        userManager: UserManager,
        notificationActionHandler: DeepLinkHandler,
    ): NotificationDelegate = NotificationDelegate(
        observer = activity as NotificationHost,
        userManager = userManager,
        notificationActionHandler = notificationActionHandler,
    )

}
