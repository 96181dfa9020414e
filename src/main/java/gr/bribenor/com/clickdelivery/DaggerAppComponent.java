/*
 * Builds the app's object graph as nested Hilt components. Builder takes the
 * ApplicationContextModule and creates SingletonCImpl, which hands out builders for
 * ActivityRetainedCImpl and ServiceCImpl; the retained component leads to ActivityCImpl, and that
 * leads to FragmentCImpl, ViewCImpl and ViewModelCImpl. Each child keeps references to its parents
 * and reads their provider fields directly. Singletons are therefore shared, while presenters and
 * delegates are made anew for each injection. Providers wrapped by DoubleCheck.provider build
 * their object once; the rest go back to their factory on every get().
 */
package gr.bribenor.com.clickdelivery;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bribenor.domain.cache.DeliveryCache;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.tracing.TraceHandler;
import app.storage.KeyValueStorage;
import com.bribenor.data.database.dao.TranslationDao;
import com.bribenor.domain.repository.StorageRepository;
import app.di3.ConfigurationUseCaseFactory;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import gr.bribenor.com.clickdelivery.di.module.ConfigurationServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.AppStateRepositoryFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.ConfigurationRepositoryFactory;
import gr.bribenor.com.clickdelivery.di.module.AppStateFactory;
import gr.bribenor.com.clickdelivery.di.module.ApplicationScopeFactory;
import gr.bribenor.com.clickdelivery.di.module.CustomImageFactoryFactory;
import gr.bribenor.com.clickdelivery.di.module.DatabaseFactory;
import gr.bribenor.com.clickdelivery.di.module.EventBusFactory;
import gr.bribenor.com.clickdelivery.di.module.NetworkJalnetecServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.RetrofitFactory;
import gr.bribenor.com.clickdelivery.di.module.StorageFactory;
import gr.bribenor.com.clickdelivery.di.module.TranslationsDaoFactory;
import gr.bribenor.com.clickdelivery.di.module.observability.BrameViaScoreFactory;
import gr.bribenor.com.clickdelivery.di.module.observability.FirebasePerformanceFactory;
import gr.bribenor.com.clickdelivery.di.module.observability.PerformanceTrackingAttributesProviderFactory;
import gr.bribenor.com.clickdelivery.di.module.observability.PerformanceTrackingManagerFactory;
import gr.bribenor.com.clickdelivery.di.module.observability.ScreenPerformanceConfigFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.StorageRepositoryFactory;
import gr.bribenor.com.clickdelivery.observability.performancekit.PerformanceKitActivator;
import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper2;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.NotificationDismissReceiver;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.NotificationDismissReceiverMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker;
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherFragment_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivityMembersInjector;
import image.custom.ImageProvider;
import network.NetworkJalnetecService;
import observability.firebase.FirebaseTraceTracker;
import performance.PerformanceTrackingManager;
import tracing.CompositeTracer;
import android.app.Application;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import gr.bribenor.com.clickdelivery.di.module.IoDispatcherFactory;
import gr.bribenor.com.clickdelivery.di.module.UserManagerFactory;
import gr.bribenor.com.clickdelivery.di.module.MediaPlayerCacheFactory;
import gr.bribenor.com.clickdelivery.di.module.MediaPlayerFactoryFactory;
import gr.bribenor.com.clickdelivery.di.module.MediaPlayerProviderFactory;
import gr.bribenor.com.clickdelivery.di.module.MemoryCacheFactory;
import gr.bribenor.com.clickdelivery.di.module.RemoteConfigManagerFactory;
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.presentation.ui.NotificationHandlingActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashModule;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment;
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool;

import app.crashreport.SentryErrorReporter;
import app.di3.AddressUseCaseFactory;
import app.di3.AuthenticationUseCaseFactory;
import app.di3.CartUseCaseFactory;
import app.di3.DeeplinkUseCaseFactory;
import app.di3.ProductUseCaseFactory;
import app.di3.PushNotificationHandlerFactory;
import app.di3.PushNotificationUseCaseFactory;
import app.di3.UserUseCaseFactory;
import app.featureflags.RemoteConfigFeatureFlags;
import com.bribenor.domain.repository.UserManagerRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.SessionUseCase;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import com.bribenor.domain.usecase.user.UserUseCase;
import deeplink.DeeplinkUseCase;
import gr.bribenor.com.clickdelivery.di.module.AddressDaoFactory;
import gr.bribenor.com.clickdelivery.di.module.AdjustServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.AuthenticationServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.CartManagerFactory;
import gr.bribenor.com.clickdelivery.di.module.JalnetecManagerFactory;
import gr.bribenor.com.clickdelivery.di.module.LoginManagerFactory;
import gr.bribenor.com.clickdelivery.di.module.NetworkAddressServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.NetworkOrderServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.NetworkUserServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.PopularItemsDaoFactory;
import gr.bribenor.com.clickdelivery.di.module.ProductServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.ShopListServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.ShopProfileServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.AddressRepositoryFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.AuthenticationRepositoryFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.BaseSchedulerProviderFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.RestaurantRepositoryFactory;
import gr.bribenor.com.clickdelivery.di.module.NetworkRestaurantServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.CartManagerRepositoryFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.JalnetecManagerRepositoryFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.OrderRepositoryFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.ProductRepositoryFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.ShopListRepositoryFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.ShopProfileRepositoryFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.UserManagerRepositoryFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.UserRepositoryFactory;
import gr.bribenor.com.clickdelivery.observability.EventLogger;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkHandler;
import monitoring.SentryUserSetter;
import navigation.handler.NotificationNavigator;
import observability.ObservabilityEventLogger;
import userattributes.UserAttributeSetter;

import app.di.factory.CartItemsDelegateFactory;
import app.di.factory.ComponentsDelegateFactory;
import app.di.factory.CookieConsentDelegateFactory;
import app.di.factory.DeliveryMethodsDelegateFactory;
import app.di.factory.FiltersDelegateFactory;
import app.di.factory.FragmentComponentsDelegateFactory;
import app.di.factory.LanguageDelegateFactory;
import app.di.factory.NotificationDelegateFactory;
import app.mapresult.MapController;
import dagger.internal.InstanceFactory;
import gr.bribenor.com.clickdelivery.di.module.ActivityLifeCycleOwnerFactory;
import gr.bribenor.com.clickdelivery.di.module.DispatcherFactory;
import gr.bribenor.com.clickdelivery.di.module.FragmentLifeCycleOwnerFactory;
import gr.bribenor.com.clickdelivery.di.module.ImagePreloaderFactory;
import gr.bribenor.com.clickdelivery.presentation.helper.RateUsHelper;
import gr.bribenor.com.clickdelivery.presentation.ui.NotificationHandlingActivity_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.about.AboutComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment.AuthFullFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings.CookieSettingsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes.CountryCodesDrawerBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DeveloperToolsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.login.LoginFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details.NotificationDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.change.PasswordChangeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder.PasswordReminderFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.register.RegisterFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.settings.SettingsComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.StudentActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassManualInputFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentLandingFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentLandingFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.universitiesList.StudentUniversitiesListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountFragment_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteShopsComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.AddMobileFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OTPFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile.UserProfileFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.UserRatingListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.address.add.AddressInputFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressComposeActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressComposeActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.DeliveryLocationComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin.EditDeliveryLocationPinComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.details.AddressDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.details.AddressDetailsFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.AddressListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.map.AddressMapFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification.AddressMapVerificationFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.RegionLandingFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.select.RegionSelectFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.verification.AddressVerificationFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryListFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.cancellationPolicy.CancellationPolicyBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon.CouponBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity.SlotActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments.ExploreTimeSlotFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway.TakeAwayFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway.TakeAwayFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet.ComponentListDrawerBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet.ComponentListDrawerBottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20.InfoDrawerWithOptionsV20Fragment;
import gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options.InfoDrawerWithOptions;
import gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options.InfoDrawerWithOptionsMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.HomeAddressBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.JalnetecShopListBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.MenuItemTierBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.MenuItemTierBottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.ProductListStoryActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.ProductListStoryFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.order.help.ZenleRoComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.ReorderDrawerFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.PaymentActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list.CreditCardListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list.CreditCardListFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list.PayPalListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.privacy.UserPrivacyDataFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.regions.RegionsActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.replacement.ItemsReplacementActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.replacement.ItemsReplacementActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails.ShopDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders.DuplicateOrderBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.FiltersBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search.FilterSearchActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNew;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.DynamicFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListFragment_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.ShopRatingsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.review.ReviewActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInfoFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.search.fragment.SearchV3Fragment;
import gr.bribenor.com.clickdelivery.presentation.ui.search.fragment.SearchV3FragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusBottomSheet_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusFragment_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm.SubscriptionCancelConfirmationComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.SubscriptionCancelSubmitComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.success.SubscriptionCancelSuccessComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanSelectionComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success.SubscriptionSuccessFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success.SubscriptionSuccessFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.ComponentWebViewActivity;
import gr.bribenor.com.clickdelivery.presentation.views.order.UnavailableItemsBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.views.order.UnavailableItemsBottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivity;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderBottomSheetMembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import injection.InjectableContext;

import gr.bribenor.com.clickdelivery.presentation.global.HuaweiMessagingService;
import gr.bribenor.com.clickdelivery.presentation.global.HuaweiMessagingService_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.global.MessagingService;
import gr.bribenor.com.clickdelivery.presentation.global.MessagingService_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapView;
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapViewMembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheet;

import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center.NotificationCenterFragment;

import app.di3.FavoritesUseCaseFactory;
import app.di3.JalnetecUseCaseFactory;
import app.di3.LauncherUseCaseFactory;
import app.di3.PaymentsUseCaseFactory;
import app.di3.RatingsUseCaseFactory;
import app.di3.SearchUseCaseFactory;
import app.di3.ShopListUseCaseFactory;
import app.di3.ShopProfileUseCaseFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import gr.bribenor.com.clickdelivery.di.module.GlobalRecentSearchesDaoFactory;
import gr.bribenor.com.clickdelivery.di.module.LauncherServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.NetworkPaymentServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.OrderServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.RatingsServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.RecentSearchesDaoFactory;
import gr.bribenor.com.clickdelivery.di.module.RiderDaoFactory;
import gr.bribenor.com.clickdelivery.di.module.SearchServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.JalnetecRepositoryFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.LauncherRepositoryFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.OrderRepositoryNewFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.PaymentRepositoryFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.RatingsRepositoryFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.SearchRepositoryFactory;

import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentPrompter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet.CartBottomSheetDelegate;
import gr.bribenor.com.clickdelivery.domain.usecase.deliveryMethods.DeliveryMethodHandler;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate;
import preloader.ImagePreloader;

import app.di3.CommandUseCaseFactory;
import app.di3.LoyaltyUseCaseFactory;
import app.di3.NotificationUseCaseFactory;
import app.di3.OrderUseCaseFactory;
import app.di3.ThankYouUseCaseFactory;
import gr.bribenor.com.clickdelivery.di.module.ComponentServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.LoyaltyServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.NotificationServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.ComponentRepositoryFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.LoyaltyRepositoryFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.NotificationRepositoryFactory;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragmentNewMembersInjector;

import gr.bribenor.com.clickdelivery.di.module.DefaultLanguageFactory;
import gr.bribenor.com.clickdelivery.di.module.LocaleHelperFactory;

import gr.bribenor.com.clickdelivery.di.module.NetworkPrivacyServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.PrivacyRepositoryFactory;

import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNewMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.cancellationPolicy.CancellationPolicyBottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm.SubscriptionCancelConfirmationComposeFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20.InfoDrawerWithOptionsV20MembersInjector;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * The application component, written by hand in the shape Dagger gives it (SingletonC, then one
 * nested implementation per Hilt component): App and the start chain (SplashActivity,
 * ExploreShopsActivity, TabsNavigationFragment, LauncherFragment) first; each further screen adds its
 * inject method to ActivityCImpl or FragmentCImpl.
 */
public final class DaggerAppComponent {
  /**
   * Holds no state: the class only groups the nested component classes, so builder() is the sole
   * way in.
   */
  private DaggerAppComponent() {
  }

  /**
   * Every call gives a fresh Builder, and each build() makes its own SingletonCImpl, so two builds
   * produce two graphs whose DoubleCheck singletons are not shared.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Null until applicationContextModule(...) is called; build() will not go on while it is still
     * null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException right here on a null module,
     * instead of later, and returning this lets calls chain before build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when the module was never set.
     * Otherwise all singleton wiring runs inside the SingletonCImpl constructor, yet no bound
     * object is made until some provider's get() is called.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * The app-wide component. Its provider fields live as long as it does. They are package-private
   * because the child components read them directly, for example
   * singletonCImpl.provideCartUseCaseProvider in every screen that needs the cart.
   */
  private static final class SingletonCImpl extends AppComponent {
    /**
     * Set by the constructor before initialize runs; initialize receives the same module as a
     * parameter and builds the context and application providers from it.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Names this same object; the child builders receive it and read the singleton provider fields
     * through it.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Not wrapped in DoubleCheck, so each get() asks ApplicationContextModule for the context
     * again. It is assigned first because many factories below capture it when they are created.
     */
    Provider<Context> contextProvider;

    /**
     * One DeliveryCache for the whole graph, shared by every use case, delegate and presenter
     * given memoryCacheProvider, and by App through injectApp2.
     */
    Provider<DeliveryCache> memoryCacheProvider;

    /**
     * A single EventBus, shared by the user manager repository, interactors, view models and
     * screens that take eventBusProvider.
     */
    Provider<EventBus> eventBusProvider;

    /**
     * A single RemoteConfigFlags. Each RemoteConfigFeatureFlags made in this class is a new
     * wrapper over this same instance, so they all read the same remote values.
     */
    Provider<RemoteConfigFlags> remoteConfigManagerProvider;

    /**
     * The one VideoPlayerPool, given to App, both components delegate factories,
     * VideoPlaybackActivity, RestaurantFragment and AddCreditCardFragment.
     */
    Provider<VideoPlayerPool> mediaPlayerProvider;

    /**
     * Unscoped like contextProvider; the performance tracking attributes and BrameViaScore are
     * built from it.
     */
    Provider<Application> provideApplicationProvider;

    /**
     * Unscoped: each get() asks IoDispatcherFactory anew. The application scope, repositories,
     * cookie presenters and several view models take it.
     */
    Provider<CoroutineDispatcher> provideIoDispatcherProvider;

    /**
     * A raw Provider: get() returns Object, so each user casts, as the PerformanceKitActivator
     * provider does to CoroutineScope. A value of another type would only fail at that cast, with
     * a ClassCastException.
     */
    Provider provideApplicationScopeProvider;

    /**
     * The key-value storage behind both storage() and the storage repository. As a singleton it
     * lets the two accessors reach the same store, and TestUserSeeder also receives it.
     */
    Provider<KeyValueStorage> provideStorageProvider;

    /**
     * Wraps provideStorageProvider, so it must be assigned after that field: the factory captures
     * the provider reference it is given.
     */
    Provider<StorageRepository> provideStorageRepositoryProvider;

    /**
     * Unscoped and raw; the tracer provider casts its value to FirebasePerformance when it builds
     * FirebaseTraceTracker.
     */
    Provider provideFirebasePerformanceProvider;

    /**
     * Returned by performanceTracker() and injected into many screens and presenters; being a
     * DoubleCheck, all of them share one CompositeTracer.
     */
    Provider<TraceHandler> performanceTrackerProvider;

    /**
     * Raw and scoped; built from the Application and captured by the tracking manager provider.
     */
    Provider providePerformanceTrackingAttributesProvider;

    /**
     * Shared by PerformanceTracer, BrameViaScore and App, so all three report through one tracking
     * manager.
     */
    Provider<PerformanceTrackingManager> providePerformanceTrackingManagerProvider;

    /**
     * Raw and scoped; both PerformanceTracer and PerformanceKitActivator cast it to
     * bramevia.BrameViaScore and so receive the same object.
     */
    Provider provideBrameViaScoreProvider;

    /**
     * Set into App by injectApp2; its provider builds BrameViaScore and the application scope on
     * first use if nothing did before.
     */
    Provider<PerformanceKitActivator> performanceKitActivatorProvider;

