package gr.bribenor.com.clickdelivery;

import app.navigation.Command;

import app.cart.CartSnapshot;
import app.domain.catalog.CartContents;
import app.domain.catalog.DeliveryConditionsStateUpdated;
import app.payments.DeleteCreditCardEvent;
import jalnetec.JalnetecEventsReceiver;
import app.jalnetec.event.JalnetecOfferSelectedEvent;
import app.offers.OfferSelectedEvent;
import app.offers.RestaurantSelectedEvent;
import app.snackbar.SnackViewActionCommand;

import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager;
import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper2;
import gr.bribenor.com.clickdelivery.presentation.helper.OfferSelectionHelper;
import gr.bribenor.com.clickdelivery.presentation.helper.RateUsHelper;
import gr.bribenor.com.clickdelivery.presentation.helper.RestaurantSelectionHandler;
import gr.bribenor.com.clickdelivery.presentation.helper.jalnetec.JalnetecHelper;
import gr.bribenor.com.clickdelivery.presentation.helper.jalnetec.JalnetecLifecycleObserver;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.RateUsBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.JalnetecShopListBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.confirmationBottomSheet.JalnetecConfirmationBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.AddressRefreshState;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.OfferSearchContext;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantAndOffer;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragmentStability;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.events.GroceriesCartInfoUpdate;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNew;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionActivity;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderBottomSheet;
import gr.bribenor.com.clickdelivery.tracker.AcquisitionEvent;
import gr.bribenor.com.clickdelivery.tracker.AddMoreItemsClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddNewAddressClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddNewAddressLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddNewAddressSubmittedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddNewCardClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddOfferToCartEvent;
import gr.bribenor.com.clickdelivery.tracker.AddRatingProgressStepEvent;
import gr.bribenor.com.clickdelivery.tracker.AddToCartEvent;
import gr.bribenor.com.clickdelivery.tracker.AddToFavoritesEvent;
import gr.bribenor.com.clickdelivery.tracker.AddUserOrderRatingClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddedCreditCardEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressConfirmationLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressDeleteClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressDeletedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressEditClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressInputSubmittedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressMissingFieldsLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressPinEditClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressPinEditStartedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressSearchBarClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressSelectedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressSubmittedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressUpdateSubmittedEvent;
import gr.bribenor.com.clickdelivery.tracker.AppInstalledEvent;
import gr.bribenor.com.clickdelivery.tracker.BlankTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.AppThemeSelectedEvent;
import gr.bribenor.com.clickdelivery.tracker.AttributionChangedEvent;
import gr.bribenor.com.clickdelivery.tracker.AttributionTracker;
import gr.bribenor.com.clickdelivery.tracker.BaseTrackerEvent;
import gr.bribenor.com.clickdelivery.tracker.BeginCheckoutEvent;
import gr.bribenor.com.clickdelivery.tracker.CancelOrderEvent;
import gr.bribenor.com.clickdelivery.tracker.CancellationOrderDrawerLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.CarouselPhotoSwipedEvent;
import gr.bribenor.com.clickdelivery.tracker.CartClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.CartItemActionEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoriesExploreClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoriesExploreLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoriesExploreSwipedEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoriesListLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoriesNavigationLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoriesNavigationOptionClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoryClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.CheckoutDetailsLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.CheckoutProgressEvent;
import gr.bribenor.com.clickdelivery.tracker.CookiePolicyClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.CookiePolicyShownEvent;
import gr.bribenor.com.clickdelivery.tracker.CookiePolicySubmittedEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponAcceptedEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponInputSubmittedEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponRejectedEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponSelectedEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponsAvailableLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.CsrChangedEvent;
import gr.bribenor.com.clickdelivery.tracker.CsrSelectedEvent;
import gr.bribenor.com.clickdelivery.tracker.CsrUnselectedEvent;
import gr.bribenor.com.clickdelivery.tracker.DeepLinkEvent;
import gr.bribenor.com.clickdelivery.tracker.DeliveryMethodSelectedEvent;
import gr.bribenor.com.clickdelivery.tracker.DeliverySlotChangedEvent;
import gr.bribenor.com.clickdelivery.tracker.DisableTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.DonateClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.DrawerItemClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.DuplicateOrderDrawerClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.DuplicateOrderDrawerLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.FeaturedItemClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.FiltersClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.GeolocationClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.GeolocationFailedEvent;
import gr.bribenor.com.clickdelivery.tracker.GeolocationRefinementStartedEvent;
import gr.bribenor.com.clickdelivery.tracker.GeolocationRefinementSubmittedEvent;
import gr.bribenor.com.clickdelivery.tracker.HelpClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.InAppMessageClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.InAppMessageReceivedEvent;
import gr.bribenor.com.clickdelivery.tracker.InboxMessageTypeClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.ItemChoiceOptionsEvent;
import gr.bribenor.com.clickdelivery.tracker.ItemCommentClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.ItemDescriptionClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.ItemReplacementClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.ItemReplacementConfirmedEvent;
import gr.bribenor.com.clickdelivery.tracker.ItemReplacementOptionsLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.ItemReplacementRejectedClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.ItemReplacementReminderLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.ItemReplacementSuggestionSelectedEvent;
import gr.bribenor.com.clickdelivery.tracker.ItemReplacementSuggestionsLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.ItemViewedEvent;
import gr.bribenor.com.clickdelivery.tracker.LanguageChangedEvent;
import gr.bribenor.com.clickdelivery.tracker.LastOrderRatingLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.LaunchEvent;
import gr.bribenor.com.clickdelivery.tracker.LoginEvent;
import gr.bribenor.com.clickdelivery.tracker.LoginFailedEvent;
import gr.bribenor.com.clickdelivery.tracker.LoginRegisterScreenLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.LoginRegisterScreenRejectedEvent;
import gr.bribenor.com.clickdelivery.tracker.LoginStartedEvent;
import gr.bribenor.com.clickdelivery.tracker.LogoutEvent;
import gr.bribenor.com.clickdelivery.tracker.NavigationOptionClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.NavigationOptionLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.NewAddressDetailsLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.NewAddressDetailsSubmittedEvent;
import gr.bribenor.com.clickdelivery.tracker.NotificationClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.NotificationDismissedEvent;
import gr.bribenor.com.clickdelivery.tracker.NotificationDisplayEvent;
import gr.bribenor.com.clickdelivery.tracker.OfferDetailsEvent;
import gr.bribenor.com.clickdelivery.tracker.OpenedEvent;
import gr.bribenor.com.clickdelivery.tracker.OptionalReviewSelectedEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderAttributeSelectedEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderDetailsClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderDetailsReplacedClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.ZenleRoDrawerEvent;
import gr.bribenor.com.clickdelivery.tracker.ZenleRoGeolocationEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderPaymentFailedEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderSendClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderSentEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderTrackingMapToggleEvent;
import gr.bribenor.com.clickdelivery.tracker.OrganicRestaurantClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.PaymentMethodChosenEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecAcceptedEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecAddToCartEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecCartReachedEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecExpiredEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferOpenedEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOffersShownEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOrderSentEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecShownEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecTierReachedEvent;
import gr.bribenor.com.clickdelivery.tracker.PriorityDeliveryClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductChoiceOpenedEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductDetailsEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductImpressionLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductItemMessageShownEvent;
import gr.bribenor.com.clickdelivery.tracker.PromotionalBannerRejectedEvent;
import gr.bribenor.com.clickdelivery.tracker.PurchaseEvent;
import gr.bribenor.com.clickdelivery.tracker.PushNotificationEvent;
import gr.bribenor.com.clickdelivery.tracker.QuickFilterClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.RateUsDialogAnswerEvent;
import gr.bribenor.com.clickdelivery.tracker.RateUsDialogOpenedEvent;
import gr.bribenor.com.clickdelivery.tracker.RatingDismissedClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.RatingDrawerLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.ReEnrollmentClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.ReceiptResendEvent;
import gr.bribenor.com.clickdelivery.tracker.RegisterEvent;
import gr.bribenor.com.clickdelivery.tracker.RegisterFailedEvent;
import gr.bribenor.com.clickdelivery.tracker.RegisterStartEvent;
import gr.bribenor.com.clickdelivery.tracker.ReminderClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.RemindersLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.RemoveCartProductEvent;
import gr.bribenor.com.clickdelivery.tracker.RemoveCartSelectedEvent;
import gr.bribenor.com.clickdelivery.tracker.RemoveFromFavoritesEvent;
import gr.bribenor.com.clickdelivery.tracker.ReorderAddCartClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.ReorderClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.ReorderDrawerClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.ReorderDrawerDisplayedEvent;
import gr.bribenor.com.clickdelivery.tracker.ReorderDrawerLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.ReorderDrawerRejectedEvent;
import gr.bribenor.com.clickdelivery.tracker.ReorderLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.ReplacementTimeoutLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.ReportItemTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.ResetPasswordFailedEvent;
import gr.bribenor.com.clickdelivery.tracker.ResetPasswordSubmittedEvent;
import gr.bribenor.com.clickdelivery.tracker.ResetPasswordSucceededEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantListLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantRatingInfoEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantRatingListOpenedEvent;
import gr.bribenor.com.clickdelivery.tracker.RiderMessagePushNotificationClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.RiderTipSavedEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaAuthenticationCanceledEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaAuthenticationCompletedEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaAuthenticationFailedEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaAuthenticationStartedEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaAuthenticationSucceededEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchBarClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchClearedEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchDetailsLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchEntryClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchItemsEditClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchManualAddressClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchManualAddressSelectedEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchNavigationClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchPopularTermsClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchPredefinedListClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchResultClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchResultsLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchSuggestionClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchSuggestionsLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchTabClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.SelectDeliveryAddressClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopCoverItemClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopCoverSwipedEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopImpressionsLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopListLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopListUpdatedEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopRatingsCommentsClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopShareClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopVideoEvent;
import gr.bribenor.com.clickdelivery.tracker.ShortcutClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.ShortcutLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.SmsVerificationFailedEvent;
import gr.bribenor.com.clickdelivery.tracker.SmsVerificationLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.SmsVerificationRetrySubmittedEvent;
import gr.bribenor.com.clickdelivery.tracker.SmsVerificationSubmittedEvent;
import gr.bribenor.com.clickdelivery.tracker.SmsVerificationSucceededEvent;
import gr.bribenor.com.clickdelivery.tracker.StoredCartEvent;
import gr.bribenor.com.clickdelivery.tracker.StudentVerificationAddNewSchoolClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.StudentVerificationAvailableSchoolsLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.StudentVerificationLogoutEvent;
import gr.bribenor.com.clickdelivery.tracker.StudentVerificationMethodSelectedEvent;
import gr.bribenor.com.clickdelivery.tracker.StudentVerificationResultEvent;
import gr.bribenor.com.clickdelivery.tracker.StudentVerificationStartedEvent;
import gr.bribenor.com.clickdelivery.tracker.SubcategoryDetailsImpressionsLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionAttemptedEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCancelClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCancelDrawerClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCancelDrawerLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCompletedEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCouponClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCouponFailedEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCouponSubmittedEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionDiscoverShopsCtaClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionDrawerDismissedClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionFailedEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionPaymentMethodClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionPaymentMethodSelectedEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionPlanSelectedEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionPlansLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.SwimLaneLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.SwimLaneSwipedEvent;
import gr.bribenor.com.clickdelivery.tracker.TrackLocationEvent;
import gr.bribenor.com.clickdelivery.tracker.TrackUserEvent;
import gr.bribenor.com.clickdelivery.tracker.TrackingServiceStartedEvent;
import gr.bribenor.com.clickdelivery.tracker.TrackingServiceStoppedEvent;
import gr.bribenor.com.clickdelivery.tracker.TranslationEvent;
import gr.bribenor.com.clickdelivery.tracker.UpdatedTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.UserAccountItemClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.UserAccountLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.UserOrderRatingOpenedEvent;
import gr.bribenor.com.clickdelivery.tracker.UserOrderRatingSubmittedEvent;
import gr.bribenor.com.clickdelivery.tracker.UserScreenLaunchedEvent;
import gr.bribenor.com.clickdelivery.tracker.VariationVariantClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.VariationVariantSwipedEvent;
import gr.bribenor.com.clickdelivery.tracker.ViewAllCategoriesClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.appboy.AppboyTracker;
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.util.HashMap;
import java.util.Map;

