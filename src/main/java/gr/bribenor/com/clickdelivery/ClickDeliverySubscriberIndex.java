/*
 * Gives EventBus a prebuilt table of which methods on the app's screens, helpers and analytics
 * trackers handle which event types. With this table, registering one of those classes does not
 * need a reflective scan for annotated methods. A static initializer fills one shared map, keyed
 * by subscriber class, once when this class is first initialized. Each entry lists handler method
 * names with their event type, delivery thread, priority and sticky flag. EventBus calls
 * getSubscriberInfo with the class being registered and builds that object's subscriptions from
 * the entry it gets back. The map is written only during class initialization, and the JVM
 * finishes that before any thread can call getSubscriberInfo, so lookups always see the complete
 * table.
 */
package gr.bribenor.com.clickdelivery;

import app.navigation.Command;

import app.cart.CartSnapshot;
import app.domain.catalog.CartContents;
import app.domain.catalog.DeliveryConditionsStateUpdated;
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
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragmentStability;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.events.GroceriesCartInfoUpdate;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNew;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionActivity;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderBottomSheet;
import gr.bribenor.com.clickdelivery.tracker.AddToFavoritesEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeData2;
import gr.bribenor.com.clickdelivery.tracker.BlankTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.AdjustTracker;
import gr.bribenor.com.clickdelivery.tracker.BaseTrackerEvent;
import gr.bribenor.com.clickdelivery.tracker.CancelOrderEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoriesExploreLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoriesListLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoryClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.CheckoutProgressEvent;
import gr.bribenor.com.clickdelivery.tracker.DeepLinkEvent;
import gr.bribenor.com.clickdelivery.tracker.GeolocationEvent2;
import gr.bribenor.com.clickdelivery.tracker.LoginEvent;
import gr.bribenor.com.clickdelivery.tracker.LoginRegisterScreenLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.LoginRegisterScreenRejectedEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductDetailsEvent;
import gr.bribenor.com.clickdelivery.tracker.RemoveFromFavoritesEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.appboy.AppboyTracker;
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker;
import gr.bribenor.com.clickdelivery.tracker.AddressDeliveryEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressMissingFieldsInfo;
import gr.bribenor.com.clickdelivery.tracker.AddressPositionEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressScreenEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressScreenEvent2;
import gr.bribenor.com.clickdelivery.tracker.AddressScreenInfo;
import gr.bribenor.com.clickdelivery.tracker.AddressScreenParams;
import gr.bribenor.com.clickdelivery.tracker.AdjustAttributionInfo;
import gr.bribenor.com.clickdelivery.tracker.AmountCuisineEvent;
import gr.bribenor.com.clickdelivery.tracker.AttributionParams;
import gr.bribenor.com.clickdelivery.tracker.BannerMarkerEvent;
import gr.bribenor.com.clickdelivery.tracker.BlankTrackingEvent2;
import gr.bribenor.com.clickdelivery.tracker.CartCheckoutEvent;
import gr.bribenor.com.clickdelivery.tracker.CartErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.CartMapEvent;
import gr.bribenor.com.clickdelivery.tracker.CartMapHolder;
import gr.bribenor.com.clickdelivery.tracker.CartMapOrderEvent;
import gr.bribenor.com.clickdelivery.tracker.CartProductEvent;
import gr.bribenor.com.clickdelivery.tracker.CartProductShopData;
import gr.bribenor.com.clickdelivery.tracker.CartProductsEvent;
import gr.bribenor.com.clickdelivery.tracker.CartProductsHolder;
import gr.bribenor.com.clickdelivery.tracker.CartProductsOriginInfo;
import gr.bribenor.com.clickdelivery.tracker.CartValueEventParams;
import gr.bribenor.com.clickdelivery.tracker.CategoryListEvent;
import gr.bribenor.com.clickdelivery.tracker.CategorySelectionEvent;
import gr.bribenor.com.clickdelivery.tracker.ChatOverlayEventParams;
import gr.bribenor.com.clickdelivery.tracker.CheckoutMarkerEvent;
import gr.bribenor.com.clickdelivery.tracker.ClickItemEvent;
import gr.bribenor.com.clickdelivery.tracker.ClickTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.CookiePrivacyOrigin;
import gr.bribenor.com.clickdelivery.tracker.CouponCartEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponCartInfo;
import gr.bribenor.com.clickdelivery.tracker.CouponsPaymentEvent;
import gr.bribenor.com.clickdelivery.tracker.CsrAmountEvent;
import gr.bribenor.com.clickdelivery.tracker.CsrAmountInfo;
import gr.bribenor.com.clickdelivery.tracker.CsrAmountTrackEvent;
import gr.bribenor.com.clickdelivery.tracker.DeepLinkAttributionInfo;
import gr.bribenor.com.clickdelivery.tracker.DeliverySlotSelection;
import gr.bribenor.com.clickdelivery.tracker.EmptyEventMarker;
import gr.bribenor.com.clickdelivery.tracker.EmptyNavigationEvent;
import gr.bribenor.com.clickdelivery.tracker.EmptyScreenEvent;
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackerEvent;
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackerEventA;
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackerEventB;
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackerEventD;
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.EventOriginData;
import gr.bribenor.com.clickdelivery.tracker.EventOriginEvent;
import gr.bribenor.com.clickdelivery.tracker.EventOriginEvent2;
import gr.bribenor.com.clickdelivery.tracker.EventOriginHolder;
import gr.bribenor.com.clickdelivery.tracker.EventOriginParams;
import gr.bribenor.com.clickdelivery.tracker.EventOriginParams2;
import gr.bribenor.com.clickdelivery.tracker.EventOriginWrapper;
import gr.bribenor.com.clickdelivery.tracker.FilterEvent;
import gr.bribenor.com.clickdelivery.tracker.FirstOrderParams;
import gr.bribenor.com.clickdelivery.tracker.GeolocationEvent;
import gr.bribenor.com.clickdelivery.tracker.ImpressionMarkerEvent;
import gr.bribenor.com.clickdelivery.tracker.InternCampaignParams;
import gr.bribenor.com.clickdelivery.tracker.ItemCountTimeLeftParams;
import gr.bribenor.com.clickdelivery.tracker.JalnetecAddressEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecAddressOriginInfo;
import gr.bribenor.com.clickdelivery.tracker.JalnetecData;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferAddressEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferInfo;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferOriginInfo;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferTierEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOrderOfferInfo;
import gr.bribenor.com.clickdelivery.tracker.LanguageEvent;
import gr.bribenor.com.clickdelivery.tracker.LocationEvent;
import gr.bribenor.com.clickdelivery.tracker.LoginErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.LoginTypeParams;
import gr.bribenor.com.clickdelivery.tracker.MapViewEvent;
import gr.bribenor.com.clickdelivery.tracker.NavigationParams;
import gr.bribenor.com.clickdelivery.tracker.NavigationScreenParams;
import gr.bribenor.com.clickdelivery.tracker.NoDataTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.NotificationDismissEvent;
import gr.bribenor.com.clickdelivery.tracker.NotificationListEvent;
import gr.bribenor.com.clickdelivery.tracker.NotificationMessageInfo;
import gr.bribenor.com.clickdelivery.tracker.NotificationTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.OfferEventParams;
import gr.bribenor.com.clickdelivery.tracker.OrderAttributeSelection;
import gr.bribenor.com.clickdelivery.tracker.OrderDeliveryErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderEventParams;
import gr.bribenor.com.clickdelivery.tracker.OrderIdEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderIdEvent2;
import gr.bribenor.com.clickdelivery.tracker.OrderIdParams;
import gr.bribenor.com.clickdelivery.tracker.OrderPageEventParams;
import gr.bribenor.com.clickdelivery.tracker.OrderPageTypeParams;
import gr.bribenor.com.clickdelivery.tracker.OrderPaymentEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderShopEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderShopIdsEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderTimeLeftParams;
import gr.bribenor.com.clickdelivery.tracker.OrderTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.OrdersScreenInfo;
import gr.bribenor.com.clickdelivery.tracker.OrdersViewEvent;
import gr.bribenor.com.clickdelivery.tracker.OriginEvent;
import gr.bribenor.com.clickdelivery.tracker.OutOfStockEvent;
import gr.bribenor.com.clickdelivery.tracker.PageEventParams;
import gr.bribenor.com.clickdelivery.tracker.PageItemParams;
import gr.bribenor.com.clickdelivery.tracker.PageOutcomeEvent;
import gr.bribenor.com.clickdelivery.tracker.PageSchoolsParams;
import gr.bribenor.com.clickdelivery.tracker.PageSubscriptionParams;
import gr.bribenor.com.clickdelivery.tracker.PageTypeData;
import gr.bribenor.com.clickdelivery.tracker.PageTypeEvent;
import gr.bribenor.com.clickdelivery.tracker.PageTypeEvent2;
import gr.bribenor.com.clickdelivery.tracker.PageTypeHolder;
import gr.bribenor.com.clickdelivery.tracker.PageTypeParams;
import gr.bribenor.com.clickdelivery.tracker.ParentCategoryEvent;
import gr.bribenor.com.clickdelivery.tracker.PayloadParams;
import gr.bribenor.com.clickdelivery.tracker.PaymentMethodParams;
import gr.bribenor.com.clickdelivery.tracker.PaymentSubscriptionInfo;
import gr.bribenor.com.clickdelivery.tracker.PopularCartProductParams;
import gr.bribenor.com.clickdelivery.tracker.ProductActionParams;
import gr.bribenor.com.clickdelivery.tracker.ProductAdClickEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductChoiceEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductCommentEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductItemEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductItemEvent2;
import gr.bribenor.com.clickdelivery.tracker.ProductItemEvent3;
import gr.bribenor.com.clickdelivery.tracker.ProductItemEventParams;
import gr.bribenor.com.clickdelivery.tracker.ProductItemMessage;
import gr.bribenor.com.clickdelivery.tracker.ProductPositionEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductQuantityEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductSelectionEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductShopParams;
import gr.bribenor.com.clickdelivery.tracker.ProductShopRatingParams;
import gr.bribenor.com.clickdelivery.tracker.ProductTrackingInfo;
import gr.bribenor.com.clickdelivery.tracker.ProductViewEvent;
import gr.bribenor.com.clickdelivery.tracker.ProfileMarkerEvent;
import gr.bribenor.com.clickdelivery.tracker.RateUsAnswerEvent;
import gr.bribenor.com.clickdelivery.tracker.RatingEvent;
import gr.bribenor.com.clickdelivery.tracker.ReminderParams;
import gr.bribenor.com.clickdelivery.tracker.RemindersParams;
import gr.bribenor.com.clickdelivery.tracker.ReorderInfo;
import gr.bribenor.com.clickdelivery.tracker.ReplacementOptionEvent;
import gr.bribenor.com.clickdelivery.tracker.ReplacementProductsEvent;
import gr.bribenor.com.clickdelivery.tracker.ResetErrorParams;
import gr.bribenor.com.clickdelivery.tracker.RestaurantClickEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantIdEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantListClickEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantListState;
import gr.bribenor.com.clickdelivery.tracker.RestaurantShortcutInfo;
import gr.bribenor.com.clickdelivery.tracker.ReviewProgressEvent;
import gr.bribenor.com.clickdelivery.tracker.ReviewSubmitEvent;
import gr.bribenor.com.clickdelivery.tracker.RiderTipParams;
import gr.bribenor.com.clickdelivery.tracker.ScaEventTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaEventTypeEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaEventTypeEventB;
import gr.bribenor.com.clickdelivery.tracker.ScaFailedEvent;
import gr.bribenor.com.clickdelivery.tracker.SchoolCountPageParams;
import gr.bribenor.com.clickdelivery.tracker.ScreenEvent2;
import gr.bribenor.com.clickdelivery.tracker.ScreenEventOrigin;
import gr.bribenor.com.clickdelivery.tracker.ScreenItemParams;
import gr.bribenor.com.clickdelivery.tracker.ScreenNameEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEvent2;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginLogEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginParams;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginTrackEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeData;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeEvent2;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeEventParams;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeOverrideEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeParams;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeWrapper;
import gr.bribenor.com.clickdelivery.tracker.SearchAutocompleteEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchClickEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchClickParams;
import gr.bribenor.com.clickdelivery.tracker.SearchMatchEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchProductEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchProductEvent2;
import gr.bribenor.com.clickdelivery.tracker.SearchResultEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchResultEvent2;
import gr.bribenor.com.clickdelivery.tracker.SearchResultParams;
import gr.bribenor.com.clickdelivery.tracker.SearchTermEvent;
import gr.bribenor.com.clickdelivery.tracker.SessionMarkerEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopCartParams;
import gr.bribenor.com.clickdelivery.tracker.ShopCategoryEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopCategorySelectEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopClickEvent2;
import gr.bribenor.com.clickdelivery.tracker.ShopCommentsVisibility;
import gr.bribenor.com.clickdelivery.tracker.ShopCuisineEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopDeliveryEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopItemClickParams;
import gr.bribenor.com.clickdelivery.tracker.ShopJokerParams;
import gr.bribenor.com.clickdelivery.tracker.ShopListItemParams;
import gr.bribenor.com.clickdelivery.tracker.ShopMenuEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopOpenParams;
import gr.bribenor.com.clickdelivery.tracker.ShopOrderEventParams;
import gr.bribenor.com.clickdelivery.tracker.ShopOrderSummary;
import gr.bribenor.com.clickdelivery.tracker.ShopPageInfo;
import gr.bribenor.com.clickdelivery.tracker.ShopReplacementEventParams;
import gr.bribenor.com.clickdelivery.tracker.ShopTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopTypeEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopVerticalInfo;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCancelEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCouponEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCouponParams;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionDatesParams;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionEventInfo;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionParams;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionParams2;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionPlansEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStateEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStateEvent2;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStateInfo;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStatusInfo;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionTypeAndState;
import gr.bribenor.com.clickdelivery.tracker.SuggestionsEvent;
import gr.bribenor.com.clickdelivery.tracker.ThemeSelectionEvent;
import gr.bribenor.com.clickdelivery.tracker.TitleEventParams;
import gr.bribenor.com.clickdelivery.tracker.TitlePositionParams;
import gr.bribenor.com.clickdelivery.tracker.UnspecifiedTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.UserCookieParams;
import gr.bribenor.com.clickdelivery.tracker.UserEvent;
import gr.bribenor.com.clickdelivery.tracker.UserOrderParams;
import gr.bribenor.com.clickdelivery.tracker.UserScreenParams;
import gr.bribenor.com.clickdelivery.tracker.UserStatisticsParams;
import gr.bribenor.com.clickdelivery.tracker.UtmParameters;
import gr.bribenor.com.clickdelivery.tracker.VendorListParams;
import gr.bribenor.com.clickdelivery.tracker.VideoShopParams;
import gr.bribenor.com.clickdelivery.tracker.ZenleRoParams;
import app.payments.DeleteCreditCartEvent;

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
     * Keys are the exact Class objects of subscribers, and values hold each class's handler list.
     * Lookup uses Class equality, so a subclass of an indexed class is not found under its
     * parent's key. The field is assigned once in the static block and never replaced. It stays a
     * plain unsynchronized HashMap; that works because every write happens inside class
     * initialization, before any read can occur.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // This assignment must run before any putIndex call below, because putIndex writes into
        // this field and would throw NullPointerException on a null map. Static initializer
        // statements run in textual order, which keeps this assignment first.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The two-argument SubscriberMethodInfo form defaults to ThreadMode.POSTING, priority 0
        // and non-sticky, so the timer tick runs synchronously on whichever thread posted it.
        // Seven classes in this index list the same TimerTickEvent type, and one post reaches
        // every currently registered instance of them, this sheet included while it is registered.
        // The true passed to SimpleSubscriberInfo is the library's check-superclass flag, and
        // every entry in this index sets it the same way.
        putIndex(new SimpleSubscriberInfo(JalnetecConfirmationBottomSheet.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class),
        }));

        // executeCommand is the only entry in the whole index that is both MAIN and sticky. It
        // runs on the Android main thread: directly when the post comes from that thread, and
        // queued to it otherwise. On registration the sheet also gets, at once, the last Command
        // posted with postSticky, if there is one. The other two handlers use default POSTING
        // delivery. Each string must match a declared method name that takes exactly the listed
        // event type. A renamed method makes the reflective lookup fail when the sheet registers.
        putIndex(new SimpleSubscriberInfo(CartItemsBottomSheet.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("executeCommand", Command.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", GroceriesCartInfoUpdate.class),
            new SubscriberMethodInfo("onCartValidationErrorProductsEvent", CartContents.class),
        }));

        // onRestaurantRefreshRequestedEvent is sticky here, so a fragment that registers after an
        // AddressRefreshState was posted with postSticky still gets that last state straight away.
        // ExploreCategoryFragmentNew, CategoryListFragment and CatalogSearchFragment list the same
        // handler as non-sticky, so they see only states posted while they are registered. The
        // product-update handler takes the nested type
        // ProductDetailsFragment.Companion.CartProductUpdate, and events of that exact class, or
        // of its subclasses under event inheritance, are routed to it.
        putIndex(new SimpleSubscriberInfo(OfferFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAddProductFinishedEvent", ProductDetailsFragment.Companion.CartProductUpdate.class),
            new SubscriberMethodInfo("onRestaurantRefreshRequestedEvent", AddressRefreshState.class, ThreadMode.POSTING, 0, true),
        }));

        // The five-argument form spells out POSTING and priority 0 only so it can set sticky to
        // true. CheckoutActivity indexes DeleteCreditCartEvent with the same settings. One
        // postSticky is therefore replayed to whichever of the two activities registers next, and
        // to both if both register, since the stored event stays on the bus until it is removed.
        // Priority 0 is the default slot; for the same event on the same thread, higher priorities
        // are delivered first.
        putIndex(new SimpleSubscriberInfo(SubscriptionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDeleteCreditCartEvent", DeleteCreditCartEvent.class, ThreadMode.POSTING, 0, true),
        }));

        // Three handlers use three delivery styles. The CartSnapshot handler is sticky on the
        // posting thread, the CartContents handler is plain POSTING, and the
        // SnackViewActionCommand handler runs on the main thread and is not sticky.
        // CheckoutActivity lists these same three pairs with matching settings. Because POSTING
        // handlers run on the caller's thread, a CartContents posted from a background thread
        // reaches this activity on that background thread, not on the main thread.
        putIndex(new SimpleSubscriberInfo(ShopActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onProductItemCartUpdateEvent", CartSnapshot.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onCartValidationErrorProductsEvent", CartContents.class),
            new SubscriberMethodInfo("onSnackViewActionCommand", SnackViewActionCommand.class, ThreadMode.MAIN),
        }));

        // Every handler here is ASYNC. EventBus hands each delivery to its background executor, so
        // the poster never waits and the handler never runs on the main thread or the posting
        // thread. Deliveries can run concurrently and finish out of order. For example, a
        // LoginEvent followed at once by a UserStatisticsParams has no ordering guarantee at this
        // tracker. LoginEvent is also indexed for FirebaseEventTracker and AdjustTracker, and each
        // registered tracker gets its own delivery. The name RestaurantListLoadedEvent is matched
        // exactly as written, capital letter included.
        putIndex(new SimpleSubscriberInfo(AppboyTracker.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("disableTracking", NoDataTrackingEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAppOpenedEvent", BlankTrackingEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRegisterStartEvent", EmptyTrackerEventB.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRegisterEvent", UserStatisticsParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAppInstalledEvent", AdjustAttributionInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("RestaurantListLoadedEvent", EmptyScreenEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRestaurantLoadedEvent", ShopMenuEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCouponRejectedEvent", CartProductsHolder.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddCartProductEvent", PopularCartProductParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAcquisitionEvent", CartMapOrderEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderSentEvent", CartCheckoutEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onUserOrderRatingOpened", BannerMarkerEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onUserOrderRatingSubmitted", RatingEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAttributionChangedEvent", AttributionParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onScreenEvent", PageTypeHolder.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onTrackUser", UserEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onTrackLocation", LocationEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onTrackUserScreenLaunched", ScreenNameEvent.class, ThreadMode.ASYNC),
        }));

        // Same single entry as the confirmation sheet: a timer-tick handler on the posting thread
        // that is not sticky. A sheet that registers between two ticks gets nothing from the timer
        // until the next tick is posted. JalnetecEventsReceiver and CheckoutActivity differ: their
        // tick handlers are sticky, so they receive the latest stored tick as soon as they
        // register.
        putIndex(new SimpleSubscriberInfo(JalnetecShopListBottomSheet.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class),
        }));

        // Of the four handlers, three use the default POSTING, non-sticky settings, and only
        // onJalnetecRemovedEvent is sticky. On registration the fragment may at once get the last
        // RestaurantFragmentStability posted sticky. Cart-limit updates, ticks and refresh
        // requests reach it only when they are posted after it registered. CategoryListFragment
        // carries the same last three entries with identical settings, and CatalogSearchFragment
        // carries all four, so changing the delivery settings for one of these classes leaves the
        // others as they are.
        putIndex(new SimpleSubscriberInfo(ExploreCategoryFragmentNew.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", GroceriesCartInfoUpdate.class),
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class),
            new SubscriberMethodInfo("onJalnetecRemovedEvent", RestaurantFragmentStability.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onRestaurantRefreshRequestedEvent", AddressRefreshState.class),
        }));

        // This is the largest entry, and nearly every handler is ASYNC, one per tracked event
        // type, so analytics work neither blocks the poster nor runs on the main thread.
        // onRatingDrawerLoaded has no thread mode, so it takes the POSTING default and runs
        // synchronously on the posting thread; posted from the main thread, it runs there.
        // onBaseTrackerEvent subscribes to BaseTrackerEvent itself. With EventBus's event
        // inheritance on, which is its default, any posted event whose class extends
        // BaseTrackerEvent also reaches that handler, alongside any handler for its exact type.
        putIndex(new SimpleSubscriberInfo(FirebaseEventTracker.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onOpenedEvent", DeepLinkAttributionInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onScreenEvent", PageTypeHolder.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onInstalledEvent", AdjustAttributionInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAttributionChangedEvent", AttributionParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRegisterStartEvent", EmptyTrackerEventB.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRegisterEvent", UserStatisticsParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRegisterFailedEvent", EmptyTrackerEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLoginFailedEvent", LoginErrorEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLogoutEvent", UserScreenParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onUserAccountItemClickedEvent", ScreenItemParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressSubmittedEvent", AddressDeliveryEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressUpdateSubmittedEvent", AddressScreenEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressSelectedEvent", AddressPositionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressInputSubmittedEvent", AddressScreenInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressEditClickedEvent", AddressScreenParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddNewAddressClickedEvent", ScreenEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressMissingFieldsLoadedEvent", AddressMissingFieldsInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressPinEditStartedEvent", ScreenTypeData2.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressPinEditClickedEvent", ScreenTypeData.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSelectDeliveryAddressClickedEvent", ScreenTypeEvent2.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddNewAddressSubmittedEvent", AddressScreenEvent2.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRestaurantClickedEvent", RestaurantListClickEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onProductImpressionLoadedEvent", ProductAdClickEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShopImpressionsLoadedEvent", ShopListItemParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrganicRestaurantClickedEvent", ShopItemClickParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onFeaturedItemClickedEvent", ProductPositionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onQuickFilterClickedEvent", TitlePositionParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchClickedEvent", AddressEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchBarClicked", ShopVerticalInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRestaurantLoadedEvent", ShopMenuEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onProductDetailsEvent", ProductItemEvent2.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemViewedEvent", ProductItemEventParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOfferDetailsEvent", SearchProductEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onPaymentMethodChosen", PaymentMethodParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddedCreditCard", ScreenEvent2.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderPaymentFailedEvent", CartErrorEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCouponAcceptedEvent", CouponCartInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCouponRejectedEvent", CartProductsHolder.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCouponInputSubmittedEvent", CartMapHolder.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCouponSelectedEvent", CouponCartEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRemindersLoadedEvent", RemindersParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReminderClickedEvent", ReminderParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCsrSelected", CsrAmountTrackEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCsrUnSelected", CsrAmountInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCsrChanged", CsrAmountEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDeliveryMethodSelected", CartValueEventParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCartClickedEvent", CheckoutMarkerEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddToCartEvent", PopularCartProductParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddOfferToCartEvent", OfferEventParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRemoveCartProductEvent", CartProductShopData.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCartItemActionEvent", CartProductEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDeliverySlotChanged", DeliverySlotSelection.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onGeolocationRefinementSubmitted", EmptyTrackerEventD.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onGeolocationRefinementStarted", EmptyTrackerEventA.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderSendClickedEvent", CartMapEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onPurchaseEvent", FirstOrderParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onBeginCheckoutEvent", UnspecifiedTrackingEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCheckoutProgressEvent", CheckoutProgressEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCancelOrderEvent", CancelOrderEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onUpdatedTrackingEvent", OrderTrackingEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderTrackingMapToggleEvent", MapViewEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecShownEvent", JalnetecAddressEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecAcceptedEvent", JalnetecOfferAddressEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecOffersShownEvent", JalnetecAddressOriginInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecOfferOpenedEvent", JalnetecOfferOriginInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecTierReachedEvent", JalnetecOfferTierEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecCartReachedEvent", JalnetecData.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecAddToCartEvent", ShopJokerParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecExpiredEvent", JalnetecOfferInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecOrderSentEvent", JalnetecOrderOfferInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRateUsDialogOpenedEvent", ScreenTypeEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRateUsDialogAnswerEvent", RateUsAnswerEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRestaurantRatingListOpenedEvent", RestaurantEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRestaurantRatingInfoEvent", RestaurantIdEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddUserOrderRatingClickedEvent", OrderEventParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onUserOrderRatingSubmitted", RatingEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRatingDismissedClicked", OrderShopIdsEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLastOrderRatingLoadedEvent", OrderShopEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShopRatingsCommentsClicked", ShopCommentsVisibility.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOptionalReviewSelected", ReviewSubmitEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddRatingProgressStep", ReviewProgressEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRatingDrawerLoaded", ShopClickEvent2.class),
            new SubscriberMethodInfo("onHelpClicked", ZenleRoParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onNotificationDismissedEvent", NotificationDismissEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onNotificationDisplayEvent", NotificationListEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onNotificationClickedEvent", NotificationTrackingEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchClicked", SearchResultEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchError", SearchErrorEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchTabClicked", SearchTermEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchResultClicked", RestaurantClickEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchPredefinedListClicked", SearchResultParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchResultsLoaded", SearchResultEvent2.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchDetailsLoaded", SuggestionsEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchSuggestionsLoaded", SearchAutocompleteEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchSuggestionClicked", SearchMatchEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchNavigationClicked", NavigationScreenParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShopListUpdated", VendorListParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchItemsEditClicked", SearchClickEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onProductChoiceOpened", SearchProductEvent2.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchPopularTermsClicked", SearchClickParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchCleared", ScreenTypeWrapper.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onGeolocationCLickedEvent", ScreenTypeOverrideEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onGeolocationFailedEvent", GeolocationEvent2.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReorderLoadedEvent", OrdersViewEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReorderDrawerLoadedEvent", CartProductsEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReorderClickedEvent", ReorderInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShortcutLoadedEvent", OrdersScreenInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShortcutClickedEvent", RestaurantShortcutInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderAttributeSelectedEvent", OrderAttributeSelection.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRiderTipSavedEvent", RiderTipParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCategoryClickedEvent", CategoryClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCategoriesExploreLoadedEvent", CategoriesExploreLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCategoriesListLoadedEvent", CategoriesListLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onProductItemMessageShownEvent", ProductItemMessage.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onScaAuthenticationStarted", ShopTrackingEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onScaAuthenticationSucceeded", ScaEventTrackingEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onScaAuthenticationFailed", ScaFailedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onScaAuthenticationCanceled", ScaEventTypeEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onScaAuthenticationCompleted", ScaEventTypeEventB.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReportItemTracking", ProductActionParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCarouselPhotoSwipedEvent", ProductViewEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onVariationVariantSwipedEvent", ProductItemEvent3.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onVariationVariantClickedEvent", ProductSelectionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onBaseTrackerEvent", BaseTrackerEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLanguageChangedEvent", LanguageEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddToFavoritesEvent", AddToFavoritesEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRemoveFromFavoritesEvent", RemoveFromFavoritesEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAppThemeSelected", ThemeSelectionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onInAppMessageClicked", InternCampaignParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onInAppMessageReceived", UtmParameters.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onResetPasswordSubmittedEvent", EmptyEventMarker.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onResetPasswordSucceededEvent", SessionMarkerEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onResetPasswordFailedEvent", ResetErrorParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDeliveryConditionsStateUpdated", DeliveryConditionsStateUpdated.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCheckoutDetailsLoaded", ShopCartParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddMoreItemsClicked", ShopOrderSummary.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderDetailsClicked", OrderPageTypeParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDrawerItemClicked", EmptyNavigationEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onTrackingServiceStarted", OrderIdEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onTrackingServiceStopped", OrderIdParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSwimLaneLoaded", CategorySelectionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSwimLaneSwiped", EmptyTrackingEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCategoriesExploreClicked", ShopCategorySelectEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCategoriesExploreSwiped", ParentCategoryEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onNavigationOptionLoaded", PageTypeParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onNavigationOptionClicked", PageTypeData.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShopShareClicked", ShopPageInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRemoveCartSelected", ProductTrackingInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onFiltersClicked", FilterEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLoginStarted", LoginTypeParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onStoredCartEvent", ShopTypeEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onUserAccountLoadedEvent", ScreenOriginParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSmsVerificationLoaded", ScreenOriginTrackEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSmsVerificationSubmitted", ScreenOriginEvent2.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSmsVerificationSucceeded", ScreenEventOrigin.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSmsVerificationFailed", ScreenOriginEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSmsVerificationRetrySubmitted", ScreenOriginLogEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onInboxMessageTypeClickedEvent", NotificationMessageInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressDeleteClickedEvent", ScreenTypeParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressDeletedEvent", ScreenTypeEventParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReorderDrawerLoaded", AmountCuisineEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReorderDrawerRejected", ShopCuisineEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReorderDrawerClicked", ProductItemEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCookiePolicyShown", EventOriginWrapper.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCookiePolicyClicked", UserCookieParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCookiePolicySubmitted", CookiePrivacyOrigin.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemDescriptionClicked", ProductDetailsEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemCommentClicked", ProductCommentEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDonateClicked", OrderPageEventParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressSearchBarClicked", PageTypeEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDuplicateOrderDrawerLoaded", OrderPaymentEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDuplicateOrderDrawerClicked", ClickTrackingEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onViewAllCategoriesClicked", ShopOpenParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCategoriesNavigationLoaded", CategoryListEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubcategoryDetailsImpressionsLoaded", ShopCategoryEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCategoriesNavigationOptionClicked", NavigationParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onStudentVerificationStarted", PageTypeEvent2.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onStudentVerificationMethodSelected", PageItemParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onStudentVerificationResult", PageOutcomeEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onStudentVerificationAvailableSchoolsLoaded", SchoolCountPageParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onStudentVerificationAddNewSchoolClicked", PageSchoolsParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onPushNotification", PayloadParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRiderMessagePushNotificationClicked", OrderIdEvent2.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onStudentVerificationLogout", PageEventParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCouponsAvailableLoaded", CouponsPaymentEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionAttempted", SubscriptionCouponEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionCompleted", SubscriptionDatesParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionFailed", SubscriptionEventInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionCouponClicked", PageSubscriptionParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionCouponSubmitted", SubscriptionCouponParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionCouponFailed", SubscriptionParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionPaymentMethodClicked", SubscriptionStateInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionPaymentMethodSelected", PaymentSubscriptionInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddNewCardClicked", OriginEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionCancelClicked", SubscriptionCancelEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionDiscoverShopsCtaClicked", SubscriptionTypeAndState.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionDrawerDismissedClicked", SubscriptionStatusInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionCancelDrawerLoaded", SubscriptionParams2.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionCancelDrawerClicked", ClickItemEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionPlansLoaded", SubscriptionPlansEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionPlanSelected", SubscriptionStateEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCancellationOrderDrawerLoaded", ImpressionMarkerEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShopVideoEvent", VideoShopParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShopCoverSwiped", ProductShopRatingParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShopCoverItemClicked", ProductShopParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReEnrollmentEventClicked", SubscriptionStateEvent2.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onPromotionalBannerRejected", TitleEventParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onTranslationEvent", BlankTrackingEvent2.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onPriorityDeliveryClickedEvent", ShopDeliveryEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderDetailsReplacedClickedEvent", UserOrderParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemReplacementOptionsLoadedEvent", OutOfStockEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemReplacementRejectedClickedEvent", ProductQuantityEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemReplacementClickedEvent", ReplacementOptionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemReplacementSuggestionsLoadedEvent", ItemCountTimeLeftParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemReplacementSuggestionSelectedEvent", ShopReplacementEventParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemReplacementReminderLoadedEvent", OrderTimeLeftParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemReplacementConfirmedEvent", ReplacementProductsEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReplacementTimeoutLoadedEvent", ShopOrderEventParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReceiptResendEvent", OrderDeliveryErrorEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReorderAddCartClickedEvent", CartProductsOriginInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLoginRegisterScreenLoadedEvent", LoginRegisterScreenLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLoginRegisterScreenRejectedEvent", LoginRegisterScreenRejectedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddNewAddressLoadedEvent", EventOriginEvent2.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchManualAddressClickedEvent", EventOriginEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchManualAddressSelectedEvent", EventOriginParams2.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressConfirmationLoadedEvent", EventOriginParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onNewAddressDetailsLoadedEvent", EventOriginData.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onNewAddressDetailsSubmittedEvent", EventOriginHolder.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onZenleRoDrawerEvent", ChatOverlayEventParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onZenleRoGeolocationEvent", GeolocationEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemChoiceOptionsEvent", ProductChoiceEvent.class, ThreadMode.ASYNC),
        }));

        // This entry has the same tick, removal and refresh entries as ExploreCategoryFragmentNew
        // with identical settings, but no cart-limit handler. A GroceriesCartInfoUpdate is
        // therefore not delivered to this class through the index. Worked case: after a
        // RestaurantFragmentStability is posted sticky, a CategoryListFragment that registers
        // later receives it right away. The sticky replay happens inside register, and because the
        // handler is POSTING, it runs on the registering thread before register returns.
        putIndex(new SimpleSubscriberInfo(CategoryListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class),
            new SubscriberMethodInfo("onJalnetecRemovedEvent", RestaurantFragmentStability.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onRestaurantRefreshRequestedEvent", AddressRefreshState.class),
        }));

        // Most handlers are ASYNC like those of the other two trackers. onDeepLinkEvent uses the
        // two-argument default, so it runs synchronously on the posting thread. The cart handlers
        // share event types with the other trackers under different names.
        // PopularCartProductParams goes to onAddToCart here, to onAddToCartEvent in the Firebase
        // tracker and to onAddCartProductEvent in the Appboy tracker. CartProductShopData goes to
        // onRemoveFromCart here and to onRemoveCartProductEvent in the Firebase tracker. Routing
        // depends only on the type; each name only has to exist on its own class.
        putIndex(new SimpleSubscriberInfo(AdjustTracker.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLaunchEvent", ProfileMarkerEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDeepLinkEvent", DeepLinkEvent.class),
            new SubscriberMethodInfo("onRegisterEvent", UserStatisticsParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLogout", UserScreenParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRestaurantListLoadedEvent", RestaurantListState.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRestaurantLoadedEvent", ShopMenuEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddToCart", PopularCartProductParams.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRemoveFromCart", CartProductShopData.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderSentEvent", CartCheckoutEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCouponRejectedEvent", CartProductsHolder.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAcquisitionEvent", CartMapOrderEvent.class, ThreadMode.ASYNC),
        }));

        // Same four entries and settings as ExploreCategoryFragmentNew. Seven classes in this
        // index list GroceriesCartInfoUpdate, all non-sticky on the posting thread. A single post
        // of it is handed to each registered subscriber, one after another on the caller's thread.
        // They are ordered by priority, and since all of these have priority 0, by the order in
        // which their subscriptions were made.
        putIndex(new SimpleSubscriberInfo(CatalogSearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", GroceriesCartInfoUpdate.class),
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class),
            new SubscriberMethodInfo("onJalnetecRemovedEvent", RestaurantFragmentStability.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onRestaurantRefreshRequestedEvent", AddressRefreshState.class),
        }));

        // Its only indexed handler is the cart-limit one, which runs on the posting thread and is
        // not sticky. The sheet sees GroceriesCartInfoUpdate posts only while it is registered. An
        // update posted before the sheet registers is not replayed to it, because no entry for
        // this type anywhere in the index is sticky.
        putIndex(new SimpleSubscriberInfo(ItemReorderBottomSheet.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", GroceriesCartInfoUpdate.class),
        }));

        // Both handlers are sticky. On registration the receiver at once gets the latest
        // TimerTickEvent and ExpirationEvent stored through postSticky, if any, and after that
        // every new post on the posting thread. Stored sticky events stay until they are removed
        // from the bus, so a receiver that registers long after expiry still gets that
        // ExpirationEvent. A later plain post of the same type does not replace the stored sticky
        // one; only another postSticky does.
        putIndex(new SimpleSubscriberInfo(JalnetecEventsReceiver.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onJalnetecTimerFinishedEvent", JalnetecManager.ExpirationEvent.class, ThreadMode.POSTING, 0, true),
        }));

        // A single default-mode handler keyed to OfferSearchContext. RestaurantSelectionHandler
        // also declares methods named onOfferSelectedEvent, but for other event types. EventBus
        // routes by event class and not by method name, so posting an OfferSearchContext reaches
        // this helper and not those handlers, unless the class turns out to be a subtype of one of
        // their types.
        putIndex(new SimpleSubscriberInfo(OfferSelectionHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onOfferSelectedEvent", OfferSearchContext.class),
        }));

        // The refresh handler is sticky here and the cart-limit handler is not. On registration
        // the fragment can therefore get a stored AddressRefreshState at once, but it sees only
        // GroceriesCartInfoUpdate posts made after registering. The order of entries in the array
        // does not decide delivery order between them, because each entry becomes its own
        // subscription for its own event type.
        putIndex(new SimpleSubscriberInfo(ProductDetailsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRestaurantRefreshRequestedEvent", AddressRefreshState.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", GroceriesCartInfoUpdate.class),
        }));

        // A single sticky refresh handler. Six classes list AddressRefreshState. This sheet,
        // OfferFragment and ProductDetailsFragment take it sticky, while the three category and
        // search fragments do not. Example: one postSticky of the state, followed by registration
        // of this sheet and of a CategoryListFragment, gives the sheet the state and the fragment
        // nothing.
        putIndex(new SimpleSubscriberInfo(QuickAddMenuItemBottomSheet.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRestaurantRefreshRequestedEvent", AddressRefreshState.class, ThreadMode.POSTING, 0, true),
        }));

        // Receives BaseActivity.PermissionResult on the posting thread, not sticky. The helper
        // hears only results posted while it is registered; a result posted before registration
        // never reaches it.
        putIndex(new SimpleSubscriberInfo(LocationHelper2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRequestPermissionsResultEvent", BaseActivity.PermissionResult.class),
        }));

        // Subscribes to the nested RateUsBottomSheet.AnswerEvent type with default settings.
        // FirebaseEventTracker separately takes a RateUsAnswerEvent type. These are distinct
        // classes in this index, so an event of one is not delivered to the other's handler unless
        // the two types are related by inheritance.
        putIndex(new SimpleSubscriberInfo(RateUsHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDismissedEvent", RateUsBottomSheet.AnswerEvent.class),
        }));

        // Same cart-limit entry as ItemReorderBottomSheet: not sticky and delivered on the posting
        // thread, so only updates posted while the sheet is registered reach it.
        putIndex(new SimpleSubscriberInfo(UpsellReminderBottomSheet.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", GroceriesCartInfoUpdate.class),
        }));

        // This is the widest entry for a screen, with seven handlers covering cart limits, card
        // deletion, timer tick and expiry, snack actions, cart snapshot and validation errors.
        // Four are sticky on the posting thread, so a single register call can trigger one
        // immediate replay for each stored sticky event of those four types, each finishing before
        // register returns. The snack handler runs on the main thread. The cart-limit and
        // validation handlers run on the posting thread and only for posts made while the activity
        // is registered.
        putIndex(new SimpleSubscriberInfo(CheckoutActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", GroceriesCartInfoUpdate.class),
            new SubscriberMethodInfo("onDeleteCreditCartEvent", DeleteCreditCartEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onJalnetecTimerFinishedEvent", JalnetecManager.ExpirationEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onSnackViewActionCommand", SnackViewActionCommand.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onProductItemCartUpdateEvent", CartSnapshot.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onCartValidationErrorProductsEvent", CartContents.class),
        }));

        // Only the expiry handler, sticky and on the posting thread. Three classes in this index
        // list ExpirationEvent, all of them sticky. A single postSticky therefore reaches each one
        // registered at that moment, and also each one that registers later while the event is
        // still stored.
        putIndex(new SimpleSubscriberInfo(JalnetecHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onJalnetecTimerFinishedEvent", JalnetecManager.ExpirationEvent.class, ThreadMode.POSTING, 0, true),
        }));

        // Two entries share the name onOfferSelectedEvent with different event types. Each entry
        // is resolved by name together with parameter type, so they match two overloads. Posting a
        // RestaurantAndOffer calls one overload, and posting an OfferSelectedEvent calls the
        // other. All three handlers use the default posting thread and are not sticky.
        putIndex(new SimpleSubscriberInfo(RestaurantSelectionHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRestaurantSelectedEvent", RestaurantSelectedEvent.class),
            new SubscriberMethodInfo("onOfferSelectedEvent", RestaurantAndOffer.class),
            new SubscriberMethodInfo("onOfferSelectedEvent", OfferSelectedEvent.class),
        }));

        // Listens for JalnetecOfferSelectedEvent with default settings. No other class in this
        // index lists that type, so while this observer is registered it is the only indexed
        // receiver of such posts.
        putIndex(new SimpleSubscriberInfo(JalnetecLifecycleObserver.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onJalnetecOfferSelectedEvent", JalnetecOfferSelectedEvent.class),
        }));

    }

    /**
     * Adds the entry for the info's subscriber class, or replaces an existing one. A second call
     * for the same class would overwrite the first without notice, so all handlers of one class
     * must sit in one SimpleSubscriberInfo. Each class in the static block is put exactly once. It
     * is called only from the static initializer, after the map has been assigned.
     */
    private static void putIndex(SubscriberInfo info) {
        // The key is the class passed to the SimpleSubscriberInfo constructor, so a lookup finds
        // the entry only when it asks for that exact class.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this for a class being registered, and again for each superclass as it walks
     * up the hierarchy. It returns the prebuilt entry or null. A null tells EventBus this index
     * has nothing for that class. EventBus then asks any other indexes added to the bus, and when
     * none answers, it scans the class by reflection for annotated methods.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // HashMap.get matches on the exact Class. A class not listed, including a subclass of a
        // listed one, yields null. For example, asking with a subclass of ShopActivity gives null
        // here, and ShopActivity's entry is found only when EventBus asks again for ShopActivity
        // itself.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches return the lookup result unchanged; the check does no filtering. The map
        // never holds a null value, because putIndex calls getSubscriberClass on its argument
        // before storing it, so null here always means the key is absent.
        if (info != null) {
            // Every lookup of a class returns the same SimpleSubscriberInfo object built in the
            // static block; nothing is copied per call.
            return info;
        } else {
            // EventBus reads null as the class not being indexed. Returning an entry with no
            // methods instead would register the class with no handlers from this index and skip
            // the reflective scan for that class.
            return null;
        }
    }
}