    /**
     * Unscoped and raw. AppStateRepository wraps it in a scoped provider, while
     * customImageFactory, both language delegates and HelpCenterInteractorImpl take it directly,
     * the last casting it to AppSession.
     */
    Provider provideAppStateProvider;

    /**
     * The image provider returned by customImageFactory() and used by ImagePreloader, one instance
     * for both.
     */
    Provider<ImageProvider> customImageFactoryProvider;

    /**
     * One database for the app. The translation, popular items, address, rider and recent-search
     * DAO factories each take this provider and read their DAO from it.
     */
    Provider provideDatabaseProvider;

    /**
     * Unscoped: translationDao() and every other get() ask the single database for the DAO again.
     */
    Provider<TranslationDao> provideTranslationsDaoProvider;

    /**
     * One Retrofit instance; every network service factory in this class is created over it.
     */
    Provider provideRetrofitProvider;

    /**
     * The Jalnetec network service, shared by jalnetecService() and both Jalnetec repository
     * chains.
     */
    Provider<NetworkJalnetecService> provideNetworkJalnetecServiceProvider;

    /**
     * Unscoped and raw. UserManagerRepository, the notification delegates, LauncherPresenterImpl
     * and TestUserSeeder each get it from UserManagerFactory; the last two cast it to UserManager.
     */
    Provider provideUserManagerProvider;

    /**
     * App-wide rather than per activity: every BaseMvp activity and DeepLinkHandler's
     * NotificationNavigator receive the same CommandInvoker.
     */
    Provider<CommandInvoker> commandInvokerProvider;

    /**
     * One ImagePreloader, injected into TabFragment and ShopListFragment.
     */
    Provider<ImagePreloader> provideImagePreloaderProvider;

    /**
     * One EventLogger, given to the order and authentication repositories, AuthActivity,
     * CheckoutPresenter, LoginInteractorImpl, AddCreditCardFragment and eventLogger().
     */
    Provider<EventLogger> eventLoggerProvider;

    /**
     * Set up only to be captured by UserManagerRepositoryFactory; no screen asks for it directly.
     */
    Provider<UserAttributeSetter> userAttributeSetterProvider;

    /**
     * Returned by userManagerRepository() and shared with the user and authentication use cases
     * and both language delegates.
     */
    Provider<UserManagerRepository> provideUserManagerRepositoryProvider;

    /**
     * Scoped over the unscoped app state, so every use case that takes it sees one repository.
     */
    Provider provideAppStateRepositoryProvider;

    Provider provideUserRepositoryProvider;

    /**
     * One UserUseCase for the user, payments, thank-you and push notification use cases, and for
     * every screen and view model that takes it.
     */
    Provider<UserUseCase> provideUserUseCaseProvider;

    /**
     * The order repository built over NetworkOrderService. Callers cast it to
     * service.OrderRepository. provideOrderRepositoryNewProvider is a separate repository, cast to
     * the domain OrderRepository.
     */
    Provider provideOrderRepositoryProvider;

    Provider provideShopProfileRepositoryProvider;

    /**
     * Raw; the product screens and presenters cast it to
     * com.bribenor.domain.usecase.product.ProductUseCase.
     */
    Provider provideProductUseCaseProvider;

    Provider provideShopListRepositoryProvider;

    /**
     * The most widely shared binding: the cart use case seen by the other use cases, every
     * cart-aware delegate, and most presenters and view models is this one instance.
     */
    Provider<CartUseCase> provideCartUseCaseProvider;

    /**
     * Raw and scoped; the authentication use case captures it, and CheckoutPresenter,
     * TakeAwayAddressPresenter and OrderPresenter cast it to AddressRepository.
     */
    Provider provideAddressRepositoryProvider;

    /**
     * One AuthenticationUseCase, shared by the deeplink, Jalnetec and other use cases and by the
     * auth, login, register, password, profile, OTP and launcher screens.
     */
    Provider<AuthenticationUseCase> provideAuthenticationUseCaseProvider;

    Provider provideConfigurationServiceProvider;

    Provider provideConfigurationRepositoryProvider;

    /**
     * One ConfigurationUseCase, read by the deeplink use case, the language delegates and several
     * account and address screens.
     */
    Provider<ConfigurationUseCase> provideConfigurationUseCaseProvider;

    /**
     * Raw; every user casts it to com.bribenor.domain.usecase.address.AddressUseCase.
     */
    Provider provideAddressUseCaseProvider;

    /**
     * Typed DeeplinkUseCase; DeepLinkHandler and SplashViewModel share the one resolver.
     */
    Provider<DeeplinkUseCase> provideDeeplinkUseCaseProvider;

    /**
     * One DeepLinkHandler, returned by notificationActionHandler() and shared by the push handler,
     * notification delegates and notification screens.
     */
    Provider<DeepLinkHandler> deepLinkHandlerProvider;

    Provider providePushNotificationHandlerProvider;

    /**
     * Typed SessionUseCase although named for push notifications; pushNotificationUseCase() and
     * both messaging services receive this one object.
     */
    Provider<SessionUseCase> providePushNotificationUseCaseProvider;

    /**
     * Raw; callers cast it to com.bribenor.domain.usecase.LauncherUseCase.
     */
    Provider provideLauncherUseCaseProvider;

    /**
     * Raw; the shop use case captures it, and RestaurantFragment's presenter and SplashViewModel
     * cast it to JalnetecUseCase.
     */
    Provider provideJalnetecUseCaseProvider;

    /**
     * The second order repository, built over OrderService and the rider DAO. The shop, ratings
     * and thank-you use cases take it, and checkout and order screens cast it to
     * com.bribenor.domain.repository.OrderRepository.
     */
    Provider provideOrderRepositoryNewProvider;

    /**
     * Built by ShopProfileUseCaseFactory and cast to the clickdelivery ShopUseCase wherever it is
     * used.
     */
    Provider provideShopUseCaseProvider;

    /**
     * Raw; the tab and shop list presenters cast it to ShopListUseCase.
     */
    Provider provideShopListUseCaseProvider;

    /**
     * Raw; FavoritesViewModel casts it to FavoriteShopsUseCase.
     */
    Provider provideFavoritesUseCaseProvider;

    /**
     * Raw; rating screens and view models cast it to RatingsUseCase.
     */
    Provider provideRatingsUseCaseProvider;

    /**
     * Raw; every user casts it to payment.PaymentMethodsService.
     */
    Provider providePaymentsUseCaseProvider;

    /**
     * Raw; every user casts it to com.bribenor.domain.usecase.ShopSearchRepository.
     */
    Provider provideSearchUseCaseProvider;

    /**
     * Raw; every user casts it to com.bribenor.domain.usecase.NotificationsUseCase.
     */
    Provider provideNotificationUseCaseProvider;

    /**
     * Built by ThankYouUseCaseFactory, but every caller casts it to
     * com.bribenor.domain.usecase.order.OrderUseCase.
     */
    Provider provideThankYouUseCaseProvider;

    /**
     * Raw and scoped; built over the component repository.
     */
    Provider provideCommandUseCaseProvider;

    /**
     * Built by OrderUseCaseFactory; ReorderDrawerPresenter and OrderPresenter cast it to
     * ReorderUseCase.
     */
    Provider provideReorderUseCaseProvider;

    /**
     * Raw; UserAccountInteractorImpl and RubiesInteractor cast it to LoyaltyUseCase.
     */
    Provider provideLoyaltyUseCaseProvider;

    /**
     * Declared after provideLoyaltyUseCaseProvider but assigned before it in initialize2, because
     * LoyaltyUseCaseFactory captures this field. CheckoutPresenter also casts it to
     * LoyaltyRepository.
     */
    Provider provideLoyaltyRepositoryProvider;

    /**
     * A scoped PaymentRepository that CheckoutPresenter reads as PaymentTicketRepository; the
     * payments use case builds its own repository chain instead of using this one.
     */
    Provider providePaymentRepositoryProvider;

    /**
     * CheckoutPresenter reads it as service.JalnetecApi; the Jalnetec use case is wired with its
     * own unscoped repository chain rather than this provider.
     */
    Provider provideJalnetecRepositoryProvider;

    /**
     * Used only by PrivacyPresenter, cast to service.PrivacyRepository.
     */
    Provider providePrivacyRepositoryProvider;