/** EventBus subscriber index: maps each subscriber class to its subscriber methods. */
public class ClickDeliverySubscriberIndex implements SubscriberInfoIndex {
    /**
     * Maps each subscriber class to its SubscriberInfo, which lists the handler method names,
     * event types, thread modes, priorities and sticky flags for that class.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // The map must exist before the putIndex calls below run, which is why it is assigned
        // first in this static block. It is only written during class initialization, so every
        // later access is a read.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Each entry passes true as the second argument, so when EventBus registers this class it
        // also walks up to the superclass and asks this index about it too. The two-argument
        // SubscriberMethodInfo form means ThreadMode.POSTING, priority 0 and not sticky. A timer
        // tick therefore runs on whichever thread posted it, and only while this sheet is
        // registered.
        putIndex(new SimpleSubscriberInfo(JalnetecConfirmationBottomSheet.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class),
        }));

        // The method name string and the event class must match a method declared on this class
        // exactly. EventBus looks it up by name and parameter type when the subscriber registers,
        // and throws an EventBusException if a rename or a changed parameter type leaves no match.
        // executeCommand is sticky and uses ThreadMode.MAIN. On register it receives the last
        // Command posted as sticky right away, and that call is made on the main thread. The two
        // cart handlers use POSTING, so they only see events posted while the sheet is registered.
        putIndex(new SimpleSubscriberInfo(CartItemsBottomSheet.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("executeCommand", Command.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", GroceriesCartInfoUpdate.class),
            new SubscriberMethodInfo("onCartValidationErrorProductsEvent", CartContents.class),
        }));

        // AddressRefreshState is sticky here. On register the fragment gets the most recent
        // refresh state even if it was posted before the fragment existed. ProductAddedEvent is
        // not sticky, so a product added while the fragment is unregistered never reaches it.
        putIndex(new SimpleSubscriberInfo(OfferFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAddProductFinishedEvent", ProductDetailsFragment.Events.ProductAddedEvent.class),
            new SubscriberMethodInfo("onRestaurantRefreshRequestedEvent", AddressRefreshState.class, ThreadMode.POSTING, 0, true),
        }));

        // DeleteCreditCardEvent is sticky. The last one posted is handed to the activity on every
        // register, including a new instance created after the old one is gone. The same deletion
        // can reach it more than once unless the sticky event is removed from the bus.
        putIndex(new SimpleSubscriberInfo(SubscriptionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDeleteCreditCartEvent", DeleteCreditCardEvent.class, ThreadMode.POSTING, 0, true),
        }));

        // CartSnapshot is sticky, so the activity gets the latest cart state as soon as it
        // registers, on the registering thread. SnackViewActionCommand uses MAIN and is not
        // sticky. It runs on the main thread, and it is called directly when it is posted from the
        // main thread.
        putIndex(new SimpleSubscriberInfo(ShopActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onProductItemCartUpdateEvent", CartSnapshot.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onCartValidationErrorProductsEvent", CartContents.class),
            new SubscriberMethodInfo("onSnackViewActionCommand", SnackViewActionCommand.class, ThreadMode.MAIN),
        }));

        // Every handler here uses ThreadMode.ASYNC. EventBus runs each call on its background
        // thread pool and never on the posting thread or the main thread. Two events posted in
        // sequence can be handled concurrently or in either order, so no handler may rely on
        // seeing a LoginEvent before a ScreenEvent, for example. The entry's handler names are
        // used as they stand and must keep matching the declared method names.
        putIndex(new SimpleSubscriberInfo(AppboyTracker.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("disableTracking", DisableTrackingEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAppOpenedEvent", BlankTrackingEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRegisterStartEvent", RegisterStartEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRegisterEvent", RegisterEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAppInstalledEvent", AppInstalledEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("RestaurantListLoadedEvent", RestaurantListLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRestaurantLoadedEvent", RestaurantLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCouponRejectedEvent", CouponRejectedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddCartProductEvent", AddToCartEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAcquisitionEvent", AcquisitionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderSentEvent", OrderSentEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onUserOrderRatingOpened", UserOrderRatingOpenedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onUserOrderRatingSubmitted", UserOrderRatingSubmittedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAttributionChangedEvent", AttributionChangedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onScreenEvent", ScreenEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onTrackUser", TrackUserEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onTrackLocation", TrackLocationEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onTrackUserScreenLaunched", UserScreenLaunchedEvent.class, ThreadMode.ASYNC),
        }));

        // Same single sticky-free tick handler as the confirmation sheet. It runs on the posting
        // thread and only while this sheet is registered.
        putIndex(new SimpleSubscriberInfo(JalnetecShopListBottomSheet.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class),
        }));

        // Only the RestaurantFragmentStability handler is sticky. AddressRefreshState is not
        // sticky in this entry, unlike in OfferFragment, so a refresh posted before this fragment
        // registers is not replayed to it.
        putIndex(new SimpleSubscriberInfo(ExploreCategoryFragmentNew.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", GroceriesCartInfoUpdate.class),
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class),
            new SubscriberMethodInfo("onJalnetecRemovedEvent", RestaurantFragmentStability.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onRestaurantRefreshRequestedEvent", AddressRefreshState.class),
        }));

        // Nearly all handlers are ASYNC, so they may run concurrently and in any order relative to
        // each other and to the code that posted them. onRatingDrawerLoaded uses the two-argument
        // form and so runs synchronously on the poster's thread, which blocks that thread until it
        // returns. Several event types here, such as RegisterEvent, LoginEvent and ScreenEvent,
        // are also handled by the other tracker classes, and each registered tracker gets its own
        // call. With event inheritance on, which is the EventBus default, onBaseTrackerEvent also
        // receives any posted event whose class extends BaseTrackerEvent, on top of any more
        // specific handler here.
        putIndex(new SimpleSubscriberInfo(FirebaseEventTracker.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onOpenedEvent", OpenedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onScreenEvent", ScreenEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onInstalledEvent", AppInstalledEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAttributionChangedEvent", AttributionChangedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRegisterStartEvent", RegisterStartEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRegisterEvent", RegisterEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRegisterFailedEvent", RegisterFailedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLoginFailedEvent", LoginFailedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onUserAccountItemClickedEvent", UserAccountItemClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressSubmittedEvent", AddressSubmittedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressUpdateSubmittedEvent", AddressUpdateSubmittedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressSelectedEvent", AddressSelectedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressInputSubmittedEvent", AddressInputSubmittedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressEditClickedEvent", AddressEditClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddNewAddressClickedEvent", AddNewAddressClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressMissingFieldsLoadedEvent", AddressMissingFieldsLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressPinEditStartedEvent", AddressPinEditStartedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressPinEditClickedEvent", AddressPinEditClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSelectDeliveryAddressClickedEvent", SelectDeliveryAddressClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddNewAddressSubmittedEvent", AddNewAddressSubmittedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRestaurantClickedEvent", RestaurantClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onProductImpressionLoadedEvent", ProductImpressionLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShopImpressionsLoadedEvent", ShopImpressionsLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrganicRestaurantClickedEvent", OrganicRestaurantClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onFeaturedItemClickedEvent", FeaturedItemClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onQuickFilterClickedEvent", QuickFilterClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchClickedEvent", SearchClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchBarClicked", SearchBarClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRestaurantLoadedEvent", RestaurantLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onProductDetailsEvent", ProductDetailsEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemViewedEvent", ItemViewedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOfferDetailsEvent", OfferDetailsEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onPaymentMethodChosen", PaymentMethodChosenEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddedCreditCard", AddedCreditCardEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderPaymentFailedEvent", OrderPaymentFailedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCouponAcceptedEvent", CouponAcceptedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCouponRejectedEvent", CouponRejectedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCouponInputSubmittedEvent", CouponInputSubmittedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCouponSelectedEvent", CouponSelectedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRemindersLoadedEvent", RemindersLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReminderClickedEvent", ReminderClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCsrSelected", CsrSelectedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCsrUnSelected", CsrUnselectedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCsrChanged", CsrChangedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDeliveryMethodSelected", DeliveryMethodSelectedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCartClickedEvent", CartClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddToCartEvent", AddToCartEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddOfferToCartEvent", AddOfferToCartEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRemoveCartProductEvent", RemoveCartProductEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCartItemActionEvent", CartItemActionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDeliverySlotChanged", DeliverySlotChangedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onGeolocationRefinementSubmitted", GeolocationRefinementSubmittedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onGeolocationRefinementStarted", GeolocationRefinementStartedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderSendClickedEvent", OrderSendClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onPurchaseEvent", PurchaseEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onBeginCheckoutEvent", BeginCheckoutEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCheckoutProgressEvent", CheckoutProgressEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCancelOrderEvent", CancelOrderEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onUpdatedTrackingEvent", UpdatedTrackingEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderTrackingMapToggleEvent", OrderTrackingMapToggleEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecShownEvent", JalnetecShownEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecAcceptedEvent", JalnetecAcceptedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecOffersShownEvent", JalnetecOffersShownEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecOfferOpenedEvent", JalnetecOfferOpenedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecTierReachedEvent", JalnetecTierReachedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecCartReachedEvent", JalnetecCartReachedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecAddToCartEvent", JalnetecAddToCartEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecExpiredEvent", JalnetecExpiredEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecOrderSentEvent", JalnetecOrderSentEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRateUsDialogOpenedEvent", RateUsDialogOpenedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRateUsDialogAnswerEvent", RateUsDialogAnswerEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRestaurantRatingListOpenedEvent", RestaurantRatingListOpenedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRestaurantRatingInfoEvent", RestaurantRatingInfoEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddUserOrderRatingClickedEvent", AddUserOrderRatingClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onUserOrderRatingSubmitted", UserOrderRatingSubmittedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRatingDismissedClicked", RatingDismissedClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLastOrderRatingLoadedEvent", LastOrderRatingLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShopRatingsCommentsClicked", ShopRatingsCommentsClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOptionalReviewSelected", OptionalReviewSelectedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddRatingProgressStep", AddRatingProgressStepEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRatingDrawerLoaded", RatingDrawerLoadedEvent.class),
            new SubscriberMethodInfo("onHelpClicked", HelpClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onNotificationDismissedEvent", NotificationDismissedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onNotificationDisplayEvent", NotificationDisplayEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onNotificationClickedEvent", NotificationClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchClicked", SearchEntryClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchError", SearchErrorEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchTabClicked", SearchTabClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchResultClicked", SearchResultClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchPredefinedListClicked", SearchPredefinedListClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchResultsLoaded", SearchResultsLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchDetailsLoaded", SearchDetailsLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchSuggestionsLoaded", SearchSuggestionsLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchSuggestionClicked", SearchSuggestionClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchNavigationClicked", SearchNavigationClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShopListUpdated", ShopListUpdatedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchItemsEditClicked", SearchItemsEditClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onProductChoiceOpened", ProductChoiceOpenedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchPopularTermsClicked", SearchPopularTermsClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchCleared", SearchClearedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onGeolocationCLickedEvent", GeolocationClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onGeolocationFailedEvent", GeolocationFailedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReorderLoadedEvent", ReorderLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReorderDrawerLoadedEvent", ReorderDrawerLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReorderClickedEvent", ReorderClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShortcutLoadedEvent", ShortcutLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShortcutClickedEvent", ShortcutClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderAttributeSelectedEvent", OrderAttributeSelectedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRiderTipSavedEvent", RiderTipSavedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCategoryClickedEvent", CategoryClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCategoriesExploreLoadedEvent", CategoriesExploreLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCategoriesListLoadedEvent", CategoriesListLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onProductItemMessageShownEvent", ProductItemMessageShownEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onScaAuthenticationStarted", ScaAuthenticationStartedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onScaAuthenticationSucceeded", ScaAuthenticationSucceededEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onScaAuthenticationFailed", ScaAuthenticationFailedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onScaAuthenticationCanceled", ScaAuthenticationCanceledEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onScaAuthenticationCompleted", ScaAuthenticationCompletedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReportItemTracking", ReportItemTrackingEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCarouselPhotoSwipedEvent", CarouselPhotoSwipedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onVariationVariantSwipedEvent", VariationVariantSwipedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onVariationVariantClickedEvent", VariationVariantClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onBaseTrackerEvent", BaseTrackerEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLanguageChangedEvent", LanguageChangedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddToFavoritesEvent", AddToFavoritesEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRemoveFromFavoritesEvent", RemoveFromFavoritesEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAppThemeSelected", AppThemeSelectedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onInAppMessageClicked", InAppMessageClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onInAppMessageReceived", InAppMessageReceivedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onResetPasswordSubmittedEvent", ResetPasswordSubmittedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onResetPasswordSucceededEvent", ResetPasswordSucceededEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onResetPasswordFailedEvent", ResetPasswordFailedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDeliveryConditionsStateUpdated", DeliveryConditionsStateUpdated.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCheckoutDetailsLoaded", CheckoutDetailsLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddMoreItemsClicked", AddMoreItemsClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderDetailsClicked", OrderDetailsClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDrawerItemClicked", DrawerItemClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onTrackingServiceStarted", TrackingServiceStartedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onTrackingServiceStopped", TrackingServiceStoppedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSwimLaneLoaded", SwimLaneLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSwimLaneSwiped", SwimLaneSwipedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCategoriesExploreClicked", CategoriesExploreClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCategoriesExploreSwiped", CategoriesExploreSwipedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onNavigationOptionLoaded", NavigationOptionLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onNavigationOptionClicked", NavigationOptionClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShopShareClicked", ShopShareClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRemoveCartSelected", RemoveCartSelectedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onFiltersClicked", FiltersClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLoginStarted", LoginStartedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onStoredCartEvent", StoredCartEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onUserAccountLoadedEvent", UserAccountLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSmsVerificationLoaded", SmsVerificationLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSmsVerificationSubmitted", SmsVerificationSubmittedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSmsVerificationSucceeded", SmsVerificationSucceededEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSmsVerificationFailed", SmsVerificationFailedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSmsVerificationRetrySubmitted", SmsVerificationRetrySubmittedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onInboxMessageTypeClickedEvent", InboxMessageTypeClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressDeleteClickedEvent", AddressDeleteClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressDeletedEvent", AddressDeletedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReorderDrawerLoaded", ReorderDrawerDisplayedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReorderDrawerRejected", ReorderDrawerRejectedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReorderDrawerClicked", ReorderDrawerClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCookiePolicyShown", CookiePolicyShownEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCookiePolicyClicked", CookiePolicyClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCookiePolicySubmitted", CookiePolicySubmittedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemDescriptionClicked", ItemDescriptionClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemCommentClicked", ItemCommentClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDonateClicked", DonateClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressSearchBarClicked", AddressSearchBarClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDuplicateOrderDrawerLoaded", DuplicateOrderDrawerLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDuplicateOrderDrawerClicked", DuplicateOrderDrawerClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onViewAllCategoriesClicked", ViewAllCategoriesClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCategoriesNavigationLoaded", CategoriesNavigationLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubcategoryDetailsImpressionsLoaded", SubcategoryDetailsImpressionsLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCategoriesNavigationOptionClicked", CategoriesNavigationOptionClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onStudentVerificationStarted", StudentVerificationStartedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onStudentVerificationMethodSelected", StudentVerificationMethodSelectedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onStudentVerificationResult", StudentVerificationResultEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onStudentVerificationAvailableSchoolsLoaded", StudentVerificationAvailableSchoolsLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onStudentVerificationAddNewSchoolClicked", StudentVerificationAddNewSchoolClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onPushNotification", PushNotificationEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRiderMessagePushNotificationClicked", RiderMessagePushNotificationClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onStudentVerificationLogout", StudentVerificationLogoutEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCouponsAvailableLoaded", CouponsAvailableLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionAttempted", SubscriptionAttemptedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionCompleted", SubscriptionCompletedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionFailed", SubscriptionFailedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionCouponClicked", SubscriptionCouponClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionCouponSubmitted", SubscriptionCouponSubmittedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionCouponFailed", SubscriptionCouponFailedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionPaymentMethodClicked", SubscriptionPaymentMethodClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionPaymentMethodSelected", SubscriptionPaymentMethodSelectedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddNewCardClicked", AddNewCardClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionCancelClicked", SubscriptionCancelClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionDiscoverShopsCtaClicked", SubscriptionDiscoverShopsCtaClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionDrawerDismissedClicked", SubscriptionDrawerDismissedClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionCancelDrawerLoaded", SubscriptionCancelDrawerLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionCancelDrawerClicked", SubscriptionCancelDrawerClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionPlansLoaded", SubscriptionPlansLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionPlanSelected", SubscriptionPlanSelectedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCancellationOrderDrawerLoaded", CancellationOrderDrawerLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShopVideoEvent", ShopVideoEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShopCoverSwiped", ShopCoverSwipedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShopCoverItemClicked", ShopCoverItemClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReEnrollmentEventClicked", ReEnrollmentClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onPromotionalBannerRejected", PromotionalBannerRejectedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onTranslationEvent", TranslationEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onPriorityDeliveryClickedEvent", PriorityDeliveryClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderDetailsReplacedClickedEvent", OrderDetailsReplacedClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemReplacementOptionsLoadedEvent", ItemReplacementOptionsLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemReplacementRejectedClickedEvent", ItemReplacementRejectedClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemReplacementClickedEvent", ItemReplacementClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemReplacementSuggestionsLoadedEvent", ItemReplacementSuggestionsLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemReplacementSuggestionSelectedEvent", ItemReplacementSuggestionSelectedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemReplacementReminderLoadedEvent", ItemReplacementReminderLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemReplacementConfirmedEvent", ItemReplacementConfirmedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReplacementTimeoutLoadedEvent", ReplacementTimeoutLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReceiptResendEvent", ReceiptResendEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReorderAddCartClickedEvent", ReorderAddCartClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLoginRegisterScreenLoadedEvent", LoginRegisterScreenLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLoginRegisterScreenRejectedEvent", LoginRegisterScreenRejectedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddNewAddressLoadedEvent", AddNewAddressLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchManualAddressClickedEvent", SearchManualAddressClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchManualAddressSelectedEvent", SearchManualAddressSelectedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressConfirmationLoadedEvent", AddressConfirmationLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onNewAddressDetailsLoadedEvent", NewAddressDetailsLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onNewAddressDetailsSubmittedEvent", NewAddressDetailsSubmittedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onZenleRoDrawerEvent", ZenleRoDrawerEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onZenleRoGeolocationEvent", ZenleRoGeolocationEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemChoiceOptionsEvent", ItemChoiceOptionsEvent.class, ThreadMode.ASYNC),
        }));

        // RestaurantFragmentStability is the only sticky type in this entry. Tick and refresh
        // events are POSTING and reach the fragment only while it is registered.
        putIndex(new SimpleSubscriberInfo(CategoryListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class),
            new SubscriberMethodInfo("onJalnetecRemovedEvent", RestaurantFragmentStability.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onRestaurantRefreshRequestedEvent", AddressRefreshState.class),
        }));

        // onDeepLinkEvent uses the default POSTING mode and runs synchronously on the thread that
        // posts the deep link. All other handlers are ASYNC and run on the EventBus background
        // pool in no guaranteed order.
        putIndex(new SimpleSubscriberInfo(AttributionTracker.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLaunchEvent", LaunchEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDeepLinkEvent", DeepLinkEvent.class),
            new SubscriberMethodInfo("onRegisterEvent", RegisterEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLogout", LogoutEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRestaurantListLoadedEvent", ShopListLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRestaurantLoadedEvent", RestaurantLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddToCart", AddToCartEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRemoveFromCart", RemoveCartProductEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderSentEvent", OrderSentEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCouponRejectedEvent", CouponRejectedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAcquisitionEvent", AcquisitionEvent.class, ThreadMode.ASYNC),
        }));

        // AddressRefreshState is not sticky here, while RestaurantFragmentStability is. On
        // register the fragment is handed the last stability event but not the last refresh
        // request. StabilityMarker is a type nested in RestaurantFragment, and it is matched by
        // that exact parameter type.
        putIndex(new SimpleSubscriberInfo(RestaurantFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRestaurantRefreshRequestedEvent", AddressRefreshState.class),
            new SubscriberMethodInfo("onJalnetecRemovedEvent", RestaurantFragmentStability.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onUpdateShopOffersVisibility", RestaurantFragment.StabilityMarker.class),
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", GroceriesCartInfoUpdate.class),
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class),
        }));

        // This entry has the same four handlers and the same sticky flags as
        // ExploreCategoryFragmentNew. Keep the method names in step with the declared handlers of
        // this class.
        putIndex(new SimpleSubscriberInfo(CatalogSearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", GroceriesCartInfoUpdate.class),
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class),
            new SubscriberMethodInfo("onJalnetecRemovedEvent", RestaurantFragmentStability.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onRestaurantRefreshRequestedEvent", AddressRefreshState.class),
        }));

        // The cart maximum-quantity update is not sticky. The sheet only sees updates posted while
        // it is registered, on the posting thread.
        putIndex(new SimpleSubscriberInfo(ItemReorderBottomSheet.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", GroceriesCartInfoUpdate.class),
        }));

        // Both handlers are sticky. A receiver that registers after the timer has started gets the
        // latest tick at once. One that registers after expiry gets the ExpirationEvent
        // immediately, as long as that sticky event is still held by the bus.
        putIndex(new SimpleSubscriberInfo(JalnetecEventsReceiver.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onJalnetecTimerFinishedEvent", JalnetecManager.ExpirationEvent.class, ThreadMode.POSTING, 0, true),
        }));

        // The handler is named onOfferSelectedEvent but takes OfferSearchContext. The name and
        // that parameter type together must match the declared method.
        putIndex(new SimpleSubscriberInfo(OfferSelectionHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onOfferSelectedEvent", OfferSearchContext.class),
        }));

        // AddressRefreshState is sticky for this fragment, so a refresh posted before it opened is
        // delivered on register. SnackViewActionCommand is delivered on the main thread.
        putIndex(new SimpleSubscriberInfo(ProductDetailsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRestaurantRefreshRequestedEvent", AddressRefreshState.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", GroceriesCartInfoUpdate.class),
            new SubscriberMethodInfo("onSnackViewActionCommand", SnackViewActionCommand.class, ThreadMode.MAIN),
        }));

        // The only handler is sticky. The sheet receives the latest AddressRefreshState on the
        // registering thread as soon as it registers.
        putIndex(new SimpleSubscriberInfo(QuickAddMenuItemBottomSheet.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRestaurantRefreshRequestedEvent", AddressRefreshState.class, ThreadMode.POSTING, 0, true),
        }));

        // The permission result is neither sticky nor moved to another thread. It only reaches
        // this helper if the helper is registered at the moment the result is posted, and it runs
        // on the posting thread.
        putIndex(new SimpleSubscriberInfo(LocationHelper2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRequestPermissionsResultEvent", BaseActivity.PermissionResult.class),
        }));

        // onDismissedEvent receives RateUsBottomSheet.AnswerEvent, a nested type. It is matched by
        // that exact class, not by the method name alone.
        putIndex(new SimpleSubscriberInfo(RateUsHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDismissedEvent", RateUsBottomSheet.AnswerEvent.class),
        }));

        // The handler is not sticky and runs on the posting thread. Quantity updates posted before
        // the sheet registers are not seen.
        putIndex(new SimpleSubscriberInfo(UpsellReminderBottomSheet.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", GroceriesCartInfoUpdate.class),
        }));

        // This entry has the most handlers of any UI class here. The tick, expiration, credit card
        // deletion and cart snapshot handlers are sticky, so all four are replayed on register.
        // The snackbar command handler runs on the main thread. The remaining handlers use the
        // posting thread and are not sticky.
        putIndex(new SimpleSubscriberInfo(CheckoutActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", GroceriesCartInfoUpdate.class),
            new SubscriberMethodInfo("onDeleteCreditCartEvent", DeleteCreditCardEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onJalnetecTimerFinishedEvent", JalnetecManager.ExpirationEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onSnackViewActionCommand", SnackViewActionCommand.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onProductItemCartUpdateEvent", CartSnapshot.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onCartValidationErrorProductsEvent", CartContents.class),
        }));

        // The expiration handler is sticky. A helper registered after the timer ran out is told
        // about it immediately, as long as the sticky event is still held.
        putIndex(new SimpleSubscriberInfo(JalnetecHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onJalnetecTimerFinishedEvent", JalnetecManager.ExpirationEvent.class, ThreadMode.POSTING, 0, true),
        }));

        // The two onOfferSelectedEvent entries are overloads told apart only by parameter type,
        // RestaurantAndOffer or OfferSelectedEvent. Each needs its own SubscriberMethodInfo, and
        // changing one type leaves the other untouched.
        putIndex(new SimpleSubscriberInfo(RestaurantSelectionHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRestaurantSelectedEvent", RestaurantSelectedEvent.class),
            new SubscriberMethodInfo("onOfferSelectedEvent", RestaurantAndOffer.class),
            new SubscriberMethodInfo("onOfferSelectedEvent", OfferSelectedEvent.class),
        }));

        // The single handler is not sticky and runs on the posting thread.
        putIndex(new SimpleSubscriberInfo(JalnetecLifecycleObserver.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onJalnetecOfferSelectedEvent", JalnetecOfferSelectedEvent.class),
        }));

    }

    /**
     * The map is keyed by the subscriber class taken from the info itself.
     */
    private static void putIndex(SubscriberInfo info) {
        // A second entry for the same class would replace the first without warning. Keep all of a
        // class's handlers in a single entry.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this for each class it visits while registering a subscriber, starting with
     * the subscriber's own class and moving up through its superclasses.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // The lookup is by exact class. A subclass of a listed class gets no entry of its own from
        // this map.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // A non-null result supplies the method list for that class without scanning its methods.
        if (info != null) {
            return info;
        } else {
            // Null means the class is not in this index. EventBus then finds that class's
            // subscriber methods by reflection instead.
            return null;
        }
    }
}