    /**
     * Keeps the module, then wires every provider, so all provider fields are non-null once the
     * constructor returns.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
    }

    /**
     * Wires the first half of the graph. A Factory.create call copies the provider fields it gets
     * at that moment, so each field must be assigned before it is passed; the anonymous providers
     * read fields only when get() runs.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.contextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModuleParam);
      // DoubleCheck.provider makes the first get() build the cache under a lock and every later
      // get() return that same object.
      this.memoryCacheProvider = DoubleCheck.provider(MemoryCacheFactory.create());
      this.eventBusProvider = DoubleCheck.provider(EventBusFactory.create());
      this.remoteConfigManagerProvider = DoubleCheck.provider(RemoteConfigManagerFactory.create());
      // The player factory and the cache are wrapped in DoubleCheck inline, so each is a single
      // instance reachable only through the pool's provider.
      this.mediaPlayerProvider = DoubleCheck.provider(MediaPlayerProviderFactory.create(
          DoubleCheck.provider(MediaPlayerFactoryFactory.create(contextProvider)),
          DoubleCheck.provider(MediaPlayerCacheFactory.create(contextProvider)), contextProvider));
      this.provideApplicationProvider = ApplicationContextModule_ProvideApplicationFactory.create(applicationContextModuleParam);
      // The dispatcher provider stays unscoped, but the application scope built over it is a
      // singleton, built once from the dispatcher provider it captured.
      this.provideIoDispatcherProvider = IoDispatcherFactory.create();
      this.provideApplicationScopeProvider = DoubleCheck.provider(ApplicationScopeFactory.create(provideIoDispatcherProvider));
      this.provideStorageProvider = DoubleCheck.provider(StorageFactory.create(contextProvider));
      // Depends on provideStorageProvider assigned just above; swapping these two lines would hand
      // the factory a null provider.
      this.provideStorageRepositoryProvider = DoubleCheck.provider(StorageRepositoryFactory.create(provideStorageProvider));
      this.provideFirebasePerformanceProvider = FirebasePerformanceFactory.create();
      // TraceHandler is CompositeTracer over the set of tracers: FirebaseTraceTracker and PerformanceTracer
      // (PerformanceKit, through BrameViaScore).
      this.performanceTrackerProvider = DoubleCheck.provider(new Provider<TraceHandler>() {
        @Override
        public TraceHandler get() {
          // The LinkedHashSet keeps FirebaseTraceTracker first and PerformanceTracer second in
          // iteration order, and DoubleCheck makes this body run once. The
          // RemoteConfigFeatureFlags made here is a new wrapper over the shared RemoteConfigFlags.
          return new CompositeTracer(new java.util.LinkedHashSet<TraceHandler>(java.util.Arrays.<TraceHandler>asList(new FirebaseTraceTracker((com.google.firebase.perf.FirebasePerformance) provideFirebasePerformanceProvider.get()),
              new performance.PerformanceTracer(providePerformanceTrackingManagerProvider.get(), (bramevia.BrameViaScore) provideBrameViaScoreProvider.get(), new RemoteConfigFeatureFlags(remoteConfigManagerProvider.get())))));
        }
      });
      // The attributes provider is captured by the tracking manager provider next, and that one by
      // BrameViaScore after it, so these three lines must keep this order.
      this.providePerformanceTrackingAttributesProvider = DoubleCheck.provider(PerformanceTrackingAttributesProviderFactory.create(provideApplicationProvider));
      this.providePerformanceTrackingManagerProvider = DoubleCheck.provider(PerformanceTrackingManagerFactory.create(providePerformanceTrackingAttributesProvider));
      // ScreenPerformanceConfigFactory.create() is inline and unscoped, so only BrameViaScore's
      // provider holds it.
      this.provideBrameViaScoreProvider = DoubleCheck.provider(BrameViaScoreFactory.create(provideApplicationProvider, providePerformanceTrackingManagerProvider, ScreenPerformanceConfigFactory.create()));
      // Like the tracer provider, this reads the BrameViaScore, scope and dispatcher fields only
      // inside get(); the two raw values are cast at that point.
      this.performanceKitActivatorProvider = DoubleCheck.provider(new Provider<PerformanceKitActivator>() {
        @Override
        public PerformanceKitActivator get() {
          return new PerformanceKitActivator((bramevia.BrameViaScore) provideBrameViaScoreProvider.get(), (CoroutineScope) provideApplicationScopeProvider.get(), provideIoDispatcherProvider.get());
        }
      });
      // AppStateFactory.create() takes no inputs and is not wrapped, so the image factory and
      // AppStateRepository below capture an unscoped provider.
      this.provideAppStateProvider = AppStateFactory.create();
      // Captures the app state and remote config providers assigned above; DoubleCheck gives
      // customImageFactory() and ImagePreloader the same image provider.
      this.customImageFactoryProvider = DoubleCheck.provider(CustomImageFactoryFactory.create(provideAppStateProvider, remoteConfigManagerProvider));
      this.provideDatabaseProvider = DoubleCheck.provider(DatabaseFactory.create(contextProvider));
      // The DAO provider is unscoped over the scoped database, so the database is opened once
      // while the DAO is fetched on each get().
      this.provideTranslationsDaoProvider = TranslationsDaoFactory.create(provideDatabaseProvider);
      this.provideRetrofitProvider = DoubleCheck.provider(RetrofitFactory.create());
      // Built over the one Retrofit; jalnetecService() and both Jalnetec repository chains share
      // this service.
      this.provideNetworkJalnetecServiceProvider = DoubleCheck.provider(NetworkJalnetecServiceFactory.create(provideRetrofitProvider));
      // UserManagerFactory.create() is not wrapped, so every get() goes back to the factory.
      this.provideUserManagerProvider = UserManagerFactory.create();
      // The rest of the wiring, which reads fields set above such as the Retrofit, database and
      // dispatcher providers, so it must be called last.
      initialize2();
    }

    /**
     * Wires use cases and repositories in dependency order: a provider passed to a factory must
     * already be assigned, for example the event logger before the order repository and the
     * loyalty repository before the loyalty use case.
     */
    private void initialize2() {
      // CommandInvoker (constructor-injected) is app-wide: commands a notification hands it while no
      // activity observes are held for the next activity that does.
      this.commandInvokerProvider = DoubleCheck.provider(new Provider<CommandInvoker>() {
        @Override
        public CommandInvoker get() {
          return new CommandInvoker();
        }
      });
      // GUESS: no module of the tree provides EventLogger's sinks; SentryEventLogger (over SentryReporter) is the only
      // ObservabilityEventLogger of the tree.
      this.eventLoggerProvider = DoubleCheck.provider(new Provider<EventLogger>() {
        @Override
        public EventLogger get() {
          return new EventLogger(Collections.<ObservabilityEventLogger>singletonList(new monitoring.SentryEventLogger(new app.analytics2.SentryReporter(new RemoteConfigFeatureFlags(remoteConfigManagerProvider.get())))));
        }
      });
      // GUESS: no module binds UserAttributeSetter; SentryUserSetter over SentryErrorReporter is its
      // only implementation in the tree.
      this.userAttributeSetterProvider = DoubleCheck.provider(new Provider<UserAttributeSetter>() {
        @Override
        public UserAttributeSetter get() {
          return new SentryUserSetter(new SentryErrorReporter(new RemoteConfigFeatureFlags(remoteConfigManagerProvider.get())));
        }
      });
      // Captures the context and the shared image provider; TabFragment and ShopListFragment
      // receive this one preloader.
      this.provideImagePreloaderProvider = DoubleCheck.provider(ImagePreloaderFactory.create(contextProvider, customImageFactoryProvider));
      // LoginManagerFactory.create() is inline and unscoped, so only this repository's provider
      // holds it; userAttributeSetterProvider must be assigned above because the factory captures
      // it.
      this.provideUserManagerRepositoryProvider = DoubleCheck.provider(UserManagerRepositoryFactory.create(provideUserManagerProvider, LoginManagerFactory.create(), eventBusProvider, userAttributeSetterProvider));
      // A singleton over the unscoped app state: the first get() takes one app state from
      // AppStateFactory and keeps it for every later use.
      this.provideAppStateRepositoryProvider = DoubleCheck.provider(AppStateRepositoryFactory.create(provideAppStateProvider));
      // Both network services are created inline over the one Retrofit, so they belong to this
      // repository's provider alone.
      this.provideUserRepositoryProvider = DoubleCheck.provider(UserRepositoryFactory.create(NetworkUserServiceFactory.create(provideRetrofitProvider), AdjustServiceFactory.create(provideRetrofitProvider), provideIoDispatcherProvider));
      // Needs the user, storage, user manager and app state repositories, all assigned above.
      this.provideUserUseCaseProvider = DoubleCheck.provider(UserUseCaseFactory.create(provideUserRepositoryProvider, provideStorageRepositoryProvider, provideUserManagerRepositoryProvider, provideAppStateRepositoryProvider));
      // BaseSchedulerProviderFactory.create() is called inline here and in several other chains,
      // each call making its own factory. eventLoggerProvider must already be set.
      this.provideOrderRepositoryProvider = DoubleCheck.provider(OrderRepositoryFactory.create(NetworkOrderServiceFactory.create(provideRetrofitProvider), BaseSchedulerProviderFactory.create(), eventLoggerProvider));
      // The shop profile repository is shared by the cart, shop and favorites use cases.
      this.provideShopProfileRepositoryProvider = DoubleCheck.provider(ShopProfileRepositoryFactory.create(ShopProfileServiceFactory.create(provideRetrofitProvider), provideIoDispatcherProvider));
      // The product repository and service are built inline; the shop use case below creates a
      // second, separate ProductRepositoryFactory chain.
      this.provideProductUseCaseProvider = DoubleCheck.provider(ProductUseCaseFactory.create(ProductRepositoryFactory.create(ProductServiceFactory.create(provideRetrofitProvider))));
      // Receives the composite tracer provider and a PopularItems DAO read from the one database.
      this.provideShopListRepositoryProvider = DoubleCheck.provider(ShopListRepositoryFactory.create(ShopListServiceFactory.create(provideRetrofitProvider), performanceTrackerProvider, provideIoDispatcherProvider, PopularItemsDaoFactory.create(provideDatabaseProvider)));
      // The cart use case takes the order, shop profile, app state and shop list repositories and
      // the product use case; all five must be assigned before this call.
      this.provideCartUseCaseProvider = DoubleCheck.provider(CartUseCaseFactory.create(provideOrderRepositoryProvider, provideShopProfileRepositoryProvider, provideAppStateRepositoryProvider, provideProductUseCaseProvider, provideShopListRepositoryProvider));
      // The address repository uses its own network service and an address DAO from the one
      // database.
      this.provideAddressRepositoryProvider = DoubleCheck.provider(AddressRepositoryFactory.create(NetworkAddressServiceFactory.create(provideRetrofitProvider), provideIoDispatcherProvider, AddressDaoFactory.create(provideDatabaseProvider)));
      // The authentication use case gets its cart manager repository and Jalnetec manager
      // repository from inline, unscoped factory chains, plus the shared cart use case, address
      // repository and application scope.
      this.provideAuthenticationUseCaseProvider = DoubleCheck.provider(AuthenticationUseCaseFactory.create(AuthenticationRepositoryFactory.create(AuthenticationServiceFactory.create(provideRetrofitProvider), eventLoggerProvider), memoryCacheProvider, provideStorageRepositoryProvider, CartManagerRepositoryFactory.create(CartManagerFactory.create()), provideUserManagerRepositoryProvider, JalnetecManagerRepositoryFactory.create(JalnetecManagerFactory.create()), provideCartUseCaseProvider, provideAddressRepositoryProvider, provideApplicationScopeProvider));
      this.provideConfigurationServiceProvider = DoubleCheck.provider(ConfigurationServiceFactory.create(provideRetrofitProvider));
      // Built over the configuration service assigned on the line before.
      this.provideConfigurationRepositoryProvider = DoubleCheck.provider(ConfigurationRepositoryFactory.create(provideConfigurationServiceProvider, provideIoDispatcherProvider));
      // Needs the configuration repository, app state repository, storage and memory cache; the
      // deeplink use case below captures it, so it comes first.
      this.provideConfigurationUseCaseProvider = DoubleCheck.provider(ConfigurationUseCaseFactory.create(provideConfigurationRepositoryProvider, provideAppStateRepositoryProvider, provideStorageRepositoryProvider, memoryCacheProvider));
      this.provideAddressUseCaseProvider = DoubleCheck.provider(AddressUseCaseFactory.create(provideAddressRepositoryProvider, memoryCacheProvider));
      // Combines the configuration, address and authentication use cases, all assigned above, into
      // the link resolver.
      this.provideDeeplinkUseCaseProvider = DoubleCheck.provider(DeeplinkUseCaseFactory.create(provideConfigurationUseCaseProvider, provideAddressUseCaseProvider, provideAuthenticationUseCaseProvider));
      // DeepLinkHandler and NotificationNavigator are constructor-injected (no module provides them).
      this.deepLinkHandlerProvider = DoubleCheck.provider(new Provider<DeepLinkHandler>() {
        @Override
        public DeepLinkHandler get() {
          return new DeepLinkHandler(provideDeeplinkUseCaseProvider.get(), new NotificationNavigator(commandInvokerProvider.get(), CartManagerRepositoryFactory.provideCartManagerRepository(CartManagerFactory.provideCartManager())), eventBusProvider.get());
        }
      });
      // The push handler captures deepLinkHandlerProvider, so that provider is assigned just
      // before it.
      this.providePushNotificationHandlerProvider = DoubleCheck.provider(PushNotificationHandlerFactory.create(contextProvider, deepLinkHandlerProvider, provideStorageRepositoryProvider, provideApplicationScopeProvider));
      // Takes the handler, user use case, application scope, EventBus and remote config; the
      // result is the SessionUseCase given to the messaging services.
      this.providePushNotificationUseCaseProvider = DoubleCheck.provider(PushNotificationUseCaseFactory.create(contextProvider, provideUserUseCaseProvider, provideApplicationScopeProvider, providePushNotificationHandlerProvider, eventBusProvider, remoteConfigManagerProvider));
      // LauncherRepository is wrapped in DoubleCheck inline, so the launcher use case sees one
      // repository that no other binding reaches; it also gets its own Jalnetec manager repository
      // chain.
      this.provideLauncherUseCaseProvider = DoubleCheck.provider(LauncherUseCaseFactory.create(DoubleCheck.provider(LauncherRepositoryFactory.create(LauncherServiceFactory.create(provideRetrofitProvider), performanceTrackerProvider, provideIoDispatcherProvider)), provideAddressUseCaseProvider, memoryCacheProvider, provideCartUseCaseProvider, JalnetecManagerRepositoryFactory.create(JalnetecManagerFactory.create()), provideStorageRepositoryProvider, provideIoDispatcherProvider));
      // Its JalnetecRepository is created inline and unscoped, apart from
      // provideJalnetecRepositoryProvider further down; it also needs the cart and authentication
      // use cases.
      this.provideJalnetecUseCaseProvider = DoubleCheck.provider(JalnetecUseCaseFactory.create(JalnetecRepositoryFactory.create(provideNetworkJalnetecServiceProvider, BaseSchedulerProviderFactory.create()), provideCartUseCaseProvider, BaseSchedulerProviderFactory.create(), provideAuthenticationUseCaseProvider));
      // The second order repository, built over OrderService and the rider DAO.
      this.provideOrderRepositoryNewProvider = DoubleCheck.provider(OrderRepositoryNewFactory.create(OrderServiceFactory.create(provideRetrofitProvider), RiderDaoFactory.create(provideDatabaseProvider), provideIoDispatcherProvider));
      // The shop use case builds product and restaurant repositories inline and needs the Jalnetec
      // use case and the second order repository, both assigned above.
      this.provideShopUseCaseProvider = DoubleCheck.provider(ShopProfileUseCaseFactory.create(provideCartUseCaseProvider, provideJalnetecUseCaseProvider, ProductRepositoryFactory.create(ProductServiceFactory.create(provideRetrofitProvider)), RestaurantRepositoryFactory.create(NetworkRestaurantServiceFactory.create(provideRetrofitProvider), BaseSchedulerProviderFactory.create()), provideOrderRepositoryNewProvider, provideShopProfileRepositoryProvider));
      this.provideShopListUseCaseProvider = DoubleCheck.provider(ShopListUseCaseFactory.create(provideShopListRepositoryProvider, provideCartUseCaseProvider));
      // The favorites use case reads the shop list and shop profile repositories.
      this.provideFavoritesUseCaseProvider = DoubleCheck.provider(FavoritesUseCaseFactory.create(provideShopListRepositoryProvider, provideShopProfileRepositoryProvider));
      // The ratings repository is built inline; the use case also takes the second order
      // repository.
      this.provideRatingsUseCaseProvider = DoubleCheck.provider(RatingsUseCaseFactory.create(RatingsRepositoryFactory.create(RatingsServiceFactory.create(provideRetrofitProvider), provideIoDispatcherProvider), provideOrderRepositoryNewProvider));
      // The payments use case wraps its own inline PaymentRepository chain and the user use case.
      this.providePaymentsUseCaseProvider = DoubleCheck.provider(PaymentsUseCaseFactory.create(provideUserUseCaseProvider, PaymentRepositoryFactory.create(NetworkPaymentServiceFactory.create(provideRetrofitProvider), provideIoDispatcherProvider)));
      // Both recent-search DAOs come from the shared database; remote config is captured as well.
      this.provideSearchUseCaseProvider = DoubleCheck.provider(SearchUseCaseFactory.create(SearchRepositoryFactory.create(SearchServiceFactory.create(provideRetrofitProvider), GlobalRecentSearchesDaoFactory.create(provideDatabaseProvider), RecentSearchesDaoFactory.create(provideDatabaseProvider), provideIoDispatcherProvider), remoteConfigManagerProvider));
      this.provideNotificationUseCaseProvider = DoubleCheck.provider(NotificationUseCaseFactory.create(NotificationRepositoryFactory.create(NotificationServiceFactory.create(provideRetrofitProvider))));
      // The thank-you binding combines the user use case, second order repository, app state
      // repository and cart use case.
      this.provideThankYouUseCaseProvider = DoubleCheck.provider(ThankYouUseCaseFactory.create(provideUserUseCaseProvider, provideOrderRepositoryNewProvider, provideAppStateRepositoryProvider, provideCartUseCaseProvider));
      this.provideCommandUseCaseProvider = DoubleCheck.provider(CommandUseCaseFactory.create(ComponentRepositoryFactory.create(ComponentServiceFactory.create(provideRetrofitProvider))));
      // The reorder binding combines the first order repository, the product use case and the cart
      // use case.
      this.provideReorderUseCaseProvider = DoubleCheck.provider(OrderUseCaseFactory.create(provideOrderRepositoryProvider, provideProductUseCaseProvider, provideCartUseCaseProvider));
      this.provideLoyaltyRepositoryProvider = DoubleCheck.provider(LoyaltyRepositoryFactory.create(LoyaltyServiceFactory.create(provideRetrofitProvider)));
      // Must follow the loyalty repository assignment above, which it captures.
      this.provideLoyaltyUseCaseProvider = DoubleCheck.provider(LoyaltyUseCaseFactory.create(provideLoyaltyRepositoryProvider));
      // A scoped repository for CheckoutPresenter, separate from the payments use case's inline
      // chain.
      this.providePaymentRepositoryProvider = DoubleCheck.provider(PaymentRepositoryFactory.create(NetworkPaymentServiceFactory.create(provideRetrofitProvider), provideIoDispatcherProvider));
      this.provideJalnetecRepositoryProvider = DoubleCheck.provider(JalnetecRepositoryFactory.create(provideNetworkJalnetecServiceProvider, BaseSchedulerProviderFactory.create()));
      this.providePrivacyRepositoryProvider = DoubleCheck.provider(PrivacyRepositoryFactory.create(NetworkPrivacyServiceFactory.create(provideRetrofitProvider), BaseSchedulerProviderFactory.create()));
    }

    /**
     * The accessors return the object behind their provider; for DoubleCheck providers that is the
     * same instance the screens receive.
     */
    @Override
    public AuthenticationUseCase authenticationUseCase() {
      return provideAuthenticationUseCaseProvider.get();
    }

    @Override
    public CartUseCase cartUseCase() {
      return provideCartUseCaseProvider.get();
    }

    @Override
    public ConfigurationUseCase configurationUseCase() {
      return provideConfigurationUseCaseProvider.get();
    }

    @Override
    public EventLogger eventLogger() {
      return eventLoggerProvider.get();
    }

    /**
     * Named notificationActionHandler but returns the DeepLinkHandler singleton, the object
     * NotificationHandlingActivity and the notification delegates also use.
     */
    @Override
    public DeepLinkHandler notificationActionHandler() {
      return deepLinkHandlerProvider.get();
    }

    /**
     * The SessionUseCase singleton both messaging services receive.
     */
    @Override
    public SessionUseCase pushNotificationUseCase() {
      return providePushNotificationUseCaseProvider.get();
    }

    @Override
    public UserManagerRepository userManagerRepository() {
      return provideUserManagerRepositoryProvider.get();
    }

    @Override
    public UserUseCase userUseCase() {
      return provideUserUseCaseProvider.get();
    }

    @Override
    public ImageProvider customImageFactory() {
      return customImageFactoryProvider.get();
    }

    @Override
    public TraceHandler performanceTracker() {
      return performanceTrackerProvider.get();
    }

    @Override
    public NetworkJalnetecService jalnetecService() {
      return provideNetworkJalnetecServiceProvider.get();
    }

    @Override
    public RemoteConfigFlags remoteConfigManager() {
      return remoteConfigManagerProvider.get();
    }

    @Override
    public KeyValueStorage storage() {
      return provideStorageProvider.get();
    }

    @Override
    public StorageRepository storageRepository() {
      return provideStorageRepositoryProvider.get();
    }

    /**
     * Unscoped, so each call asks the database for the DAO again.
     */
    @Override
    public TranslationDao translationDao() {
      return provideTranslationsDaoProvider.get();
    }

    /**
     * The dismiss receiver is injected from the singleton component and gets only the storage
     * repository.
     */
    @Override
    public void injectNotificationDismissReceiver(NotificationDismissReceiver notificationDismissReceiver) {
      NotificationDismissReceiverMembersInjector.injectStorageRepository(notificationDismissReceiver, provideStorageRepositoryProvider.get());
    }

    /**
     * Returns an empty set: no value is bound here, so Hilt keeps its default fragment context
     * behaviour.
     */
    @Override
    public Set getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    /**
     * Hands over to injectApp2, which writes App's fields directly.
     */
    @Override
    public void injectApp(App app) {
      injectApp2(app);
    }

    /**
     * Each get() creates its singleton on first use. Injecting App therefore builds the cache,
     * media pool, remote config flags, storage repository, tracking manager and
     * PerformanceKitActivator if nothing asked earlier; the activator in turn builds BrameViaScore
     * and the application scope.
     */
    private App injectApp2(App instance) {
      instance.memoryCache = memoryCacheProvider.get();
      instance.mediaPlayerProvider = mediaPlayerProvider.get();
      instance.remoteConfigManager = remoteConfigManagerProvider.get();
      instance.storageRepository = provideStorageRepositoryProvider.get();
      instance.performanceKitTrackingManager = providePerformanceTrackingManagerProvider.get();
      instance.performanceKitActivator = performanceKitActivatorProvider.get();
      return instance;
    }

    /**
     * A new builder per call; every retained component it builds still reads the same singleton
     * providers.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * A new builder per call; service components share this singleton component.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }
  }

  /**
   * Collects the SavedStateHandleHolder that Hilt passes in before build() may create the retained
   * component.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponent.ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Throws IllegalStateException when savedStateHandleHolder was not set.
     */
    @Override
    public ActivityRetainedCImpl build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Lives across configuration changes of one activity, as Hilt's retained component does; it owns
   * the ActivityRetainedLifecycle and creates activity component builders.
   */
  private static final class ActivityRetainedCImpl extends ActivityRetainedComponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl, SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      // DoubleCheck gives each retained component exactly one ActivityRetainedLifecycle, the one
      // getActivityRetainedLifecycle returns.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
    }

    /**
     * A new builder per call, carrying the singleton and this retained component, so activities
     * built from it share the retained lifecycle.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  /**
   * Collects the Activity before build() may create its component.
   */
  private static final class ActivityCBuilder implements ActivityComponent.ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityCImpl build() {
      // Throws IllegalStateException when no activity was set.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * One per activity instance. It holds providers whose objects are tied to the activity, and the
   * inject methods that fill each activity type's fields.
   */
  private static final class ActivityCImpl extends ActivityComponent {
    final SingletonCImpl singletonCImpl;

    final ActivityRetainedCImpl activityRetainedCImpl;

    final ActivityCImpl activityCImpl = this;

    final Activity activity;

    /**
     * InstanceFactory returns the activity itself on every get().
     */
    Provider<Activity> activityProvider;

    /**
     * Unscoped: each get() asks ActivityLifeCycleOwnerFactory to wrap the activity as an
     * InjectableContext again; every delegate provider below captures it.
     */
    Provider<InjectableContext> provideLifeCycleOwnerProvider;

    /**
     * None of the delegate providers are wrapped in DoubleCheck, so each get() in an inject method
     * goes back to the delegate factory.
     */
    Provider<ComponentsDelegate> componentsDelegateProvider;

    Provider<LanguageChangePresenter> languageDelegateProvider;

    Provider<NotificationDelegate> notificationDelegateProvider;

    Provider<CookieConsentPrompter> cookiesConsentDelegateProvider;

    Provider<CartBottomSheetDelegate> cartItemsBottomSheetDelegateProvider;

    Provider<DeliveryMethodHandler> deliveryMethodsDelegateProvider;

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;
      initialize(activityParam);
    }

    /**
     * Runs once per activity component. The lifecycle owner provider is assigned right after the
     * activity provider because each delegate factory below captures it.
     */
    private void initialize(final Activity activityParam) {
      this.activityProvider = InstanceFactory.create(activityParam);
      this.provideLifeCycleOwnerProvider = ActivityLifeCycleOwnerFactory.create(activityProvider);
      // DispatcherFactory.create() is inline, so the components delegate factory holds its own
      // dispatcher provider.
      this.componentsDelegateProvider = ComponentsDelegateFactory.create(singletonCImpl.memoryCacheProvider, singletonCImpl.mediaPlayerProvider, provideLifeCycleOwnerProvider, DispatcherFactory.create(), singletonCImpl.provideCartUseCaseProvider);
      // LanguageChangePresenter takes eight inputs: seven singleton providers and this activity's
      // lifecycle owner.
      this.languageDelegateProvider = LanguageDelegateFactory.create(singletonCImpl.provideAppStateProvider, singletonCImpl.memoryCacheProvider, singletonCImpl.provideConfigurationUseCaseProvider, singletonCImpl.provideAddressUseCaseProvider, singletonCImpl.provideCartUseCaseProvider, singletonCImpl.provideUserManagerRepositoryProvider, singletonCImpl.eventBusProvider, provideLifeCycleOwnerProvider);
      // The notification delegate combines the activity lifecycle owner, the unscoped user manager
      // and the DeepLinkHandler singleton.
      this.notificationDelegateProvider = NotificationDelegateFactory.create(provideLifeCycleOwnerProvider, singletonCImpl.provideUserManagerProvider, singletonCImpl.deepLinkHandlerProvider);
      this.cookiesConsentDelegateProvider = CookieConsentDelegateFactory.create(singletonCImpl.provideUserUseCaseProvider, singletonCImpl.eventBusProvider, provideLifeCycleOwnerProvider);
      // The cart bottom sheet and delivery methods delegates both pair the shared cart use case
      // with this activity's lifecycle owner.
      this.cartItemsBottomSheetDelegateProvider = CartItemsDelegateFactory.create(singletonCImpl.provideCartUseCaseProvider, provideLifeCycleOwnerProvider);
      this.deliveryMethodsDelegateProvider = DeliveryMethodsDelegateFactory.create(singletonCImpl.provideCartUseCaseProvider, provideLifeCycleOwnerProvider);
    }

    /**
     * Hilt's view model factory for this activity. It gets the current key map and a fresh
     * ViewModelCBuilder tied to the retained component, not the activity, so view models cannot
     * receive activity-level objects.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Calls the static viewModelKeys(), which builds a new map and calls every provide() each
     * time.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return ViewModelCImpl.viewModelKeys();
    }

    /**
     * A new builder per call; view models built through it see the singleton and retained
     * components only.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Fragment components get this activity component too, so their getHiltInternalFactoryFactory
     * can defer to this one.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * View components get this activity component, though the only view inject method uses
     * neither.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * BaseMvp activities get the command invoker and base presenter first, then their own fields.
     * The presenter, its interactor and LocationHelper2 are new per injection; only the use cases
     * inside are singletons.
     */
    @Override
    public void injectAddressActivity(AddressActivity addressActivity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(addressActivity, singletonCImpl.commandInvokerProvider.get());
      BaseMvpActivityMembersInjector.injectSetBasePresenter(addressActivity, new gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressInteractor(singletonCImpl.provideUserUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get())));
      AddressActivityMembersInjector.injectLocationHelper(addressActivity, new LocationHelper2());
      AddressActivityMembersInjector.injectPerformanceTracker(addressActivity, singletonCImpl.performanceTrackerProvider.get());
    }

    /**
     * Not a BaseMvp activity: it gets only a new LocationHelper2 and the shared tracer.
     */
    @Override
    public void injectAddressComposeActivity(AddressComposeActivity addressComposeActivity) {
      AddressComposeActivityMembersInjector.injectLocationHelper(addressComposeActivity, new LocationHelper2());
      AddressComposeActivityMembersInjector.injectPerformanceTracker(addressComposeActivity, singletonCImpl.performanceTrackerProvider.get());
    }

    @Override
    public void injectAuthActivity(AuthActivity authActivity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(authActivity, singletonCImpl.commandInvokerProvider.get());
      // AuthInteractor takes the default language and locale helper from static provide methods
      // called at injection time, and the launcher use case cast from its raw provider.
      BaseMvpActivityMembersInjector.injectSetBasePresenter(authActivity, new gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthPresenter2(new gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthInteractor(singletonCImpl.provideAuthenticationUseCaseProvider.get(), singletonCImpl.provideUserUseCaseProvider.get(), (com.bribenor.domain.usecase.LauncherUseCase) singletonCImpl.provideLauncherUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), singletonCImpl.provideStorageRepositoryProvider.get(), DefaultLanguageFactory.provideDefaultLanguage(), LocaleHelperFactory.provideLocaleHelper())));
      // The language and cookie consent delegates come from this activity component's unscoped
      // providers.
      AuthActivityMembersInjector.injectLanguageDelegate(authActivity, languageDelegateProvider.get());
      AuthActivityMembersInjector.injectCookiesConsentDelegate(authActivity, cookiesConsentDelegateProvider.get());
      AuthActivityMembersInjector.injectEventLogger(authActivity, singletonCImpl.eventLoggerProvider.get());
      AuthActivityMembersInjector.injectPerformanceTracker(authActivity, singletonCImpl.performanceTrackerProvider.get());
    }

    @Override
    public void injectCheckoutActivity(CheckoutActivity checkoutActivity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(checkoutActivity, singletonCImpl.commandInvokerProvider.get());
      // CheckoutPresenter takes fourteen inputs. The raw providers are cast to the interfaces it
      // expects, so the first order repository arrives as service.OrderRepository and the second
      // as the domain OrderRepository; ScaLogger is new.
      BaseMvpActivityMembersInjector.injectSetBasePresenter(checkoutActivity, new gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutPresenter((com.bribenor.domain.repository.AddressRepository) singletonCImpl.provideAddressRepositoryProvider.get(), (com.bribenor.domain.usecase.NotificationsUseCase) singletonCImpl.provideNotificationUseCaseProvider.get(), (service.OrderRepository) singletonCImpl.provideOrderRepositoryProvider.get(), (payment.PaymentMethodsService) singletonCImpl.providePaymentsUseCaseProvider.get(), (com.bribenor.domain.repository.LoyaltyRepository) singletonCImpl.provideLoyaltyRepositoryProvider.get(), (com.bribenor.domain.repository.OrderRepository) singletonCImpl.provideOrderRepositoryNewProvider.get(), (com.bribenor.domain.repository.PaymentTicketRepository) singletonCImpl.providePaymentRepositoryProvider.get(), (service.JalnetecApi) singletonCImpl.provideJalnetecRepositoryProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), singletonCImpl.memoryCacheProvider.get(), singletonCImpl.provideStorageRepositoryProvider.get(), (gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase) singletonCImpl.provideShopUseCaseProvider.get(), new sca.ScaLogger(), singletonCImpl.eventLoggerProvider.get()));
      CheckoutActivityMembersInjector.injectNotificationDelegate(checkoutActivity, notificationDelegateProvider.get());
      CheckoutActivityMembersInjector.injectCartItemsBottomSheetDelegate(checkoutActivity, cartItemsBottomSheetDelegateProvider.get());
      CheckoutActivityMembersInjector.injectComponentsDelegate(checkoutActivity, componentsDelegateProvider.get());
      CheckoutActivityMembersInjector.injectPerformanceTracker(checkoutActivity, singletonCImpl.performanceTrackerProvider.get());
      CheckoutActivityMembersInjector.injectDeliveryMethodsDelegate(checkoutActivity, deliveryMethodsDelegateProvider.get());
      // The activity's own cartUseCase is the same singleton already passed into its presenter.
      CheckoutActivityMembersInjector.injectCartUseCase(checkoutActivity, singletonCImpl.provideCartUseCaseProvider.get());
    }

    @Override
    public void injectComponentWebViewActivity(ComponentWebViewActivity componentWebViewActivity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(componentWebViewActivity, singletonCImpl.commandInvokerProvider.get());
      // ComponentWebViewPresenter takes no inputs; only the invoker is shared.
      BaseMvpActivityMembersInjector.injectSetBasePresenter(componentWebViewActivity, new gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.ComponentWebViewPresenter());
    }

    @Override
    public void injectExploreShopsActivity(ExploreShopsActivity exploreShopsActivity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(exploreShopsActivity, singletonCImpl.commandInvokerProvider.get());
      // AddressSelectionPresenter gets the memory cache twice, once inside the interactor and once
      // directly; both are the same DeliveryCache. The thank-you binding is cast to OrderUseCase
      // here.
      BaseMvpActivityMembersInjector.injectSetBasePresenter(exploreShopsActivity, new gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.AddressSelectionPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivityInteractorImpl(singletonCImpl.provideAuthenticationUseCaseProvider.get(), singletonCImpl.provideUserUseCaseProvider.get(), (com.bribenor.domain.usecase.LauncherUseCase) singletonCImpl.provideLauncherUseCaseProvider.get(), (com.bribenor.domain.usecase.order.OrderUseCase) singletonCImpl.provideThankYouUseCaseProvider.get(), (com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), singletonCImpl.memoryCacheProvider.get(), singletonCImpl.remoteConfigManagerProvider.get(), singletonCImpl.eventBusProvider.get()), singletonCImpl.memoryCacheProvider.get()));
      ExploreShopsActivityMembersInjector.injectCookiesConsentDelegate(exploreShopsActivity, cookiesConsentDelegateProvider.get());
      ExploreShopsActivityMembersInjector.injectPerformanceTracker(exploreShopsActivity, singletonCImpl.performanceTrackerProvider.get());
    }

    @Override
    public void injectFilterSearchActivity(FilterSearchActivity filterSearchActivity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(filterSearchActivity, singletonCImpl.commandInvokerProvider.get());
      // The filter search presenter needs only the remote config flags.
      BaseMvpActivityMembersInjector.injectSetBasePresenter(filterSearchActivity, new gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search.RestaurantFilterSearchPresenter(singletonCImpl.remoteConfigManagerProvider.get()));
    }

    @Override
    public void injectHelpCenterActivity(HelpCenterActivity helpCenterActivity) {
      // HelpCenterActivity has no injected members of its own.
    }

    @Override
    public void injectItemsReplacementActivity(ItemsReplacementActivity itemsReplacementActivity) {
      // Only the shared tracer is injected.
      ItemsReplacementActivityMembersInjector.injectPerformanceTracker(itemsReplacementActivity, singletonCImpl.performanceTrackerProvider.get());
    }

    @Override
    public void injectNotificationHandlingActivity(NotificationHandlingActivity notificationHandlingActivity) {
      // Receives the DeepLinkHandler singleton, the object notificationActionHandler() also
      // returns.
      NotificationHandlingActivity_MembersInjector.injectNotificationActionHandler(notificationHandlingActivity, singletonCImpl.deepLinkHandlerProvider.get());
    }

    @Override
    public void injectPaymentActivity(PaymentActivity paymentActivity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(paymentActivity, singletonCImpl.commandInvokerProvider.get());
      // PaymentPresenterImpl is built without inputs.
      BaseMvpActivityMembersInjector.injectSetBasePresenter(paymentActivity, new gr.bribenor.com.clickdelivery.presentation.ui.payment.PaymentPresenterImpl());
    }

    @Override
    public void injectProductListStoryActivity(ProductListStoryActivity productListStoryActivity) {
      // ProductListStoryActivity has no injected members of its own.
    }

    @Override
    public void injectRegionsActivity(RegionsActivity regionsActivity) {
      // RegionsActivity has no injected members of its own.
    }

    @Override
    public void injectReviewActivity(ReviewActivity reviewActivity) {
      // ReviewActivity has no injected members of its own.
    }

    @Override
    public void injectShopActivity(ShopActivity shopActivity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(shopActivity, singletonCImpl.commandInvokerProvider.get());
      // ShopPresenter wraps a ShopInteractor over the cart, storage and shop use cases; the
      // delegates below come from this component's unscoped providers.
      BaseMvpActivityMembersInjector.injectSetBasePresenter(shopActivity, new gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopInteractor(singletonCImpl.provideCartUseCaseProvider.get(), singletonCImpl.provideStorageRepositoryProvider.get(), (gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase) singletonCImpl.provideShopUseCaseProvider.get())));
      ShopActivityMembersInjector.injectCartItemsBottomSheetDelegate(shopActivity, cartItemsBottomSheetDelegateProvider.get());
      ShopActivityMembersInjector.injectDeliveryMethodsDelegate(shopActivity, deliveryMethodsDelegateProvider.get());
      ShopActivityMembersInjector.injectPerformanceTracker(shopActivity, singletonCImpl.performanceTrackerProvider.get());
    }

    @Override
    public void injectSlotActivity(SlotActivity slotActivity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(slotActivity, singletonCImpl.commandInvokerProvider.get());
      // SlotPresenterImpl is built without inputs.
      BaseMvpActivityMembersInjector.injectSetBasePresenter(slotActivity, new gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity.SlotPresenterImpl());
    }

    /**
     * Splash is not a BaseMvp activity: no invoker or presenter, only the components delegate, a
     * new LocationHelper2 and the tracer.
     */
    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      SplashActivityMembersInjector.injectComponentsDelegate(splashActivity, componentsDelegateProvider.get());
      SplashActivityMembersInjector.injectLocationHelper(splashActivity, new LocationHelper2());
      SplashActivityMembersInjector.injectPerformanceTracker(splashActivity, singletonCImpl.performanceTrackerProvider.get());
    }

    @Override
    public void injectStudentActivity(StudentActivity studentActivity) {
      // StudentActivity has no injected members of its own.
    }

    @Override
    public void injectSubscriptionActivity(SubscriptionActivity subscriptionActivity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(subscriptionActivity, singletonCImpl.commandInvokerProvider.get());
      // SubscriptionPresenter2 gets a new ScaLogger and a status interactor; the activity receives
      // the same EventBus the interactor holds.
      BaseMvpActivityMembersInjector.injectSetBasePresenter(subscriptionActivity, new gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionPresenter2(new sca.ScaLogger(), new gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusInteractorImpl(singletonCImpl.provideUserUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), singletonCImpl.eventBusProvider.get())));
      SubscriptionActivityMembersInjector.injectEventBus(subscriptionActivity, singletonCImpl.eventBusProvider.get());
    }

    @Override
    public void injectThankYouActivity(ThankYouActivity thankYouActivity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(thankYouActivity, singletonCImpl.commandInvokerProvider.get());
      // The thank-you interactor casts the thank-you binding to OrderUseCase.
      BaseMvpActivityMembersInjector.injectSetBasePresenter(thankYouActivity, new gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouInteractorImpl((com.bribenor.domain.usecase.order.OrderUseCase) singletonCImpl.provideThankYouUseCaseProvider.get())));
      ThankYouActivityMembersInjector.injectPerformanceTracker(thankYouActivity, singletonCImpl.performanceTrackerProvider.get());
    }

    @Override
    public void injectUpsellReminderActivity(UpsellReminderActivity upsellReminderActivity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(upsellReminderActivity, singletonCImpl.commandInvokerProvider.get());
      // The base presenter here is an UpsellReminderViewModel constructed directly, outside Hilt's
      // view model map.
      BaseMvpActivityMembersInjector.injectSetBasePresenter(upsellReminderActivity, new gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderViewModel());
      UpsellReminderActivityMembersInjector.injectCartItemsBottomSheetDelegate(upsellReminderActivity, cartItemsBottomSheetDelegateProvider.get());
      UpsellReminderActivityMembersInjector.injectCartUseCase(upsellReminderActivity, singletonCImpl.provideCartUseCaseProvider.get());
    }

    @Override
    public void injectUserAccountActivity(UserAccountActivity userAccountActivity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(userAccountActivity, singletonCImpl.commandInvokerProvider.get());
      // The pending-review chain needs only the memory cache.
      BaseMvpActivityMembersInjector.injectSetBasePresenter(userAccountActivity, new gr.bribenor.com.clickdelivery.presentation.ui.account.user.PendingReviewPresenterImpl(new gr.bribenor.com.clickdelivery.presentation.ui.account.user.PendingReviewInteractorImpl(singletonCImpl.memoryCacheProvider.get())));
      UserAccountActivity_MembersInjector.injectLanguageDelegate(userAccountActivity, languageDelegateProvider.get());
      UserAccountActivity_MembersInjector.injectPerformanceTracker(userAccountActivity, singletonCImpl.performanceTrackerProvider.get());
    }

    @Override
    public void injectVideoPlaybackActivity(VideoPlaybackActivity videoPlaybackActivity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(videoPlaybackActivity, singletonCImpl.commandInvokerProvider.get());
      // VideoPlaybackPresenter2 wraps VideoEventPresenterImpl over the shared EventBus; the
      // activity also receives that bus and the video pool.
      BaseMvpActivityMembersInjector.injectSetBasePresenter(videoPlaybackActivity, new gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackPresenter2(new gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoEventPresenterImpl(singletonCImpl.eventBusProvider.get())));
      VideoPlaybackActivityMembersInjector.injectEventBus(videoPlaybackActivity, singletonCImpl.eventBusProvider.get());
      VideoPlaybackActivityMembersInjector.injectMediaPlayerProvider(videoPlaybackActivity, singletonCImpl.mediaPlayerProvider.get());
    }
  }

  /**
   * Built from an ActivityCImpl, so each fragment component knows its activity and its retained
   * and singleton ancestors.
   */
  private static final class FragmentCBuilder implements FragmentInjectingComponent.FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentInjectingComponent build() {
      // Throws IllegalStateException when no fragment was set.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * One per fragment. It mirrors ActivityCImpl's delegates minus cookies, cart bottom sheet and
   * delivery methods, plus filters, and binds each to the fragment's lifecycle instead of the
   * activity's.
   */
  private static final class FragmentCImpl extends FragmentInjectingComponent {
    final SingletonCImpl singletonCImpl;

    final ActivityRetainedCImpl activityRetainedCImpl;

    final ActivityCImpl activityCImpl;

    final Fragment fragment;

    Provider<Fragment> fragmentProvider;

    Provider<InjectableContext> provideLifeCycleOwnerProvider;

    Provider<ComponentsDelegate> componentsDelegateProvider;

    Provider<FiltersDelegate> filtersDelegateProvider;

    Provider<LanguageChangePresenter> languageDelegateProvider;

    Provider<NotificationDelegate> notificationDelegateProvider;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragment = fragmentParam;
      initialize(fragmentParam);
    }

    private void initialize(final Fragment fragmentParam) {
      // InstanceFactory returns the fragment itself on every get().
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // FragmentLifeCycleOwnerFactory wraps the fragment as the InjectableContext, so delegates
      // made here follow the fragment, not its activity.
      this.provideLifeCycleOwnerProvider = FragmentLifeCycleOwnerFactory.create(fragmentProvider);
      // FragmentComponentsDelegateFactory takes the same inputs as the activity version except the
      // lifecycle owner.
      this.componentsDelegateProvider = FragmentComponentsDelegateFactory.create(singletonCImpl.memoryCacheProvider, singletonCImpl.mediaPlayerProvider, provideLifeCycleOwnerProvider, DispatcherFactory.create(), singletonCImpl.provideCartUseCaseProvider);
      // The filters delegate needs only the EventBus and the fragment lifecycle owner.
      this.filtersDelegateProvider = FiltersDelegateFactory.create(singletonCImpl.eventBusProvider, provideLifeCycleOwnerProvider);
      this.languageDelegateProvider = LanguageDelegateFactory.create(singletonCImpl.provideAppStateProvider, singletonCImpl.memoryCacheProvider, singletonCImpl.provideConfigurationUseCaseProvider, singletonCImpl.provideAddressUseCaseProvider, singletonCImpl.provideCartUseCaseProvider, singletonCImpl.provideUserManagerRepositoryProvider, singletonCImpl.eventBusProvider, provideLifeCycleOwnerProvider);
      this.notificationDelegateProvider = NotificationDelegateFactory.create(provideLifeCycleOwnerProvider, singletonCImpl.provideUserManagerProvider, singletonCImpl.deepLinkHandlerProvider);
    }

    /**
     * Defers to the activity component, so a fragment and its activity see the same view model
     * keys and retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Throws UnsupportedOperationException on every call, so no view inside a fragment can obtain
     * a view-with-fragment component.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      throw new UnsupportedOperationException("no view with fragment bindings");
    }

    @Override
    public void injectUnavailableItemsBottomSheet(UnavailableItemsBottomSheet unavailableItemsBottomSheet) {
      UnavailableItemsBottomSheetMembersInjector.injectComponentsDelegate(unavailableItemsBottomSheet, componentsDelegateProvider.get());
    }

    @Override
    public void injectUpsellReminderBottomSheet(UpsellReminderBottomSheet upsellReminderBottomSheet) {
      // ReminderPresenter gets the memory cache and the cart use case through the New variant of
      // the bottom sheet injector.
      BaseMvpBottomSheetDialogFragmentNewMembersInjector.injectSetBasePresenter(upsellReminderBottomSheet, new gr.bribenor.com.clickdelivery.presentation.views.reminder.ReminderPresenter(singletonCImpl.memoryCacheProvider.get(), singletonCImpl.provideCartUseCaseProvider.get()));
      UpsellReminderBottomSheetMembersInjector.injectComponentsDelegate(upsellReminderBottomSheet, componentsDelegateProvider.get());
    }

    @Override
    public void injectZenleRoComposeFragment(ZenleRoComposeFragment zenleRoComposeFragment) {
      // ZenleRoComposeFragment has no injected members of its own.
    }

    @Override
    public void injectQuickAddMenuItemBottomSheet(QuickAddMenuItemBottomSheet quickAddMenuItemBottomSheet) {
      // ProductDetailsPresenter wraps a ProductBottomSheetPresenter built with the product use
      // case, cast from its raw provider, and the cart use case.
      BaseMvpBottomSheetDialogFragmentMembersInjector.injectSetBasePresenter(quickAddMenuItemBottomSheet, new gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ProductDetailsPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ProductBottomSheetPresenter((com.bribenor.domain.usecase.product.ProductUseCase) singletonCImpl.provideProductUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get())));
    }

    @Override
    public void injectNotificationCenterFragment(NotificationCenterFragment notificationCenterFragment) {
      // The notification center interactor takes the DeepLinkHandler singleton.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(notificationCenterFragment, new gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center.NotificationCenterPresenter2(new gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center.NotificationCenterInteractor2(singletonCImpl.deepLinkHandlerProvider.get())));
    }

    @Override
    public void injectProductDetailsFragment(ProductDetailsFragment productDetailsFragment) {
      // RestaurantMenuItemPresenter wraps ProductDetailsPresenterImpl, which needs the address,
      // product, cart and shop use cases and the EventBus.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(productDetailsFragment, new gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.RestaurantMenuItemPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsPresenterImpl((com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get(), (com.bribenor.domain.usecase.product.ProductUseCase) singletonCImpl.provideProductUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), (gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase) singletonCImpl.provideShopUseCaseProvider.get(), singletonCImpl.eventBusProvider.get())));
      ProductDetailsFragmentMembersInjector.injectComponentsDelegate(productDetailsFragment, componentsDelegateProvider.get());
    }

    @Override
    public void injectProductListStoryFragment(ProductListStoryFragment productListStoryFragment) {
      // The story presenter and its list model take no singletons.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(productListStoryFragment, new gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.StoryPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.ProductStoryListModelImpl()));
    }

    @Override
    public void injectTabFragment(TabFragment tabFragment) {
      // ShopListTabPresenter receives its interactor and the tracer; TabFragment then gets the
      // preloader, components and filters delegates, remote config and that same tracer.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(tabFragment, new gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.ShopListTabPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabListInteractor(singletonCImpl.provideCartUseCaseProvider.get(), (com.bribenor.domain.usecase.shop.list.ShopListUseCase) singletonCImpl.provideShopListUseCaseProvider.get(), (com.bribenor.domain.usecase.LauncherUseCase) singletonCImpl.provideLauncherUseCaseProvider.get(), singletonCImpl.eventBusProvider.get()), singletonCImpl.performanceTrackerProvider.get()));
      TabFragmentMembersInjector.injectImagePreloader(tabFragment, singletonCImpl.provideImagePreloaderProvider.get());
      TabFragmentMembersInjector.injectComponentsDelegate(tabFragment, componentsDelegateProvider.get());
      TabFragmentMembersInjector.injectFiltersDelegate(tabFragment, filtersDelegateProvider.get());
      TabFragmentMembersInjector.injectRemoteConfigManager(tabFragment, singletonCImpl.remoteConfigManagerProvider.get());
      TabFragmentMembersInjector.injectPerformanceTracker(tabFragment, singletonCImpl.performanceTrackerProvider.get());
    }

    @Override
    public void injectTabsNavigationFragment(TabsNavigationFragment tabsNavigationFragment) {
      // The tooltip interactor reads the storage repository and memory cache.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(tabsNavigationFragment, new gr.bribenor.com.clickdelivery.presentation.ui.tabs.TooltipPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.tabs.TooltipInteractor(singletonCImpl.provideStorageRepositoryProvider.get(), singletonCImpl.memoryCacheProvider.get())));
    }

    @Override
    public void injectUserProfileFragment(UserProfileFragment userProfileFragment) {
      // The profile interactor pairs the authentication and user use cases.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(userProfileFragment, new gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile.UserProfilePresenter(new gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile.UserProfileInteractorImpl(singletonCImpl.provideAuthenticationUseCaseProvider.get(), singletonCImpl.provideUserUseCaseProvider.get())));
    }

    @Override
    public void injectDuplicateOrderBottomSheet(DuplicateOrderBottomSheet duplicateOrderBottomSheet) {
      // The duplicate order chain needs only the EventBus.
      BaseMvpBottomSheetDialogFragmentNewMembersInjector.injectSetBasePresenter(duplicateOrderBottomSheet, new gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders.DuplicateOrderPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders.DuplicateOrderInteractor(singletonCImpl.eventBusProvider.get())));
    }

    @Override
    public void injectShopListFragment(ShopListFragment shopListFragment) {
      // ShopListPresenter gets an EmptyHeaderInteractor and the tracer; the components and filters
      // delegates are set through the ComponentsFragment injector before the fragment's own
      // preloader.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(shopListFragment, new gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.EmptyHeaderInteractor(singletonCImpl.provideCartUseCaseProvider.get(), (com.bribenor.domain.usecase.shop.list.ShopListUseCase) singletonCImpl.provideShopListUseCaseProvider.get()), singletonCImpl.performanceTrackerProvider.get()));
      gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ComponentsFragment_MembersInjector.injectComponentsDelegate(shopListFragment, componentsDelegateProvider.get());
      gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ComponentsFragment_MembersInjector.injectFiltersDelegate(shopListFragment, filtersDelegateProvider.get());
      ShopListFragment_MembersInjector.injectImagePreloader(shopListFragment, singletonCImpl.provideImagePreloaderProvider.get());
    }

    @Override
    public void injectDynamicFragment(DynamicFragment dynamicFragment) {
      // DynamicFragment has no injected members of its own.
    }

    @Override
    public void injectAuthFullFragment(AuthFullFragment authFullFragment) {
      // The auth full interactor needs only the configuration use case.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(authFullFragment, new gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment.AuthFullPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment.AuthFullInteractor(singletonCImpl.provideConfigurationUseCaseProvider.get())));
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
      // LoginInteractorImpl also takes the EventLogger singleton.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(loginFragment, new gr.bribenor.com.clickdelivery.presentation.ui.account.login.LoginPresenter2(new gr.bribenor.com.clickdelivery.presentation.ui.account.login.LoginInteractorImpl(singletonCImpl.provideAuthenticationUseCaseProvider.get(), singletonCImpl.provideUserUseCaseProvider.get(), singletonCImpl.eventLoggerProvider.get())));
    }

    @Override
    public void injectRegisterFragment(RegisterFragment registerFragment) {
      // The register interactor pairs the authentication, user and configuration use cases.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(registerFragment, new gr.bribenor.com.clickdelivery.presentation.ui.account.register.RegisterPresenter2(new gr.bribenor.com.clickdelivery.presentation.ui.account.register.RegisterInteractor2(singletonCImpl.provideAuthenticationUseCaseProvider.get(), singletonCImpl.provideUserUseCaseProvider.get(), singletonCImpl.provideConfigurationUseCaseProvider.get())));
    }

    @Override
    public void injectPasswordResetFragment(PasswordResetFragment passwordResetFragment) {
      // The reset interactor takes authentication, configuration and the EventBus.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(passwordResetFragment, new gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetPresenter2(new gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetInteractor(singletonCImpl.provideAuthenticationUseCaseProvider.get(), singletonCImpl.provideConfigurationUseCaseProvider.get(), singletonCImpl.eventBusProvider.get())));
    }

    @Override
    public void injectPasswordChangeFragment(PasswordChangeFragment passwordChangeFragment) {
      // The change interactor takes configuration, authentication and the EventBus, in that order.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(passwordChangeFragment, new gr.bribenor.com.clickdelivery.presentation.ui.account.password.change.PasswordChangePresenter2(new gr.bribenor.com.clickdelivery.presentation.ui.account.password.change.PasswordChangeInteractor2(singletonCImpl.provideConfigurationUseCaseProvider.get(), singletonCImpl.provideAuthenticationUseCaseProvider.get(), singletonCImpl.eventBusProvider.get())));
    }

    @Override
    public void injectPasswordReminderFragment(PasswordReminderFragment passwordReminderFragment) {
      // The reminder interactor needs only the authentication use case.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(passwordReminderFragment, new gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder.PasswordReminderPresenter2(new gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder.PasswordReminderInteractorImpl(singletonCImpl.provideAuthenticationUseCaseProvider.get())));
    }

    @Override
    public void injectDeveloperToolsFragment(DeveloperToolsFragment developerToolsFragment) {
      // DeveloperToolsFragment has no injected members of its own.
    }

    @Override
    public void injectRegionLandingFragment(RegionLandingFragment regionLandingFragment) {
      // RegionLandingPresenter2 takes the address use case directly, cast from its raw provider.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(regionLandingFragment, new gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.RegionLandingPresenter2((com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get()));
    }

    @Override
    public void injectRegionSelectFragment(RegionSelectFragment regionSelectFragment) {
      // RegionSelectPresenterImpl is built without inputs.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(regionSelectFragment, new gr.bribenor.com.clickdelivery.presentation.ui.address.region.select.RegionSelectPresenterImpl());
    }

    @Override
    public void injectAddressInputFragment(AddressInputFragment addressInputFragment) {
      // AddressAddPresenterImpl receives the EventBus directly beside its interactor.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(addressInputFragment, new gr.bribenor.com.clickdelivery.presentation.ui.address.add.AddressAddPresenterImpl(new gr.bribenor.com.clickdelivery.presentation.ui.address.add.AddressInteractorImpl((com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get()), singletonCImpl.eventBusProvider.get()));
    }

    @Override
    public void injectAddressListFragment(AddressListFragment addressListFragment) {
      // AddressListInteractor2 takes six inputs, with the search binding cast to
      // ShopSearchRepository.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(addressListFragment, new gr.bribenor.com.clickdelivery.presentation.ui.address.list.AddressListPresenterImpl(new gr.bribenor.com.clickdelivery.presentation.ui.address.list.AddressListInteractor2((com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), (com.bribenor.domain.usecase.LauncherUseCase) singletonCImpl.provideLauncherUseCaseProvider.get(), (com.bribenor.domain.usecase.ShopSearchRepository) singletonCImpl.provideSearchUseCaseProvider.get(), singletonCImpl.memoryCacheProvider.get(), singletonCImpl.eventBusProvider.get())));
    }

    @Override
    public void injectAddressVerificationFragment(AddressVerificationFragment addressVerificationFragment) {
      // The verification interactor needs only the address use case.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(addressVerificationFragment, new gr.bribenor.com.clickdelivery.presentation.ui.address.verification.AddressVerificationPresenterImpl(new gr.bribenor.com.clickdelivery.presentation.ui.address.verification.AddressVerificationInteractorImpl((com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get())));
    }

    @Override
    public void injectAddressDetailsFragment(AddressDetailsFragment addressDetailsFragment) {
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(addressDetailsFragment, new gr.bribenor.com.clickdelivery.presentation.ui.address.details.AddressDetailsPresenter2(new gr.bribenor.com.clickdelivery.presentation.ui.address.details.AddressDetailsInteractor((com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get(), singletonCImpl.provideUserUseCaseProvider.get(), singletonCImpl.provideConfigurationUseCaseProvider.get())));
      // A new MapController serves as the map preview helper for each injection.
      AddressDetailsFragmentMembersInjector.injectCheckoutMapPreviewHelper(addressDetailsFragment, new MapController());
    }

    @Override
    public void injectSubscriptionStatusFragment(SubscriptionStatusFragment subscriptionStatusFragment) {
      // The status fragment and status bottom sheet get identical chains, each a new
      // SubscriptionStatusPresenter over its own interactor.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(subscriptionStatusFragment, new gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusInteractorImpl(singletonCImpl.provideUserUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), singletonCImpl.eventBusProvider.get())));
      SubscriptionStatusFragment_MembersInjector.injectComponentsDelegate(subscriptionStatusFragment, componentsDelegateProvider.get());
    }

    @Override
    public void injectSubscriptionStatusBottomSheet(SubscriptionStatusBottomSheet subscriptionStatusBottomSheet) {
      // Same chain as SubscriptionStatusFragment, through the New bottom sheet injector.
      BaseMvpBottomSheetDialogFragmentNewMembersInjector.injectSetBasePresenter(subscriptionStatusBottomSheet, new gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusInteractorImpl(singletonCImpl.provideUserUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), singletonCImpl.eventBusProvider.get())));
      SubscriptionStatusBottomSheet_MembersInjector.injectComponentsDelegate(subscriptionStatusBottomSheet, componentsDelegateProvider.get());
    }

    @Override
    public void injectSubscriptionPlanSelectionComposeFragment(SubscriptionPlanSelectionComposeFragment subscriptionPlanSelectionComposeFragment) {
      // SubscriptionPlanSelectionComposeFragment has no injected members of its own.
    }

    @Override
    public void injectSubscriptionCancelSubmitComposeFragment(SubscriptionCancelSubmitComposeFragment subscriptionCancelSubmitComposeFragment) {
      // SubscriptionCancelSubmitComposeFragment has no injected members of its own.
    }

    @Override
    public void injectSubscriptionCancelConfirmationComposeFragment(SubscriptionCancelConfirmationComposeFragment subscriptionCancelConfirmationComposeFragment) {
      // Only the EventBus is injected.
      SubscriptionCancelConfirmationComposeFragmentMembersInjector.injectEventBus(subscriptionCancelConfirmationComposeFragment, singletonCImpl.eventBusProvider.get());
    }

    @Override
    public void injectSubscriptionCancelSuccessComposeFragment(SubscriptionCancelSuccessComposeFragment subscriptionCancelSuccessComposeFragment) {
      // SubscriptionCancelSuccessComposeFragment has no injected members of its own.
    }

    @Override
    public void injectShopRatingsFragment(ShopRatingsFragment shopRatingsFragment) {
      // RatingsPresenterImpl takes the shop use case and the ratings binding, both cast from raw
      // providers.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(shopRatingsFragment, new gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.RatingPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.RatingsPresenterImpl((gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase) singletonCImpl.provideShopUseCaseProvider.get(), (com.bribenor.domain.usecase.ratings.RatingsUseCase) singletonCImpl.provideRatingsUseCaseProvider.get())));
    }

    @Override
    public void injectLauncherFragment(LauncherFragment launcherFragment) {
      // LauncherPresenterImpl takes seven inputs, including the unscoped user manager cast to
      // UserManager; the fragment then gets delegates, remote config, EventBus and the tracer.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(launcherFragment, new gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherPresenterImpl((com.bribenor.domain.usecase.LauncherUseCase) singletonCImpl.provideLauncherUseCaseProvider.get(), (com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get(), (com.bribenor.domain.usecase.NotificationsUseCase) singletonCImpl.provideNotificationUseCaseProvider.get(), singletonCImpl.provideAuthenticationUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), (gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager) singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.memoryCacheProvider.get()), singletonCImpl.performanceTrackerProvider.get()));
      LauncherFragment_MembersInjector.injectComponentsDelegate(launcherFragment, componentsDelegateProvider.get());
      LauncherFragment_MembersInjector.injectRemoteConfigManager(launcherFragment, singletonCImpl.remoteConfigManagerProvider.get());
      LauncherFragment_MembersInjector.injectNotificationDelegate(launcherFragment, notificationDelegateProvider.get());
      LauncherFragment_MembersInjector.injectEventBus(launcherFragment, singletonCImpl.eventBusProvider.get());
      LauncherFragment_MembersInjector.injectPerformanceTracker(launcherFragment, singletonCImpl.performanceTrackerProvider.get());
    }

    @Override
    public void injectRestaurantFragment(RestaurantFragment restaurantFragment) {
      // This ShopPresenter is in the restaurant package, a different class from ShopActivity's. It
      // takes seven inputs, five cast from raw providers.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(restaurantFragment, new gr.bribenor.com.clickdelivery.presentation.ui.restaurant.ShopPresenter((gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase) singletonCImpl.provideShopUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), (com.bribenor.domain.usecase.product.ProductUseCase) singletonCImpl.provideProductUseCaseProvider.get(), (gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase) singletonCImpl.provideJalnetecUseCaseProvider.get(), singletonCImpl.performanceTrackerProvider.get(), (com.bribenor.domain.usecase.NotificationsUseCase) singletonCImpl.provideNotificationUseCaseProvider.get(), (com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get()));
      RestaurantFragmentMembersInjector.injectComponentsDelegate(restaurantFragment, componentsDelegateProvider.get());
      RestaurantFragmentMembersInjector.injectLanguageDelegate(restaurantFragment, languageDelegateProvider.get());
      RestaurantFragmentMembersInjector.injectMediaPlayerProvider(restaurantFragment, singletonCImpl.mediaPlayerProvider.get());
      RestaurantFragmentMembersInjector.injectNotificationDelegate(restaurantFragment, notificationDelegateProvider.get());
      RestaurantFragmentMembersInjector.injectPerformanceTracker(restaurantFragment, singletonCImpl.performanceTrackerProvider.get());
    }

    @Override
    public void injectOTPFragment(OTPFragment oTPFragment) {
      // The OTP interactor takes authentication, user use case and EventBus.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(oTPFragment, new gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OtpPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OtpInteractorImpl(singletonCImpl.provideAuthenticationUseCaseProvider.get(), singletonCImpl.provideUserUseCaseProvider.get(), singletonCImpl.eventBusProvider.get())));
    }

    @Override
    public void injectAddMobileFragment(AddMobileFragment addMobileFragment) {
      // AddMobilePresenterImpl takes configuration, user use case and EventBus.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(addMobileFragment, new gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.UserPhonePresenter(new gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.AddMobilePresenterImpl(singletonCImpl.provideConfigurationUseCaseProvider.get(), singletonCImpl.provideUserUseCaseProvider.get(), singletonCImpl.eventBusProvider.get())));
    }

    @Override
    public void injectReorderDrawerFragment(ReorderDrawerFragment reorderDrawerFragment) {
      // ReorderDrawerPresenter2 wraps ReorderDrawerPresenter over the reorder binding cast to
      // ReorderUseCase; the components delegate goes through ReorderDrawerMembersInjector.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(reorderDrawerFragment, new gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.ReorderDrawerPresenter2(new gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.ReorderDrawerPresenter((gr.bribenor.com.clickdelivery.domain.usecase.order.ReorderUseCase) singletonCImpl.provideReorderUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), singletonCImpl.eventBusProvider.get())));
      gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.ReorderDrawerMembersInjector.injectComponentsDelegate(reorderDrawerFragment, componentsDelegateProvider.get());
    }

    @Override
    public void injectTakeAwayFragment(TakeAwayFragment takeAwayFragment) {
      // TakeAwayAddressPresenter reads the address repository directly, cast to AddressRepository.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(takeAwayFragment, new gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway.TakeAwayAddressPresenter((com.bribenor.domain.repository.AddressRepository) singletonCImpl.provideAddressRepositoryProvider.get(), singletonCImpl.provideCartUseCaseProvider.get()));
      TakeAwayFragmentMembersInjector.injectCheckoutMapPreviewHelper(takeAwayFragment, new MapController());
    }

    @Override
    public void injectShopDetailsFragment(ShopDetailsFragment shopDetailsFragment) {
      // ShopDetailsPresenter2 takes the payments binding cast to PaymentMethodsService and the
      // shop use case.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(shopDetailsFragment, new gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails.ShopDetailsPresenter2((payment.PaymentMethodsService) singletonCImpl.providePaymentsUseCaseProvider.get(), (gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase) singletonCImpl.provideShopUseCaseProvider.get()));
    }

    @Override
    public void injectFiltersBottomSheet(FiltersBottomSheet filtersBottomSheet) {
      // FilterBottomSheetPresenter is built without inputs.
      BaseMvpBottomSheetDialogFragmentNewMembersInjector.injectSetBasePresenter(filtersBottomSheet, new gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.FilterBottomSheetPresenter());
    }

    @Override
    public void injectUserRatingListFragment(UserRatingListFragment userRatingListFragment) {
      // RatingsInteractorImpl needs only the ratings binding.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(userRatingListFragment, new gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.UserRatingsPresenterImpl(new gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.RatingsInteractorImpl((com.bribenor.domain.usecase.ratings.RatingsUseCase) singletonCImpl.provideRatingsUseCaseProvider.get())));
    }

    @Override
    public void injectMenuItemTierBottomSheet(MenuItemTierBottomSheet menuItemTierBottomSheet) {
      // Only the EventBus is injected.
      MenuItemTierBottomSheetMembersInjector.injectEventBus(menuItemTierBottomSheet, singletonCImpl.eventBusProvider.get());
    }

    @Override
    public void injectJalnetecShopListBottomSheet(JalnetecShopListBottomSheet jalnetecShopListBottomSheet) {
      // JalnetecShopListPresenter2 gets its manager from
      // JalnetecManagerFactory.provideJalnetecManager(), called directly at injection time.
      BaseMvpBottomSheetDialogFragmentNewMembersInjector.injectSetBasePresenter(jalnetecShopListBottomSheet, new gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.JalnetecShopListPresenter2(singletonCImpl.eventBusProvider.get(), JalnetecManagerFactory.provideJalnetecManager()));
    }

    @Override
    public void injectCountryCodesDrawerBottomSheet(CountryCodesDrawerBottomSheet countryCodesDrawerBottomSheet) {
      // The country codes interactor needs only the configuration use case.
      BaseMvpBottomSheetDialogFragmentNewMembersInjector.injectSetBasePresenter(countryCodesDrawerBottomSheet, new gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes.CountryCodesPresenter2(new gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes.CountryCodesInteractor(singletonCImpl.provideConfigurationUseCaseProvider.get())));
    }

    @Override
    public void injectCartItemsBottomSheet(CartItemsBottomSheet cartItemsBottomSheet) {
      // CartBottomSheetInteractor needs only the cart use case.
      BaseMvpBottomSheetDialogFragmentNewMembersInjector.injectSetBasePresenter(cartItemsBottomSheet, new gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.BottomSheetPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartBottomSheetInteractor(singletonCImpl.provideCartUseCaseProvider.get())));
    }

    @Override
    public void injectCouponBottomSheet(CouponBottomSheet couponBottomSheet) {
      // CouponPresenter2 casts the first order repository to service.OrderRepository.
      BaseMvpBottomSheetDialogFragmentNewMembersInjector.injectSetBasePresenter(couponBottomSheet, new gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon.CouponPresenter2((service.OrderRepository) singletonCImpl.provideOrderRepositoryProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), singletonCImpl.provideUserUseCaseProvider.get()));
    }

    @Override
    public void injectNotificationDetailsFragment(NotificationDetailsFragment notificationDetailsFragment) {
      // The details interactor takes the DeepLinkHandler singleton.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(notificationDetailsFragment, new gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details.NotificationDetailsPresenter2(new gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details.NotificationDetailsDeepLinkInteractor(singletonCImpl.deepLinkHandlerProvider.get())));
    }

    @Override
    public void injectStudentLandingFragment(StudentLandingFragment studentLandingFragment) {
      // Only the EventBus is injected.
      StudentLandingFragmentMembersInjector.injectEventBus(studentLandingFragment, singletonCImpl.eventBusProvider.get());
    }

    @Override
    public void injectStudentPassManualInputFragment(StudentPassManualInputFragment studentPassManualInputFragment) {
      // StudentPassManualInputFragment has no injected members of its own.
    }

    @Override
    public void injectStudentUniversitiesListFragment(StudentUniversitiesListFragment studentUniversitiesListFragment) {
      // StudentUniversitiesListFragment has no injected members of its own.
    }

    @Override
    public void injectCategoryListFragment(CategoryListFragment categoryListFragment) {
      // CategoryPresenter takes the address, shop and cart use cases; the components delegate
      // follows.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(categoryListFragment, new gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryPresenter((com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get(), (gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase) singletonCImpl.provideShopUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get()));
      CategoryListFragmentMembersInjector.injectComponentsDelegate(categoryListFragment, componentsDelegateProvider.get());
    }

    @Override
    public void injectCatalogSearchFragment(CatalogSearchFragment catalogSearchFragment) {
      // ShopSearchPresenter takes the cart, shop, address and search bindings.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(catalogSearchFragment, new gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.ShopSearchPresenter(singletonCImpl.provideCartUseCaseProvider.get(), (gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase) singletonCImpl.provideShopUseCaseProvider.get(), (com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get(), (com.bribenor.domain.usecase.ShopSearchRepository) singletonCImpl.provideSearchUseCaseProvider.get())));
      CatalogSearchFragmentMembersInjector.injectComponentsDelegate(catalogSearchFragment, componentsDelegateProvider.get());
    }

    @Override
    public void injectExploreCategoryFragmentNew(ExploreCategoryFragmentNew exploreCategoryFragmentNew) {
      // GroceriesExplorePresenter takes shop, cart, notifications and address bindings; remote
      // config and the filters delegate follow.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(exploreCategoryFragmentNew, new gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.GroceriesExplorePresenter((gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase) singletonCImpl.provideShopUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), (com.bribenor.domain.usecase.NotificationsUseCase) singletonCImpl.provideNotificationUseCaseProvider.get(), (com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get()));
      ExploreCategoryFragmentNewMembersInjector.injectRemoteConfigManager(exploreCategoryFragmentNew, singletonCImpl.remoteConfigManagerProvider.get());
      ExploreCategoryFragmentNewMembersInjector.injectFiltersDelegate(exploreCategoryFragmentNew, filtersDelegateProvider.get());
    }

    @Override
    public void injectAcceptedOrderFragment(AcceptedOrderFragment acceptedOrderFragment) {
      // AcceptedOrderInteractor takes nine inputs; the presenter also gets the tracer and the
      // memory cache, the same DeliveryCache as the interactor.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(acceptedOrderFragment, new gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderInteractor((com.bribenor.domain.usecase.order.OrderUseCase) singletonCImpl.provideThankYouUseCaseProvider.get(), (com.bribenor.domain.usecase.NotificationsUseCase) singletonCImpl.provideNotificationUseCaseProvider.get(), (com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get(), singletonCImpl.provideStorageRepositoryProvider.get(), singletonCImpl.remoteConfigManagerProvider.get(), (gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase) singletonCImpl.provideShopUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), singletonCImpl.eventBusProvider.get(), singletonCImpl.memoryCacheProvider.get()), singletonCImpl.performanceTrackerProvider.get(), singletonCImpl.memoryCacheProvider.get()));
      // RateUsHelper is new for each injection.
      AcceptedOrderFragmentMembersInjector.injectRateUsHelper(acceptedOrderFragment, new RateUsHelper());
      AcceptedOrderFragmentMembersInjector.injectComponentsDelegate(acceptedOrderFragment, componentsDelegateProvider.get());
      AcceptedOrderFragmentMembersInjector.injectNotificationDelegate(acceptedOrderFragment, notificationDelegateProvider.get());
      AcceptedOrderFragmentMembersInjector.injectPerformanceTracker(acceptedOrderFragment, singletonCImpl.performanceTrackerProvider.get());
    }

    @Override
    public void injectHomeAddressBottomSheet(HomeAddressBottomSheet homeAddressBottomSheet) {
      // The deletion interactor takes the address use case and the EventBus.
      BaseMvpBottomSheetDialogFragmentNewMembersInjector.injectSetBasePresenter(homeAddressBottomSheet, new gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.AddressDeletionPresenterImpl(new gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.AddressDeletionInteractorImpl((com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get(), singletonCImpl.eventBusProvider.get())));
    }

    @Override
    public void injectUserAccountFragment(UserAccountFragment userAccountFragment) {
      // UserAccountInteractorImpl casts the loyalty binding to LoyaltyUseCase.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(userAccountFragment, new gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountInteractorImpl(singletonCImpl.provideUserUseCaseProvider.get(), singletonCImpl.provideConfigurationUseCaseProvider.get(), (com.bribenor.domain.usecase.LoyaltyUseCase) singletonCImpl.provideLoyaltyUseCaseProvider.get())));
      UserAccountFragment_MembersInjector.injectComponentsDelegate(userAccountFragment, componentsDelegateProvider.get());
    }

    @Override
    public void injectUserOrdersListFragment(UserOrdersListFragment userOrdersListFragment) {
      // UserOrdersPresenter reads the second order repository and the ratings binding.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(userOrdersListFragment, new gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersPresenter((com.bribenor.domain.repository.OrderRepository) singletonCImpl.provideOrderRepositoryNewProvider.get(), (com.bribenor.domain.usecase.ratings.RatingsUseCase) singletonCImpl.provideRatingsUseCaseProvider.get()));
    }

    @Override
    public void injectUserOrderFragment(UserOrderFragment userOrderFragment) {
      // OrderPresenter takes six inputs, including both the second order repository and the
      // reorder binding.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(userOrderFragment, new gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.OrderPresenter((com.bribenor.domain.repository.AddressRepository) singletonCImpl.provideAddressRepositoryProvider.get(), (com.bribenor.domain.usecase.ratings.RatingsUseCase) singletonCImpl.provideRatingsUseCaseProvider.get(), (com.bribenor.domain.repository.OrderRepository) singletonCImpl.provideOrderRepositoryNewProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), singletonCImpl.eventBusProvider.get(), (gr.bribenor.com.clickdelivery.domain.usecase.order.ReorderUseCase) singletonCImpl.provideReorderUseCaseProvider.get()));
      UserOrderFragmentMembersInjector.injectPerformanceTracker(userOrderFragment, singletonCImpl.performanceTrackerProvider.get());
    }

    @Override
    public void injectCreditCardListFragment(CreditCardListFragment creditCardListFragment) {
      // CreditCardListUseCaseImpl is built here as the presenter input over the payments binding
      // and cart use case.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(creditCardListFragment, new gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list.CreditCardListPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list.CreditCardListUseCaseImpl((payment.PaymentMethodsService) singletonCImpl.providePaymentsUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get())));
      CreditCardListFragmentMembersInjector.injectComponentsDelegate(creditCardListFragment, componentsDelegateProvider.get());
      CreditCardListFragmentMembersInjector.injectEventBus(creditCardListFragment, singletonCImpl.eventBusProvider.get());
    }

    @Override
    public void injectPayPalListFragment(PayPalListFragment payPalListFragment) {
      // PayPalAccountsInteractorImpl takes the payments binding and the cart use case.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(payPalListFragment, new gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list.PayPalListPresenter2(new gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list.PayPalAccountsInteractorImpl((payment.PaymentMethodsService) singletonCImpl.providePaymentsUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get())));
    }

    @Override
    public void injectUserPrivacyDataFragment(UserPrivacyDataFragment userPrivacyDataFragment) {
      // PrivacyPresenter is the only user of the privacy repository.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(userPrivacyDataFragment, new gr.bribenor.com.clickdelivery.presentation.ui.privacy.PrivacyPresenter((service.PrivacyRepository) singletonCImpl.providePrivacyRepositoryProvider.get()));
    }

    @Override
    public void injectAddCreditCardFragment(AddCreditCardFragment addCreditCardFragment) {
      // The add presenter needs only the payments binding; the fragment then gets the event
      // logger, video pool and remote config.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(addCreditCardFragment, new gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardPresenter2(new gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.CreditCardAddPresenter((payment.PaymentMethodsService) singletonCImpl.providePaymentsUseCaseProvider.get())));
      AddCreditCardFragmentMembersInjector.injectEventLogger(addCreditCardFragment, singletonCImpl.eventLoggerProvider.get());
      AddCreditCardFragmentMembersInjector.injectMediaPlayerProvider(addCreditCardFragment, singletonCImpl.mediaPlayerProvider.get());
      AddCreditCardFragmentMembersInjector.injectRemoteConfigManager(addCreditCardFragment, singletonCImpl.remoteConfigManagerProvider.get());
    }

    @Override
    public void injectComponentListDrawerBottomSheet(ComponentListDrawerBottomSheet componentListDrawerBottomSheet) {
      // ComponentListPresenter is built without inputs.
      BaseMvpBottomSheetDialogFragmentNewMembersInjector.injectSetBasePresenter(componentListDrawerBottomSheet, new gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet.ComponentListPresenter());
      ComponentListDrawerBottomSheetMembersInjector.injectComponentsDelegate(componentListDrawerBottomSheet, componentsDelegateProvider.get());
    }

    @Override
    public void injectInfoDrawerWithOptions(InfoDrawerWithOptions infoDrawerWithOptions) {
      // The base presenter is a ComponentListDrawer built without inputs.
      BaseMvpBottomSheetDialogFragmentNewMembersInjector.injectSetBasePresenter(infoDrawerWithOptions, new gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options.ComponentListDrawer());
      InfoDrawerWithOptionsMembersInjector.injectComponentsDelegate(infoDrawerWithOptions, componentsDelegateProvider.get());
    }

    @Override
    public void injectInfoDrawerWithOptionsV20Fragment(InfoDrawerWithOptionsV20Fragment infoDrawerWithOptionsV20Fragment) {
      // Only the components delegate is injected.
      InfoDrawerWithOptionsV20MembersInjector.injectComponentsDelegate(infoDrawerWithOptionsV20Fragment, componentsDelegateProvider.get());
    }

    @Override
    public void injectCookieSettingsFragment(CookieSettingsFragment cookieSettingsFragment) {
      // Both cookie presenters receive the IO dispatcher from its unscoped provider, beside an
      // interactor over the user use case and EventBus.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(cookieSettingsFragment, new gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings.CookieSettingsPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings.CookieSettingsInteractor(singletonCImpl.provideUserUseCaseProvider.get(), singletonCImpl.eventBusProvider.get()), singletonCImpl.provideIoDispatcherProvider.get()));
    }

    @Override
    public void injectCookieConsentBottomSheet(CookieConsentBottomSheet cookieConsentBottomSheet) {
      BaseMvpBottomSheetDialogFragmentNewMembersInjector.injectSetBasePresenter(cookieConsentBottomSheet, new gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookiesPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentInteractor(singletonCImpl.provideUserUseCaseProvider.get(), singletonCImpl.eventBusProvider.get()), singletonCImpl.provideIoDispatcherProvider.get()));
    }

    @Override
    public void injectSettingsComposeFragment(SettingsComposeFragment settingsComposeFragment) {
      // SettingsComposeFragment has no injected members of its own.
    }

    @Override
    public void injectDeliveryLocationComposeFragment(DeliveryLocationComposeFragment deliveryLocationComposeFragment) {
      // DeliveryLocationComposeFragment has no injected members of its own.
    }

    @Override
    public void injectEditDeliveryLocationPinComposeFragment(EditDeliveryLocationPinComposeFragment editDeliveryLocationPinComposeFragment) {
      // EditDeliveryLocationPinComposeFragment has no injected members of its own.
    }

    @Override
    public void injectItemReorderBottomSheet(ItemReorderBottomSheet itemReorderBottomSheet) {
      // BottomPanelInteractor takes the address, cart and shop use cases.
      BaseMvpBottomSheetDialogFragmentNewMembersInjector.injectSetBasePresenter(itemReorderBottomSheet, new gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.MenuItemBottomSheetPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.BottomPanelInteractor((com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), (gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase) singletonCImpl.provideShopUseCaseProvider.get())));
      ItemReorderBottomSheetMembersInjector.injectComponentsDelegate(itemReorderBottomSheet, componentsDelegateProvider.get());
    }

    @Override
    public void injectHelpCenterFragment(HelpCenterFragment helpCenterFragment) {
      // HelpCenterInteractorImpl casts the raw app state provider's value to AppSession.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(helpCenterFragment, new gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterPresenter2(new gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterInteractorImpl(singletonCImpl.provideConfigurationUseCaseProvider.get(), (com.bribenor.domain.usecase.order.OrderUseCase) singletonCImpl.provideThankYouUseCaseProvider.get(), (gr.bribenor.com.clickdelivery.presentation.global.AppSession) singletonCImpl.provideAppStateProvider.get())));
    }

    @Override
    public void injectRubiesInfoFragment(RubiesInfoFragment rubiesInfoFragment) {
      // RubiesInteractor takes the loyalty binding and the cart use case.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(rubiesInfoFragment, new gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInfoPresenter2(new gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInteractor((com.bribenor.domain.usecase.LoyaltyUseCase) singletonCImpl.provideLoyaltyUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get())));
    }

    @Override
    public void injectOfferFragment(OfferFragment offerFragment) {
      // OfferPresenter gets a cart manager from CartManagerFactory.provideCartManager() at
      // injection time, beside the product and cart use cases.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(offerFragment, new gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferPresenter2(new gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferPresenter((com.bribenor.domain.usecase.product.ProductUseCase) singletonCImpl.provideProductUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), CartManagerFactory.provideCartManager())));
    }

    @Override
    public void injectExploreTimeSlotFragment(ExploreTimeSlotFragment exploreTimeSlotFragment) {
      // TimeSlotPresenter is built without inputs.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(exploreTimeSlotFragment, new gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments.TimeSlotPresenter());
    }

    @Override
    public void injectAboutComposeFragment(AboutComposeFragment aboutComposeFragment) {
      // AboutComposeFragment has no injected members of its own.
    }

    @Override
    public void injectAddressMapFragment(AddressMapFragment addressMapFragment) {
      // AddressMapInteractor takes the user and address use cases.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(addressMapFragment, new gr.bribenor.com.clickdelivery.presentation.ui.address.map.AddressMapPresenter2(new gr.bribenor.com.clickdelivery.presentation.ui.address.map.AddressMapInteractor(singletonCImpl.provideUserUseCaseProvider.get(), (com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get())));
    }

    @Override
    public void injectAddressMapVerificationFragment(AddressMapVerificationFragment addressMapVerificationFragment) {
      // The map verification interactor takes address, user and cart use cases.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(addressMapVerificationFragment, new gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification.MapVerificationPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification.AddressMapVerificationInteractor((com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get(), singletonCImpl.provideUserUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get())));
    }

    @Override
    public void injectCancellationPolicyBottomSheet(CancellationPolicyBottomSheet cancellationPolicyBottomSheet) {
      // Only the EventBus is injected.
      CancellationPolicyBottomSheetMembersInjector.injectEventBus(cancellationPolicyBottomSheet, singletonCImpl.eventBusProvider.get());
    }

    @Override
    public void injectSearchV3Fragment(SearchV3Fragment searchV3Fragment) {
      // SearchPresenter takes the search, cart and shop bindings and the EventBus; both delegates
      // follow.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(searchV3Fragment, new gr.bribenor.com.clickdelivery.presentation.ui.search.fragment.SearchPresenter2(new gr.bribenor.com.clickdelivery.presentation.ui.search.fragment.SearchPresenter((com.bribenor.domain.usecase.ShopSearchRepository) singletonCImpl.provideSearchUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), (gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase) singletonCImpl.provideShopUseCaseProvider.get(), singletonCImpl.eventBusProvider.get())));
      SearchV3FragmentMembersInjector.injectComponentsDelegate(searchV3Fragment, componentsDelegateProvider.get());
      SearchV3FragmentMembersInjector.injectFiltersDelegate(searchV3Fragment, filtersDelegateProvider.get());
    }

    @Override
    public void injectFavoriteShopsComposeFragment(FavoriteShopsComposeFragment favoriteShopsComposeFragment) {
      // FavoriteShopsComposeFragment has no injected members of its own.
    }

    @Override
    public void injectSubscriptionSuccessFragment(SubscriptionSuccessFragment subscriptionSuccessFragment) {
      // The success interactor takes the user and cart use cases; the fragment also gets the
      // EventBus.
      BaseMvpFragmentMembersInjector.injectSetBasePresenter(subscriptionSuccessFragment, new gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success.SubscriptionSuccessPresenter(new gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success.SubscriptionSuccessInteractorImpl(singletonCImpl.provideUserUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get())));
      SubscriptionSuccessFragmentMembersInjector.injectComponentsDelegate(subscriptionSuccessFragment, componentsDelegateProvider.get());
      SubscriptionSuccessFragmentMembersInjector.injectEventBus(subscriptionSuccessFragment, singletonCImpl.eventBusProvider.get());
    }
  }

  /**
   * Collects the View before build() may create its component.
   */
  private static final class ViewCBuilder implements ViewComponent.ViewComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public dagger.hilt.android.components.ViewComponent build() {
      // Throws IllegalStateException when no view was set.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  private static final class ViewCImpl extends ViewComponent {
    final SingletonCImpl singletonCImpl;

    final ActivityRetainedCImpl activityRetainedCImpl;

    final ActivityCImpl activityCImpl;

    final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void injectOrderTrackingMapView(OrderTrackingMapView orderTrackingMapView) {
      // Each OrderTrackingMapView gets a new RiderRouteCalculatorImpl; no singleton is involved.
      OrderTrackingMapViewMembersInjector.injectRouteCalculator(orderTrackingMapView, new gr.bribenor.com.clickdelivery.services.RiderRouteCalculatorImpl());
    }
  }

  /**
   * Collects the Service before build() may create its component.
   */
  private static final class ServiceCBuilder implements ServiceComponent.ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public dagger.hilt.android.components.ServiceComponent build() {
      // Throws IllegalStateException when no service was set.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  private static final class ServiceCImpl extends ServiceComponent {
    final SingletonCImpl singletonCImpl;

    final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectHuaweiMessagingService(HuaweiMessagingService huaweiMessagingService) {
      // Both messaging services receive the same SessionUseCase singleton, so either push path
      // goes through one object.
      HuaweiMessagingService_MembersInjector.injectPushNotificationUseCase(huaweiMessagingService, singletonCImpl.providePushNotificationUseCaseProvider.get());
    }

    @Override
    public void injectMessagingService(MessagingService messagingService) {
      MessagingService_MembersInjector.injectPushNotificationUseCase(messagingService, singletonCImpl.providePushNotificationUseCaseProvider.get());
    }
  }

  /**
   * Needs both a SavedStateHandle and a ViewModelLifecycle; build() throws IllegalStateException
   * when either is missing.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private androidx.lifecycle.SavedStateHandle savedStateHandle;

    private dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public dagger.hilt.android.components.ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, androidx.lifecycle.SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Holds one provider per Hilt view model. It is tied to the singleton and retained components
   * only, and its single SavedStateHandle is the one each provider passes on.
   */
  private static final class ViewModelCImpl implements dagger.hilt.android.components.ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
    final SingletonCImpl singletonCImpl;

    final ActivityRetainedCImpl activityRetainedCImpl;

    final ViewModelCImpl viewModelCImpl = this;

    final androidx.lifecycle.SavedStateHandle savedStateHandle;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel> addReviewViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.AddressAddViewModel> addressAddViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailsViewModel> addressDetailsViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.AddressListViewModel> addressListViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapViewModel> addressMapViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel> addressVerificationViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressViewModel> addressViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.CancelSubmitViewModel> cancelSubmitViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.DeliveryLocationViewModel> deliveryLocationViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DevToolsViewModel> devToolsViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinViewModel> editPinViewModelProvider;


    Provider<gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoritesViewModel> favoritesViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20.InfoDrawerWithOptionsViewModel> infoDrawerWithOptionsViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewViewModel> initialReviewViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.replacement.ItemsReplacementViewModel> itemsReplacementViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewViewModel> optionalReviewViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin.PinViewModel> pinViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.review.RatingReviewViewModel> ratingReviewViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectViewModel> regionSelectViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashViewModel> splashViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassInputViewModel> studentPassInputViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentPassViewModel> studentPassViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.account.student.universitiesList.StudentUniversitiesViewModel> studentUniversitiesViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionStatusViewModel> subscriptionStatusViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewViewModel> thankYouReviewViewModelProvider;

    Provider<gr.bribenor.com.clickdelivery.presentation.ui.order.help.ZenleRoViewModel> zenleRoViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, androidx.lifecycle.SavedStateHandle savedStateHandleParam, dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize();
    }

    /**
     * Each provider is a plain anonymous class, not wrapped in DoubleCheck, so every get()
     * constructs a new view model; keeping one per screen is left to the androidx ViewModelStore.
     */
    private void initialize() {
      // AddReviewViewModel needs only the EventBus and the handle.
      this.addReviewViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel(singletonCImpl.eventBusProvider.get(), savedStateHandle);
        }
      };
      // A new AddressEventTracker over the shared EventBus; the other address view models below
      // each make their own tracker the same way.
      this.addressAddViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.AddressAddViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.AddressAddViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.AddressAddViewModel((com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get(), new gr.bribenor.com.clickdelivery.presentation.ui.address.compose.delegate.AddressEventTracker(singletonCImpl.eventBusProvider.get()), savedStateHandle);
        }
      };
      // AddressDetailsViewModel takes configuration, address and user use cases, the EventBus and
      // the handle.
      this.addressDetailsViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailsViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailsViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailsViewModel(singletonCImpl.provideConfigurationUseCaseProvider.get(), (com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get(), singletonCImpl.provideUserUseCaseProvider.get(), singletonCImpl.eventBusProvider.get(), savedStateHandle);
        }
      };
      // AddressListViewModel takes seven inputs, with the search binding cast to
      // ShopSearchRepository.
      this.addressListViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.AddressListViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.AddressListViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.AddressListViewModel((com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), (com.bribenor.domain.usecase.ShopSearchRepository) singletonCImpl.provideSearchUseCaseProvider.get(), singletonCImpl.memoryCacheProvider.get(), (com.bribenor.domain.usecase.LauncherUseCase) singletonCImpl.provideLauncherUseCaseProvider.get(), singletonCImpl.eventBusProvider.get(), savedStateHandle);
        }
      };
      this.addressMapViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapViewModel(singletonCImpl.provideUserUseCaseProvider.get(), (com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get(), new gr.bribenor.com.clickdelivery.presentation.ui.address.compose.delegate.AddressEventTracker(singletonCImpl.eventBusProvider.get()), savedStateHandle);
        }
      };
      this.addressVerificationViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel((com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get(), new gr.bribenor.com.clickdelivery.presentation.ui.address.compose.delegate.AddressEventTracker(singletonCImpl.eventBusProvider.get()), savedStateHandle);
        }
      };
      // AddressViewModel takes six inputs, among them the cart use case and memory cache.
      this.addressViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressViewModel((com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get(), singletonCImpl.provideUserUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), new gr.bribenor.com.clickdelivery.presentation.ui.address.compose.delegate.AddressEventTracker(singletonCImpl.eventBusProvider.get()), singletonCImpl.memoryCacheProvider.get(), savedStateHandle);
        }
      };
      this.cancelSubmitViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.CancelSubmitViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.CancelSubmitViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.CancelSubmitViewModel(singletonCImpl.provideUserUseCaseProvider.get(), singletonCImpl.eventBusProvider.get(), savedStateHandle);
        }
      };
      // A new GeolocationEventTracker, as PinViewModel also builds below.
      this.deliveryLocationViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.DeliveryLocationViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.DeliveryLocationViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.DeliveryLocationViewModel(singletonCImpl.provideCartUseCaseProvider.get(), new gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.tracking.GeolocationEventTracker(singletonCImpl.eventBusProvider.get()), savedStateHandle);
        }
      };
      // DevToolsViewModel needs only the storage repository and gets no SavedStateHandle.
      this.devToolsViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DevToolsViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DevToolsViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DevToolsViewModel(singletonCImpl.provideStorageRepositoryProvider.get());
        }
      };
      // EditPinViewModel passes the EventBus straight in rather than through a tracker.
      this.editPinViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinViewModel((com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get(), singletonCImpl.provideUserUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), singletonCImpl.eventBusProvider.get(), savedStateHandle);
        }
      };
      // FavoritesViewModel gets a cart manager repository from the static provide methods, the
      // favorites binding cast to FavoriteShopsUseCase, and the IO dispatcher.
      this.favoritesViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoritesViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoritesViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoritesViewModel(CartManagerRepositoryFactory.provideCartManagerRepository(CartManagerFactory.provideCartManager()), (com.bribenor.domain.usecase.shop.list.FavoriteShopsUseCase) singletonCImpl.provideFavoritesUseCaseProvider.get(), singletonCImpl.provideIoDispatcherProvider.get());
        }
      };
      // Built with no inputs at all.
      this.infoDrawerWithOptionsViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20.InfoDrawerWithOptionsViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20.InfoDrawerWithOptionsViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20.InfoDrawerWithOptionsViewModel();
        }
      };
      this.initialReviewViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewViewModel(savedStateHandle);
        }
      };
      // A new CountdownTimer and ReplacementEventTracker are made for each view model.
      this.itemsReplacementViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.replacement.ItemsReplacementViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.replacement.ItemsReplacementViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.replacement.ItemsReplacementViewModel((gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase) singletonCImpl.provideShopUseCaseProvider.get(), new gr.bribenor.com.clickdelivery.utils.CountdownTimer(), new app.replacement.tracking.ReplacementEventTracker(singletonCImpl.eventBusProvider.get()), savedStateHandle);
        }
      };
      // A new OrderReviewTracker over the EventBus; RatingReviewViewModel below builds its own.
      this.optionalReviewViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewViewModel(new order.tracking.OrderReviewTracker(singletonCImpl.eventBusProvider.get()), savedStateHandle);
        }
      };
      this.pinViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin.PinViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin.PinViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin.PinViewModel(singletonCImpl.provideCartUseCaseProvider.get(), new gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.tracking.GeolocationEventTracker(singletonCImpl.eventBusProvider.get()), savedStateHandle);
        }
      };
      // Takes the ratings binding, memory cache, a new OrderReviewTracker and the handle.
      this.ratingReviewViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.review.RatingReviewViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.review.RatingReviewViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.review.RatingReviewViewModel((com.bribenor.domain.usecase.ratings.RatingsUseCase) singletonCImpl.provideRatingsUseCaseProvider.get(), singletonCImpl.memoryCacheProvider.get(), new order.tracking.OrderReviewTracker(singletonCImpl.eventBusProvider.get()), savedStateHandle);
        }
      };
      this.regionSelectViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectViewModel(savedStateHandle);
        }
      };
      // SplashViewModel takes sixteen inputs and no SavedStateHandle; TestUserSeeder is built
      // fresh over the storage and the user manager cast to UserManager, and the default
      // dispatcher comes from DispatcherFactory's static method.
      this.splashViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashViewModel(singletonCImpl.provideUserUseCaseProvider.get(), singletonCImpl.provideConfigurationUseCaseProvider.get(), singletonCImpl.provideAuthenticationUseCaseProvider.get(), (com.bribenor.domain.usecase.address.AddressUseCase) singletonCImpl.provideAddressUseCaseProvider.get(), (com.bribenor.domain.usecase.LauncherUseCase) singletonCImpl.provideLauncherUseCaseProvider.get(), singletonCImpl.provideDeeplinkUseCaseProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), (gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase) singletonCImpl.provideJalnetecUseCaseProvider.get(), singletonCImpl.remoteConfigManagerProvider.get(), singletonCImpl.memoryCacheProvider.get(), singletonCImpl.eventBusProvider.get(), new app.testing.TestUserSeeder(singletonCImpl.provideStorageProvider.get(), (gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager) singletonCImpl.provideUserManagerProvider.get()), singletonCImpl.provideStorageRepositoryProvider.get(), singletonCImpl.provideIoDispatcherProvider.get(), DispatcherFactory.provideDefaultDispatcher(), singletonCImpl.performanceTrackerProvider.get());
        }
      };
      this.studentPassInputViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassInputViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassInputViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassInputViewModel(singletonCImpl.provideUserUseCaseProvider.get(), singletonCImpl.eventBusProvider.get(), savedStateHandle);
        }
      };
      this.studentPassViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentPassViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentPassViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentPassViewModel(singletonCImpl.provideUserUseCaseProvider.get());
        }
      };
      this.studentUniversitiesViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.account.student.universitiesList.StudentUniversitiesViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.account.student.universitiesList.StudentUniversitiesViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.account.student.universitiesList.StudentUniversitiesViewModel(singletonCImpl.eventBusProvider.get(), savedStateHandle);
        }
      };
      // SubscriptionStatusViewModel takes the payments binding, EventBus, cart and user use cases
      // and the handle.
      this.subscriptionStatusViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionStatusViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionStatusViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionStatusViewModel((payment.PaymentMethodsService) singletonCImpl.providePaymentsUseCaseProvider.get(), singletonCImpl.eventBusProvider.get(), singletonCImpl.provideCartUseCaseProvider.get(), singletonCImpl.provideUserUseCaseProvider.get(), savedStateHandle);
        }
      };
      this.thankYouReviewViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewViewModel(savedStateHandle);
        }
      };
      // A new ZenleRoTracker over the EventBus for each view model.
      this.zenleRoViewModelProvider = new Provider<gr.bribenor.com.clickdelivery.presentation.ui.order.help.ZenleRoViewModel>() {
        @Override
        public gr.bribenor.com.clickdelivery.presentation.ui.order.help.ZenleRoViewModel get() {
          return new gr.bribenor.com.clickdelivery.presentation.ui.order.help.ZenleRoViewModel(new gr.bribenor.com.clickdelivery.presentation.ui.order.help.tracking.ZenleRoTracker(singletonCImpl.eventBusProvider.get()), savedStateHandle);
        }
      };
    }

    /**
     * Builds a new map on every call and calls each class's provide() each time. The capacity of
     * 27 only sizes the table; the map ends with 26 entries, in the same order as
     * getHiltViewModelMap.
     */
    static Map<Class<?>, Boolean> viewModelKeys() {
      Map<Class<?>, Boolean> keys = new java.util.LinkedHashMap<Class<?>, Boolean>(27);
      // Each Boolean comes from the named class's provide(), read when the map is built.
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewFeatureGate.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.AddressAddViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.AlwaysTrueProvider.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailsViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AlwaysEnabledProvider.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.AddressListViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.AlwaysEnabledProvider.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapFeatureFlag.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationFeatureFlag.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressComposeEnabled.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.CancelSubmitViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.SubscriptionCancelSubmitFlags.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.DeliveryLocationViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.DeliveryLocationFeatureFlag.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DevToolsViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DeveloperToolsAvailability.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinFeatureFlag.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoritesViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteFeatureFlag.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20.InfoDrawerWithOptionsViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20.InfoDrawerV20Feature.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewFeatureGate.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.replacement.ItemsReplacementViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.replacement.ReplacementEnabledProvider.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewFeatureGate.provide());
      // PinViewModel's value comes from EditPinFeatureFlag, the provider used for EditPinViewModel
      // too.
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin.PinViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin.EditPinFeatureFlag.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.review.RatingReviewViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.review.ReviewFeatureFlag.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectDefaults.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashModule.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassInputViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassManualInputFeature.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentPassViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentLandingFeature.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.account.student.universitiesList.StudentUniversitiesViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.account.student.universitiesList.StudentUniversitiesListFeature.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionStatusViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanSelectionFlags.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewFeatureGate.provide());
      keys.put(gr.bribenor.com.clickdelivery.presentation.ui.order.help.ZenleRoViewModel.class, gr.bribenor.com.clickdelivery.presentation.ui.order.help.ZenleRoFeatureFlags.provide());
      return keys;
    }

    /**
     * Builds a new map per call with the same 26 classes as viewModelKeys; the raw casts let each
     * typed provider sit under the Provider<ViewModel> value type.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
      Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> map = new java.util.LinkedHashMap<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>>(27);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel.class, (javax.inject.Provider) addReviewViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.AddressAddViewModel.class, (javax.inject.Provider) addressAddViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailsViewModel.class, (javax.inject.Provider) addressDetailsViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.AddressListViewModel.class, (javax.inject.Provider) addressListViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapViewModel.class, (javax.inject.Provider) addressMapViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel.class, (javax.inject.Provider) addressVerificationViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressViewModel.class, (javax.inject.Provider) addressViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.CancelSubmitViewModel.class, (javax.inject.Provider) cancelSubmitViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.DeliveryLocationViewModel.class, (javax.inject.Provider) deliveryLocationViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DevToolsViewModel.class, (javax.inject.Provider) devToolsViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinViewModel.class, (javax.inject.Provider) editPinViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoritesViewModel.class, (javax.inject.Provider) favoritesViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20.InfoDrawerWithOptionsViewModel.class, (javax.inject.Provider) infoDrawerWithOptionsViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewViewModel.class, (javax.inject.Provider) initialReviewViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.replacement.ItemsReplacementViewModel.class, (javax.inject.Provider) itemsReplacementViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewViewModel.class, (javax.inject.Provider) optionalReviewViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin.PinViewModel.class, (javax.inject.Provider) pinViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.review.RatingReviewViewModel.class, (javax.inject.Provider) ratingReviewViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectViewModel.class, (javax.inject.Provider) regionSelectViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashViewModel.class, (javax.inject.Provider) splashViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassInputViewModel.class, (javax.inject.Provider) studentPassInputViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentPassViewModel.class, (javax.inject.Provider) studentPassViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.account.student.universitiesList.StudentUniversitiesViewModel.class, (javax.inject.Provider) studentUniversitiesViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionStatusViewModel.class, (javax.inject.Provider) subscriptionStatusViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewViewModel.class, (javax.inject.Provider) thankYouReviewViewModelProvider);
      map.put(gr.bribenor.com.clickdelivery.presentation.ui.order.help.ZenleRoViewModel.class, (javax.inject.Provider) zenleRoViewModelProvider);
      return map;
    }

    /**
     * No view model here uses assisted injection, so the assisted map is empty.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }
  }
}
