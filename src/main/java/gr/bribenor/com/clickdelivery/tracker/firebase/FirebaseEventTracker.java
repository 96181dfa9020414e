/*
 * Receives tracking events from the default EventBus and turns each one into a named analytics
 * event carrying a Bundle of parameters. After init registers the single instance, each @Subscribe
 * handler fills a fresh Bundle from its event and from shared app state such as the cart, the
 * user, the selected address and the session. It then passes the Bundle to logEvent, which adds
 * common user, address, shop, store, provisioning and Perseus keys. logEvent sends the result to
 * Firebase while hasGivenConsent is true, to the Perseus tracker, and to HiAnalytics when a
 * wrapper exists. The static fields addToCartFlowOrigin, addToCartSearchRequestId,
 * addToCartSearchTerm and lastScreenType carry state from one event to the next; addScreenParams
 * writes lastScreenType and several handlers read it back. onPushNotification is the only handler
 * that calls Firebase directly instead of going through logEvent.
 */
package gr.bribenor.com.clickdelivery.tracker.firebase;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.adjust.sdk.AdjustAttribution;
import com.taltedex.perseus.PerseusApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.bribenor.domain.cache.DeliveryCache;
import com.bribenor.domain.model.address.DomainAddress;
import com.bribenor.domain.model.configuration.Reminder;
import com.bribenor.domain.model.models_from_main_project.CartOffer;
import com.bribenor.domain.model.models_from_main_project.CartProduct;
import com.bribenor.domain.model.models_from_main_project.Jalnetec;
import com.bribenor.domain.model.models_from_main_project.JalnetecOffer;
import com.bribenor.domain.model.models_from_main_project.TimeEstimation;
import com.bribenor.domain.model.models_from_main_project.ValidatedCart;
import com.bribenor.domain.model.payments.DomainPaymentMethod;
import app.country.Country;
import app.domain.catalog.ShopSession;
import gr.bribenor.com.clickdelivery.AppConfig;
import gr.bribenor.com.clickdelivery.data.model.response.notification.NotificationApiResponse;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager;
import gr.bribenor.com.clickdelivery.presentation.global.AppSession;
import gr.bribenor.com.clickdelivery.services.HuaweiServicesHelper;
import gr.bribenor.com.clickdelivery.tracker.RemindersParams;
import gr.bribenor.com.clickdelivery.tracker.NotificationEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchProductEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopOrderSummary;
import gr.bribenor.com.clickdelivery.tracker.ScreenEvent;
import gr.bribenor.com.clickdelivery.tracker.EventOriginEvent2;
import gr.bribenor.com.clickdelivery.tracker.perseus.PerseusTracker;
import app.reminder.ReminderAnalytics;
import app.storage.KeyValueStorage;
import app.di2.ServiceAccessor;
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import notification.NotificationDismissType;
import shop.layout.LayoutType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.Observable;

import timber.log.Timber;
import app.country.Currency;
import com.bribenor.domain.model.shop.product.Product;
import com.bribenor.domain.usecase.CartUseCase;
import gr.bribenor.com.clickdelivery.data.model.OrderInfo;
import gr.bribenor.com.clickdelivery.tracker.EventOriginParams;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeParams;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeEventParams;
import gr.bribenor.com.clickdelivery.tracker.AddressScreenParams;
import gr.bribenor.com.clickdelivery.tracker.AddressScreenInfo;
import gr.bribenor.com.clickdelivery.tracker.AddressMissingFieldsInfo;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeData;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeData2;
import gr.bribenor.com.clickdelivery.tracker.PageTypeEvent;
import gr.bribenor.com.clickdelivery.tracker.BaseTrackerEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressPositionEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressDeliveryEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressScreenEvent;
import gr.bribenor.com.clickdelivery.tracker.ThemeSelectionEvent;
import gr.bribenor.com.clickdelivery.tracker.AttributionParams;
import gr.bribenor.com.clickdelivery.tracker.OfferEventParams;
import gr.bribenor.com.clickdelivery.tracker.OrderEventParams;
import gr.bribenor.com.clickdelivery.tracker.UnspecifiedTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.PopularCartProductParams;
import gr.bribenor.com.clickdelivery.tracker.AddressScreenEvent2;
import gr.bribenor.com.clickdelivery.tracker.OriginEvent;
import gr.bribenor.com.clickdelivery.tracker.ReviewProgressEvent;
import gr.bribenor.com.clickdelivery.tracker.AddToFavoritesEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenEvent2;
import android.text.TextUtils;
import gr.bribenor.com.clickdelivery.tracker.CancelOrderEvent;
import gr.bribenor.com.clickdelivery.tracker.CartMapHolder;
import gr.bribenor.com.clickdelivery.tracker.CartProductsHolder;
import gr.bribenor.com.clickdelivery.tracker.CartProductEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoriesExploreLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoriesListLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoryClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoryListEvent;
import gr.bribenor.com.clickdelivery.tracker.CheckoutMarkerEvent;
import gr.bribenor.com.clickdelivery.tracker.CheckoutProgressEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponCartEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponCartInfo;
import gr.bribenor.com.clickdelivery.tracker.CouponsPaymentEvent;
import gr.bribenor.com.clickdelivery.tracker.CookiePrivacyOrigin;
import gr.bribenor.com.clickdelivery.tracker.EventOriginWrapper;
import gr.bribenor.com.clickdelivery.tracker.ImpressionMarkerEvent;
import gr.bribenor.com.clickdelivery.tracker.NavigationParams;
import gr.bribenor.com.clickdelivery.tracker.ParentCategoryEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductViewEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopCartParams;
import gr.bribenor.com.clickdelivery.tracker.ShopCategorySelectEvent;
import gr.bribenor.com.clickdelivery.tracker.UserCookieParams;
import app.order.view.CancelOrderEventDataModel;
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod;
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackerEventA;
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackerEventD;
import gr.bribenor.com.clickdelivery.tracker.ZenleRoParams;
import gr.bribenor.com.clickdelivery.tracker.InternCampaignParams;
import gr.bribenor.com.clickdelivery.tracker.UtmParameters;
import gr.bribenor.com.clickdelivery.tracker.NotificationMessageInfo;
import gr.bribenor.com.clickdelivery.tracker.AdjustAttributionInfo;
import gr.bribenor.com.clickdelivery.tracker.ProductChoiceEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductCommentEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductDetailsEvent;
import gr.bribenor.com.clickdelivery.tracker.CsrAmountEvent;
import gr.bribenor.com.clickdelivery.tracker.ReplacementOptionEvent;
import gr.bribenor.com.clickdelivery.tracker.CsrAmountTrackEvent;
import gr.bribenor.com.clickdelivery.tracker.ReplacementProductsEvent;
import gr.bribenor.com.clickdelivery.tracker.CsrAmountInfo;
import gr.bribenor.com.clickdelivery.tracker.DeliverySlotSelection;
import gr.bribenor.com.clickdelivery.tracker.CartValueEventParams;
import gr.bribenor.com.clickdelivery.tracker.OrderPageEventParams;
import gr.bribenor.com.clickdelivery.tracker.EmptyNavigationEvent;
import gr.bribenor.com.clickdelivery.tracker.ClickTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderPaymentEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductPositionEvent;
import gr.bribenor.com.clickdelivery.tracker.FilterEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeOverrideEvent;
import gr.bribenor.com.clickdelivery.tracker.GeolocationEvent2;
import app.domain.catalog.DeliveryConditionsStateUpdated;
import user.AuthProvider;
import gr.bribenor.com.clickdelivery.tracker.DeepLinkAttributionInfo;
import gr.bribenor.com.clickdelivery.tracker.EventOriginData;
import gr.bribenor.com.clickdelivery.tracker.EventOriginHolder;
import gr.bribenor.com.clickdelivery.tracker.ItemCountTimeLeftParams;
import gr.bribenor.com.clickdelivery.tracker.LanguageEvent;
import gr.bribenor.com.clickdelivery.tracker.LoginErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.LoginEvent;
import gr.bribenor.com.clickdelivery.tracker.LoginRegisterScreenLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.LoginRegisterScreenRejectedEvent;
import gr.bribenor.com.clickdelivery.tracker.LoginTypeParams;
import gr.bribenor.com.clickdelivery.tracker.NotificationDismissEvent;
import gr.bribenor.com.clickdelivery.tracker.NotificationListEvent;
import gr.bribenor.com.clickdelivery.tracker.NotificationTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderShopEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderTimeLeftParams;
import gr.bribenor.com.clickdelivery.tracker.OutOfStockEvent;
import gr.bribenor.com.clickdelivery.tracker.PageTypeData;
import gr.bribenor.com.clickdelivery.tracker.PageTypeParams;
import gr.bribenor.com.clickdelivery.tracker.ProductItemEventParams;
import gr.bribenor.com.clickdelivery.tracker.ProductQuantityEvent;
import gr.bribenor.com.clickdelivery.tracker.ReviewSubmitEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopReplacementEventParams;
import gr.bribenor.com.clickdelivery.tracker.UserScreenParams;
import com.bribenor.domain.model.configuration.OrderAttribute;
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel;
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferAddressEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopJokerParams;
import gr.bribenor.com.clickdelivery.tracker.JalnetecData;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferInfo;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferOriginInfo;
import gr.bribenor.com.clickdelivery.tracker.JalnetecAddressOriginInfo;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOrderOfferInfo;
import gr.bribenor.com.clickdelivery.tracker.JalnetecAddressEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferTierEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopDeliveryEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchProductEvent2;
import gr.bribenor.com.clickdelivery.tracker.OrderAttributeSelection;
import gr.bribenor.com.clickdelivery.tracker.OrderPageTypeParams;
import gr.bribenor.com.clickdelivery.tracker.UserOrderParams;
import gr.bribenor.com.clickdelivery.tracker.ChatOverlayEventParams;
import gr.bribenor.com.clickdelivery.tracker.GeolocationEvent;
import gr.bribenor.com.clickdelivery.tracker.CartErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.CartMapEvent;
import gr.bribenor.com.clickdelivery.tracker.MapViewEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopItemClickParams;
import gr.bribenor.com.clickdelivery.tracker.PaymentMethodParams;
import android.os.Parcelable;
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo;
import com.bribenor.domain.model.order.DomainUserOrderProduct;
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackerEventB;
import gr.bribenor.com.clickdelivery.tracker.ReminderParams;
import gr.bribenor.com.clickdelivery.tracker.ProductItemEvent2;
import gr.bribenor.com.clickdelivery.tracker.ProductAdClickEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductItemMessage;
import gr.bribenor.com.clickdelivery.tracker.TitleEventParams;
import gr.bribenor.com.clickdelivery.tracker.FirstOrderParams;
import gr.bribenor.com.clickdelivery.tracker.PayloadParams;
import gr.bribenor.com.clickdelivery.tracker.TitlePositionParams;
import gr.bribenor.com.clickdelivery.tracker.RateUsAnswerEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderShopIdsEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopClickEvent2;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStateEvent2;
import gr.bribenor.com.clickdelivery.tracker.OrderDeliveryErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.UserStatisticsParams;
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackerEvent;
import gr.bribenor.com.clickdelivery.utils.extensions.CartOrderAttributesKt;
import notification2.NotificationPayload;
import com.bribenor.domain.model.order.DomainUserOrder;
import gr.bribenor.com.clickdelivery.App;
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge;
import gr.bribenor.com.clickdelivery.tracker.CartProductShopData;
import gr.bribenor.com.clickdelivery.tracker.ProductTrackingInfo;
import gr.bribenor.com.clickdelivery.tracker.RemoveFromFavoritesEvent;
import gr.bribenor.com.clickdelivery.tracker.CartProductsOriginInfo;
import gr.bribenor.com.clickdelivery.tracker.ReorderInfo;
import gr.bribenor.com.clickdelivery.tracker.ProductItemEvent;
import gr.bribenor.com.clickdelivery.tracker.AmountCuisineEvent;
import gr.bribenor.com.clickdelivery.tracker.CartProductsEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopCuisineEvent;
import gr.bribenor.com.clickdelivery.tracker.OrdersViewEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopOrderEventParams;
import gr.bribenor.com.clickdelivery.tracker.ProductActionParams;
import gr.bribenor.com.clickdelivery.tracker.ResetErrorParams;
import gr.bribenor.com.clickdelivery.tracker.EmptyEventMarker;
import gr.bribenor.com.clickdelivery.tracker.SessionMarkerEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantListClickEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantIdEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopMenuEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantEvent;
import gr.bribenor.com.clickdelivery.utils.extensions.TextViewExtensionsKt;
import app.badgeview.BadgeMappingKt;
import mapper.TextMapperKt;
import gr.bribenor.com.clickdelivery.events.screen.ScreenType;
import gr.bribenor.com.clickdelivery.tracker.ScaEventTypeEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaEventTypeEventB;
import gr.bribenor.com.clickdelivery.tracker.ScaFailedEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaEventTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.PageTypeHolder;
import gr.bribenor.com.clickdelivery.tracker.ShopVerticalInfo;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeWrapper;
import gr.bribenor.com.clickdelivery.tracker.SearchResultEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressEvent;
import gr.bribenor.com.clickdelivery.tracker.SuggestionsEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchClickEvent;
import gr.bribenor.com.clickdelivery.tracker.EventOriginEvent;
import gr.bribenor.com.clickdelivery.tracker.EventOriginParams2;
import gr.bribenor.com.clickdelivery.tracker.NavigationScreenParams;
import gr.bribenor.com.clickdelivery.tracker.SearchClickParams;
import gr.bribenor.com.clickdelivery.tracker.SearchResultParams;
import gr.bribenor.com.clickdelivery.tracker.RestaurantClickEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchResultEvent2;
import gr.bribenor.com.clickdelivery.tracker.SearchMatchEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchAutocompleteEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchTermEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderIdEvent2;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeEvent2;
import gr.bribenor.com.clickdelivery.tracker.RiderTipParams;
import gr.bribenor.com.clickdelivery.tracker.ProductShopParams;
import gr.bribenor.com.clickdelivery.tracker.ProductShopRatingParams;
import gr.bribenor.com.clickdelivery.presentation.ui.home.adapter.DataModel;
import gr.bribenor.com.clickdelivery.tracker.ClickItemEvent;
import gr.bribenor.com.clickdelivery.tracker.OrdersScreenInfo;
import gr.bribenor.com.clickdelivery.tracker.PageEventParams;
import gr.bribenor.com.clickdelivery.tracker.PageItemParams;
import gr.bribenor.com.clickdelivery.tracker.PageOutcomeEvent;
import gr.bribenor.com.clickdelivery.tracker.PageSchoolsParams;
import gr.bribenor.com.clickdelivery.tracker.PageSubscriptionParams;
import gr.bribenor.com.clickdelivery.tracker.PageTypeEvent2;
import gr.bribenor.com.clickdelivery.tracker.RestaurantShortcutInfo;
import gr.bribenor.com.clickdelivery.tracker.ScreenEventOrigin;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEvent2;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginLogEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginTrackEvent;
import gr.bribenor.com.clickdelivery.tracker.SchoolCountPageParams;
import gr.bribenor.com.clickdelivery.tracker.ShopCategoryEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopCommentsVisibility;
import gr.bribenor.com.clickdelivery.tracker.ShopListItemParams;
import gr.bribenor.com.clickdelivery.tracker.ShopPageInfo;
import gr.bribenor.com.clickdelivery.tracker.ShopTypeEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCancelEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCouponEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCouponParams;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionDatesParams;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionParams;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionParams2;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionTypeAndState;
import gr.bribenor.com.clickdelivery.tracker.VendorListParams;
import gr.bribenor.com.clickdelivery.tracker.VideoShopParams;
import gr.bribenor.com.clickdelivery.data.mapper.cart.AddressMapModel;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStatusInfo;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionEventInfo;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStateInfo;
import gr.bribenor.com.clickdelivery.tracker.PaymentSubscriptionInfo;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStateEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionPlansEvent;
import gr.bribenor.com.clickdelivery.tracker.CategorySelectionEvent;
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderIdEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderIdParams;
import gr.bribenor.com.clickdelivery.tracker.BlankTrackingEvent2;
import gr.bribenor.com.clickdelivery.tracker.ScreenItemParams;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginParams;
import gr.bribenor.com.clickdelivery.tracker.RatingEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductSelectionEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductItemEvent3;
import gr.bribenor.com.clickdelivery.tracker.ShopOpenParams;
import order.tracking2.OrderTrackingStatus;

/**
 * Collects app state into analytics parameters and forwards events to Firebase,
 * Perseus and HiAnalytics.
 *
 * EventBus subscriber that turns tracking events into named events with a Bundle of parameters.
 * Each handler builds a fresh Bundle and hands it to logEvent. Handlers that call isEnabled() send
 * nothing while it is false.
 *
 * Each handler turns one tracker event into a Bundle of parameters and passes it to logEvent under
 * a fixed event name. Event names and parameter keys are what the reports receive, so renaming one
 * changes the data seen there.
 *
 * Turns EventBus tracking events into Firebase events. Each handler builds a fresh Bundle and
 * passes it to logEvent under a fixed event name, except onItemChoiceOptionsEvent, which takes its
 * name from the event's type. Every handler uses ThreadMode.ASYNC, so EventBus delivers it on a
 * background thread, and several handlers may run at the same time.
 *
 * Event handlers that turn app events into analytics logs.
 *
 * Subscribes to EventBus events and turns each one into a Firebase Analytics event built from a
 * Bundle. Most handlers use ThreadMode.ASYNC, so they run on a background pool and may run at the
 * same time as each other.
 *
 * Each handler copies fields from one event type into a fresh Bundle and passes it to logEvent
 * under a fixed event-name constant. Bundles are never shared between calls, so one event's keys
 * cannot leak into another.
 *
 * Subscribes to tracking events on the event bus and turns each one into a Bundle passed to
 * logEvent. ThreadMode.ASYNC makes EventBus run every handler on its own background pool, apart
 * from the posting thread and never on the main thread. Handlers can therefore run at the same
 * time, which is why each one builds its own local Bundle and shares no fields.
 *
 * Subscribes to EventBus tracking events and forwards each one as an analytics event. Every
 * handler uses ThreadMode.ASYNC, so EventBus runs it on a background pool thread rather than the
 * poster's thread, and several handlers may run at the same time.
 */
public class FirebaseEventTracker {

    /**
     * Assigned by init and never cleared in this class. It is the object registered with EventBus,
     * so its handlers are the ones that receive the posted tracking events.
     */
    public static FirebaseEventTracker sInstance;
    /**
     * Public and non-final, and isEnabled reads it. Setting it to null turns off every handler
     * that checks isEnabled and makes both logEvent overloads return without sending anything to
     * any sink.
     */
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * May be null when HuaweiServicesHelper supplies no wrapper. Both logEvent overloads check it
     * before forwarding, so the HMS sink is simply skipped in that case.
     */
    private HiAnalyticsWrapper hiAnalyticsWrapper;
    /**
     * Gates only the Firebase call. logEvent still forwards every event to Perseus and HiAnalytics
     * while it is false. It is a boxed Boolean, so a null value would throw when logEvent unboxes
     * it in its if test.
     */
    public static Boolean hasGivenConsent = true;

    /**
     * Flow origin for the next add_to_cart. onAddToCartEvent reads and clears it under the class
     * lock, so one value is used by at most one add_to_cart, while onProductItemMessageShownEvent
     * only reads it without the lock.
     */
    public static String addToCartFlowOrigin;
    /**
     * Copied into searchRequestId by both add_to_cart handlers when non-null. This class never
     * clears it, so the same id keeps being attached to later add_to_cart events until other code
     * changes it.
     */
    public static String addToCartSearchRequestId;
    /**
     * Sent as searchTerm only by onAddToCartEvent, and only when the resolved flow origin is one
     * of the four search-related origins tested there; it may be null even then.
     */
    public static String addToCartSearchTerm;
    /**
     * Written by every addScreenParams call from any handler thread, so it holds the screen of
     * whichever event set it last. Handlers for in-app messages, joker timeout, password reset and
     * item messages reuse it as their own screen.
     */
    public static String lastScreenType;

    /**
     * Private, so the only instance is the one init creates and registers.
     */
    private FirebaseEventTracker(final FirebaseAnalytics firebaseAnalytics, HiAnalyticsWrapper hiAnalyticsWrapper) {
        this.mFirebaseAnalytics = firebaseAnalytics;
        this.hiAnalyticsWrapper = hiAnalyticsWrapper;
    }

    /**
     * Must run once before tracking events are posted. It builds the instance from the Firebase
     * and HiAnalytics handles, enables collection and registers the instance with the default
     * EventBus. A second call registers a new instance without unregistering the previous one, so
     * both would receive each event and log it.
     */
    synchronized public static void init(final Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        HiAnalyticsWrapper hiAnalytics = HuaweiServicesHelper.INSTANCE.getHiAnalyticsWrapper(context);
        sInstance = new FirebaseEventTracker(firebaseAnalytics, hiAnalytics);
        // Collection is switched on unconditionally here; the consent decision is applied per
        // event through hasGivenConsent inside logEvent rather than by turning collection off.
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        // Registration comes last so that no handler can run before sInstance and both sink
        // handles are assigned.
        EventBus.getDefault().register(sInstance);
    }

    /**
     * True while the Firebase handle exists. It says nothing about consent, which logEvent checks
     * separately, so an enabled tracker may still skip Firebase while sending to the other sinks.
     */
    private boolean isEnabled() {
        return mFirebaseAnalytics != null;
    }

    /**
     * Adds campaign keys from the opening URI, then records whether the app was opened by a link
     * at all. The referrer is added only for a link whose scheme is not the literal compared
     * below, ignoring case. For example, a web link with a referrer keeps the referrer, a link
     * using that literal scheme drops it, and a null URI gives isDeepLink false with no campaign
     * keys and no referrer.
     */
    private void handleOpenedEvent(Uri data, Uri referrer, Bundle bundle) {
        addUriParams(bundle, data);
        boolean isDeepLink = data != null;
        bundle.putBoolean("isDeepLink", isDeepLink);
        // A link with a null scheme does not match the literal, so it is treated as foreign and
        // still reports its referrer.
        boolean isEfoodScheme = data != null && data.getScheme() != null && data.getScheme().equalsIgnoreCase("efoodgr");
        if (isDeepLink && !isEfoodScheme && referrer != null) {
            bundle.putString("referrer", referrer.toString());
        }
    }

    /**
     * Copies the order summary shown in the small-order-fee drawer. screenType is put directly
     * rather than through addScreenParams, so no screenName is added and lastScreenType keeps its
     * previous value. There is no isEnabled guard, but logEvent sends nothing while the Firebase
     * handle is null.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddMoreItemsClicked(ShopOrderSummary shopOrderSummary) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", shopOrderSummary.getShopId());
        bundle.putString("shopName", shopOrderSummary.getShopName());
        bundle.putDouble("cartValue", shopOrderSummary.getCartValue());
        bundle.putDouble("softOrderValue", shopOrderSummary.getSoftOrderValue());
        bundle.putDouble("deliveryFee", shopOrderSummary.getDeliveryFee());
        bundle.putString("screenType", "small_order_fee_verification_drawer");
        logEvent("ADD_MORE_ITEMS_CLICKED", bundle);
    }

    /**
     * The screen comes from the event, and shop id and name come from the cart's viewing shop.
     * With no viewing shop, addShopParams adds nothing and the event is still sent without shop
     * fields.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddNewAddressClickedEvent(ScreenEvent screenEvent)  throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();
        addScreenParams(bundle, screenEvent.getScreenType());
        addShopParams(bundle);
        logEvent("ADD_NEW_ADDRESS_CLICKED", bundle);
    }

    /**
     * The screen is fixed to user_addresses whatever screen posted the event, and that fixed value
     * also becomes lastScreenType for later handlers.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddNewAddressLoadedEvent(EventOriginEvent2 eventOriginEvent) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, "user_addresses");
        bundle.putString("eventOrigin", eventOriginEvent.getEventOrigin());
        logEvent("ADD_NEW_ADDRESS_LOADED", bundle);
    }

    /**
     * Adds shopListOutline for the two shop-list event names only, matched ignoring case. The
     * stored layout preference is read from one of two keys chosen by shopListType, and a missing
     * preference defaults to CARD. For example, shopListType food with nothing stored gives card,
     * and any stored value other than CARD gives list. The bundle must already hold a non-null
     * shopListType, because equals is called on it.
     */
    private void handleShopListLoadedEvent(final String event, final Bundle bundle) {
        if (!event.equalsIgnoreCase("SHOP_LIST_LOADED")
                && !event.equalsIgnoreCase("SHOP_LIST_UPDATED")) {
            return;
        }

        // Any shopListType other than exactly food, including other spellings or capitalisations,
        // selects the non-food preference key.
        String keyId = bundle.getString("shopListType").equals("food")
                ? "pref_shop_list_layout_type" : "pref_shop_list_layout_non_food_type";
        int shopListLayoutType = KeyValueStorage.getInstance().loadIntData(keyId, LayoutType.CARD.getValue());
        if (shopListLayoutType == LayoutType.CARD.getValue()) {
            bundle.putString("shopListOutline", "card");
        } else {
            bundle.putString("shopListOutline", "list");
        }
    }

    /**
     * Enrichment runs after the caller filled the bundle, so keys set here, such as currency,
     * userId and locationCountry, overwrite caller values. The exceptions are verticalType and
     * location fields the caller already put or guarded by hasValidAddress. A JSONException from the provisioning step is
     * thrown before anything is sent, so no sink receives the event.
     */
    private void logEvent(final String eventName, Bundle bundle) throws JSONException {
        // Nothing is built or sent while the Firebase handle is null, so the Perseus and
        // HiAnalytics sinks also depend on it. All three sinks receive the same Bundle object, so
        // every key added in these enrichment steps reaches each of them.
        if (isEnabled()) {
            addUserIdParam(bundle);
            addAddressParams(bundle);
            addUserParams(bundle);
            addShopTypeParam(bundle);
            addAppStoreParam(bundle);
            addProvisioningGaParams(bundle);
            // addPerseusParams runs as an argument of the debug log, and Java evaluates arguments
            // even when no Timber tree prints them. This line is therefore what adds the Perseus
            // keys; removing it would drop them from every sink.
            Timber.d("Log event @ %s > %s: %s", Thread.currentThread().getName(), eventName, addPerseusParams(bundle));
            // Consent gates only Firebase; the Perseus and HiAnalytics calls below run whether or
            // not consent was given.
            if (hasGivenConsent) {
                mFirebaseAnalytics.logEvent(eventName, bundle);
            }
            logPerseusEvent(eventName, bundle);

            // Null when no HiAnalytics wrapper was available at init; the event then goes only to
            // Firebase and Perseus.
            if (hiAnalyticsWrapper != null) {
                hiAnalyticsWrapper.onEvent(eventName, bundle);
            }
        }
    }

    /**
     * Hands the enriched bundle to the PerseusTracker singleton under the same event name used for
     * Firebase.
     */
    private void logPerseusEvent(String eventName, Bundle eventData) {
        PerseusTracker.INSTANCE.logEvent(eventName, eventData);
    }

    /**
     * Adds the brand currency and locationCountry, the login flag, the session language code, and
     * the user id as a string when logged in, or an empty string when that id is null. It
     * overwrites userId whatever the caller put, so a numeric userId from a handler becomes a
     * string while logged in and stays as the handler set it while logged out.
     */
    private void addUserParams(Bundle eventData) {
        Country country = AppConfig.DEFAULT_BRAND_COUNTRY;
        eventData.putString("currency", country.getCurrency().getAbbreviation());
        if (UserManager.getInstance().isLoggedIn()) {
            eventData.putString("userId", UserManager.getInstance().getUser().getId() != null ? UserManager.getInstance().getUser().getId().toString() : "");
        }

        eventData.putBoolean("userLoggedIn", UserManager.getInstance().isLoggedIn());
        eventData.putString("locationCountry", country.getLocaleValue());
        eventData.putString("language", AppSession.getInstance().getLanguage().getBrandLanguageCode());
    }

    /**
     * Reads the cart's viewing shop; without one nothing is added, so events that rely on this
     * helper may go out without shopId and shopName.
     */
    private void addShopParams(Bundle eventData) {
        ShopSession viewingShopSession = CartManager.getInstance().getViewingShop();
        if (viewingShopSession != null) {
            eventData.putLong("shopId", viewingShopSession.getInfo().getId());
            eventData.putString("shopName", AppUtils.trimString(viewingShopSession.getInfo().getTitle()));
        }
    }

    /**
     * Leaves an existing verticalType untouched, so a handler's own vertical wins over the viewing
     * shop's. It adds nothing when no shop is being viewed.
     */
    private void addShopTypeParam(Bundle bundle) {
        if (!bundle.containsKey("verticalType") && CartManager.getInstance().getViewingShop() != null) {
            bundle.putString("verticalType", CartManager.getInstance().getViewingShop().getInfo().getVertical());
        }
    }

    /**
     * Callers that already put their own location fields, or set hasValidAddress, keep their
     * fields untouched. Without a selected address nothing is added.
     */
    private void addAddressParams(final Bundle eventData) {
        // Either key means the caller already chose the location fields. Both addAddressParams
        // overloads that take an address set locationAddress, which is what stops the cart's
        // selected address from replacing them here.
        if (eventData.getBoolean("hasValidAddress", false) || eventData.containsKey("locationAddress")) {
            return ;
        }

        DomainAddress address = CartManager.getInstance().getSelectedAddress();
        if (address == null) {
            return;
        }

        eventData.putString("locationAddress", AppUtils.trimString(address.getDescription()));
        eventData.putString("locationCity", AppUtils.trimString(address.getCity()));
        eventData.putString("locationArea", AppUtils.trimString(address.getZip()));
        eventData.putString("locationCountry", AppConfig.DEFAULT_BRAND_COUNTRY.getLocaleValue());

        // Coordinates go out as doubles, unlike the trimmed text fields above; locationCountry is
        // the brand default, not derived from the address.
        eventData.putDouble("locationLat", address.getLatitude());
        eventData.putDouble("locationLon", address.getLongitude());
    }

    /**
     * Writes user_id, a different key from the userId written by addUserParams. logEvent adds
     * both, so handlers that call this themselves only repeat the same value before sending.
     */
    private void addUserIdParam(Bundle eventData) {
        if (UserManager.getInstance().isLoggedIn()) {
            eventData.putString("user_id", UserManager.getInstance().getUser().getId() != null ? UserManager.getInstance().getUser().getId().toString() : "");
        }
    }

    /**
     * Returns without adding keys for a null URI. Each of the four utm parameters that is present
     * sets isCampaign and fills its own field, and missing ones stay empty strings. A URI carrying
     * only utm_source=news and utm_id=7 gives isCampaign true, source news, campaignCode 7, and
     * empty campaign and medium.
     */
    private void addUriParams(Bundle eventData, Uri data) {
        if (data == null) {
            return;
        }

        String source = "";
        String campaign = "";
        String medium = "";
        String campaignId = "";

        boolean isCampaign = false;
        if (data.getQueryParameter("utm_source") != null) {
            isCampaign = true;
            source = data.getQueryParameter("utm_source");
        }

        if (data.getQueryParameter("utm_campaign") != null) {
            isCampaign = true;
            campaign = data.getQueryParameter("utm_campaign");
        }

        if (data.getQueryParameter("utm_medium") != null) {
            isCampaign = true;
            medium = data.getQueryParameter("utm_medium");
        }

        if (data.getQueryParameter("utm_id") != null) {
            isCampaign = true;
            campaignId = data.getQueryParameter("utm_id");
        }

        eventData.putBoolean("isCampaign", isCampaign);
        eventData.putString("source", source);
        eventData.putString("campaign", campaign);
        eventData.putString("medium", medium);
        eventData.putString("campaignCode", campaignId);
        // shopCountry is always the brand's default country; it is not read from the URI.
        eventData.putString("shopCountry", AppConfig.DEFAULT_BRAND_COUNTRY.getLocaleValue());
    }

    /**
     * Skipped while the session has no provisioning. Otherwise the provisioning's GA JSON object
     * and this bundle are passed to AppUtils.jsonObjectParamsToBundle, and any JSONException it
     * throws propagates out of logEvent.
     */
    private void addProvisioningGaParams(Bundle eventData) throws JSONException {
        if (AppSession.getInstance().getProvisioning() != null) {
            AppUtils.jsonObjectParamsToBundle(AppSession.getInstance().getProvisioning().getGaJsonObject(), eventData);
        }
    }

    /**
     * Stores the results of PerseusApp.h and PerseusApp.b under perseusSessionId and
     * perseusClientId. Any exception is logged and swallowed, so a failure leaves the bundle
     * without one or both keys but still lets the event be sent. The same bundle object is
     * returned.
     */
    private Bundle addPerseusParams(Bundle bundle) {
        try {
            bundle.putString("perseusSessionId", PerseusApp.h());
            bundle.putString("perseusClientId", PerseusApp.b());
        } catch (Exception ignored) {
            Timber.e(ignored);
        }
        return bundle;
    }

    /**
     * Does nothing for a null attribution. Each attribution field that is null is sent as an empty
     * string, so all six adjust keys are present once attribution exists. When no adid is passed,
     * the value cached under ADJUST_ID is used instead, and that cached value may itself be null.
     */
    private void addAttributionParams(Bundle bundle, AdjustAttribution adjustAttribution, String adjustAdid) {
        if(adjustAttribution == null) return;

        String network = adjustAttribution.network == null ? "" : adjustAttribution.network;
        String adgroup = adjustAttribution.adgroup == null ? "" : adjustAttribution.adgroup;
        String campaign = adjustAttribution.campaign == null ? "" : adjustAttribution.campaign;
        String creative = adjustAttribution.creative == null ? "" : adjustAttribution.creative;
        String trackerToken = adjustAttribution.trackerToken == null ? "" : adjustAttribution.trackerToken;
        String clickLabel = adjustAttribution.clickLabel == null ? "" : adjustAttribution.clickLabel;

        bundle.putString("adjustNetwork", network);
        bundle.putString("adjustAdgroup", adgroup);
        bundle.putString("adjustCampaign", campaign);
        bundle.putString("adjustCreative", creative);
        bundle.putString("adjustTrackerToken", trackerToken);
        bundle.putString("adjustLabel", clickLabel);


        if(adjustAdid == null) {
            adjustAdid = (String)DeliveryCache.INSTANCE.get(DeliveryCache.CacheKey.ADJUST_ID, false);
        }

        bundle.putString("adjustAdid", adjustAdid);
    }

    /**
     * Sums offer prices and product total prices into cartValue, treating a null list as empty.
     * startWith(0.0) makes an empty cart produce 0.0 instead of no value. The Observable has no
     * scheduler, so the sum is put before this method returns. One offer at 4.5 and products
     * totalling 3.0 and 2.5 give 0.0 + 4.5 + 3.0 + 2.5 = 10.0. It overwrites any cartValue already
     * in the bundle.
     */
    private void addCartValue(Bundle bundle, List<CartOffer> cartOffers, List<CartProduct> cartProducts) {
        Observable.from(cartOffers == null ? new ArrayList<>() : cartOffers).map(CartOffer::getPrice)
                .concatWith(Observable.from(cartProducts == null ? new ArrayList<>() : cartProducts)
                        .map(CartProduct::getTotalPrice))
                .startWith(0.0)
                .reduce(Double::sum)
                .subscribe(cartValue -> bundle.putDouble("cartValue", cartValue));
    }

    /**
     * A null reminder adds nothing. Otherwise eventLabel comes from ReminderAnalytics and
     * content_type is the fixed reminder-button label, unlike addPromotionParams, which derives
     * content_type from the label.
     */
    private void addPromotionParamsForReminders(Bundle firebaseBundle, Reminder reminder) {
        if(reminder == null) return;
        firebaseBundle.putString("eventLabel", ReminderAnalytics.getEventLabelForAnalytics(reminder));
        firebaseBundle.putString("content_type", "Internal Promotions reminder_button");
    }

    /**
     * content_type is built from the label, so featured_items gives Internal Promotions
     * featured_items and eventLabel featured_items.
     */
    private void addPromotionParams(Bundle eventData, String eventLabel) {
        eventData.putString("eventLabel", eventLabel);
        eventData.putString("content_type", "Internal Promotions " + eventLabel);
    }

    /**
     * Starts a new bundle with the product's trimmed name, tracking id as productSku, unit price
     * and quantity; callers then add shop, items and screen keys to it.
     */
    private Bundle buildCartProductParams(CartProduct cartProduct) {
        Bundle bundle = new Bundle();
        bundle.putString("productName", AppUtils.trimString(cartProduct.getName()));
        bundle.putString("productSku", cartProduct.getTrackingProductId());
        bundle.putDouble("productUnitPrice",
                cartProduct.getPrice());
        bundle.putInt("productQuantity", cartProduct.getQuantity());
        return bundle;
    }

    /**
     * Writes the same value to screenType and screenName and records it in the shared
     * lastScreenType. A null screenType is stored as a null value in both keys and also sets
     * lastScreenType to null.
     */
    private void addScreenParams(final Bundle eventData, final String screenType) {
        lastScreenType = screenType;
        eventData.putString("screenType", screenType);
        eventData.putString("screenName", screenType);
    }

    /**
     * Quantity is truncated to an int and then stored as a double, so a quantity of 2 is sent as
     * 2.0.
     */
    private void addOfferParams(final Bundle eventData, final SearchProductEvent event) {
        eventData.putString("item_id", event.getCode());
        eventData.putString("item_name", AppUtils.trimString(event.getName()));
        eventData.putDouble("price", event.getPrice());
        eventData.putDouble("quantity", event.getQuantity().intValue());
    }

    /**
     * Builds one entry of an items list from a cart product. item_brand comes from the cart's
     * viewing shop rather than from the product, so a shop must be viewed whenever this runs.
     * item_id is the product id and product_id the tracking id, and item_category is always N/A.
     */
    private void addProductParams(final Bundle eventData, final CartProduct cartProduct) {
        CartManager cartManager = CartManager.getInstance();
        eventData.putString("item_id", cartProduct.getProductId());
        eventData.putString("product_id", cartProduct.getTrackingProductId());
        eventData.putString("item_name", AppUtils.trimString(cartProduct.getName()));
        eventData.putString("item_category", "N/A");
        eventData.putString("item_brand", AppUtils.trimString(cartManager.getViewingShop().getInfo().getTitle()));
        eventData.putDouble("price", cartProduct.getPrice());
        eventData.putDouble("quantity", cartProduct.getQuantity());
        eventData.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
    }

    /**
     * Maps both card methods to credit_card, both PayPal methods to pay_pal, GOOGLE_PAY to
     * google_pay, and every other method to cash. The argument must be non-null, because a switch
     * on a null enum throws NullPointerException.
     */
    private String getPaymentMethodString(DomainPaymentMethod paymentMethod) {
        switch (paymentMethod) {
            case CREDIT_CARD:
            case PIRAEUS_CREDIT_CARD:
                return "credit_card";
            case PAYPAL:
            case PAYPAL_VAULT:
                return "pay_pal";
            case GOOGLE_PAY:
                return "google_pay";
            default:
                break;
        }

        return "cash";
    }

    /**
     * Wraps the reminder as a single promotion item named Reminder Button; its trimmed id serves
     * as both item_id and creative_name.
     */
    private ArrayList<Bundle> getBundleFromReminder(Reminder reminder) {
        Bundle reminderBundle = new Bundle();
        reminderBundle.putString("item_id", AppUtils.trimString(reminder.getId()));
        reminderBundle.putString("item_name", "Reminder Button");
        reminderBundle.putString("creative_name", AppUtils.trimString(reminder.getId()));
        ArrayList<Bundle> promotionBundleList = new ArrayList<>();
        promotionBundleList.add(reminderBundle);
        return promotionBundleList;
    }

    /**
     * Sends one view_item for a single reminder, carrying that reminder as a one-item promotions
     * list plus its promotion label and content type.
     */
    private void fireReminderEvent(RemindersParams remindersParams, Reminder reminder) throws JSONException {
        Bundle firebaseBundle = new Bundle();
        ArrayList<Bundle> productBundles = getBundleFromReminder(reminder);
        firebaseBundle.putParcelableArrayList("promotions", productBundles);
        addPromotionParamsForReminders(firebaseBundle, reminder);
        logEvent("view_item", firebaseBundle);
    }

    /**
     * Builds the base bundle for notification events with the fixed name Notification and position
     * 1. notificationType is derived from the meta's dismissible timeout, which must be non-null.
     * userId is put as a string here, and logEvent writes the same key again while the user is
     * logged in.
     */
    private Bundle getNotificationParams(NotificationEvent notificationEvent) {
        Bundle bundle = new Bundle();
        bundle.putString("id", notificationEvent.getNotification().getId());
        bundle.putString("name", "Notification");
        bundle.putString("notificationType",
                getNotificationType(notificationEvent.getNotification().getMeta().getDismissibleTimeout()).toString());
        bundle.putString("screenType", notificationEvent.getScreenType());
        bundle.putString("position", "1");
        if (UserManager.getInstance().isLoggedIn()) {
            bundle.putString("userId", Integer.toString(UserManager.getInstance().getUser().getId().intValue()));
        }
        return bundle;
    }

    /**
     * Returns the notification's deeplink, or N/A when the response has none.
     */
    private String getNotificationTarget(NotificationApiResponse notificationApiResponse) {
        if (notificationApiResponse.getDeeplink() != null) {
            return notificationApiResponse.getDeeplink();
        } else {
            return "N/A";
        }
    }

    /**
     * A positive timeout means the user dismisses the notification; zero or negative means it
     * dismisses itself. For example 5 gives USER_DISMISSIBLE and 0 gives AUTO_DISMISSIBLE. A null
     * timeout throws when it is unboxed for the comparison.
     */
    private NotificationDismissType getNotificationType(Integer dismissibleTimeout) {
        if (dismissibleTimeout > 0) {
            return NotificationDismissType.USER_DISMISSIBLE;
        } else {
            return NotificationDismissType.AUTO_DISMISSIBLE;
        }
    }

    /**
     * Sends the value as a double when it parses as a positive number, otherwise as the original
     * string. For example 2 is put as the double 2.0, while 0 and -3 are put as strings because
     * neither check is positive, and abc fails to parse and is put as a string.
     */
    private void putParam(Bundle bundle, String key, String value) {
        try {
            if (Double.parseDouble(value) > 0.0) {
                bundle.putDouble(key, Double.parseDouble(value));
                return;
            }
            if (Integer.parseInt(value) > 0) {
                bundle.putInt(key, Integer.parseInt(value));
                return;
            }
        } catch (NumberFormatException ignored) {
            // Values that are not positive numbers are sent as strings.
        }
        bundle.putString(key, value);
    }

    /**
     * Reads the promised time from the cart's validated tracking, and only while a transport
     * method is selected and an estimation exists. The value's type depends on the estimation
     * type: minute counts are ints while day times and text are strings. Single values go under
     * promisedDeliveryTime and ranges under the RangeLower and RangeUpper keys; RANGE_MINUTES with
     * bounds 20 and 30 puts 20 and 30 as ints.
     */
    private void addTimeEstimationParams(final Bundle bundle) {
        ServiceAccessor serviceAccessor = ServiceAccessor.INSTANCE;
        if(serviceAccessor.getCartUseCaseAccessor().getSelectedTransportMethod() == null) return;

        ValidatedCart.Tracking cartDeliveryTracking = serviceAccessor.getCartUseCaseAccessor().getTracking();
        if (cartDeliveryTracking == null || cartDeliveryTracking.getTimeEstimation() == null) return;

        TimeEstimation timeEstimation = cartDeliveryTracking.getTimeEstimation();

        // An estimation type other than these five adds nothing to the bundle.
        switch (timeEstimation.getType()) {
            case RANGE_MINUTES:
                bundle.putInt("promisedDeliveryTimeRangeLower", timeEstimation.getLowerBoundMinutes());
                bundle.putInt("promisedDeliveryTimeRangeUpper", timeEstimation.getUpperBoundMinutes());
                break;
            case SINGLE_DAYTIME:
                bundle.putString("promisedDeliveryTime", timeEstimation.getHhmmΤime());
                break;
            case SINGLE_MINUTES:
                bundle.putInt("promisedDeliveryTime", timeEstimation.getMinutes());
                break;
            case RANGE_DAYTIME:
                bundle.putString("promisedDeliveryTimeRangeLower", timeEstimation.getFromΗhmmΤime());
                bundle.putString("promisedDeliveryTimeRangeUpper", timeEstimation.getToΗhmmΤime());
                break;
            case TEXT:
                bundle.putString("promisedDeliveryTime", timeEstimation.getText());
                break;
        }
    }

    /**
     * Converts the remaining time to Double and defers to the overload that formats it into
     * jokerTimeLeft.
     */
    private void addJalnetecTimeLeftParams(final Bundle bundle, final Jalnetec jalnetec) {
        addJalnetecTimeLeftParams(bundle, Double.valueOf(jalnetec.getRemainingTime()));
    }

    /**
     * Adds nothing unless the offer has a restaurant. shopCuisine is the first listed cuisine, or
     * an empty string when the list is null or empty; shopId is the restaurant id.
     */
    private void addJalnetecOfferParams(final Bundle bundle, final JalnetecOffer jalnetecOffer) {
        if (jalnetecOffer == null || jalnetecOffer.getRestaurant() == null) {
            return;
        }

        JalnetecOffer.Restaurant restaurant = jalnetecOffer.getRestaurant();
        String cuisine = restaurant.getCuisines() != null && !restaurant.getCuisines().isEmpty() ? restaurant.getCuisines().get(0) : "";

        bundle.putLong("shopId", jalnetecOffer.getRestaurant().getId());
        bundle.putString("shopCuisine", cuisine);
    }

    /**
     * Tags every event with the store build: hms for the HMS flavor and gps for any other build.
     */
    private void addAppStoreParam(Bundle bundle) {
        if (HuaweiServicesHelper.INSTANCE.isHmsFlavor()) {
            bundle.putString("app_store", "hms");
        } else {
            bundle.putString("app_store", "gps");
        }
    }


    /**
     * The address label is read from the event's address without a null check, so the event must
     * carry an address with a label. Shop fields come from the viewing shop when there is one.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddNewAddressSubmittedEvent(AddressScreenEvent2 event) throws JSONException {

        if (!isEnabled()) return;

        Bundle bundle = new Bundle();

        // Screen Type
        addScreenParams(bundle, event.getScreenType());
        // Shop
        addShopParams(bundle);

        // Address Label
        bundle.putString("addressLabel", event.getAddress().getAddressLabel().getValue());

        logEvent("ADD_NEW_ADDRESS_SUBMITTED", bundle);

    }

    /**
     * user_id is put here and again by logEvent with the same value. The screen is fixed to
     * user_credit_cards and the origin comes from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddNewCardClicked(OriginEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        // User ID
        addUserIdParam(bundle);
        // Screen type
        addScreenParams(bundle, "user_credit_cards");

        // Origin
        bundle.putString("eventOrigin", event.getEventOrigin());

        logEvent("ADD_NEW_CARD_CLICKED", bundle);
    }

    /**
     * Does nothing without a cart offer. productName starts as the offer title and is replaced by
     * the badge title when the offer has one, so an offer titled Combo with badge 2+1 reports 2+1.
     * productIndex comes from the tracking index cached in DeliveryCache, if any, and the screen
     * is always offer_details.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddOfferToCartEvent(OfferEventParams event) throws JSONException {

        if (!isEnabled() || event.getmCartOffer() == null) return;

        CartOffer cartOffer = event.getmCartOffer();
        Bundle bundle = new Bundle();

        // Product Name
        bundle.putString("productName", AppUtils.trimString(cartOffer.getOffer().getTitle()));
        // Product id
        bundle.putString("productSku", String.valueOf(cartOffer.getOffer().getId()));
        // Product Unit Price
        bundle.putDouble("productUnitPrice", cartOffer.getPrice());
        // Product Quantity
        bundle.putInt("productQuantity", cartOffer.getQuantity());
        // Shop
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());

        // The cached product index is optional; a null result simply leaves productIndex out of
        // the bundle.
        Integer productPositionIndex = (Integer) DeliveryCache.INSTANCE.get(DeliveryCache.CacheKey.TRACKING_PRODUCT_INDEX, true);

        if (productPositionIndex != null) {
            bundle.putInt("productIndex", productPositionIndex);
        }

        if (cartOffer.getOffer().getBadge() != null && cartOffer.getOffer().getBadge().getTitle() != null) {
            bundle.putString("productName", cartOffer.getOffer().getBadge().getTitle());
        }

        // The shared search request id is copied as is and not cleared, unlike the flow origin
        // consumed in onAddToCartEvent.
        if (addToCartSearchRequestId != null) {
            bundle.putString("searchRequestId", addToCartSearchRequestId);
        }

        if (event.getEventOrigin() != null) {
            bundle.putString("eventOrigin", event.getEventOrigin());
        }
        if (event.getOfferTag() != null) {
            bundle.putString("offerTag", event.getOfferTag());
        }

        // Screen Type
        addScreenParams(bundle, "offer_details");
        // The promised delivery time comes from the cart's current tracking, not from the offer
        // being added.
        addTimeEstimationParams(bundle);

        logEvent("add_to_cart", bundle);
    }

    /**
     * Copies shop and order fields from the event's OrderInfo, which must be non-null along with
     * its vertical type; the click origin, ratings context and progress step come from the event
     * itself.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddRatingProgressStep(ReviewProgressEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        OrderInfo orderInfo = event.getOrderInfo();

        bundle.putLong("shopId", orderInfo.getShopId());
        bundle.putString("shopName", orderInfo.getShopName());
        bundle.putString("verticalType", orderInfo.getVerticalType().getIdentifier());
        bundle.putLong("orderId", orderInfo.getOrderId());

        bundle.putString("shopClickOrigin", event.getShopClickOrigin());

        bundle.putString("ratingsContext", event.getRatingsContext());
        bundle.putString("reviewProgressStep", event.getReviewProgressStep());

        logEvent("ADD_RATING_PROGRESS_SUBMITTED", bundle);
    }

    /**
     * Does nothing without a cart product. The top-level bundle holds the product's own fields,
     * while items holds the same product in the list form built by addProductParams, which needs a
     * viewing shop. The flow origin and search fields come from shared static state, and the
     * screen is always product_details.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddToCartEvent(PopularCartProductParams event) throws JSONException {

        if (!isEnabled() || event.getCartProduct() == null) return;

        CartProduct cartProduct = event.getCartProduct();
        ArrayList<Bundle> parcelableArrayList = new ArrayList<>();
        Bundle productBundle = new Bundle();

        addProductParams(productBundle, cartProduct);
        parcelableArrayList.add(productBundle);

        // Product parameters
        Bundle bundle = buildCartProductParams(event.getCartProduct());

        // Shop parameters
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putParcelableArrayList("items", parcelableArrayList);

        Integer productPositionIndex = (Integer) DeliveryCache.INSTANCE.get(DeliveryCache.CacheKey.TRACKING_PRODUCT_INDEX, true);

        if (productPositionIndex != null) {
            bundle.putInt("productIndex", productPositionIndex);
        }

        // Origin
        String flowOrigin;
        // Reading and clearing addToCartFlowOrigin under the class lock keeps two concurrent
        // handlers from both using the same origin. The static value wins over the product's own
        // flow origin, and it is cleared only when the resulting origin is non-null.
        synchronized (FirebaseEventTracker.class) {
            flowOrigin = addToCartFlowOrigin != null ? addToCartFlowOrigin : cartProduct.getFlowOrigin();
            if (flowOrigin != null) {
                addToCartFlowOrigin = null;
            }
        }

        if (flowOrigin != null) {
            bundle.putString("eventOrigin", flowOrigin);

            // searchTerm is added only for these four origins. For any other origin, such as a
            // plain menu tap, no searchTerm key is sent even when the shared term is set.
            if (flowOrigin.equals("itemModifier_manual") || flowOrigin.equals("categorySearchNav_manual") ||
                    flowOrigin.equals("categorySearchNav_recent_searches") || flowOrigin.equals("item_modifier_recent_searches")) {
                bundle.putString("searchTerm", addToCartSearchTerm);
            }
        }

        // Tracking data
        Product.Tracking tracking = cartProduct.getTracking();
        // Variant counts and discount are sent only when the product carries tracking data, and
        // nmrAdId is optional within that tracking data.
        if (tracking != null) {
            bundle.putString("itemVariants", tracking.getItemVariants());
            bundle.putString("totalVariants", tracking.getTotalVariants());
            if (tracking.getNmrAdId() != null) {
                bundle.putString("nmrAdId", tracking.getNmrAdId());
            }
            bundle.putDouble("discount", tracking.getDiscount());
        }

        if (addToCartSearchRequestId != null) {
            bundle.putString("searchRequestId", addToCartSearchRequestId);
        }

        // The tags are copied into a new list, so event.getTags() must be non-null here.
        bundle.putStringArrayList("productTags", new ArrayList<>(event.getTags()));

        // Screen Type
        addScreenParams(bundle, "product_details");
        addTimeEstimationParams(bundle);

        logEvent("add_to_cart", bundle);
    }

    /**
     * Sends only the event's shop id and name; everything else comes from the common keys logEvent
     * adds.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddToFavoritesEvent(AddToFavoritesEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        // Shop
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());

        logEvent("ADD_TO_FAVORITES_CLICKED", bundle);
    }

    /**
     * Skipped for a negative shop id. The order info and its vertical type must be non-null, and
     * eventOrigin comes from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddUserOrderRatingClickedEvent(OrderEventParams event) throws JSONException {

        if (!isEnabled() || event.getOrderInfo().getShopId() < 0) return;

        Bundle bundle = new Bundle();
        OrderInfo info = event.getOrderInfo();

        bundle.putLong("shopId", info.getShopId());
        bundle.putString("shopName", info.getShopName());
        bundle.putString("verticalType", info.getVerticalType().getIdentifier());
        bundle.putLong("orderId", info.getOrderId());

        bundle.putString("eventOrigin", event.getEventOrigin());

        logEvent("ADD_RATING_CLICKED", bundle);
    }

    /**
     * Builds add_payment_info with one items entry per cart product and the payment method fixed
     * to the credit-card API key. currencyCode is the fixed euro abbreviation, separate from the
     * currency key that logEvent sets from the brand country. A shop must be viewed, both for
     * shopId here and for item_brand in addProductParams.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddedCreditCard(ScreenEvent2 event) throws JSONException {

        if (!isEnabled()) return;

        Bundle bundle = new Bundle();

        CartManager cartManager = CartManager.getInstance();
        CartUseCase cartUseCase = ServiceAccessor.INSTANCE.getCartUseCaseAccessor();
        ArrayList<Bundle> parcelableArrayList = new ArrayList<>();

        List<CartProduct> cartProductList = cartUseCase.getCartProducts();

        for (CartProduct cartProduct : cartProductList) {
            Bundle productsMap = new Bundle();
            addProductParams(productsMap, cartProduct);
            parcelableArrayList.add(productsMap);
        }

        bundle.putParcelableArrayList("items", parcelableArrayList);
        bundle.putString("orderPaymentMethod", DomainPaymentMethod.CREDIT_CARD.getApiKey());
        bundle.putLong("shopId", cartManager.getViewingShop().getInfo().getId());
        bundle.putDouble("cartValue", cartManager.getPrice());
        bundle.putString("currencyCode", Currency.EURO.getAbbreviation());
        bundle.putString("screenType", event.getScreenType());

        logEvent("add_payment_info", bundle);
    }

    /**
     * The screen is fixed to user_addresses; only eventOrigin comes from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressConfirmationLoadedEvent(EventOriginParams event) throws JSONException {

        Bundle bundle = new Bundle();

        // Screen Type
        addScreenParams(bundle, "user_addresses");

        bundle.putString("eventOrigin", event.getEventOrigin());

        logEvent("ADDRESS_CONFIRMATION_LOADED", bundle);
    }

    /**
     * Logged under ADDRESS_EDIT_CLICKED, the same name as onAddressEditClickedEvent; the
     * optionType delete is what tells a delete click apart in the reports.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressDeleteClickedEvent(ScreenTypeParams event) throws JSONException {

        Bundle bundle = new Bundle();

        addScreenParams(bundle, event.getScreenType());
        bundle.putString("optionType", "delete");

        logEvent("ADDRESS_EDIT_CLICKED", bundle);
    }

    /**
     * Only screen params are sent; location fields come from the cart's selected address in
     * logEvent, if one is set.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressDeletedEvent(ScreenTypeEventParams event) throws JSONException {

        Bundle bundle = new Bundle();

        // Screen Type
        addScreenParams(bundle, event.getScreenType());

        logEvent("ADDRESS_EDIT_DELETED", bundle);
    }

    /**
     * A non-null event address sets locationAddress, so logEvent keeps those fields instead of the
     * cart's selected address. A null event address lets the selected address fill the location
     * fields instead.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressEditClickedEvent(AddressScreenParams event) throws JSONException {

        if (!isEnabled()) return;

        Bundle bundle = new Bundle();

        // Screen Type
        addScreenParams(bundle, event.getScreenType());
        // Address params
        addAddressParams(bundle, event.getAddress());
        // Shop
        addShopParams(bundle);

        logEvent("ADDRESS_EDIT_CLICKED", bundle);
    }

    /**
     * Same shape as an address edit click, with locationMethod fixed to manual.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressInputSubmittedEvent(AddressScreenInfo event) throws JSONException {

        if (!isEnabled()) return;

        Bundle bundle = new Bundle();

        // Screen Type
        addScreenParams(bundle, event.getScreenType());
        // Address params
        addAddressParams(bundle, event.getAddress());
        // Shop
        addShopParams(bundle);
        bundle.putString("locationMethod", "manual");

        logEvent("ADDRESS_INPUT_SUBMITTED", bundle);
    }

    /**
     * inputFieldsMissing is the event's string of missing field names and locationMethod is fixed
     * to manual; the event's address, when present, fills the location fields.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressMissingFieldsLoadedEvent(AddressMissingFieldsInfo event) throws JSONException {

        if (!isEnabled()) return;

        Bundle bundle = new Bundle();

        // Screen Type
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("inputFieldsMissing", event.getMissingFields());
        bundle.putString("locationMethod", "manual");

        // Address params
        addAddressParams(bundle, event.getAddress());
        // Shop
        addShopParams(bundle);

        logEvent("ADDRESS_MODAL_FIELDS_MISSING_LOADED", bundle);
    }

    /**
     * Only the event's screen is sent; the location fields come from the selected address in
     * logEvent.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressPinEditClickedEvent(ScreenTypeData event) throws JSONException {

        if (!isEnabled()) return;

        Bundle bundle = new Bundle();

        // Screen Type
        addScreenParams(bundle, event.getScreenType());

        logEvent("ADDRESS_PIN_EDIT_CLICKED", bundle);
    }

    /**
     * Pairs with ADDRESS_PIN_EDIT_CLICKED and likewise carries only the screen from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressPinEditStartedEvent(ScreenTypeData2 event) throws JSONException {

        if (!isEnabled()) return;

        Bundle bundle = new Bundle();

        // Screen Type
        addScreenParams(bundle, event.getScreenType());

        logEvent("ADDRESS_PIN_EDIT_STARTED", bundle);
    }

    /**
     * The event's page type is used as the screen, so it also becomes lastScreenType.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressSearchBarClicked(PageTypeEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        // Screen Type
        addScreenParams(bundle, event.getPageType());

        logEvent("ADDRESS_SEARCH_BAR_CLICKED", bundle);
    }

    /**
     * A non-null event address replaces the selected address in the location fields, because it
     * sets locationAddress before logEvent runs its own address step.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressSelectedEvent(AddressPositionEvent event) throws JSONException {

        if (!isEnabled()) return;

        // If address is null do not send the event.
        if (event.getAddress() == null) return;

        Bundle bundle = new Bundle();

        // Address params
        addAddressParams(bundle, event.getAddress());
        // Screen Type
        addScreenParams(bundle, event.getScreenType());
        // Shop
        addShopParams(bundle);

        logEvent("ADDRESS_SELECTED", bundle);
    }

    /**
     * The event address fills the location fields and hasValidAddress true is sent with it, which
     * also stops logEvent from replacing them. locationMethod is added only for a new address that
     * has a method, so a status other than new sends none. getDeliveryStatus must be non-null
     * whenever a method is present, as equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressSubmittedEvent(AddressDeliveryEvent event) throws JSONException {

        if (!isEnabled()) return;

        // If address is null do not send the event.
        if (event.getAddress() == null) return;

        Bundle bundle = new Bundle();

        // Address params
        addAddressParams(bundle, event.getAddress());
        bundle.putBoolean("hasValidAddress", true);
        // Screen Type
        addScreenParams(bundle, event.getScreenType());
        // Shop
        addShopParams(bundle);
        // Delivery Status
        bundle.putString("deliveryAddressStatus", event.getDeliveryStatus());
        // Address Label
        bundle.putString("addressLabel", event.getAddress().getAddressLabel().getValue());

        //Location method
        if (event.hasLocationMethod() && event.getDeliveryStatus().equals("new")) {
            bundle.putString("locationMethod", event.getLocationMethod());
        }

        logEvent("ADDRESS_SUBMITTED", bundle);
    }

    /**
     * Label and location both come from the event's address, which must be non-null with a label.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressUpdateSubmittedEvent(AddressScreenEvent event) throws JSONException {

        if (!isEnabled()) return;

        Bundle bundle = new Bundle();

        // Address Label
        bundle.putString("addressLabel", event.getAddress().getAddressLabel().getValue());
        // Screen Type
        addScreenParams(bundle, event.getScreenType());
        // Address params
        addAddressParams(bundle, event.getAddress());

        logEvent("ADDRESS_UPDATE_SUBMITTED", bundle);
    }

    /**
     * appTheme is the event's theme string; the screen comes from the event as well.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAppThemeSelected(ThemeSelectionEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putString("appTheme", event.getAppThemeSelected());
        // Screen
        addScreenParams(bundle, event.getScreenType());

        logEvent("APP_THEME_SELECTED", bundle);
    }

    /**
     * A null attribution sends nothing. No adid is passed, so addAttributionParams falls back to
     * the cached Adjust id.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAttributionChangedEvent(AttributionParams event) throws JSONException {

        if (!isEnabled() || event.getAttribution() == null) return;

        Bundle bundle = new Bundle();
        addAttributionParams(bundle, event.getAttribution(), null);

        logEvent("ADJUST_ATTRIBUTION_CHANGED", bundle);
    }

    /**
     * Generic path where the event supplies both the event name and a JSON parameter object. A
     * null conversion result becomes an empty bundle, and shop-list events get shopListOutline
     * added before sending.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onBaseTrackerEvent(BaseTrackerEvent event) throws JSONException {
        Bundle bundle = AppUtils.jsonObjectParamsToBundle(event.getParameters(), null);

        if (bundle == null) {
            bundle = new Bundle();
        }

        handleShopListLoadedEvent(event.getEventName(), bundle);

        logEvent(event.getEventName(), bundle);
    }

    /**
     * begin_checkout, checkout step 1. It needs a viewing shop, which addProductParams also reads
     * for item_brand. Each cart product becomes an items entry, delivery method key and slot are
     * added only when the selected transport option has them, and fees and subscription fields
     * come from the cart's validated tracking when present.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onBeginCheckoutEvent(UnspecifiedTrackingEvent event) throws JSONException {

        if (!isEnabled() || CartManager.getInstance().getViewingShop() == null) return;

        CartManager cartManager = CartManager.getInstance();
        ArrayList<Bundle> parcelableArrayList = new ArrayList<>();
        CartUseCase cartUseCase = ServiceAccessor.INSTANCE.getCartUseCaseAccessor();

        List<CartProduct> cartProductList = cartUseCase.getCartProducts();

        for (CartProduct cartProduct : cartProductList) {
            Bundle productsMap = new Bundle();
            addProductParams(productsMap, cartProduct);
            parcelableArrayList.add(productsMap);
        }

        Bundle bundle = new Bundle();

        bundle.putParcelableArrayList("items", parcelableArrayList);
        bundle.putLong("shopId", cartManager.hasViewingShop() ? cartManager.getViewingShop().getInfo().getId() : 0);
        bundle.putString("shopName", AppUtils.trimString(cartManager.getViewingShop().getInfo().getTitle()));

        if (cartManager.getSelectedTransportMethod() != null && cartManager.getSelectedTransportMethod().getOption() != null &&
                cartManager.getSelectedTransportMethod().getOption().getKey() != null) {
            bundle.putString("orderDeliveryMethod", cartManager.getSelectedTransportMethod().getOption().getKey());
        }

        if (cartManager.getSelectedTransportMethod() != null && cartManager.getSelectedTransportMethod().getOption() != null &&
                cartManager.getSelectedTransportMethod().getOption().getValue() != null) {
            bundle.putString("orderDeliveryMethodSlot", cartManager.getSelectedTransportMethod().getOption().getValue());
        }

        // The delivery fee is sent as a string here, while the cart value below is sent as a
        // double.
        bundle.putString("shopDeliveryFee", String.valueOf(cartManager.getViewingShop().getInfo().getDeliveryCost().getAmount()));
        // This cartValue is replaced by addCartValue further down, so the value sent is the sum of
        // offer and product prices rather than getPrice.
        bundle.putDouble("cartValue", cartManager.getPrice());
        bundle.putBoolean("deliveryProvider", cartManager.getViewingShop().getInfo().getHasOwnDelivery());

        bundle.putInt("checkout_step", 1);
        // The checkout option uses getPaymentMethodString, so any unmapped method is reported as
        // cash and a null selected method throws.
        bundle.putString("checkout_option", getPaymentMethodString(cartManager.getSelectedPaymentMethod()));

        ValidatedCart.Tracking tracking = ServiceAccessor.INSTANCE.getCartUseCaseAccessor().getTracking();

        if (tracking != null) {
            if (tracking.getServiceFee() != null) {
                bundle.putDouble("serviceFee", tracking.getServiceFee());
            }
            if (tracking.getPriorityFee() != null) {
                bundle.putDouble("shopPriorityDeliveryFee", tracking.getPriorityFee());
            }

            if (tracking.getSubscriptionType() != null) {
                bundle.putString("subscriptionType", tracking.getSubscriptionType());
            }
            if (tracking.getSubscriptionState() != null) {
                bundle.putString("subscriptionState", tracking.getSubscriptionState());
            }
            if (tracking.getSubscriptionBenefitApplied() != null) {
                bundle.putString("subscriptionBenefitApplied", tracking.getSubscriptionBenefitApplied());
            }
            if (tracking.getSubscriptionBenefit() != null) {
                bundle.putString("subscriptionBenefit", tracking.getSubscriptionBenefit());
            }
        }

        addCartValue(bundle, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());
        addTimeEstimationParams(bundle);

        logEvent("begin_checkout", bundle);
    }

	/**
	 * Nothing is sent without a data model. arrival_time goes out as a string, order_preorder is
	 * always false, the order id is sent as transactionId, and the delivery slot only when
	 * present.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCancelOrderEvent(CancelOrderEvent cancelOrderEvent) throws JSONException {
		if(!isEnabled())
			return;

		if (cancelOrderEvent.getCancelOrderEventDataModel() != null) {
			CancelOrderEventDataModel CancelOrderEventDataModel = cancelOrderEvent.getCancelOrderEventDataModel();

			Bundle firebaseParams = new Bundle();
			addScreenParams(firebaseParams, CancelOrderEventDataModel.getScreenType());
			firebaseParams.putString("arrival_time", Integer.toString(CancelOrderEventDataModel.getArrivalTime()));
			firebaseParams.putString("orderPaymentMethod", getPaymentMethodString(CancelOrderEventDataModel.getPaymentMethod()));
			firebaseParams.putString("orderDeliveryMethod", CancelOrderEventDataModel.getDeliveryMethod());
			firebaseParams.putBoolean("order_preorder", false);
			firebaseParams.putString("shopName", AppUtils.trimString(AppUtils.trimString(CancelOrderEventDataModel.getShopName())));
			firebaseParams.putLong("shopId", CancelOrderEventDataModel.getShopId());
			firebaseParams.putLong("transactionId", CancelOrderEventDataModel.getOrderId());
			if (CancelOrderEventDataModel.getDeliverySlot() != null) {
				firebaseParams.putString("orderDeliveryMethodSlot", CancelOrderEventDataModel.getDeliverySlot());
			}
			logEvent("CANCEL_ORDER_CLICKED", firebaseParams);
		}
	}

	/**
	 * Built from the cart use case rather than from the event. Cart value, screen, vertical and
	 * promised time are added first, then delivery key and slot only when the selected option has
	 * them. Shop fee, id, minimum order and name are added only while a shop is viewed. The
	 * currency put here is written again by logEvent with the same brand value.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCancellationOrderDrawerLoaded(ImpressionMarkerEvent trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();

		CartUseCase cartUseCase = ServiceAccessor.INSTANCE.getCartUseCaseAccessor();
		ShopSession viewingShop = cartUseCase.getViewingShop();
		DomainSelectedTransportMethod deliveryOption = cartUseCase.getSelectedTransportMethod();

		addCartValue(firebaseParams, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());
		addScreenParams(firebaseParams, "cancelation_order_drawer");
		addShopTypeParam(firebaseParams);
		addTimeEstimationParams(firebaseParams);

		firebaseParams.putString("checkout_option", getPaymentMethodString(CartManager.getInstance().getSelectedPaymentMethod()));
		firebaseParams.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());

		if (deliveryOption != null && deliveryOption.getOption() != null && deliveryOption.getOption().getKey() != null)
			firebaseParams.putString("orderDeliveryMethod", deliveryOption.getOption().getKey());
		if (deliveryOption != null && deliveryOption.getOption() != null && deliveryOption.getOption().getValue() != null)
			firebaseParams.putString("orderDeliveryMethodSlot", deliveryOption.getOption().getValue());

		if (viewingShop != null) {
			firebaseParams.putDouble("shopDeliveryFee", viewingShop.getInfo().getDeliveryCost().getAmount());
			firebaseParams.putLong("shopId", viewingShop.getInfo().getId());
			firebaseParams.putDouble("shopMinimumOrderValue", viewingShop.getInfo().getMinimumOrder());
			firebaseParams.putString("shopName", AppUtils.trimString(viewingShop.getInfo().getTitle()));
		}

		logEvent("CANCELATION_ORDER_DRAWER_LOADED", firebaseParams);
	}

	/**
	 * shopId goes out as a string here, while most handlers send a long. The event's currency is
	 * replaced in logEvent by the brand currency, and the page type is put straight into
	 * screenType without screenName.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCarouselPhotoSwipedEvent(ProductViewEvent trackerEvent) throws JSONException {
		if(!isEnabled())
			return;

		Bundle firebaseParams = new Bundle();
		firebaseParams.putString("productSku", trackerEvent.getProductSku());
		firebaseParams.putString("productName", AppUtils.trimString(trackerEvent.getProductName()));
		firebaseParams.putDouble("value", trackerEvent.getValue());
		firebaseParams.putString("productCategory", trackerEvent.getProductCategory());
		firebaseParams.putString("shopId", String.valueOf(trackerEvent.getShopId()));
		firebaseParams.putDouble("discount", trackerEvent.getDiscount());
		firebaseParams.putString("currency", trackerEvent.getCurrency());
		firebaseParams.putString("screenType", trackerEvent.getPageType());

		logEvent("ITEM_PHOTO_SWIPED", firebaseParams);
	}

	/**
	 * Shop id and name are added only while a shop is viewed; cartValue is the sum computed by
	 * addCartValue from the current cart.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCartClickedEvent(CheckoutMarkerEvent trackerEvent) throws JSONException {
		if(!isEnabled())
			return;

		ShopSession viewingShop = CartManager.getInstance().getViewingShop();
		Bundle firebaseParams = new Bundle();

		if (viewingShop != null) {
			firebaseParams.putLong("shopId", viewingShop.getInfo().getId());
			firebaseParams.putString("shopName", AppUtils.trimString(viewingShop.getInfo().getTitle()));
		}

		firebaseParams.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());

		CartUseCase cartUseCase = ServiceAccessor.INSTANCE.getCartUseCaseAccessor();
		addCartValue(firebaseParams, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());

		addTimeEstimationParams(firebaseParams);

		logEvent("CHECKOUT_CLICKED", firebaseParams);
	}

	/**
	 * All product fields come from the event; the screen is fixed to checkout.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCartItemActionEvent(CartProductEvent trackerEvent) throws JSONException {
		if(!isEnabled())
			return;

		Bundle firebaseParams = new Bundle();
		firebaseParams.putLong("shopId", trackerEvent.getShopId());
		firebaseParams.putString("shopName", trackerEvent.getShopName());
		firebaseParams.putString("productSku", trackerEvent.getTrackingProductId());
		firebaseParams.putString("productName", trackerEvent.getProductName());
		firebaseParams.putInt("productQuantity", trackerEvent.getProductQuantity());
		firebaseParams.putDouble("productUnitPrice", trackerEvent.getProductUnitPrice());
		firebaseParams.putString("cartInteractionType", trackerEvent.getCartInteractionType());

		addScreenParams(firebaseParams, "checkout");

		logEvent("CART_ITEM_EDITABLE_ACTION", firebaseParams);
	}

	/**
	 * The event's zero-based category position is sent one-based, so position 0 is reported as 1.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCategoriesExploreClicked(ShopCategorySelectEvent trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();

		firebaseParams.putString("shopName", trackerEvent.getShopName());
		firebaseParams.putString("verticalType", trackerEvent.getVerticalType());
		firebaseParams.putLong("shopId", trackerEvent.getShopId());
		firebaseParams.putInt("selectedCategoryPosition", (trackerEvent.getSelectedCategoryPosition() + 1));
		firebaseParams.putString("selectedCategoryName", trackerEvent.getSelectedCategoryName());
		firebaseParams.putString("shopState", trackerEvent.getShopState());
		firebaseParams.putString("eventOrigin", trackerEvent.getEventOrigin());

		addScreenParams(firebaseParams, trackerEvent.getScreenType());

		logEvent("CATEGORIES_EXPLORE_CLICKED", firebaseParams);
	}

	/**
	 * The event name depends on how the category was reached: a tab click gives
	 * SUB_CATEGORY_DETAILS_CLICKED and anything else CATEGORY_DETAILS_LOADED. Position is sent
	 * one-based, and filters only when the string is non-empty, which requires getFilters to be
	 * non-null.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCategoriesExploreLoadedEvent(CategoriesExploreLoadedEvent trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();

		firebaseParams.putInt("selectedCategoryPosition", trackerEvent.getSelectedCategoryPosition() + 1);
		firebaseParams.putString("parentCategoryName", trackerEvent.getParentCategoryName());
		firebaseParams.putString("subCategoryName", trackerEvent.getSubCategoryName());
		firebaseParams.putInt("parentCategoryLevel", trackerEvent.getParentCategoryLevel());
		firebaseParams.putInt("selectedCategoryLevel", trackerEvent.getSelectedCategoryLevel());
		firebaseParams.putLong("shopId", trackerEvent.getShopId());
		firebaseParams.putString("shopName", trackerEvent.getShopName());
		firebaseParams.putBoolean("shopOpen", trackerEvent.getShopOpen());

		if (!trackerEvent.getFilters().isEmpty()) {
			firebaseParams.putString("filters", trackerEvent.getFilters());
		}

		String trackingEventType = trackerEvent.isTabClickedEvent()
				? "SUB_CATEGORY_DETAILS_CLICKED"
				: "CATEGORY_DETAILS_LOADED";

		addTimeEstimationParams(firebaseParams);

		logEvent(trackingEventType, firebaseParams);
	}

	/**
	 * The screen is fixed to categories_explore; shop and parent category come from the event.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCategoriesExploreSwiped(ParentCategoryEvent trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();

		firebaseParams.putString("verticalType", trackerEvent.getVerticalType());
		firebaseParams.putLong("shopId", trackerEvent.getShopId());
		firebaseParams.putString("shopName", trackerEvent.getShopName());
		firebaseParams.putString("parentCategoryName", trackerEvent.getParentCategoryName());
		firebaseParams.putString("shopState", trackerEvent.getShopState());

		addScreenParams(firebaseParams, "categories_explore");

		logEvent("CATEGORIES_EXPLORE_SWIPED", firebaseParams);
	}

	/**
	 * Only the category count and shop fields are sent; no screen params are added.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCategoriesListLoadedEvent(CategoriesListLoadedEvent trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();

		firebaseParams.putInt("categoriesCount", trackerEvent.getCategoryCount());
		firebaseParams.putLong("shopId", trackerEvent.getShopId());
		firebaseParams.putString("shopName", trackerEvent.getShopName());
		firebaseParams.putBoolean("shopOpen", trackerEvent.getShopOpen());

		logEvent("CATEGORIES_LIST_LOADED",firebaseParams);
	}

	/**
	 * Each optional field is added only when non-null, and the vertical goes out under both
	 * verticalType and shopType. navigationTabs is always the fixed comma-joined list
	 * categories,offers,order_again.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCategoriesNavigationLoaded(CategoryListEvent trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();

		addScreenParams(firebaseParams, trackerEvent.getScreenType());

		if (trackerEvent.getShopId() != null) {
			firebaseParams.putLong("shopId", trackerEvent.getShopId());
		}
		if (trackerEvent.getVerticalType() != null) {
			firebaseParams.putString("verticalType", trackerEvent.getVerticalType());
			firebaseParams.putString("shopType", trackerEvent.getVerticalType());
		}
		if (trackerEvent.getCategoryNames() != null) {
			firebaseParams.putString("categoriesNames", trackerEvent.getCategoryNames());
		}
		if (trackerEvent.getEventOrigin() != null) {
			firebaseParams.putString("eventOrigin", trackerEvent.getEventOrigin());
		}
		if (trackerEvent.getShopName() != null) {
			firebaseParams.putString("shopName", trackerEvent.getShopName());
		}

		firebaseParams.putString("navigationTabs", TextUtils.join(",", new String[]{"categories","offers","order_again"}));

		logEvent("CATEGORIES_NAVIGATION_LOADED", firebaseParams);
	}

	/**
	 * shopId and verticalType are optional, while shopName and navigationOption are put even when
	 * null.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCategoriesNavigationOptionClicked(NavigationParams trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();
		if (trackerEvent.getShopId() != null) {
			firebaseParams.putLong("shopId", trackerEvent.getShopId());
		}
		if (trackerEvent.getVerticalType() != null) {
			firebaseParams.putString("verticalType", trackerEvent.getVerticalType());
		}

		firebaseParams.putString("shopName", trackerEvent.getShopName());
		firebaseParams.putString("navigationOption", trackerEvent.getNavigationOption());

		logEvent("CATEGORIES_NAVIGATION_CLICKED", firebaseParams);
	}

	/**
	 * categoryPosition is one-based; screenType is put directly, so lastScreenType is not updated
	 * and no screenName is sent.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCategoryClickedEvent(CategoryClickedEvent trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();

		firebaseParams.putString("categoryName", trackerEvent.getCategoryName());
		firebaseParams.putInt("categoryPosition", trackerEvent.getCategoryIndex() + 1);
		firebaseParams.putLong("shopId", trackerEvent.getShopId());
		firebaseParams.putString("shopName",trackerEvent.getShopName());
		firebaseParams.putString("verticalType", trackerEvent.getVertical());
		firebaseParams.putString("screenType", trackerEvent.getScreenType());

		logEvent("CATEGORY_CLICKED", firebaseParams);
	}

	/**
	 * Same fields and fixed screen as onAddMoreItemsClicked, plus the cart's promised delivery
	 * time.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCheckoutDetailsLoaded(ShopCartParams trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();
		firebaseParams.putLong("shopId", trackerEvent.getShopId());
		firebaseParams.putString("shopName", trackerEvent.getShopName());
		firebaseParams.putDouble("cartValue", trackerEvent.getCartValue());
		firebaseParams.putDouble("softOrderValue", trackerEvent.getSoftOrderValue());
		firebaseParams.putDouble("deliveryFee", trackerEvent.getDeliveryFee());
		firebaseParams.putString("screenType", "small_order_fee_verification_drawer");

		addTimeEstimationParams(firebaseParams);

		logEvent("CHECKOUT_DETAILS_LOADED", firebaseParams);
	}

	/**
	 * checkout_progress, checkout step 2, built like begin_checkout but without delivery and fee
	 * fields. The cartValue taken from getPrice is replaced by the sum from addCartValue.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCheckoutProgressEvent(CheckoutProgressEvent trackerEvent) throws JSONException {
		if(!isEnabled())
			return;

		if (CartManager.getInstance().getViewingShop() == null)
			return;

		CartManager cManager = CartManager.getInstance();
		ArrayList<Bundle> cartContents = new ArrayList<>();
		CartUseCase cartUseCase = ServiceAccessor.INSTANCE.getCartUseCaseAccessor();
		Bundle product;

		for (CartProduct cp: cartUseCase.getCartProducts()) {
			product = new Bundle();
			addProductParams(product, cp);
			cartContents.add(product);
		}

		Bundle firebaseParams = new Bundle();
		firebaseParams.putParcelableArrayList("items", cartContents);
		firebaseParams.putLong("shopId", cManager.hasViewingShop() ? cManager.getViewingShop().getInfo().getId() : 0);
		firebaseParams.putString("shopName", AppUtils.trimString(cManager.getViewingShop().getInfo().getTitle()));
		firebaseParams.putDouble("cartValue", cManager.getPrice());

		firebaseParams.putInt("checkout_step", 2);
		firebaseParams.putString("checkout_option", getPaymentMethodString(cManager.getSelectedPaymentMethod()));

		addCartValue(firebaseParams, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());

		logEvent("checkout_progress", firebaseParams);
	}

	/**
	 * Reports the cookie choice as given by the event; hasGivenConsent is not changed here.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCookiePolicyClicked(UserCookieParams trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();

		firebaseParams.putString("userCookiePreference", trackerEvent.getUserCookiePreference());
		firebaseParams.putString("userCookieElement", trackerEvent.getUserCookieElement());
		firebaseParams.putString("userCookiePrivacyLevel", trackerEvent.getUserCookiePrivacyLevel());
		firebaseParams.putString("eventOrigin", trackerEvent.getEventOrigin());

		logEvent("COOKIE_POLICY_CLICKED", firebaseParams);
	}

	/**
	 * Preference and privacy level are fixed to not selected and required; only eventOrigin comes
	 * from the event.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCookiePolicyShown(EventOriginWrapper trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();

		firebaseParams.putString("userCookiePreference", "not selected");
		firebaseParams.putString("userCookiePrivacyLevel", "required");
		firebaseParams.putString("eventOrigin", trackerEvent.getEventOrigin());

		logEvent("COOKIE_POLICY_SHOWN", firebaseParams);
	}

	/**
	 * Preference is fixed to accepted while the privacy level and origin come from the event.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCookiePolicySubmitted(CookiePrivacyOrigin trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();

		firebaseParams.putString("userCookiePreference", "accepted");
		firebaseParams.putString("userCookiePrivacyLevel", trackerEvent.getUserCookiePrivacyLevel());
		firebaseParams.putString("eventOrigin", trackerEvent.getEventOrigin());

		logEvent("COOKIE_POLICY_SUBMITTED", firebaseParams);
	}

	/**
	 * Does nothing for a null or empty coupon. couponValue is the event's discount, and cartValue
	 * is summed from the current cart.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCouponAcceptedEvent(CouponCartInfo eventData) throws JSONException {
		if(!isEnabled())
			return;

		if (TextUtils.isEmpty(eventData.getCoupon()))
			return;

		CartUseCase cartUseCase = ServiceAccessor.INSTANCE.getCartUseCaseAccessor();

		Bundle firebaseParams = new Bundle();
		firebaseParams.putDouble("couponValue", eventData.getCouponDiscount());

		addScreenParams(firebaseParams, "add_coupon");
		addCartValue(firebaseParams, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());

		logEvent("ORDER_COUPON_SUBMITTED", firebaseParams);
	}

	/**
	 * Needs a cart map model with a shop. Its address, when present, sets the location fields
	 * instead of the selected address, and cartValue is the model's amount.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCouponInputSubmittedEvent(CartMapHolder eventData) throws JSONException {
		if(!isEnabled())
			return;

		if(eventData.getCartMapModel() == null || eventData.getCartMapModel().getShop() == null)
			return;

		Bundle firebaseParams = new Bundle();
		addAddressParams(firebaseParams, eventData.getCartMapModel().getAddress());

		firebaseParams.putLong("shopId", eventData.getCartMapModel().getShop().getId());
		firebaseParams.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
		firebaseParams.putString("verticalType", eventData.getCartMapModel().getShop().getVertical());
		firebaseParams.putDouble("cartValue", eventData.getCartMapModel().getAmount());

		logEvent("ORDER_COUPON_INPUT_SUBMITTED", firebaseParams);
	}

	/**
	 * Only the fixed add_coupon screen is sent, plus the common keys.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCouponRejectedEvent(CartProductsHolder eventData) throws JSONException {
		if(!isEnabled())
			return;

		CartManager.getInstance();

		Bundle firebaseParams = new Bundle();

		addScreenParams(firebaseParams, "add_coupon");

		logEvent("ORDER_COUPON_FAILED", firebaseParams);
	}

	/**
	 * Same fields as ORDER_COUPON_INPUT_SUBMITTED, but it also requires a non-empty coupon on the
	 * event.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCouponSelectedEvent(CouponCartEvent eventData) throws JSONException {
		if(!isEnabled())
			return;

		if(TextUtils.isEmpty(eventData.getCoupon()) || eventData.getCartMapModel() == null || eventData.getCartMapModel().getShop() == null)
			return;

		Bundle firebaseParams = new Bundle();
		addAddressParams(firebaseParams, eventData.getCartMapModel().getAddress());

		firebaseParams.putLong("shopId", eventData.getCartMapModel().getShop().getId());
		firebaseParams.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
		firebaseParams.putString("verticalType", eventData.getCartMapModel().getShop().getVertical());
		firebaseParams.putDouble("cartValue", eventData.getCartMapModel().getAmount());

		logEvent("ORDER_COUPON_SELECTED", firebaseParams);
	}

	/**
	 * The screen is fixed to checkout and the shop comes from the viewing shop when there is one.
	 * The payment method is the event's, mapped through getPaymentMethodString, with the shown and
	 * unavailable coupon counts.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onCouponsAvailableLoaded(CouponsPaymentEvent eventData) throws JSONException {

		Bundle firebaseParams = new Bundle();
		addScreenParams(firebaseParams, "checkout");
		addShopTypeParam(firebaseParams);
		ShopSession shop = CartManager.getInstance().getViewingShop();
		if (shop != null) {
			firebaseParams.putLong("shopId", shop.getInfo().getId());
			firebaseParams.putString("shopName", shop.getInfo().getTitle());
		}

		firebaseParams.putString("orderPaymentMethod", getPaymentMethodString(eventData.getPaymentMethod()));
		firebaseParams.putInt("couponsQuantityShown", eventData.getCouponsQuantityShown());
		firebaseParams.putInt("unavailableCouponsQuantity", eventData.getUnavailableCouponsQuantity());

		logEvent("COUPONS_AVAILABLE_LOADED", firebaseParams);
	}

    /**
     * The user id is put as an int, and logEvent then writes userId again as a string while the
     * user is logged in. getUser and the viewing shop are read without null checks, so a user and
     * a viewed shop are required.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCsrSelected(CsrAmountTrackEvent $event) throws JSONException {
        Bundle params = new Bundle();

        params.putInt("userId", UserManager.getInstance().getUser().getId());
        params.putLong("shopId", CartManager.getInstance().getViewingShop().getInfo().getId());
        params.putString("donationId", $event.getCsrId());
        params.putDouble("donationAmount", $event.getCsrAmount());

        logEvent("DONATION_SELECTED", params);
    }

    /**
     * Same fields as DONATION_SELECTED, sent under DONATION_REMOVED.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCsrUnSelected(CsrAmountInfo $event) throws JSONException {
        Bundle params = new Bundle();

        params.putInt("userId", UserManager.getInstance().getUser().getId());
        params.putLong("shopId", CartManager.getInstance().getViewingShop().getInfo().getId());
        params.putString("donationId", $event.getCsrId());
        params.putDouble("donationAmount", $event.getCsrAmount());

        logEvent("DONATION_REMOVED", params);
    }

    /**
     * Same fields again, sent under DONATION_CHANGED.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCsrChanged(CsrAmountEvent $event) throws JSONException {
        Bundle params = new Bundle();

        params.putInt("userId", UserManager.getInstance().getUser().getId());
        params.putLong("shopId", CartManager.getInstance().getViewingShop().getInfo().getId());
        params.putString("donationId", $event.getCsrId());
        params.putDouble("donationAmount", $event.getCsrAmount());

        logEvent("DONATION_CHANGED", params);
    }

    /**
     * transactionId is added only when the event has an order id; the page type becomes the
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDonateClicked(OrderPageEventParams $event) throws JSONException {
        Bundle params = new Bundle();
        if (null != $event.getOrderId()) {
            params.putLong("transactionId", $event.getOrderId());
        }

        addScreenParams(params, $event.getPageType());

        logEvent("DONATION_CLICKED", params);
    }

    /**
     * The event name is the string form of the event's type. The screen is fixed to
     * product_details and shop fields come from the viewing shop.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemChoiceOptionsEvent(ProductChoiceEvent $event) throws JSONException {
        Bundle params = new Bundle();

        addScreenParams(params, "product_details");
        addShopParams(params);

        params.putString("product_id", $event.getProductId());
        params.putString("productName", AppUtils.trimString($event.getProductName()));
        params.putString("productCategory", $event.getProductCategory());
        params.putString("eventOrigin", $event.getEventOrigin());

        logEvent($event.getType().toString(), params);
    }

    /**
     * The event name and the comment-type key both depend on whether a product sku is present. No
     * sku gives COMMENT_CLICKED with commentType; a sku gives ITEM_COMMENT_CLICKED with
     * itemCommentType. The value is saveComment or addNew, and payment method, cart value and
     * delivery key come from the cart.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemCommentClicked(ProductCommentEvent $event) throws JSONException {
        Bundle params = new Bundle();

        String commentType;
        String eventName;
        if (null == $event.getProductSku()) {
            commentType = "commentType";
            eventName = "COMMENT_CLICKED";
        } else {
            commentType = "itemCommentType";
            eventName = "ITEM_COMMENT_CLICKED";
        }

        params.putString("productName", $event.getProductName());
        params.putString("productSku", $event.getProductSku());
        if (null != $event.getProductUnitPrice()) {
            params.putDouble("productUnitPrice", $event.getProductUnitPrice());
        }
        if (null != $event.getProductQuantity()) {
            params.putInt("productQuantity", $event.getProductQuantity());
        }
        if (null != $event.getShopId()) {
            params.putLong("shopId", $event.getShopId());
        }
        params.putString("shopName", $event.getShopName());
        params.putString("shopType", $event.getVerticalType());
        if ($event.getSaveComment()) {
            params.putString(commentType, "saveComment");
        } else {
            params.putString(commentType, "addNew");
        }
        params.putInt("commentLength", $event.getCommentLength());

        CartManager cartManager = CartManager.getInstance();
        // getSelectedPaymentMethod must be non-null, since getPaymentMethodString switches on it.
        params.putString("orderPaymentMethod", getPaymentMethodString(cartManager.getSelectedPaymentMethod()));
        params.putDouble("cartValue", cartManager.getPrice());

        if (null != cartManager.getSelectedTransportMethod()) {
            if (null != cartManager.getSelectedTransportMethod().getOption()) {
                if (null != cartManager.getSelectedTransportMethod().getOption().getKey()) {
                    params.putString("orderDeliveryMethod", cartManager.getSelectedTransportMethod().getOption().getKey());
                }
            }
        }

        logEvent(eventName, params);
    }

    /**
     * Every field comes from the event; price, quantity and shop id are unboxed into primitive
     * puts, so the event must supply them.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemDescriptionClicked(ProductDetailsEvent $event) throws JSONException {
        Bundle params = new Bundle();
        params.putString("productName", $event.getProductName());
        params.putString("productSku", $event.getProductSku());
        params.putDouble("productUnitPrice", $event.getProductUnitPrice());
        params.putInt("productQuantity", $event.getProductQuantity());
        params.putLong("shopId", $event.getShopId());
        params.putString("shopName", $event.getShopName());
        params.putString("shopType", $event.getVerticalType());
        logEvent("ITEM_DESCRIPTION_CLICKED", params);
    }

    /**
     * Only the message name and type from the event, plus the common keys.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onInboxMessageTypeClickedEvent(NotificationMessageInfo $event) throws JSONException {
        Bundle params = new Bundle();
        params.putString("notificationMessageName", $event.getNotificationMessageName());
        params.putString("notificationMessageType", $event.getNotificationMessageType());

        logEvent("INBOX_MESSAGE_TYPE_CLICKED", params);
    }

    /**
     * The intern fields come from the event; the screen is the shared lastScreenType, since the
     * event carries none.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onInAppMessageReceived(UtmParameters $event) throws JSONException {
        Bundle params = new Bundle();

        params.putString("eventLabel", "inapp_message");
        params.putString("intern_id", $event.getInternId());
        params.putString("intern_content", $event.getInternContent());
        params.putString("intern_campaign", $event.getInternCampaign());
        params.putString("intern_medium", $event.getInternMedium());
        params.putString("intern_source", $event.getInternSource());
        params.putString("intern_term", $event.getInternTerm());

        addScreenParams(params, lastScreenType);

        logEvent("INAPP_MESSAGE_RECEIVED", params);
    }

    /**
     * Same fields as INAPP_MESSAGE_RECEIVED, sent under INAPP_MESSAGE_CLICKED.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onInAppMessageClicked(InternCampaignParams $event) throws JSONException {
        Bundle params = new Bundle();

        params.putString("eventLabel", "inapp_message");
        params.putString("intern_id", $event.getInternId());
        params.putString("intern_content", $event.getInternContent());
        params.putString("intern_campaign", $event.getInternCampaign());
        params.putString("intern_medium", $event.getInternMedium());
        params.putString("intern_source", $event.getInternSource());
        params.putString("intern_term", $event.getInternTerm());

        addScreenParams(params, lastScreenType);

        logEvent("INAPP_MESSAGE_CLICKED", params);
    }

    /**
     * Passes the event's own adid, and only when that is null does addAttributionParams use the
     * cached one. A null attribution still sends APP_INSTALLED, with only the common keys.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onInstalledEvent(AdjustAttributionInfo $event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle params = new Bundle();

        addAttributionParams(params, $event.getAttribution(), $event.getAdjustId());

        logEvent("APP_INSTALLED", params);
    }

    /**
     * An empty bundle, so the event carries only the common keys that logEvent adds.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDrawerItemClicked(EmptyNavigationEvent $event) throws JSONException {
        Bundle params = new Bundle();
        logEvent("DRAWER_ITEM_CLICKED", params);
    }

    /**
     * Event fields are put first and the event's JSON parameters are merged last with putAll, so a
     * parameter with the same name, such as cartValue, replaces the value put above.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDeliveryConditionsStateUpdated(DeliveryConditionsStateUpdated $event) throws JSONException {
        Bundle params = new Bundle();
        params.putLong("shopId", $event.getShopId());
        params.putString("shopName", $event.getShopName());
        params.putDouble("cartFreeDeliveryValue", $event.getCartFreeDeliveryValue());
        params.putDouble("cartMinimumOrderValue", $event.getCartMinimumOrderValue());
        if (null != $event.getCartDeliveryConditionsState()) {
            params.putString("cartDeliveryConditionsState", $event.getCartDeliveryConditionsState());
        }
        params.putDouble("cartValue", $event.getCartValue());

        Bundle eventOriginResultParams = AppUtils.jsonObjectParamsToBundle($event.getParameters(), null);
        if (null != eventOriginResultParams) {
            params.putAll(eventOriginResultParams);
        }

        logEvent("DELIVERY_CONDITIONS_STATE_UPDATED", params);
    }

    /**
     * Skipped without a product code. The promotion item uses the product code for both ids, the
     * restaurant id as creative_name and the one-based position as creative_slot, so position 0
     * gives slot 1.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onFeaturedItemClickedEvent(ProductPositionEvent $event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        if (null == $event.getProductCode()) {
            return;
        }

        addAddressParams(new Bundle(), CartManager.getInstance().getSelectedAddress());

        ArrayList<Bundle> items = new ArrayList<>();
        Bundle item = new Bundle();
        item.putString("item_id", String.valueOf($event.getProductCode()));
        item.putString("product_id", String.valueOf($event.getProductCode()));
        item.putString("item_name", "Featured Items");
        item.putString("creative_name", String.valueOf($event.getRestaurantId()));
        item.putString("creative_slot", String.valueOf($event.getPosition() + 1));
        items.add(item);

        Bundle params = new Bundle();
        addPromotionParams(params, "featured_items");
        params.putParcelableArrayList("promotions", items);
        addScreenParams(params, $event.getScreenType());
        params.putString("item_id", String.valueOf($event.getProductCode()));
        params.putString("product_id", String.valueOf($event.getProductCode()));

        logEvent("select_content", params);
    }

    /**
     * Shop id and vertical are optional; the order id is unboxed and must be present.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDuplicateOrderDrawerLoaded(OrderPaymentEvent $event) throws JSONException {
        Bundle params = new Bundle();

        addScreenParams(params, $event.getPageType());

        if (null != $event.getShopId()) {
            params.putLong("shopId", $event.getShopId());
        }
        if (null != $event.getVerticalType()) {
            params.putString("verticalType", $event.getVerticalType());
        }
        params.putString("orderPaymentMethod", $event.getPaymentMethod());
        params.putLong("orderId", $event.getOrderId());

        logEvent("DUPLICATE_ORDER_DRAWER_LOADED", params);
    }

    /**
     * Same fields as DUPLICATE_ORDER_DRAWER_LOADED plus the clicked item under clickItem.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDuplicateOrderDrawerClicked(ClickTrackingEvent $event) throws JSONException {
        Bundle params = new Bundle();

        addScreenParams(params, $event.getPageType());

        if (null != $event.getShopId()) {
            params.putLong("shopId", $event.getShopId());
        }
        if (null != $event.getVerticalType()) {
            params.putString("verticalType", $event.getVerticalType());
        }
        params.putString("orderPaymentMethod", $event.getPaymentMethod());
        params.putLong("orderId", $event.getOrderId());
        params.putString("clickItem", $event.getClickType());

        logEvent("DUPLICATE_ORDER_DRAWER_CLICKED", params);
    }

    /**
     * Method and slot are each added only when non-null, so an event may carry neither.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDeliverySlotChanged(DeliverySlotSelection $event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle params = new Bundle();

        if (null != $event.getDeliveryMethod()) {
            params.putString("orderDeliveryMethod", $event.getDeliveryMethod());
        }

        if (null != $event.getDeliverySlot()) {
            params.putString("orderDeliveryMethodSlot", $event.getDeliverySlot());
        }

        logEvent("DELIVERY_SLOT_CHANGED", params);
    }

    /**
     * value is the event's cart value; delivery type and slot are optional and shopId is required.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDeliveryMethodSelected(CartValueEventParams $event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle params = new Bundle();

        addScreenParams(params, $event.getScreenType());
        params.putLong("shopId", $event.getShopId());

        params.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());

        if (null != $event.getDeliveryType()) {
            params.putString("orderDeliveryMethod", $event.getDeliveryType());
        }

        if (null != $event.getDeliverySlot()) {
            params.putString("orderDeliveryMethodSlot", $event.getDeliverySlot());
        }
        params.putDouble("value", $event.getCartValue());

        logEvent("ORDER_DELIVERY_METHOD_SELECTED", params);
    }

    /**
     * Each field is sent only when non-null, so missing event data leaves keys out rather than
     * sending nulls.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemReplacementClickedEvent(ReplacementOptionEvent $event) throws JSONException {
        Bundle params = new Bundle();

        if (null != $event.getScreenType()) {
            params.putString("screenType", $event.getScreenType());
        }
        if (null != $event.getVerticalType()) {
            params.putString("verticalType", $event.getVerticalType());
        }
        if (null != $event.getShopId()) {
            params.putLong("shopId", $event.getShopId());
        }
        if (null != $event.getShopName()) {
            params.putString("shopName", $event.getShopName());
        }
        if (null != $event.getTimeLeftSec()) {
            params.putLong("timeLeftSec", $event.getTimeLeftSec());
        }
        if (null != $event.getOrderId()) {
            params.putLong("orderId", $event.getOrderId());
        }
        if (null != $event.getReplacementOption()) {
            params.putString("replacementOption", $event.getReplacementOption());
        }

        logEvent("ITEM_REPLACEMENT_CLICKED", params);
    }

    /**
     * Same optional-field pattern, with the replacement selections string instead of a single
     * option.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemReplacementConfirmedEvent(ReplacementProductsEvent $event) throws JSONException {
        Bundle params = new Bundle();

        if (null != $event.getScreenType()) {
            params.putString("screenType", $event.getScreenType());
        }
        if (null != $event.getVerticalType()) {
            params.putString("verticalType", $event.getVerticalType());
        }
        if (null != $event.getShopId()) {
            params.putLong("shopId", $event.getShopId());
        }
        if (null != $event.getShopName()) {
            params.putString("shopName", $event.getShopName());
        }
        if (null != $event.getOrderId()) {
            params.putLong("orderId", $event.getOrderId());
        }
        if (null != $event.getTimeLeftSec()) {
            params.putLong("timeLeftSec", $event.getTimeLeftSec());
        }
        if (null != $event.getReplacementSelections()) {
            params.putString("replacementSelections", $event.getReplacementSelections());
        }

        logEvent("ITEM_REPLACEMENT_CONFIRMED", params);
    }

    /**
     * Shop fields are added only when the event asks for them and a shop is viewed, and the screen
     * only when the event has one.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onFiltersClicked(FilterEvent $event) throws JSONException {
        Bundle params = new Bundle();

        if ($event.getVerticalType() != null) {
            params.putString("verticalType", $event.getVerticalType());
        }
        params.putString("filters", $event.getFilters());
        params.putString("eventOrigin", $event.getEventOrigin());

        ShopSession shop = CartManager.getInstance().getViewingShop();
        if ($event.addShopParams() && null != shop) {
            params.putLong("shopId", shop.getInfo().getId());
            params.putString("shopName", AppUtils.trimString(shop.getInfo().getTitle()));
        }

        if (null != $event.getScreenType()) {
            addScreenParams(params, $event.getScreenType());
        }

        logEvent("FILTER_PILL_CLICKED", params);
    }

    /**
     * Nothing but the common keys is sent.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGeolocationRefinementStarted(EmptyTrackerEventA $event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle params = new Bundle();
        logEvent("GEOLOCATION_REFINEMENT_STARTED", params);
    }

    /**
     * locationMethod is fixed to geolocation_manual.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGeolocationRefinementSubmitted(EmptyTrackerEventD $event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle params = new Bundle();
        params.putString("locationMethod", "geolocation_manual");
        logEvent("GEOLOCATION_REFINEMENT_SUBMITTED", params);
    }

    /**
     * Sends the coordinates of the failed fix as given by the event under locationLat and
     * locationLon. While a selected address exists, logEvent's address step writes those two keys
     * again from that address.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGeolocationFailedEvent(GeolocationEvent2 $event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle params = new Bundle();
        addScreenParams(params, $event.getScreenType());
        params.putString("eventOrigin", $event.getEventOrigin());
        params.putString("locationMethod", "geolocation");
        params.putDouble("locationLat", $event.getLatitude());
        params.putDouble("locationLon", $event.getLongitude());
        logEvent("GEOLOCATION_FAILED", params);
    }

    /**
     * locationMethod is fixed to geolocation; screen and origin come from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGeolocationCLickedEvent(ScreenTypeOverrideEvent $event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle params = new Bundle();
        addScreenParams(params, $event.getScreenType());
        params.putString("eventOrigin", $event.getEventOrigin());
        params.putString("locationMethod", "geolocation");
        logEvent("GEOLOCATION_CLICKED", params);
    }

    /**
     * transactionId and linkText always come from the event; messages only when present.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onHelpClicked(ZenleRoParams $event) throws JSONException {
        Bundle params = new Bundle();
        params.putLong("transactionId", $event.getOrderId());
        params.putString("linkText", $event.getHelpOption());

        if (null != $event.getMessages()) {
            params.putString("messages", $event.getMessages());
        }

        addScreenParams(params, $event.getScreenType());

        logEvent("CONTACT_CC_CLICKED", params);
    }

    /**
     * Each field is optional except totalItems, which is always sent.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemReplacementOptionsLoadedEvent(OutOfStockEvent outOfStockEvent) throws JSONException {
        Bundle bundle = new Bundle();
        if (outOfStockEvent.getScreenType() != null) {
            bundle.putString("screenType", outOfStockEvent.getScreenType());
        }
        if (outOfStockEvent.getVerticalType() != null) {
            bundle.putString("verticalType", outOfStockEvent.getVerticalType());
        }
        if (outOfStockEvent.getShopId() != null) {
            bundle.putLong("shopId", outOfStockEvent.getShopId());
        }
        if (outOfStockEvent.getShopName() != null) {
            bundle.putString("shopName", outOfStockEvent.getShopName());
        }
        if (outOfStockEvent.getOrderId() != null) {
            bundle.putLong("orderId", outOfStockEvent.getOrderId());
        }
        if (outOfStockEvent.getTimeLeftSec() != null) {
            bundle.putLong("timeLeftSec", outOfStockEvent.getTimeLeftSec());
        }
        if (outOfStockEvent.getEventOrigin() != null) {
            bundle.putString("eventOrigin", outOfStockEvent.getEventOrigin());
        }
        if (outOfStockEvent.getProductsOutOfStock() != null) {
            bundle.putString("productsOutOfStock", outOfStockEvent.getProductsOutOfStock());
        }
        bundle.putInt("totalItems", outOfStockEvent.getTotalItems());

        logEvent("ITEM_REPLACEMENT_OPTIONS_LOADED", bundle);
    }

    /**
     * Same optional-field pattern; totalItems is always sent.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemReplacementSuggestionsLoadedEvent(ItemCountTimeLeftParams itemCountParams) throws JSONException {
        Bundle bundle = new Bundle();
        if (itemCountParams.getScreenType() != null) {
            bundle.putString("screenType", itemCountParams.getScreenType());
        }
        if (itemCountParams.getVerticalType() != null) {
            bundle.putString("verticalType", itemCountParams.getVerticalType());
        }
        if (itemCountParams.getShopId() != null) {
            bundle.putLong("shopId", itemCountParams.getShopId());
        }
        if (itemCountParams.getShopName() != null) {
            bundle.putString("shopName", itemCountParams.getShopName());
        }
        if (itemCountParams.getTimeLeftSec() != null) {
            bundle.putLong("timeLeftSec", itemCountParams.getTimeLeftSec());
        }
        if (itemCountParams.getOrderId() != null) {
            bundle.putLong("orderId", itemCountParams.getOrderId());
        }
        bundle.putInt("totalItems", itemCountParams.getTotalItems());
        logEvent("ITEM_REPLACEMENT_SUGGESTIONS_LOADED", bundle);
    }

    /**
     * Same optional-field pattern, with the chosen replacement option.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemReplacementSuggestionSelectedEvent(ShopReplacementEventParams shopReplacementParams) throws JSONException {
        Bundle bundle = new Bundle();
        if (shopReplacementParams.getScreenType() != null) {
            bundle.putString("screenType", shopReplacementParams.getScreenType());
        }
        if (shopReplacementParams.getVerticalType() != null) {
            bundle.putString("verticalType", shopReplacementParams.getVerticalType());
        }
        if (shopReplacementParams.getShopId() != null) {
            bundle.putLong("shopId", shopReplacementParams.getShopId());
        }
        if (shopReplacementParams.getShopName() != null) {
            bundle.putString("shopName", shopReplacementParams.getShopName());
        }
        if (shopReplacementParams.getTimeLeftSec() != null) {
            bundle.putLong("timeLeftSec", shopReplacementParams.getTimeLeftSec());
        }
        if (shopReplacementParams.getOrderId() != null) {
            bundle.putLong("orderId", shopReplacementParams.getOrderId());
        }
        if (shopReplacementParams.getReplacementOption() != null) {
            bundle.putString("replacementOption", shopReplacementParams.getReplacementOption());
        }

        logEvent("ITEM_REPLACEMENT_SUGGESTION_SELECTED", bundle);
    }

    /**
     * Same optional-field pattern; totalItems is always sent.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemReplacementReminderLoadedEvent(OrderTimeLeftParams orderTimeLeftParams) throws JSONException {
        Bundle bundle = new Bundle();
        if (orderTimeLeftParams.getScreenType() != null) {
            bundle.putString("screenType", orderTimeLeftParams.getScreenType());
        }
        if (orderTimeLeftParams.getVerticalType() != null) {
            bundle.putString("verticalType", orderTimeLeftParams.getVerticalType());
        }
        if (orderTimeLeftParams.getShopId() != null) {
            bundle.putLong("shopId", orderTimeLeftParams.getShopId());
        }
        if (orderTimeLeftParams.getShopName() != null) {
            bundle.putString("shopName", orderTimeLeftParams.getShopName());
        }
        if (orderTimeLeftParams.getOrderId() != null) {
            bundle.putLong("orderId", orderTimeLeftParams.getOrderId());
        }
        if (orderTimeLeftParams.getTimeLeftSec() != null) {
            bundle.putLong("timeLeftSec", orderTimeLeftParams.getTimeLeftSec());
        }
        bundle.putInt("totalItems", orderTimeLeftParams.getTotalItems());

        logEvent("ITEM_REPLACEMENT_REMINDER_LOADED", bundle);
    }

    /**
     * productQuantity is sent as a string here, and the metric unit goes under unitMeasure.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemReplacementRejectedClickedEvent(ProductQuantityEvent productQuantityEvent) throws JSONException {
        Bundle bundle = new Bundle();
        if (productQuantityEvent.getScreenType() != null) {
            bundle.putString("screenType", productQuantityEvent.getScreenType());
        }
        if (productQuantityEvent.getVerticalType() != null) {
            bundle.putString("verticalType", productQuantityEvent.getVerticalType());
        }
        if (productQuantityEvent.getOrderId() != null) {
            bundle.putLong("orderId", productQuantityEvent.getOrderId());
        }
        if (productQuantityEvent.getShopId() != null) {
            bundle.putLong("shopId", productQuantityEvent.getShopId());
        }
        if (productQuantityEvent.getShopName() != null) {
            bundle.putString("shopName", productQuantityEvent.getShopName());
        }
        if (productQuantityEvent.getProductSku() != null) {
            bundle.putString("productSku", productQuantityEvent.getProductSku());
        }
        if (productQuantityEvent.getProductName() != null) {
            bundle.putString("productName", productQuantityEvent.getProductName());
        }
        if (productQuantityEvent.getProductQuantity() != null) {
            bundle.putString("productQuantity", productQuantityEvent.getProductQuantity());
        }
        if (productQuantityEvent.getTimeLeftSec() != null) {
            bundle.putLong("timeLeftSec", productQuantityEvent.getTimeLeftSec());
        }
        if (productQuantityEvent.getMetricUnit() != null) {
            bundle.putString("unitMeasure", productQuantityEvent.getMetricUnit());
        }
        logEvent("ITEM_REPLACEMENT_REJECTED_CLICKED", bundle);
    }

    /**
     * Sends view_item only with a shop id. The items list carries the product in list form, and
     * the top level repeats it with quantity fixed to 1 and shopId as a string. content_type comes
     * from the event when set; otherwise addPromotionParams supplies both content_type and
     * eventLabel.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemViewedEvent(ProductItemEventParams productItemParams) throws JSONException {
        if (isEnabled() && productItemParams.getShopId() != null) {
            ArrayList<Bundle> items = new ArrayList<>();
            Bundle productItem = new Bundle();
            //products
            addProductParams(productItem, productItemParams);
            //add Product List params
            items.add(productItem);
            Bundle params = new Bundle();
            params.putParcelableArrayList("items", items);
            // Popular items and regular items go to separate list names, so the two can be told
            // apart in reports.
            String itemList = productItemParams.getIsPopular() ? "Popular Items List" : "Product List";
            params.putString("item_list", itemList);
            //update product details
            params.putString("productName", AppUtils.trimString(productItemParams.getName()));
            params.putString("productSku", productItemParams.getCode());
            params.putDouble("productUnitPrice", productItemParams.getPrice());
            params.putInt("quantity", 1);
            params.putString("shopId", String.valueOf(productItemParams.getShopId()));
            params.putString("itemVariants", productItemParams.getItemVariants());
            params.putString("totalVariants", productItemParams.getTotalVariants());
            params.putDouble("discount", productItemParams.getDiscount());
            params.putStringArrayList("productTags", new ArrayList<>(productItemParams.getTags()));
            //Products attributes
            if (productItemParams.getContentType() != null) {
                params.putString("content_type", productItemParams.getContentType());
                params.putString("eventLabel", "product_details");
            } else {
                addPromotionParams(params, "product_details");
            }
            addScreenParams(params, "product_details");
            //nmr data
            if (productItemParams.getNmrAdId() != null) {
                params.putString("nmrAdId", productItemParams.getNmrAdId());
            }
            if (productItemParams.getSearchRequestId() != null) {
                params.putString("searchRequestId", productItemParams.getSearchRequestId());
            }
            if (productItemParams.getSearchTerm() != null) {
                params.putString("searchTerm", productItemParams.getSearchTerm());
            }
            logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
        }
    }

    /**
     * Skipped when no language is given.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLanguageChangedEvent(LanguageEvent languageEvent) throws JSONException {
        if (isEnabled() && languageEvent.getLanguage() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("languageSelected", languageEvent.getLanguage());
            logEvent("LANGUAGE_SELECTED", bundle);
        }
    }

    /**
     * The page type becomes the screen, with shop and order ids from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLastOrderRatingLoadedEvent(OrderShopEvent orderShopEvent) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, orderShopEvent.getPageType());
        bundle.putLong("shopId", orderShopEvent.getShopId());
        bundle.putLong("orderId", orderShopEvent.getOrderId());
        logEvent("RATING_LOADED", bundle);
    }

    /**
     * Sent only while the user is logged in, and user_id is added here and again by logEvent.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginEvent(LoginEvent loginEvent) throws JSONException {
        if (isEnabled() && UserManager.getInstance().isLoggedIn()) {
            String loginType = loginEvent.getLoginType();
            //a missing login type counts as a normal login
            String resolvedLoginType = loginType == null ? AuthProvider.NORMAL.toString() : loginType;
            Bundle bundle = new Bundle();
            bundle.putString("loginType", resolvedLoginType);
            addUserIdParam(bundle);
            logEvent("LOGIN_SUCCEEDED", bundle);
        }
    }

    /**
     * A null login type is reported as NORMAL, as in onLoginEvent; the error message is passed
     * through even when null.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginFailedEvent(LoginErrorEvent loginErrorEvent) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        AuthProvider loginType = loginErrorEvent.getLoginType();
        AuthProvider resolvedLoginType = loginType == null ? AuthProvider.NORMAL : loginType;
        Bundle bundle = new Bundle();
        bundle.putString("loginErrorMessage", loginErrorEvent.getErrorMessage());
        bundle.putString("loginType", resolvedLoginType.toString());
        logEvent("LOGIN_FAILED", bundle);
    }

    /**
     * Only the screen from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginRegisterScreenLoadedEvent(LoginRegisterScreenLoadedEvent screenLoadedEvent) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, screenLoadedEvent.getScreenType());
        logEvent("LOGIN_REGISTER_SCREEN_LOADED", bundle);
    }

    /**
     * Only the screen from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginRegisterScreenRejectedEvent(LoginRegisterScreenRejectedEvent screenRejectedEvent) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, screenRejectedEvent.getScreenType());
        logEvent("LOGIN_REGISTER_SCREEN_REJECTED", bundle);
    }

    /**
     * loginType is the event's string, without the NORMAL fallback used for success and failure.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginStarted(LoginTypeParams loginTypeParams) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putString("loginType", loginTypeParams.getLoginType());
        logEvent("LOGIN_STARTED", bundle);
    }

    /**
     * Only the screen from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLogoutEvent(UserScreenParams userScreenParams) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        addScreenParams(bundle, userScreenParams.getScreenType());
        logEvent("LOGOUT_SUBMITTED", bundle);
    }

    /**
     * The page type fills both the screen fields and navigationOption.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNavigationOptionClicked(PageTypeData pageTypeData) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, pageTypeData.getPageType());
        bundle.putString("navigationOption", pageTypeData.getPageType());
        logEvent("NAVIGATION_OPTION_CLICKED", bundle);
    }

    /**
     * The screen comes from the page type; only navigationTabs depends on the flavor.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNavigationOptionLoaded(PageTypeParams pageTypeParams) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, pageTypeParams.getPageType());
        //the Foody flavor has no supermarkets tab
        if (AppUtils.isFoodyFlavor()) {
            bundle.putString("navigationTabs", "discovery,food,shops");
        } else {
            bundle.putString("navigationTabs", "discovery,food,supermarkets,shops");
        }
        logEvent("NAVIGATION_OPTION_LOADED", bundle);
    }

    /**
     * Screen fixed to user_addresses; origin from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNewAddressDetailsLoadedEvent(EventOriginData eventOriginData) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, "user_addresses");
        bundle.putString("eventOrigin", eventOriginData.getEventOrigin());
        logEvent("NEW_ADDRESS_DETAILS_LOADED", bundle);
    }

    /**
     * Screen fixed to user_addresses; origin from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNewAddressDetailsSubmittedEvent(EventOriginHolder eventOriginHolder) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, "user_addresses");
        bundle.putString("eventOrigin", eventOriginHolder.getEventOrigin());
        logEvent("NEW_ADDRESS_DETAILS_SUBMITTED", bundle);
    }

    /**
     * Builds select_content with a single promotion in slot 1. notificationTarget is always N/A
     * here and the dismissible flag picks user_dismissable or auto_dismissable. screenType is put
     * directly, without screenName.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNotificationClickedEvent(NotificationTrackingEvent notificationTrackingEvent) throws JSONException {
        Bundle item = new Bundle();
        ArrayList<Bundle> promotion = new ArrayList<>();
        //notification specific
        item.putString("item_id", String.valueOf(notificationTrackingEvent.getNotification().getId()));
        item.putString("item_name", "Notification");
        item.putString("creative_name", "notification");
        item.putString("creative_slot", String.valueOf(1));
        item.putString("notificationType", notificationTrackingEvent.getNotification().isDismissible() ?
                "user_dismissable" : "auto_dismissable");
        item.putString("notificationTarget", "N/A");
        promotion.add(item);
        Bundle params = new Bundle();
        params.putString("eventLabel", "notification");
        params.putParcelableArrayList("promotions", promotion);
        params.putString("content_type", "Internal Promotions notification");
        params.putString("screenType", notificationTrackingEvent.getScreenType());
        params.putString("item_id", String.valueOf(notificationTrackingEvent.getNotification().getId()));
        logEvent("select_content", params);
    }

    /**
     * Starts from getNotificationParams and adds the dismiss type and id; the notification's meta
     * timeout must be non-null for the notificationType lookup.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNotificationDismissedEvent(NotificationDismissEvent notificationDismissEvent) throws JSONException {
        Bundle params = getNotificationParams(notificationDismissEvent);
        params.putString("dismissType", notificationDismissEvent.getNotificationDismissType().toString());
        params.putString("notificationId", notificationDismissEvent.getNotification().getId());
        logEvent("NOTIFICATION_DISMISS_CLICKED", params);
    }

    /**
     * One promotion item per notification, with slots counted from 1 in list order, so three
     * notifications get slots 1, 2 and 3. Each item also carries the notification promotion label,
     * and the event gets the same label at top level.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNotificationDisplayEvent(NotificationListEvent notificationListEvent) throws JSONException {
        Bundle item;
        int slot;
        Bundle params = new Bundle();
        ArrayList<Bundle> promotion = new ArrayList<>();

        //parse model list
        slot = 1;
        for (NotificationApiResponse response : notificationListEvent.getNotifications()) {
            item = new Bundle();
            //notification specific
            item.putString("item_id", String.valueOf(response.getId()));
            item.putString("item_name", "Notification");
            item.putString("creative_name", "notification");
            item.putString("creative_slot", String.valueOf(slot));
            item.putString("notificationType", response.isDismissible() ?
                    "user_dismissable" : "auto_dismissable");
            addPromotionParams(item, "notification");
            promotion.add(item);
            slot++;
        }
        //common, add event promotions
        addPromotionParams(params, "notification");//items to promotions list
        params.putParcelableArrayList("promotions", promotion);
        addScreenParams(params, notificationListEvent.getScreenType());
        logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    /**
     * Sends view_item only with a shop id. value is the offer price, offerTag is put even when
     * null, and the screen is fixed to offer_details.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOfferDetailsEvent(SearchProductEvent searchProductEvent) throws JSONException {
        if (isEnabled() && searchProductEvent.getShopId() != null) {
            ArrayList<Bundle> items = new ArrayList<>();
            Bundle product = new Bundle();
            //add offer params
            addOfferParams(product, searchProductEvent);
            //add Product List params
            items.add(product);
            Bundle params = new Bundle();
            params.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
            params.putDouble("value", searchProductEvent.getPrice());
            params.putParcelableArrayList("items", items);
            params.putString("shopId", String.valueOf(searchProductEvent.getShopId()));
            if (searchProductEvent.getEventOrigin() != null) {
                params.putString("eventOrigin", searchProductEvent.getEventOrigin());
            }
            params.putString("offerTag", searchProductEvent.getOfferTag());
            //common, add event promotions
            addPromotionParams(params, "offer_details");//items to promotions list
            addScreenParams(params, "offer_details");
            //nmr data
            if (searchProductEvent.getSearchRequestId() != null) {
                params.putString("searchRequestId", searchProductEvent.getSearchRequestId());
            }
            if (searchProductEvent.getSearchTerm() != null) {
                params.putString("searchTerm", searchProductEvent.getSearchTerm());
            }
            logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
        }
    }

    /**
     * app_open with Adjust attribution, deep-link and campaign fields from the opening URI, and
     * the current theme and cookie choices from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOpenedEvent(DeepLinkAttributionInfo deepLinkInfo) throws JSONException {
        if (!isEnabled()) return;
        Bundle params = new Bundle();
        //Adjust attribution
        addAttributionParams(params, deepLinkInfo.getAttribution(), deepLinkInfo.getAdjustId());
        handleOpenedEvent(deepLinkInfo.getUri(), deepLinkInfo.getReferrer(), params);
        //common
        params.putString("appTheme", deepLinkInfo.getAppTheme());
        params.putString("userCookiePreference", deepLinkInfo.getUserCookiePreference());
        params.putString("userCookiePrivacyLevel", deepLinkInfo.getUserCookiePrivacyLevel());
        logEvent(FirebaseAnalytics.Event.APP_OPEN, params);
    }

    /**
     * The query id and answer value of the haptic rating go under ratingHapticQuery and
     * ratingHapticResponse.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOptionalReviewSelected(ReviewSubmitEvent reviewSubmitEvent) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", reviewSubmitEvent.getShopId());
        bundle.putLong("orderId", reviewSubmitEvent.getOrderId());
        bundle.putString("ratingHapticQuery", reviewSubmitEvent.getReviewId());
        bundle.putString("ratingHapticResponse", reviewSubmitEvent.getReviewValue());
        logEvent("HAPTIC_RATING_SUBMITTED", bundle);
    }

    /**
     * The event name is the attribute's tracking key in upper case plus a suffix. For a checkbox,
     * no selection or value false gives _REMOVED, and true or a null value gives _SELECTED. For
     * other types, no selection sends the attribute's current selection with _REMOVED, a selected
     * number gives _CHANGED, else _SELECTED, with the value under the tracking param key via
     * putParam. Without a tracking key nothing is sent; any exception is caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderAttributeSelectedEvent(OrderAttributeSelection event) {
        try {
            if (!isEnabled() || event.getOrderAttribute() == null) {
                return;
            }
            Bundle userParams = new Bundle();
            if (CartManager.getInstance().getViewingShop() != null && CartManager.getInstance().getViewingShop().getInfo() != null) {
                userParams.putLong("shopId", CartManager.getInstance().getViewingShop().getInfo().getId());
            }

            String event_name = null;

            if (event.getOrderAttribute().getMeta() != null && event.getOrderAttribute().getMeta().getTrackingEventKey() != null) {
                // For key cutlery on a checkbox set to true, the name becomes CUTLERY_SELECTED,
                // and set to false it becomes CUTLERY_REMOVED.
                event_name = event.getOrderAttribute().getMeta().getTrackingEventKey().toUpperCase();

                if (event.getOrderAttribute().getType() != null && event.getOrderAttribute().getType().equals(OrderAttribute.AttributeDisplayType.CHECKBOX.getValue())) {
                    if (event.getSelectedValue() != null) {
                        if (event.getSelectedValue().getValue() == null) {
                            event_name += "_SELECTED";
                        } else {
                            if (Boolean.parseBoolean(event.getSelectedValue().getValue())) {
                                event_name += "_SELECTED";
                            } else {
                                event_name += "_REMOVED";
                            }
                        }

                    } else {
                        event_name += "_REMOVED";
                    }

                } else {
                    if (event.getSelectedValue() == null) {
                        // With no selection, the value sent is what the attribute itself currently
                        // reports as selected.
                        putParam(userParams, event.getOrderAttribute().getMeta().getTrackingParamKey(), event.getOrderAttribute().getSelected());
                        event_name += "_REMOVED";

                    } else {
                        if (event.getOrderAttribute().getSelectedNumber() != null) {
                            putParam(userParams, event.getOrderAttribute().getMeta().getTrackingParamKey(), event.getSelectedValue().getValue());
                            event_name += "_CHANGED";
                        } else {
                            putParam(userParams, event.getOrderAttribute().getMeta().getTrackingParamKey(), event.getSelectedValue().getValue());
                            event_name += "_SELECTED";
                        }

                    }

                }

                logEvent(event_name, userParams);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * transactionId is added only when the event has an order id; the page type becomes the
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderDetailsClicked(OrderPageTypeParams event) throws JSONException {
        Bundle params = new Bundle();

        if (event.getOrderId() != null) {
            params.putLong("transactionId", event.getOrderId());
        }
        addScreenParams(params, event.getPageType());

        logEvent("ORDER_DETAILS_CLICKED", params);
    }

    /**
     * Each field is optional; a userId from the event is replaced by logEvent's own userId while
     * logged in.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderDetailsReplacedClickedEvent(UserOrderParams event) throws JSONException {
        Bundle params = new Bundle();

        if (event.getScreenType() != null) {
            params.putString("screenType", event.getScreenType());
        }
        if (event.getVerticalType() != null) {
            params.putString("verticalType", event.getVerticalType());
        }
        if (event.getUserId() != null) {
            params.putString("userId", event.getUserId());
        }
        if (event.getOrderId() != null) {
            params.putLong("orderId", event.getOrderId());
        }

        logEvent("ORDER_DETAILS_REPLACED_CLICKED", params);
    }

    /**
     * The event name is the string form of the event's type; chatStatus is added only when
     * present.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onZenleRoDrawerEvent(ChatOverlayEventParams event) throws JSONException {
        Bundle params = new Bundle();

        params.putString("eventOrigin", event.getEventOrigin());
        params.putLong("orderId", event.getOrderId());

        if (event.getChatStatus() != null) {
            params.putString("chatStatus", event.getChatStatus());
        }

        logEvent(event.getType().toString(), params);
    }

    /**
     * eventOrigin is fixed to user_rider_chat; the name comes from the event's type and the screen
     * only when present.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onZenleRoGeolocationEvent(GeolocationEvent event) throws JSONException {
        Bundle params = new Bundle();

        params.putString("eventOrigin", "user_rider_chat");
        params.putLong("orderId", event.getOrderId());
        params.putString("address", event.getAddress());

        if (event.getScreenType() != null) {
            addScreenParams(params, event.getScreenType());
        }

        logEvent(event.getType().toString(), params);
    }

    /**
     * tax and shipping are always 0. The error code goes under transactionFailedReason and the
     * message under transactionFailReason. A missing shop gives an empty shopName and no shopId;
     * the cart map model must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderPaymentFailedEvent(CartErrorEvent event) throws JSONException {
        if (isEnabled()) {
            if (event == null) {
                return;
            }
            Bundle userParams = new Bundle();
            userParams.putString("shopName", event.getCartMapModel().getShop() != null ? AppUtils.trimString(event.getCartMapModel().getShop().getName()) : "");
            if (event.getCartMapModel().getShop() != null) {
                userParams.putLong("shopId", event.getCartMapModel().getShop().getId());
            }
            userParams.putString("checkout_option", getPaymentMethodString(event.getCartMapModel().getPaymentMethod()));
            userParams.putString("coupon", event.getCartMapModel().getCoupons() != null ? event.getCartMapModel().getCoupons() : "");
            userParams.putDouble("tax", 0);
            userParams.putDouble("shipping", 0);
            userParams.putString("transactionFailedReason", event.getErrorCode());
            userParams.putString("transactionFailReason", event.getErrorMessage());
            logEvent("TRANSACTION_FAILED", userParams);
        }
    }

    /**
     * shopId falls back to 0 without a shop, and the model's address, when present, sets the
     * location fields.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderSendClickedEvent(CartMapEvent event) throws JSONException {
        if (isEnabled()) {
            if (event.getCartMapModel() == null) {
                return;
            }
            long shopId = 0;
            CartMapModel cartMapModel = event.getCartMapModel();

            if (cartMapModel.getShop() != null) {
                shopId = cartMapModel.getShop().getId();
            }

            Bundle params = new Bundle();
            params.putLong("shopId", shopId);
            params.putString("orderPaymentMethod", getPaymentMethodString(event.getCartMapModel().getPaymentMethod()));
            addAddressParams(params, event.getCartMapModel().getAddress());

            logEvent("TRANSACTION_CLICKED", params);
        }

    }

    /**
     * Shop, order and map type come from the event; the page type goes straight into screenType
     * without screenName.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderTrackingMapToggleEvent(MapViewEvent event) throws JSONException {

        Bundle params = new Bundle();
        params.putLong("shopId", event.getShopId());
        params.putString("shopName", AppUtils.trimString(AppUtils.trimString(event.getShopName())));
        params.putLong("transactionId", event.getOrderId());
        params.putString("screenType", event.getPageType());
        params.putString("mapType", event.getMapType());
        logEvent("TOGGLE_MAP_CLICKED", params);

    }

    /**
     * Promoted shops are skipped, so only organic list clicks become select_content; the promotion
     * slot is the position plus one.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrganicRestaurantClickedEvent(ShopItemClickParams event) throws JSONException {

        if (isEnabled()) {
            if (event.getShopDataModel() == null) {
                return;
            }
            ShopItemView.DataModel restaurantInfo = event.getShopDataModel();
            if (restaurantInfo.isPromoted())
                return;
            ArrayList pr = new ArrayList();
            Bundle promotion = new android.os.Bundle();
            promotion.putString("item_id", String.valueOf(restaurantInfo.getRestaurantId()));
            promotion.putString("item_name", "Organic Shop List");
            promotion.putString("creative_name", AppUtils.trimString(restaurantInfo.getName()));
            promotion.putString("creative_slot", String.valueOf(event.getPosition() + 1));
            promotion.putString("verticalType", restaurantInfo.getShopType().getIdentifier());
            pr.add(promotion);

            Bundle params = new Bundle();
            addPromotionParams(params, "organic_shop_list");
            params.putParcelableArrayList("promotions", pr);
            addScreenParams(params, event.getScreenType());
            params.putString("item_id", String.valueOf(restaurantInfo.getRestaurantId()));

            logEvent("select_content", params);
        }
    }

    /**
     * Needs a payment method on the event, but orderPaymentMethod is read from the cart's selected
     * method. cartValue is first summed by addCartValue and then replaced by cartManager.getPrice,
     * so getPrice is the value sent.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPaymentMethodChosen(PaymentMethodParams event) throws JSONException {
        if (isEnabled()) {
            if (event.getPaymentMethod() == null) {
                return;
            }
            String paymentMethod = getPaymentMethodString(event.getPaymentMethod());

            Bundle params = new Bundle();
            CartManager cartManager = CartManager.getInstance();
            CartUseCase cartUseCase = ServiceAccessor.INSTANCE.getCartUseCaseAccessor();
            addCartValue(params, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());
            // Each product is written into its own bundle, which is added to the list

            ArrayList listWithItems = new ArrayList();

            for (CartProduct product : cartUseCase.getCartProducts()) {
                Bundle productParams = new Bundle();
                addProductParams(productParams, product);
                listWithItems.add(productParams);
            }
            // The items list holds one bundle per cart product, and is empty when the cart has no
            // products.
            params.putParcelableArrayList("items", listWithItems);
            params.putString("orderPaymentMethod", getPaymentMethodString(cartManager.getSelectedPaymentMethod()));
            if (cartManager.getViewingShop() != null)
                params.putLong("shopId", cartManager.getViewingShop().getInfo().getId());
            params.putDouble("cartValue", cartManager.getPrice());

            logEvent("ORDER_PAYMENT_METHOD_CHOSEN", params);
        }

    }

    /**
     * Sent only when the offer has a restaurant; time left is formatted from the jalnetec's
     * remaining time.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecAcceptedEvent(JalnetecOfferAddressEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        if (event.getJalnetec() == null) {
            return;
        }

        Bundle params = new Bundle();
        addJalnetecTimeLeftParams(params, event.getJalnetec());
        addScreenParams(params, event.getPageType());
        JalnetecOffer offer = event.getOffer();
        if (offer != null && offer.getRestaurant() != null) {
            addJalnetecOfferParams(params, offer);
            logEvent("JOKER_MODAL_ACCEPTED", params);
        }
    }

    /**
     * The event's time left must be non-null, since it is unboxed through longValue when
     * formatted.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecAddToCartEvent(ShopJokerParams event) throws JSONException {
        Bundle params = new Bundle();
        addJalnetecTimeLeftParams(params, event.getJokerTimeLeft());
        params.putLong("shopId", event.getShopId());
        logEvent("JOKER_ADD_TO_CART_CLICKED", params);
    }

    /**
     * Time left is formatted from the jalnetec's remaining time; no screen or shop fields are
     * added.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecCartReachedEvent(JalnetecData event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        // Without jalnetec data there is no time left to report, so nothing is logged.
        if (event.getJalnetec() == null) {
            return;
        }

        Bundle params = new Bundle();
        addJalnetecTimeLeftParams(params, event.getJalnetec());
        logEvent("JOKER_CHECKOUT_LOADED", params);
    }

    /**
     * Uses the shared lastScreenType as its screen, and offer fields only when the offer has a
     * restaurant.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecExpiredEvent(JalnetecOfferInfo event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        if (event.getJalnetec() == null) {
            return;
        }

        Bundle params = new Bundle();
        addJalnetecOfferParams(params, event.getOffer());
        addScreenParams(params, lastScreenType);
        logEvent("JOKER_TIMEOUT", params);
    }

    /**
     * shopPosition is the zero-based index of the first offer whose restaurant id matches; for
     * restaurants 11, 42 and 7 with 42 chosen it is 1, and without a match it is left out. The
     * viewing shop, when present, then replaces the offer's shopId and shopCuisine.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecOfferOpenedEvent(JalnetecOfferOriginInfo event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        if (event.getJalnetec() == null) {
            return;
        }

        JalnetecOffer.Restaurant restaurant = null;
        if (event.getOffer() != null) {
            restaurant = event.getOffer().getRestaurant();
        }

        Bundle params = new Bundle();

        if (restaurant != null && event.getJalnetec().hasOffers()) {
            for (int i = 0; i < event.getJalnetec().getOffers().size(); i++) {
                if (event.getJalnetec().getOffers().get(i).getRestaurant() != null && event.getJalnetec().getOffers().get(i).getRestaurant().getId() == restaurant.getId()) {
                    params.putLong("shopPosition", i);
                    break;
                }
            }
        }

        addJalnetecOfferParams(params, event.getOffer());
        CartManager cartManager = CartManager.getInstance();
        if (cartManager.getViewingShop() != null) {
            params.putLong("shopId", cartManager.getViewingShop().getInfo().getId());
            params.putString("shopCuisine", cartManager.getViewingShop().getInfo().getTopCategory());
        }
        addJalnetecTimeLeftParams(params, event.getJalnetec());

        params.putString("shopClickOrigin", event.getOrigin());
        params.putString("eventOrigin", event.getOrigin());

        logEvent("JOKER_SHOP_LOADED", params);
    }

    /**
     * jokerOffersShown is the offer count, or 0 without offers. An origin of discovery selects the
     * discovery screen and any other origin shop_list; the origin must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecOffersShownEvent(JalnetecAddressOriginInfo event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        if (event.getJalnetec() == null) {
            return;
        }

        Bundle params = new Bundle();
        params.putLong("jokerOffersShown", event.getJalnetec().getOffers() != null ? event.getJalnetec().getOffers().size() : 0);
        params.putString("eventOrigin", event.getEventOrigin());

        if (event.getEventOrigin().equals("discovery")) {
            addScreenParams(params, "discovery");
        } else {
            addScreenParams(params, "shop_list");
        }

        addAddressParams(params, event.getAddress());
        logEvent("JOKER_LIGHTBOX_SHOWN", params);
    }

    /**
     * The order id goes out as transactionId, with offer and time-left fields.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecOrderSentEvent(JalnetecOrderOfferInfo event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        if (event.getJalnetec() == null) {
            return;
        }

        Bundle params = new Bundle();
        params.putLong("transactionId", event.getOrderId());
        addJalnetecOfferParams(params, event.getOffer());
        addJalnetecTimeLeftParams(params, event.getJalnetec());

        logEvent("JOKER_ORDER_COMPLETE", params);
    }

    /**
     * The screen and address come from the event; eventOrigin only when present.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecShownEvent(JalnetecAddressEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        if (event.getJalnetec() == null) {
            return;
        }

        Bundle params = new Bundle();
        if (event.getEventOrigin() != null) {
            params.putString("eventOrigin", event.getEventOrigin());
        }
        addScreenParams(params, event.getScreenType());
        addAddressParams(params, event.getAddress());

        logEvent("JOKER_MODAL_SHOWN", params);
    }

    /**
     * tierNumber goes out as a long, with offer and time-left fields.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecTierReachedEvent(JalnetecOfferTierEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        if (event.getJalnetec() == null) {
            return;
        }

        Bundle params = new Bundle();
        params.putLong("tierNumber", event.getTierNumber());
        addJalnetecOfferParams(params, event.getOffer());
        addJalnetecTimeLeftParams(params, event.getJalnetec());

        logEvent("JOKER_TIER_REACHED", params);
    }

    /**
     * verticalType is set from the page type, the same value as screenType; fee and time fields
     * are copied from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPriorityDeliveryClickedEvent(ShopDeliveryEvent event) throws JSONException {
        Bundle params = new Bundle();
        params.putLong("shopId", event.getShopId());
        params.putString("screenType", event.getPageType());
        params.putString("verticalType", event.getPageType());
        params.putDouble("shopPriorityDeliveryFee", event.getFee());
        params.putInt("promisedDeliveryTimeRangeUpper", event.getUpperRange());
        params.putInt("promisedDeliveryTimeRangeLower", event.getLowerRange());
        params.putString("promisedDeliveryTime", event.getPromisedDeliveryTime());
        params.putString("shopMinimumOrderValue", event.getShopMinimumOrderValue());
        params.putString("shopDeliveryFee", event.getShopDeliveryFee());
        params.putString("shopPriorityDeliverySelected", event.getShopPriorityDeliverySelected());

        logEvent("SHOP_DELIVERY_PRIORITY_CLICKED", params);
    }

    /**
     * productIndex is read from DeliveryCache with false as the second argument, unlike the
     * add-to-cart handlers; the screen is added only when the event has one.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onProductChoiceOpened(SearchProductEvent2 event) throws JSONException {
        Bundle params = new Bundle();
        if (event.getScreenType() != null) {
            addScreenParams(params, event.getScreenType());
        }
        params.putString("searchTerm", event.getSearchTerm());
        params.putString("eventOrigin", event.getEventOrigin());
        params.putString("verticalType", event.getVerticalType());
        params.putDouble("productUnitPrice", event.getProductUnitPrice());
        params.putString("productName", event.getProductName());
        params.putString("productSku", event.getProductSku());
        params.putLong("shopId", event.getShopId());
        params.putString("shopName", event.getShopName());

        Integer productIndex = (Integer) DeliveryCache.INSTANCE.get(DeliveryCache.CacheKey.TRACKING_PRODUCT_INDEX, false);
        if (productIndex != null){
            params.putInt("productIndex", productIndex);
        }
        if (event.getSearchRequestId() != null) {
            params.putString("searchRequestId", event.getSearchRequestId());
        }

        logEvent("PRODUCT_CHOICE_OPENED", params);
    }

    /**
     * Sending event for product's details opened.
     *
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onProductDetailsEvent(final ProductItemEvent2 event) throws JSONException {
        // Logged under PRODUCT_CHOICE_OPENED, the same name onProductChoiceOpened uses, but with
        // view_item-style fields: an items list, item_list, quantity 1 and shopId as a string.
        if (!isEnabled() || event.getShopId() == null) {
            return;
        }
        final List<Bundle> items = new ArrayList<>();
        final Bundle firebaseBundle = new Bundle();
        addProductParams(firebaseBundle, event);
        items.add(firebaseBundle);

        Bundle productFirebaseBundle = new Bundle();
        productFirebaseBundle.putParcelableArrayList("items", (ArrayList<? extends Parcelable>) items);
        productFirebaseBundle.putString("item_list", event.getIsPopular() ? "Popular Items List" : "Product List");
        productFirebaseBundle.putString("productName", AppUtils.trimString(event.getName()));
        productFirebaseBundle.putString("productSku", event.getCode());
        productFirebaseBundle.putDouble("productUnitPrice", event.getPrice());
        productFirebaseBundle.putInt("quantity", 1);
        productFirebaseBundle.putString("shopId", String.valueOf(event.getShopId()));



        productFirebaseBundle.putString("itemVariants",event.getItemVariants());
        productFirebaseBundle.putString("totalVariants",event.getTotalVariants());
        productFirebaseBundle.putDouble("discount",event.getDiscount() );
        productFirebaseBundle.putStringArrayList("productTags", new ArrayList<>(event.getTags()));

        if(event.getContentType() != null) {
            productFirebaseBundle.putString("content_type", event.getContentType());
            productFirebaseBundle.putString("eventLabel", "product_details");
        } else {
            addPromotionParams(productFirebaseBundle, "product_details");
        }
        addScreenParams(productFirebaseBundle, "product_details"); // product_details page type
        if (event.getNmrAdId() != null) productFirebaseBundle.putString("nmrAdId", event.getNmrAdId());
        if (event.getSearchRequestId() != null) productFirebaseBundle.putString("searchRequestId", event.getSearchRequestId());
        if (event.getSearchTerm() != null) productFirebaseBundle.putString("searchTerm", event.getSearchTerm());

        logEvent("PRODUCT_CHOICE_OPENED", productFirebaseBundle);
    }

    /**
     * productIndex and shopId go out as longs. Product fields, tags and eventOrigin are added only
     * when the event carries a cart product, and addProductParams then needs a viewing shop.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onProductImpressionLoadedEvent(final ProductAdClickEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle payload = new Bundle();
        payload.putString("nmrAdId", event.getNmrAdId());
        payload.putLong("productIndex", event.getProductIndex());
        payload.putLong("shopId", event.getShopId());
        if (event.getSearchRequestId() != null) payload.putString("searchRequestId", event.getSearchRequestId());
        if (event.getSearchTerm() != null) payload.putString("searchTerm", event.getSearchTerm());
        CartProduct cartProduct = event.getProduct();
        if (cartProduct != null) {
            final List<Bundle> items = new ArrayList<>();
            final Bundle firebaseBundle = new Bundle();
            addProductParams(firebaseBundle, cartProduct);
            items.add(firebaseBundle);
            payload.putParcelableArrayList("items", (ArrayList<? extends Parcelable>) items);
            payload.putString("productSku", cartProduct.getTrackingProductId());
            if (cartProduct.getTags() != null) payload.putStringArrayList("productTags", new ArrayList<>(cartProduct.getTags()));
            payload.putString("eventOrigin", cartProduct.getFlowOrigin());
        }
        if (event.getShopName() != null) payload.putString("shopName", event.getShopName());
        if (event.getShopProfileOutline() != null) payload.putString("shopProfileOutline", event.getShopProfileOutline());
        payload.putString("eventLabel", "product_details");

        logEvent("PRODUCT_IMPRESSIONS_LOADED", payload);
    }

    /**
     * Returns without a viewing shop. eventOrigin is the shared addToCartFlowOrigin, read without
     * the lock and without clearing it, and the screen is lastScreenType; messageCode is always
     * max_item_quantity.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onProductItemMessageShownEvent(final ProductItemMessage event) throws JSONException {
        Bundle payload = new Bundle();
        ShopSession viewingShop = CartManager.getInstance().getViewingShop();
        if (viewingShop == null) {
            return;
        }
        DomainShopInfo domainShopInfo = viewingShop.getInfo();
        payload.putString("verticalType", domainShopInfo.getVertical());
        payload.putLong("shopId", domainShopInfo.getId());
        payload.putString("shopName", domainShopInfo.getTitle());
        payload.putString("eventOrigin", addToCartFlowOrigin);
        payload.putString("messageCode", "max_item_quantity");
        addScreenParams(payload, lastScreenType);

        payload.putString("productSku", event.getProductSku());
        payload.putString("productName", event.getProductName());
        payload.putInt("productQuantity", event.getProductQuantity());

        logEvent("PRODUCT_ITEM_MESSAGE_SHOWN", payload);
    }

    /**
     * Banner mode is fixed to dynamic_hero_banner and the screen to launcher.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPromotionalBannerRejected(TitleEventParams event) throws JSONException {
        Bundle payload = new Bundle();
        payload.putString("title", event.getTitle());
        payload.putString("bannerMode", "dynamic_hero_banner");
        addScreenParams(payload, "launcher");
        logEvent("PROMOTIONAL_BANNER_REJECTED", payload);
    }

    /**
     * Needs cart products data, a shop and a product list. One bundle is sent twice, as purchase
     * and then as ecommerce_purchase, and the second logEvent runs the enrichment again on that
     * same bundle. A first order also sends ecommerce_acquisition carrying transaction_id as a
     * long rather than the string used in purchase.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPurchaseEvent(FirstOrderParams event) throws JSONException {
        final CartMapModel cartMapModel = event.getCartMapModel();
        if(cartMapModel.getCartProductsData()!=null) {
            final List<DomainUserOrderProduct> products = cartMapModel.getCartProductsData().getUserOrderProduct();
            if (!isEnabled() || cartMapModel.getShop() == null || products == null) {
                return;
            }
            final List<Bundle> items = new ArrayList<>();
            for (final DomainUserOrderProduct product: products) {
                final Bundle firebaseBundle = new Bundle();
                addProductParams(firebaseBundle, product);
                items.add(firebaseBundle);
            }

            final Bundle firebaseBundle = new Bundle();
            firebaseBundle.putParcelableArrayList("items", (ArrayList<? extends Parcelable>) items);

            if (cartMapModel.getShop() != null) {
                firebaseBundle.putString("shopId", String.valueOf(cartMapModel.getShop().getId()));
                firebaseBundle.putString("shopName", cartMapModel.getShop().getName());
                firebaseBundle.putString("shopMainCuisine", cartMapModel.getShop().getBasicCuisine());
                firebaseBundle.putString("verticalType", cartMapModel.getShop().getVertical());
            }
            // acquisition for a first order, reorder otherwise.
            firebaseBundle.putString("transactionType", (event.isFirstOrder()) ? "acquisition" : "reorder");
            firebaseBundle.putString("transaction_id", String.valueOf(event.getOrderId()));
            firebaseBundle.putDouble("value", cartMapModel.getAmount());
            firebaseBundle.putDouble("tax", 0);
            firebaseBundle.putDouble("shipping", 0);
            if (cartMapModel.getTransportMethod() != null && cartMapModel.getTransportMethod().getOption() != null) {
                firebaseBundle.putString("shopDeliveryType", String.valueOf(cartMapModel.getTransportMethod().getOption().getKey()));
            }
            firebaseBundle.putString("shopDeliveryFee", String.valueOf(cartMapModel.getDeliveryFee()));

            // Without a donation both donationId and donationAmount are sent as N/A.
            if(cartMapModel.getCsr()!=null && cartMapModel.getCsr().getId() != null) {
                firebaseBundle.putString("donationId", event.getCartMapModel().getCsr().getId());
                firebaseBundle.putString("donationAmount", String.valueOf(event.getCartMapModel().getCsr().getAmount()));
            }  else {
                firebaseBundle.putString("donationAmount", "N/A");
                firebaseBundle.putString("donationId", "N/A");
            }

            firebaseBundle.putString("coupon", cartMapModel.getCoupons() == null ? "" : cartMapModel.getCoupons());
            firebaseBundle.putString("orderPaymentMethod", getPaymentMethodString(event.getCartMapModel().getPaymentMethod()));
            if (cartMapModel.getTransportMethod() != null && cartMapModel.getTransportMethod().getOption() != null && cartMapModel.getTransportMethod().getOption().getValue() != null) {
                firebaseBundle.putString("orderDeliveryMethodSlot", cartMapModel.getTransportMethod().getOption().getValue());
            }
            firebaseBundle.putString("checkout_option", getPaymentMethodString(event.getCartMapModel().getPaymentMethod()));
            if (cartMapModel.getShop() != null) firebaseBundle.putBoolean("deliveryProvider", cartMapModel.getShop().getHasOwnDelivery());
            if (event.getCartMapModel().getTransportMethod() != null && event.getCartMapModel().getTransportMethod().getOption() != null) {
                CartOrderAttributesKt.putPurchaseEventParams(
                        firebaseBundle,
                        event.getCartMapModel().getPaymentMethod(),
                        event.getCartMapModel().getTransportMethod().getOption().getKey()
                );
            }
            firebaseBundle.putLong("days_since_last_transaction", event.getDaysSinceLastOrder());
            firebaseBundle.putString("order_id", Long.toString(event.getOrderId()));
            // The order's address sets locationAddress, so logEvent does not replace it with the
            // selected address.
            addAddressParams(firebaseBundle, cartMapModel.getAddress());
            final ValidatedCart.Tracking tracking = ServiceAccessor.INSTANCE.getCartUseCaseAccessor().getTracking();
            if (tracking != null && tracking.getTip() != null) {
                firebaseBundle.putDouble("riderTipAmount", tracking.getTip());
            }
            if (tracking != null) {
                if (tracking.getPriorityDeliverySelectedKey() != null) {
                    firebaseBundle.putString("shopPriorityDeliverySelected", tracking.getPriorityDeliverySelectedKey());
                }
                if (tracking.getPriorityFee() != null) {
                    firebaseBundle.putDouble("shopPriorityDeliveryFee", tracking.getPriorityFee());
                }
                if (tracking.getSubscriptionType() != null) {
                    firebaseBundle.putString("subscriptionType", tracking.getSubscriptionType());
                }
                if (tracking.getSubscriptionState() != null) {
                    firebaseBundle.putString("subscriptionState", tracking.getSubscriptionState());
                }
                if (tracking.getSubscriptionBenefitApplied() != null) {
                    firebaseBundle.putString("subscriptionBenefitApplied", tracking.getSubscriptionBenefitApplied());
                }
                if (tracking.getSubscriptionBenefit() != null) {
                    firebaseBundle.putString("subscriptionBenefit", tracking.getSubscriptionBenefit());
                }
            }

            addUserIdParam(firebaseBundle);
            firebaseBundle.putBoolean("hasComment", event.getCartMapModel().getHasComment());
            if (event.getCartMapModel().getServiceFee()!=null) firebaseBundle.putDouble("serviceFee", event.getCartMapModel().getServiceFee());

            addTimeEstimationParams(firebaseBundle);

            // Both event names go out with the same Bundle object; keys added by the first
            // logEvent pass are written again by the second.
            logEvent("purchase", firebaseBundle);
            logEvent("ecommerce_purchase", firebaseBundle);

            if (event.isFirstOrder()) {
                final Bundle acquisitionFirebaseBundle = new Bundle();
                // Add event value to firebase bundle.
                acquisitionFirebaseBundle.putLong("transaction_id", event.getOrderId());
                logEvent("ecommerce_acquisition", acquisitionFirebaseBundle);
            }
        }
    }

    /**
     * Goes straight to Firebase instead of through logEvent, so it gets no common keys except
     * user_id, never reaches Perseus or HiAnalytics, and is gated only by hasGivenConsent. It does
     * not check isEnabled.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPushNotification(final PayloadParams event) {
        Bundle payloadBundle = new Bundle();
        NotificationPayload payload= event.getPayload();
        if (payload != null) {
            payloadBundle.putString("payload_title", payload.getTitle());
            payloadBundle.putString("payload_body", payload.getBody());
            payloadBundle.putInt("payload_id", payload.getId());
            payloadBundle.putBoolean("payload_update", payload.getUpdateCurrent());
            payloadBundle.putString("payload_channel", payload.getChannel().toString());
            payloadBundle.putString("payload_click_action", payload.getClickAction());
            payloadBundle.putInt("payload_visibility", payload.getVisibility());
            payloadBundle.putInt("payload_priority", payload.getPriority());
            payloadBundle.putBoolean("payload_ignore", payload.getShouldIgnoreIfIdDismissed());
            // A missing expiry is sent as -1 and a missing image as the string null.
            payloadBundle.putLong("payload_expires_at", payload.getExpiresAt() != null ? payload.getExpiresAt() : -1);
            payloadBundle.putString("payload_image", payload.getImage() != null ? payload.getImage() : "null");
            // This second put replaces the click action put above, so a null action is sent as the
            // string null.
            payloadBundle.putString("payload_click_action", payload.getClickAction() != null ? payload.getClickAction() : "null");
            addUserIdParam(payloadBundle);
            if (hasGivenConsent) mFirebaseAnalytics.logEvent("PUSH_NOTIFICATION", payloadBundle);
        }
    }

    /**
     * Skipped without a title. The title serves as item_id and creative_name, and the slot is the
     * position plus one.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onQuickFilterClickedEvent(TitlePositionParams event) throws JSONException {
        if (!isEnabled() || event.getTitle() == null) {
            return;
        }
        final List<Bundle> items = new ArrayList<>();
        final Bundle promoItem = new Bundle();
        promoItem.putString("item_id", AppUtils.trimString(event.getTitle()));
        promoItem.putString("item_name", "Quick Filters");
        promoItem.putString("creative_name", AppUtils.trimString(event.getTitle()));
        promoItem.putString("creative_slot", String.valueOf(event.getPosition() + 1));
        items.add(promoItem);

        // Create payload and add promotions item list.
        final Bundle payload = new Bundle();
        payload.putParcelableArrayList("promotions", (ArrayList<? extends Parcelable>) items);
        addPromotionParams(payload, "quick_filters");
        addScreenParams(payload, event.getScreenType()); // event screen type
        payload.putString("item_id", AppUtils.trimString(String.valueOf(event.getTitle())));

        // Log select content firebase event.
        logEvent("select_content", payload);
    }

    /**
     * ACCEPT maps to rate, NEVER to never, and any other answer to later.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRateUsDialogAnswerEvent(RateUsAnswerEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        String promptAnswer;
        switch (event.getAnswer()) {
           case ACCEPT:
                promptAnswer = "rate";
                break;
            case NEVER:
                promptAnswer = "never";
                break;
            default:
                promptAnswer = "later";
                break;
        }
        Bundle payload = new Bundle();
        payload.putString("screenType", event.getScreenType().toString());
        payload.putString("promptName", "store_rate");
        payload.putString("promptAnswer", promptAnswer);

        // Log prompt clicked firebase event.
        logEvent("PROMPT_CLICKED", payload);
    }

    /**
     * Prompt name is fixed to store_rate and the screen is the string form of the event's screen
     * type.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRateUsDialogOpenedEvent(ScreenTypeEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        Bundle payload = new Bundle();
        payload.putString("screenType", event.getScreenType().toString());
        payload.putString("promptName", "store_rate");

        // Log prompt loaded firebase event.
        logEvent("PROMPT_LOADED", payload);
    }

    /**
     * Only shop and order ids from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRatingDismissedClicked(OrderShopIdsEvent event) throws JSONException {
        Bundle payload = new Bundle();
        payload.putLong("shopId", event.getShopId());
        payload.putLong("orderId", event.getOrderId());
        logEvent("RATING_DISMISSED_CLICKED",payload);
    }

    @Subscribe
    public void onRatingDrawerLoaded(ShopClickEvent2 shopClickEvent2) throws JSONException {
        Bundle payload = new Bundle();
        OrderInfo shop = shopClickEvent2.getOrderInfo();
        payload.putLong("shopId", shop.getShopId());
        payload.putString("shopName", shop.getShopName());
        payload.putString("verticalType", shop.getVerticalType().getIdentifier());
        payload.putLong("orderId", shop.getOrderId());
        payload.putString("shopClickOrigin", shopClickEvent2.getShopClickOrigin());
        logEvent("RATING_DRAWER_LOADED",payload);
    }


    /**
     * Origin, subscription state and screen come from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReEnrollmentEventClicked(SubscriptionStateEvent2 event) throws JSONException {
        Bundle payload = new Bundle();
        payload.putString("eventOrigin", event.getEventOrigin());
        payload.putString("subscriptionState", event.getSubscriptionState());
        addScreenParams(payload, event.getPageType());
        logEvent("SUB_REACTIVATION_DRAWER_CLICKED", payload);
    }

    /**
     * The event supplies the event name; errorMessage is added only when present.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReceiptResendEvent(OrderDeliveryErrorEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        Bundle payload = new Bundle();
        payload.putLong("orderId", event.getOrderId());
        payload.putLong("shopId", event.getShopId());
        payload.putString("shopName", event.getShopName());
        payload.putString("verticalType", event.getVerticalType());
        payload.putString("orderDeliveryMethod", event.getDeliveryMethod());
        if (event.getErrorMessage() != null) payload.putString("errorMessage", event.getErrorMessage());

        logEvent(event.getName(), payload);
    }

    /**
     * Sent only while logged in; registrationType is always Email.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRegisterEvent(UserStatisticsParams event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        if (UserManager.getInstance().isLoggedIn()) {
            Bundle payload = new Bundle();
            payload.putString("registrationType", "Email");
            // Log registration complete firebase event.
            logEvent("REGISTER_COMPLETED", payload);
        }
    }

    /**
     * registrationType is always Email.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRegisterFailedEvent(EmptyTrackerEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        Bundle payload = new Bundle();
        payload.putString("registrationType", "Email");

        // Log registration failed firebase event.
        logEvent("REGISTER_FAILED", payload);
    }

    /**
     * registrationType is always Email.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRegisterStartEvent(EmptyTrackerEventB event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        Bundle payload = new Bundle();
        payload.putString("registrationType", "Email");

        // Log registration start firebase event.
        logEvent("REGISTER_STARTED", payload);
    }

    /**
     * Skipped without a reminder. Sends select_content with the reminder as a single promotion,
     * the reminder promotion label, and shop and vertical from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReminderClickedEvent(final ReminderParams event) throws JSONException {
        if (!isEnabled() || event.getReminder() == null) {
            return;
        }
        Reminder reminder = event.getReminder();
        // Create bundle item for firebase.
        final List<Bundle> items = new ArrayList<>();
        final Bundle promoItem = new Bundle();
        promoItem.putString("item_id", String.valueOf(reminder.getId()));
        promoItem.putString("item_name", "Reminder Button");
        promoItem.putString("creative_name", AppUtils.trimString(reminder.getId()));
        items.add(promoItem);

        // Create payload and add promotions item list.
        final Bundle payload = new Bundle();
        addPromotionParamsForReminders(payload, reminder);
        payload.putParcelableArrayList("promotions", (ArrayList<? extends Parcelable>) items);
        addScreenParams(payload, event.getPageType()); // event screen type
        payload.putString("item_id", String.valueOf(reminder.getId()));
        payload.putLong("shopId", event.getShopId());
        payload.putString("verticalType", event.getVerticalType());
        // Log select content firebase event.
        logEvent("select_content", payload);
    }

    /**
     * Screen fixed to shop_profile with the viewing shop's id, name and vertical; each cart
     * product in the event becomes an items entry.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReorderAddCartClickedEvent(CartProductsOriginInfo serialized) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, "shop_profile");
        addShopParams(params);
        addShopTypeParam(params);
        ArrayList<Bundle> products = new ArrayList<>();
        for (CartProduct product : serialized.getCartProducts()) {
            Bundle p = new Bundle();
            addProductParams(p, product);
            products.add(p);
        }

        params.putParcelableArrayList("items", products);
        params.putString("eventOrigin", serialized.getEventOrigin());

        logEvent("REORDER_ADD_CART_CLICKED", params);
    }

    /**
     * Shop id and name from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRemoveFromFavoritesEvent(RemoveFromFavoritesEvent serialized) throws JSONException {
        Bundle params = new Bundle();
        params.putLong("shopId", serialized.getShopId());
        params.putString("shopName", serialized.getShopName());

        logEvent("REMOVE_FROM_FAVORITES_CLICKED", params);
    }

    /**
     * Shop fields come from the viewing shop; product, item type and origin come from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReorderDrawerClicked(ProductItemEvent serialized) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, "shop_profile");
        addShopParams(params);
        addShopTypeParam(params);
        params.putString("shopMainCuisine", serialized.getShopMainCuisine());
        params.putString("productName", serialized.getProductName());
        params.putString("productSku", serialized.getProductSku());
        params.putString("itemType", serialized.getItemType());
        params.putString("eventOrigin", serialized.getEventOrigin());

        logEvent("REORDER_DRAWER_CLICKED", params);
    }

    /**
     * Shop fields from the viewing shop; cuisine and origin from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReorderDrawerRejected(ShopCuisineEvent shopCuisineEvent) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, "shop_profile");
        addShopParams(params);
        addShopTypeParam(params);
        params.putString("shopMainCuisine", shopCuisineEvent.getShopMainCuisine());

        params.putString("eventOrigin", shopCuisineEvent.getEventOrigin());

        logEvent("REORDER_DRAWER_REJECTED", params);
    }

    /**
     * view_item labelled reorder; each product's own flow origin is copied onto its item when
     * present.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReorderDrawerLoadedEvent(CartProductsEvent serialized) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, "shop_profile");
        addShopParams(params);
        addShopTypeParam(params);
        ArrayList<Bundle> products = new ArrayList<>();
        for (CartProduct product : serialized.getCartProducts()) {
            Bundle p = new Bundle();
            addProductParams(p, product);

            if (product.getFlowOrigin() != null) {
                p.putString("eventOrigin", product.getFlowOrigin());
            }

            products.add(p);
        }

        params.putParcelableArrayList("items", products);
        params.putString("eventLabel", "reorder");
        params.putInt("amount", serialized.getAmount());

        logEvent("view_item", params);
    }

    /**
     * Shop fields from the viewing shop; cuisine, amount and origin from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReorderDrawerLoaded(AmountCuisineEvent serialized) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, "shop_profile");
        addShopParams(params);
        addShopTypeParam(params);
        params.putString("shopMainCuisine", serialized.getShopMainCuisine());
        params.putInt("amount", serialized.getAmount());

        params.putString("eventOrigin", serialized.getEventOrigin());

        logEvent("REORDER_DRAWER_LOADED", params);
    }

    /**
     * select_content for one reorder; the restaurant id is item_id and the slot is the event's
     * reorder position plus one.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReorderClickedEvent(ReorderInfo serialized) throws JSONException {
        ArrayList<Bundle> bundle = new ArrayList<>();

        Bundle product = new Bundle();

        product.putString("item_id", String.valueOf(serialized.getOrder().getRestaurant().getId()));
        product.putString("item_name", "reorder");
        product.putString("creative_name", AppUtils.trimString(serialized.getOrder().getRestaurant().getName()));
        product.putString("creative_slot", Integer.toString(serialized.getReorderTypePosition() + 1));

        bundle.add(product);

        Bundle params = new Bundle();
        params.putString("eventLabel", "reorder");
        params.putParcelableArrayList("promotions", bundle);
        params.putString("content_type", "Internal Promotions reorder");
        addScreenParams(params, serialized.getScreenType());
        params.putString("item_id", String.valueOf(serialized.getOrder().getRestaurant().getId()));

        logEvent("select_content", params);
    }

    /**
     * view_item with one promotion per order, with slots 1-based in list order.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReorderLoadedEvent(OrdersViewEvent serialized) throws JSONException {
        ArrayList<Bundle> bundle = new ArrayList<>();

        for (int i = 0; i < serialized.getOrders().size(); i++) {
            DomainUserOrder order = serialized.getOrders().get(i);

            Bundle product = new Bundle();

            product.putString("item_id", String.valueOf(order.getRestaurant().getId()));
            product.putString("item_name", "Reorder");
            product.putString("creative_name", AppUtils.trimString(order.getRestaurant().getName()));
            // slots are 1-based
            product.putString("creative_slot", String.valueOf(i + 1));

            bundle.add(product);
        }

        Bundle params = new Bundle();
        addPromotionParams(params, "reorder");
        addScreenParams(params, serialized.getScreenType());
        params.putParcelableArrayList("promotions", bundle);

        logEvent("view_item", params);
    }

    /**
     * Each field is sent only when present.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReplacementTimeoutLoadedEvent(ShopOrderEventParams serialized) throws JSONException {
        Bundle params = new Bundle();
        if (serialized.getScreenType() != null) {
            params.putString("screenType", serialized.getScreenType());
        }
        if (serialized.getVerticalType() != null) {
            params.putString("verticalType", serialized.getVerticalType());
        }
        if (serialized.getShopId() != null) {
            params.putLong("shopId", serialized.getShopId());
        }
        if (serialized.getShopName() != null) {
            params.putString("shopName", serialized.getShopName());
        }
        if (serialized.getOrderId() != null) {
            params.putLong("orderId", serialized.getOrderId());
        }

        logEvent("REPLACEMENT_TIMEOUT_LOADED", params);
    }

    /**
     * remove_from_cart carrying the product in both top-level and items form. The screen is
     * checkout, and addProductParams needs a viewing shop.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRemoveCartProductEvent(CartProductShopData serialized) throws JSONException {
        if (isEnabled() && serialized.getCartProduct() != null) {
            CartProduct product = serialized.getCartProduct();

            List<Bundle> products = new ArrayList<>();
            Bundle p = new Bundle();
            addProductParams(p, product);
            products.add(p);

            Bundle params = buildCartProductParams(serialized.getCartProduct());
            params.putLong("shopId", serialized.getShopId());
            params.putString("shopName", serialized.getShopName());
            params.putParcelableArrayList("items", new ArrayList<>(products));
            addScreenParams(params, "checkout");
            addTimeEstimationParams(params);

            logEvent("remove_from_cart", params);
        }
    }

    /**
     * Only non-null quantity, price and shop id are sent; quantity goes out as a long.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRemoveCartSelected(ProductTrackingInfo serialized) throws JSONException {
        Bundle params = new Bundle();
        params.putString("productName", serialized.getProductName());
        params.putString("shopType", serialized.getVerticalType());
        params.putString("shopName", serialized.getShopName());
        params.putString("productSku", serialized.getTrackingProductId());
        if (serialized.getProductQuantity() != null) {
            params.putLong("productQuantity", serialized.getProductQuantity());
        }
        if (serialized.getProductUnitPrice() != null) {
            params.putDouble("productUnitPrice", serialized.getProductUnitPrice());
        }
        if (serialized.getShopId() != null) {
            params.putLong("shopId", serialized.getShopId());
        }
        addScreenParams(params, serialized.getPageType());

        logEvent("REMOVE_CART_SELECTED", params);
    }

    /**
     * Skipped when reminders are null; each reminder becomes its own view_item, so three reminders
     * send three events.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRemindersLoadedEvent(RemindersParams serialized) throws JSONException {
        if (!isEnabled())
            return;

        if (serialized.getReminders() == null)
            return;

        for (Reminder reminder : serialized.getReminders()) {
            fireReminderEvent(serialized, reminder);
        }
    }

    /**
     * Skipped without a shop. Menu, ratings, catalog, delivery cost, messages and view type are
     * read from the shop session without further null checks. shopDeliveryTime is the delivery
     * information text resolved with the application context, and videoHeader is true when the
     * shop has media.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRestaurantLoadedEvent(ShopMenuEvent serialized) throws JSONException {
        if (!isEnabled())
            return;
        if (serialized.getShop() == null)
            return;
        ShopSession shop = serialized.getShop();

        Bundle params = new Bundle();
        params.putLong("shopId", shop.getInfo().getId());
        params.putString("shopName", AppUtils.trimString(shop.getInfo().getTitle()));
        params.putInt("shopCategoryQuantity", serialized.getMenu().getCategories(false).size());
        params.putDouble("shopRatingQuality", shop.getInfo().getRatings().getAverage());
        params.putLong("shopRatingQuantity", shop.getInfo().getRatings().getTotal());
        params.putBoolean("shopHasOffers", shop.getCatalog().hasOffers());
        if (shop.getInfo().getFirstBadge() != null && shop.getInfo().getFirstBadge().getTag() != null) {
            params.putString("badgeName", AppUtils.trimString(shop.getInfo().getFirstBadge().getTag()));
        }

        params.putDouble("shopMinimumOrderValue", shop.getInfo().getMinimumOrder());
        params.putDouble("shopDeliveryFee", shop.getInfo().getDeliveryCost().getAmount());
        params.putString("shopMainCuisine", shop.getInfo().getTopCategory());
        params.putString("shopDeliveryTime",
                TextViewExtensionsKt.getStringText(TextMapperKt.toViewModel(shop.getInfo().getMessages()
                        .getDeliveryInformation()), App.getInstance().getApplicationContext()));
        params.putBoolean("deliveryProvider", shop.getInfo().getHasOwnDelivery());
        params.putBoolean("shopNotServe", shop.getInfo().isServing());
        params.putInt("itemsNumber", serialized.getPopularSize());
        params.putString("verticalType", shop.getInfo().getVertical());
        params.putString("shopProfileOutline", shop.getInfo().getView().getType().getValue());
        params.putString("shopState", shop.getInfo().getShopState());
        params.putBoolean("videoHeader", shop.getInfo().getDomainMedia() != null);

        params.putBoolean("shopBasketValueDiscountThreshold",serialized.hasBasketBasedDiscountThreshold());

        addTimeEstimationParams(params);
        logEvent("SHOP_DETAILS_LOADED", params);
    }

    /**
     * All three password events use lastScreenType as their screen.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onResetPasswordSucceededEvent(SessionMarkerEvent s) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, lastScreenType);

        logEvent("CHANGE_PASSWORD_SUCCEEDED", params);
    }

    /**
     * The reset error message comes from the event; the screen is lastScreenType.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onResetPasswordFailedEvent(ResetErrorParams serialized) throws JSONException {
        Bundle params = new Bundle();
        params.putString("resetErrorMessage", serialized.getResetErrorMessage());
        addScreenParams(params, lastScreenType);

        logEvent("CHANGE_PASSWORD_FAILED", params);
    }

    /**
     * Only the screen taken from lastScreenType.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onResetPasswordSubmittedEvent(EmptyEventMarker serialized) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, lastScreenType);

        logEvent("CHANGE_PASSWORD_SUBMITTED", params);
    }

    /**
     * The event's action is used as the event name; skipped without a SKU.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReportItemTracking(ProductActionParams serialized) throws JSONException {
        if (!isEnabled())
            return;
        if (serialized.getProductSKU() == null)
            return;
        Bundle params = new Bundle();
        params.putLong("shopId", serialized.getShopId());
        params.putString("shopName", serialized.getShopName());
        params.putString("productSku", serialized.getProductSKU());
        params.putString("productName", AppUtils.trimString(serialized.getProductName()));
        params.putDouble("productUnitPrice", serialized.getProductUnitPrice());
        logEvent(serialized.getAction(), params);
    }

    /**
     * Skipped for negative ids. infoTab reviews tells it apart from the shop_info event sharing
     * VIEW_INFOS_CLICKED, and screenName is set directly without screenType.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRestaurantRatingListOpenedEvent(RestaurantEvent serialized) throws JSONException {
        if (!isEnabled() || serialized.getRestaurantId() < 0L) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("infoTab", "reviews");
        params.putLong("shopId", serialized.getRestaurantId());
        params.putString("screenName", ScreenType.SHOP_DETAILS.toString());
        logEvent("VIEW_INFOS_CLICKED", params);
    }

    /**
     * Same as the reviews event, with infoTab shop_info.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRestaurantRatingInfoEvent(RestaurantIdEvent serialized) throws JSONException {
        if (!isEnabled() || serialized.getRestaurantId() < 0L) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("infoTab", "shop_info");
        params.putLong("shopId", serialized.getRestaurantId());
        params.putString("screenName", ScreenType.SHOP_DETAILS.toString());
        logEvent("VIEW_INFOS_CLICKED", params);
    }

    /**
     * Values come from the restaurant model when present, otherwise from the shop data model; with
     * neither nothing is sent. shopState prefers new over favorite, so a new favorite shop reports
     * new. shopType joins the set flags, so a promoted new shop gives promoted,new. Click origin
     * starts as shop_list, becomes search with a search term, and a vendor origin overrides both.
     * Promoted shops also send select_content.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRestaurantClickedEvent(RestaurantListClickEvent serialized) throws JSONException {
        if (!isEnabled())
            return;

        long restaurantId;
        boolean isPromoted;
        boolean isOnline;
        String title;
        String vertical;
        boolean isNew;
        boolean isMarkedItem;
        ViewBadge badge = null;

        if (serialized.getRestaurant() != null) {
            restaurantId = serialized.getRestaurant().getId();
            isPromoted = serialized.getRestaurant().isPromoted();
            isOnline = serialized.getRestaurant().isOpen();
            isNew = serialized.getRestaurant().isNew();
            isMarkedItem = serialized.getRestaurant().isFavorite();
            title = serialized.getRestaurant().getTitle();
            // With a restaurant model, the vertical still comes from the shop data model, and is
            // null without one.
            vertical = serialized.getShopDataModel() != null ? serialized.getShopDataModel().getVertical() : null;
            if (serialized.getRestaurant().getBadge() != null) {
                badge = BadgeMappingKt.toViewModel(serialized.getRestaurant().getBadge());
            }
        } else if (serialized.getShopDataModel() != null) {
            restaurantId = serialized.getShopDataModel().getRestaurantId();
            isPromoted = serialized.getShopDataModel().isPromoted();
            isOnline = serialized.getShopDataModel().isOpen();
            isNew = serialized.getShopDataModel().isNew();
            isMarkedItem = serialized.getShopDataModel().isFavorite();
            title = serialized.getShopDataModel().getName();
            vertical = serialized.getShopDataModel().getVertical();
            if (serialized.getShopDataModel().getBadge() != null) {
                badge = serialized.getShopDataModel().getBadge();
            }
        } else {
            return;
        }

        Bundle params = new Bundle();
        params.putLong("shopId", restaurantId);
        params.putBoolean("shopSponsoring", isPromoted);
        params.putBoolean("shopOpen", isOnline);
        params.putInt("shopPosition", serialized.getPosition());
        params.putString("shopName", AppUtils.trimString(title));
        params.putString("verticalType", vertical);
        params.putString("shopState", isNew ? "new" : (isMarkedItem ? "favorite" : ""));
        if (badge != null && badge.getTag() != null) {
            params.putString("badgeName", AppUtils.trimString(badge.getTag()));
        }
        // Location fields come from the selected address here, and addUserParams runs now as well
        // as again in logEvent.
        addAddressParams(params, CartManager.getInstance().getSelectedAddress());
        addUserParams(params);
        params.putString("shopClickOrigin", "shop_list");

        // clicks from a search report sponsoring as a string instead of a boolean
        if (serialized.getSearchTerm() != null) {
            params.remove("shopSponsoring");
            params.putString("shopClickOrigin", "search");
            params.putString("searchTerm", serialized.getSearchTerm());

            if (isPromoted) {
                params.putString("shopSponsoring", "True:premium_placements_cpc");
                params.putString("shopSponsoringPlacement", "shop_list_search");
            } else {
                params.putString("shopSponsoring", "false");
            }
        }

        if (serialized.getVendorClickOrigin() != null) {
            params.putString("shopClickOrigin", serialized.getVendorClickOrigin());
        }

        if (serialized.getEventOrigin() != null) {
            params.putString("eventOrigin", serialized.getEventOrigin());
        }

        if(serialized.getScreenType() != null) {
            addScreenParams(params, serialized.getScreenType());
        }

        List<String> types = new ArrayList<>();
        if (isPromoted) types.add("promoted");
        if (isMarkedItem) types.add("favorite");
        if (isNew) types.add("new");
        params.putString("shopType", TextUtils.join(",", types));

        params.putString("searchRequestId", serialized.getRequestId());
        params.putString("ncrRequestToken", serialized.getNcrRequestToken());

        logEvent("SHOP_CLICKED", params);

        if (isPromoted) {
            String promotedId;
            // Filtered and unfiltered lists use different promotion labels, which also become
            // eventLabel and content_type.
            if (serialized.isFromFilteredList()) {
                promotedId = "Promoted Shops Filtered";
            } else {
                promotedId = "Promoted Shops";
            }

            ArrayList<Bundle> b = new ArrayList<>();
            Bundle bundle = new Bundle();
            bundle.putString("item_id", String.valueOf(restaurantId));
            bundle.putString("item_name", promotedId);
            bundle.putString("creative_name", AppUtils.trimString(title));
            bundle.putString("creative_slot", Integer.toString(serialized.getPosition() + 1));
            bundle.putString("verticalType", vertical);

            b.add(bundle);

            Bundle params2 = new Bundle();
            params2.putString("eventLabel", promotedId);
            params2.putString("content_type", "Internal Promotions " + promotedId);
            params2.putParcelableArrayList("promotions", b);
            params2.putString("screenType", serialized.getScreenType());
            params2.putString("item_id", String.valueOf(restaurantId));

            logEvent("select_content", params2);
        }
    }

    /**
     * Event names used by the handlers below.
     */
    private static final String RIDER_MESSAGE_PUSH_NOTIFICATION_CLICKED = "RIDER_MESSAGE_PUSH_NOTIFICATION_CLICKED";
    private static final String RIDER_TIP_SAVED_CLICKED = "RIDER_TIP_SAVED_CLICKED";
    private static final String RIDER_TIP_SAVED_REMOVED = "RIDER_TIP_SAVED_REMOVED";
    private static final String SC_AUTHENTICATION_CANCELLED = "SC_AUTHENTICATION_CANCELLED";
    private static final String SC_AUTHENTICATION_COMPLETED = "SC_AUTHENTICATION_COMPLETED";
    private static final String SC_AUTHENTICATION_FAILED = "SC_AUTHENTICATION_FAILED";
    private static final String SC_AUTHENTICATION_STARTED = "SC_AUTHENTICATION_STARTED";
    private static final String SC_AUTHENTICATION_SUCCEEDED = "SC_AUTHENTICATION_SUCCEEDED";
    private static final String SCREEN_LOADED = "SCREEN_LOADED";
    private static final String SEARCH_BAR_CLICKED = "SEARCH_BAR_CLICKED";
    private static final String SEARCH_BUTTON_CLICKED = "SEARCH_BUTTON_CLICKED";

    private static final String SEARCH_CLEARED = "SEARCH_CLEARED";
    private static final String SEARCH_CLICKED = "SEARCH_CLICKED";
    private static final String SEARCH_DETAILS_LOADED = "SEARCH_DETAILS_LOADED";
    private static final String SEARCH_ERROR_SHOWN = "SEARCH_ERROR_SHOWN";
    private static final String SEARCH_ITEMS_EDIT_CLICKED = "SEARCH_ITEMS_EDIT_CLICKED";
    private static final String SEARCH_MANUAL_ADDRESS_CLICKED = "SEARCH_MANUAL_ADDRESS_CLICKED";
    private static final String SEARCH_MANUAL_ADDRESS_SELECTED = "SEARCH_MANUAL_ADDRESS_SELECTED";
    private static final String SEARCH_NAVIGATION_CLICKED = "SEARCH_NAVIGATION_CLICKED";
    private static final String SEARCH_POPULAR_TERMS_CLICKED = "SEARCH_POPULAR_TERMS_CLICKED";
    private static final String SEARCH_PREDEFINED_LIST_CLICKED = "SEARCH_PREDEFINED_LIST_CLICKED";
    private static final String SEARCH_RESULT_CLICKED = "SEARCH_RESULT_CLICKED";
    private static final String SEARCH_RESULTS_LOADED = "SEARCH_RESULTS_LOADED";
    private static final String SEARCH_SUGGESTION_CLICKED = "SEARCH_SUGGESTION_CLICKED";
    private static final String SEARCH_SUGGESTIONS_LOADED = "SEARCH_SUGGESTIONS_LOADED";
    private static final String SEARCH_TAB_CLICKED = "SEARCH_TAB_CLICKED";
    private static final String SELECT_DELIVERY_ADDRESS_CLICKED = "SELECT_DELIVERY_ADDRESS_CLICKED";
    private static final String SHOP_COVER_ITEM_CLICKED = "SHOP_COVER_ITEM_CLICKED";
    private static final String SHOP_COVER_SWIPED = "SHOP_COVER_SWIPED";

    /**
     * Only the order id from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRiderMessagePushNotificationClicked(OrderIdEvent2 event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        firebaseBundleParams.putLong("orderId", event.getOrderId());
        logEvent(RIDER_MESSAGE_PUSH_NOTIFICATION_CLICKED, firebaseBundleParams);
    }

    /**
     * RIDER_TIP_SAVED_REMOVED only when isSavedTipRemoved is true; false or null gives
     * RIDER_TIP_SAVED_CLICKED.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRiderTipSavedEvent(RiderTipParams event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addUserParams(firebaseBundleParams);
        addAddressParams(firebaseBundleParams);
        firebaseBundleParams.putDouble("riderTipAmount", event.getRiderTipAmount());
        if (event.getShopId() != null) {
            firebaseBundleParams.putLong("shopId", event.getShopId());
        }
        firebaseBundleParams.putString("verticalType", event.getVerticalType());
        logEvent(event.isSavedTipRemoved() != null && event.isSavedTipRemoved() ? RIDER_TIP_SAVED_REMOVED : RIDER_TIP_SAVED_CLICKED, firebaseBundleParams);
    }

    /**
     * The SCA handlers add address, vertical and user fields before logEvent, which adds them
     * again; shopId is sent as a string.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onScaAuthenticationCanceled(ScaEventTypeEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addAddressParams(firebaseBundleParams);
        addShopTypeParam(firebaseBundleParams);
        addUserParams(firebaseBundleParams);
        firebaseBundleParams.putString("shopId", String.valueOf(event.getShopId()));
        firebaseBundleParams.putString("sca_event_type", event.getScaEventType());
        logEvent(SC_AUTHENTICATION_CANCELLED, firebaseBundleParams);
    }

    /**
     * Same fields as the cancelled variant, under SC_AUTHENTICATION_COMPLETED.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onScaAuthenticationCompleted(ScaEventTypeEventB event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addAddressParams(firebaseBundleParams);
        addShopTypeParam(firebaseBundleParams);
        addUserParams(firebaseBundleParams);
        firebaseBundleParams.putString("shopId", String.valueOf(event.getShopId()));
        firebaseBundleParams.putString("sca_event_type", event.getScaEventType());
        logEvent(SC_AUTHENTICATION_COMPLETED, firebaseBundleParams);
    }

    /**
     * Adds the failure reason as a string.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onScaAuthenticationFailed(ScaFailedEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addAddressParams(firebaseBundleParams);
        addShopTypeParam(firebaseBundleParams);
        addUserParams(firebaseBundleParams);
        firebaseBundleParams.putString("shopId", String.valueOf(event.getShopId()));
        firebaseBundleParams.putString("scaFailedReason", String.valueOf(event.getScaFailedReason()));
        firebaseBundleParams.putString("sca_event_type", event.getScaEventType());
        logEvent(SC_AUTHENTICATION_FAILED, firebaseBundleParams);
    }

    /**
     * No sca_event_type is sent at the start.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onScaAuthenticationStarted(ShopTrackingEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addAddressParams(firebaseBundleParams);
        addShopTypeParam(firebaseBundleParams);
        addUserParams(firebaseBundleParams);
        firebaseBundleParams.putString("shopId", String.valueOf(event.getShopId()));
        logEvent(SC_AUTHENTICATION_STARTED, firebaseBundleParams);
    }

    /**
     * Same fields as the completed variant.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onScaAuthenticationSucceeded(ScaEventTrackingEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addAddressParams(firebaseBundleParams);
        addShopTypeParam(firebaseBundleParams);
        addUserParams(firebaseBundleParams);
        firebaseBundleParams.putString("shopId", String.valueOf(event.getShopId()));
        firebaseBundleParams.putString("sca_event_type", event.getScaEventType());
        logEvent(SC_AUTHENTICATION_SUCCEEDED, firebaseBundleParams);
    }

    /**
     * SCREEN_LOADED with the page type as screen; it also sets lastScreenType for later handlers.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onScreenEvent(PageTypeHolder event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getPageType());
        addUserParams(firebaseBundleParams);
        logEvent(SCREEN_LOADED, firebaseBundleParams);
    }

    /**
     * Shop fields only when present.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchBarClicked(ShopVerticalInfo event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();

        if (event.getShopId() != null) {
            firebaseBundleParams.putLong("shopId", event.getShopId());
        }
        if (event.getShopName() != null) {
            firebaseBundleParams.putString("shopName", event.getShopName());
        }
        firebaseBundleParams.putString("eventOrigin", event.getEventOrigin());
        firebaseBundleParams.putString("verticalType", event.getVerticalType());
        addScreenParams(firebaseBundleParams, event.getScreenType());
        logEvent(SEARCH_BAR_CLICKED, firebaseBundleParams);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchCleared(ScreenTypeWrapper event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        logEvent(SEARCH_CLEARED, firebaseBundleParams);
    }

    /**
     * searchPosition is the event's position unchanged, unlike onSearchPopularTermsClicked, which
     * adds one.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchClicked(SearchResultEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        firebaseBundleParams.putString("searchTerm", AppUtils.trimString(event.getSearchedTerm()));
        firebaseBundleParams.putString("matchedTerm", AppUtils.trimString(event.getMatchTerm()));
        firebaseBundleParams.putString("searchSection", event.getSearchType());
        firebaseBundleParams.putString("searchPosition", String.valueOf(event.getPosition()));
        logEvent(SEARCH_CLICKED, firebaseBundleParams);
    }

    /**
     * Skipped without an address; the event's address sets the location fields.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchClickedEvent(AddressEvent event) throws JSONException {

        if (!isEnabled()) {
            return;
        }

        if (event.getAddress() == null) {
            return;
        }

        Bundle firebaseBundleParams = new Bundle();
        addAddressParams(firebaseBundleParams, event.getAddress());
        logEvent(SEARCH_BUTTON_CLICKED, firebaseBundleParams);
    }

    /**
     * Suggestion counts and shop fields only when present.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchDetailsLoaded(SuggestionsEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        firebaseBundleParams.putString("eventOrigin", event.getEventOrigin());
        firebaseBundleParams.putString("verticalType", event.getVerticalType());

        if (event.getShopId() != null) {
            firebaseBundleParams.putLong("shopId", event.getShopId());
        }

        if (event.getShopName() != null) {
            firebaseBundleParams.putString("shopName", event.getShopName());
        }

        if (event.getCuisinesSuggestions() != null) {
            firebaseBundleParams.putInt("cuisineSuggestions", event.getCuisinesSuggestions());
        }

        if (event.getRecentSuggestions() != null) {
            firebaseBundleParams.putInt("recentSuggestions", event.getRecentSuggestions());
        }

        logEvent(SEARCH_DETAILS_LOADED, firebaseBundleParams);
    }

    /**
     * Search and autocomplete request ids only when present.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchError(SearchErrorEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        firebaseBundleParams.putString("searchTerm", event.getSearchedTerm());
        firebaseBundleParams.putString("errorMessage", event.getErrorMessage());

        if (event.getShopId() != null) {
            firebaseBundleParams.putLong("shopId", event.getShopId());
        }

        if (event.getShopName() != null) {
            firebaseBundleParams.putString("shopName", event.getShopName());
        }

        if (event.getVerticalType() != null) {
            firebaseBundleParams.putString("verticalType", event.getVerticalType());
        }

        if (event.getAutocompleteSearchRequestId() != null) {
            firebaseBundleParams.putString("autocompleteSearchRequestId", event.getAutocompleteSearchRequestId());
        }

        if (event.getSearchRequestId() != null) {
            firebaseBundleParams.putString("searchRequestId", event.getSearchRequestId());
        }

        logEvent(SEARCH_ERROR_SHOWN, firebaseBundleParams);
    }

    /**
     * Shop fields come from the cart use case's viewing shop when there is one; term and position
     * only when present.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchItemsEditClicked(SearchClickEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();

        addScreenParams(firebaseBundleParams, event.getScreenType());
        firebaseBundleParams.putString("verticalType", event.getVerticalType());
        firebaseBundleParams.putString("searchSection", event.getSearchSection());
        firebaseBundleParams.putString("clickItem", event.getClickItem());

        if (event.getSearchTerm() != null) {
            firebaseBundleParams.putString("searchTerm", event.getSearchTerm());
        }
        if (event.getSearchPosition() != null) {
            firebaseBundleParams.putInt("searchPosition", event.getSearchPosition());
        }
        final ShopSession cartByViewingShop = ServiceAccessor.INSTANCE.getCartUseCaseAccessor().getViewingShop();
        if (cartByViewingShop != null) {

            firebaseBundleParams.putLong("shopId", cartByViewingShop.getInfo().getId());
            firebaseBundleParams.putString("shopName", cartByViewingShop.getInfo().getTitle());
        }
        logEvent(SEARCH_ITEMS_EDIT_CLICKED, firebaseBundleParams);
    }

    /**
     * Screen fixed to user_addresses.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchManualAddressClickedEvent(EventOriginEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, "user_addresses");
        firebaseBundleParams.putString("eventOrigin", event.getEventOrigin());

        logEvent(SEARCH_MANUAL_ADDRESS_CLICKED, firebaseBundleParams);
    }

    /**
     * Screen fixed to user_addresses.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchManualAddressSelectedEvent(EventOriginParams2 event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, "user_addresses");
        firebaseBundleParams.putString("eventOrigin", event.getEventOrigin());
        logEvent(SEARCH_MANUAL_ADDRESS_SELECTED, firebaseBundleParams);
    }

    /**
     * Screen and navigation option from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchNavigationClicked(NavigationScreenParams event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        firebaseBundleParams.putString("navigationOption", event.getNavigationOption());
        logEvent(SEARCH_NAVIGATION_CLICKED, firebaseBundleParams);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchPopularTermsClicked(SearchClickParams event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        firebaseBundleParams.putString("searchSection", event.getSearchSection());
        // Position is reported one-based
        firebaseBundleParams.putString("searchPosition", String.valueOf(event.getPosition() + 1));
        firebaseBundleParams.putString("searchClickType", event.getSearchClickedType());
        firebaseBundleParams.putString("matchedTerm", event.getMatchTerm());
        logEvent(SEARCH_POPULAR_TERMS_CLICKED, firebaseBundleParams);
    }

    /**
     * Screen fixed to shop_list_search; shopId goes out as a string when present.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchPredefinedListClicked(SearchResultParams event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, "shop_list_search");
        firebaseBundleParams.putString("searchPosition", String.valueOf(event.getPosition()));
        firebaseBundleParams.putString("matchedTerm", event.getMatchedTerm());
        firebaseBundleParams.putString("searchSection", event.getSearchSection());

        if (event.getShopId() != null) {
            firebaseBundleParams.putString("shopId", event.getShopId().toString());
        }

        firebaseBundleParams.putString("searchList", event.getSearchList());

        logEvent(SEARCH_PREDEFINED_LIST_CLICKED, firebaseBundleParams);
    }

    /**
     * searchPosition is unchanged and the restaurant id is sent as shopId.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchResultClicked(RestaurantClickEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        firebaseBundleParams.putLong("shopId", event.getRestaurantId());
        firebaseBundleParams.putString("searchSection", event.getTabCategoryName());
        firebaseBundleParams.putString("searchPosition", String.valueOf(event.getPosition()));
        firebaseBundleParams.putString("searchClickType", event.getResultClickedType());
        logEvent(SEARCH_RESULT_CLICKED, firebaseBundleParams);
    }

    /**
     * Uses the four-argument logEvent so productSku can differ per sink: Firebase gets one SKU
     * string, Perseus another, and HiAnalytics none.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchResultsLoaded(SearchResultEvent2 event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        firebaseBundleParams.putString("searchTerm", event.getSearchTerm());
        firebaseBundleParams.putString("verticalType", event.getVerticalType());
        firebaseBundleParams.putString("eventOrigin", event.getEventOrigin());
        firebaseBundleParams.putInt("itemsNumber", event.getItemsNumber());

        if (event.getShopId() != null) {
            firebaseBundleParams.putLong("shopId", event.getShopId());
        }

        if (event.getShopName() != null) {
            firebaseBundleParams.putString("shopName", event.getShopName());
        }

        if (event.getRequestId() != null) {
            firebaseBundleParams.putString("searchRequestId", event.getRequestId());
        }

        Bundle firebaseBundleItemsParams = new Bundle();
        firebaseBundleItemsParams.putString("productSku", event.getProductSkusFirebase());
        Bundle perseusBundleItemsParams = new Bundle();
        perseusBundleItemsParams.putString("productSku", event.getProductSkusPerseus());
        logEvent(SEARCH_RESULTS_LOADED, firebaseBundleParams, firebaseBundleItemsParams, perseusBundleItemsParams);
    }

    /**
     * shopId is optional; the other fields are put even when null.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchSuggestionClicked(SearchMatchEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        firebaseBundleParams.putString("shopsIds", event.getVendorsIds());
        firebaseBundleParams.putString("verticalType", event.getVerticalType());
        firebaseBundleParams.putString("searchTerm", event.getSearchTerm());
        firebaseBundleParams.putString("matchedTerm", event.getMatchTerm());
        firebaseBundleParams.putString("searchSection", event.getSearchSection());
        firebaseBundleParams.putInt("searchPosition", event.getSearchPosition());
        firebaseBundleParams.putString("searchRequestId", event.getRequestId());
        firebaseBundleParams.putString("shopName", event.getShopName());

        if (event.getShopId() != null) {
            firebaseBundleParams.putLong("shopId", event.getShopId());
        }

        logEvent(SEARCH_SUGGESTION_CLICKED, firebaseBundleParams);
    }

    /**
     * eventOrigin storefront is set only when the search runs inside a shop.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchSuggestionsLoaded(SearchAutocompleteEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        firebaseBundleParams.putString("shopsIds", event.getVendorsIds());
        firebaseBundleParams.putString("verticalType", event.getVerticalType());
        firebaseBundleParams.putInt("autocompleteSuggestions", event.getAutocompleteSuggestions());
        firebaseBundleParams.putString("searchTerm", event.getSearchTerm());
        firebaseBundleParams.putString("searchRequestId", event.getRequestId());
        firebaseBundleParams.putString("shopName", event.getShopName());

        if (event.getShopId() != null) {
            firebaseBundleParams.putLong("shopId", event.getShopId());
            firebaseBundleParams.putString("eventOrigin", "storefront");
        }

        logEvent(SEARCH_SUGGESTIONS_LOADED, firebaseBundleParams);
    }

    /**
     * searchSectionSize goes out as a long.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchTabClicked(SearchTermEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        firebaseBundleParams.putString("matchedTerm", AppUtils.trimString(event.getMachedTerm()));
        firebaseBundleParams.putString("searchSection", event.getTabCategoryName());
        firebaseBundleParams.putLong("searchSectionSize", event.getTabCategorySize());
        logEvent(SEARCH_TAB_CLICKED, firebaseBundleParams);
    }

    /**
     * Screen from the event and shop fields from the viewing shop.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSelectDeliveryAddressClickedEvent(ScreenTypeEvent2 event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        addShopParams(firebaseBundleParams);
        logEvent(SELECT_DELIVERY_ADDRESS_CLICKED, firebaseBundleParams);
    }

    /**
     * Every field comes from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopCoverItemClicked(ProductShopParams event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();

        firebaseBundleParams.putLong("shopId", event.getShopId());
        firebaseBundleParams.putString("shopName", event.getShopName());
        firebaseBundleParams.putString("productSku", event.getProductSku());
        firebaseBundleParams.putString("productName", event.getProductName());
        firebaseBundleParams.putString("eventOrigin", event.getEventOrigin());

        logEvent(SHOP_COVER_ITEM_CLICKED, firebaseBundleParams);
    }

    /**
     * Every field comes from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopCoverSwiped(ProductShopRatingParams event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();

        firebaseBundleParams.putLong("shopId", event.getShopId());
        firebaseBundleParams.putString("shopName", event.getShopName());
        firebaseBundleParams.putString("productSku", event.getProductSku());
        firebaseBundleParams.putString("productName", event.getProductName());
        firebaseBundleParams.putString("shopOriginalDeliveryFee", event.getShopOriginalDeliveryFee());
        firebaseBundleParams.putString("shopMinimumOrderValue", event.getShopMinimumOrderValue());
        firebaseBundleParams.putDouble("shopRatingQuality", event.getShopRatingQuality());
        firebaseBundleParams.putInt("shopRatingQuantity", event.getShopRatingQuantity());
        firebaseBundleParams.putString("shopCuisine", event.getShopCuisine());

        logEvent(SHOP_COVER_SWIPED, firebaseBundleParams);
    }

    /**
     * shopSponsoring and placement are fixed to the paid-search values and eventOrigin to search.
     * Arrival fields come from the listing's own time estimation, not from the cart.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopImpressionsLoadedEvent(ShopListItemParams shopListItemParam) throws JSONException {
        if(!isEnabled()){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", shopListItemParam.getShopId());
        bundle.putString("shopSponsoring", "True:premium_placements_cpc");
        bundle.putInt("shopPosition", shopListItemParam.getShopPosition());
        bundle.putString("shopName", AppUtils.trimString(shopListItemParam.getShopName()));
        bundle.putDouble("shopMinimumOrderValue", shopListItemParam.getShopMinimumOrderValue());
        bundle.putDouble("shopDeliveryFee", shopListItemParam.getShopDeliveryFee());
        addTimeEstimationParams(bundle, shopListItemParam.getTimeEstimation());
        bundle.putString("eventOrigin", "search");
        bundle.putString("searchRequestId", shopListItemParam.getSearchRequestId());
        bundle.putString("ncrRequestToken", shopListItemParam.getNcrRequestToken());
        bundle.putString("shopSponsoringPlacement", "shop_list_search");
        addScreenParams(bundle, shopListItemParam.getPageType());
        logEvent("SHOP_IMPRESSIONS_LOADED", bundle);
    }
    /**
     * Sent straight through logEvent, so unlike a SHOP_LIST_UPDATED from onBaseTrackerEvent it
     * gets no shopListOutline.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopListUpdated(VendorListParams vendorListParams) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, vendorListParams.getScreenType());
        bundle.putString("shopListTrigger", vendorListParams.getVendorListTrigger());
        bundle.putString("eventOrigin", vendorListParams.getEventOrigin());
        bundle.putString("verticalType", vendorListParams.getVerticalType());
        bundle.putString("searchTerm", vendorListParams.getSearchTerm());
        bundle.putInt("searchPosition", vendorListParams.getSearchPosition());
        bundle.putInt("shopsOpen", vendorListParams.getVendorsOpen());
        bundle.putInt("shopsClosed", vendorListParams.getVendorsClosed());
        bundle.putString("shopsIds", vendorListParams.getVendorsIds());
        bundle.putString("shopSponsoringPlacement", vendorListParams.getVendorSponsoringPlacement());
        bundle.putString("searchRequestId", vendorListParams.getRequestId());
        logEvent("SHOP_LIST_UPDATED", bundle);
    }

    /**
     * Visible comments give RATINGS_LIST_CLICKED and hidden ones RATINGS_LIST_HIDE_CLICKED.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopRatingsCommentsClicked(ShopCommentsVisibility shopCommentsVisibility) throws JSONException {
        Bundle bundle = new Bundle();
        String eventName = shopCommentsVisibility.areCommentsVisible() ? "RATINGS_LIST_CLICKED": "RATINGS_LIST_HIDE_CLICKED";
        bundle.putLong("shopId", shopCommentsVisibility.getShopId());
        logEvent(eventName, bundle);
    }

    /**
     * Shop fields only when present.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopShareClicked(ShopPageInfo shopPageInfo) throws JSONException {
        Bundle bundle = new Bundle();
        if(shopPageInfo.getShopId() != null) {
            bundle.putLong("shopId", shopPageInfo.getShopId());
        }
        if(shopPageInfo.getShopName() != null) {
            bundle.putString("shopName", shopPageInfo.getShopName());
        }
        addScreenParams(bundle, shopPageInfo.getPageType());
        logEvent("SHOP_SHARE_CLICKED", bundle);
    }

    /**
     * The event supplies the event name; every other field is optional, and the video times go out
     * as longs.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopVideoEvent(VideoShopParams videoShopParams) throws JSONException {
        Bundle bundle = new Bundle();
        if(videoShopParams.getShopId() != null) {
            bundle.putLong("shopId", videoShopParams.getShopId());
        }
        if(videoShopParams.getShopName() != null) {
            bundle.putString("shopName", videoShopParams.getShopName());
        }
        if(videoShopParams.getChainId() != null) {
            bundle.putString("chainId", videoShopParams.getChainId());
        }
        if(videoShopParams.getChainName() != null) {
            bundle.putString("chainName", videoShopParams.getChainName());
        }
        if (videoShopParams.getVerticalType() != null) {
            bundle.putString("shopType", videoShopParams.getVerticalType());
        }
        if(videoShopParams.getShopCuisine() != null) {
            bundle.putString("shopCuisine", videoShopParams.getShopCuisine());
        }
        if (videoShopParams.getVideoCurrentTime() != null) {
            bundle.putLong("video_current_time", videoShopParams.getVideoCurrentTime());
        }
        if (videoShopParams.getVideoDuration() != null) {
            bundle.putLong("video_duration", videoShopParams.getVideoDuration());
        }
        addScreenParams(bundle, videoShopParams.getScreenType());
        logEvent(videoShopParams.getEventType(), bundle);
    }

    /**
     * select_content for one shortcut in slot position plus one.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShortcutClickedEvent(RestaurantShortcutInfo shortcutInfo) throws JSONException {
        ArrayList<Bundle> promotionsBundleList = new ArrayList<>();
        Bundle promotionBundle2 = new Bundle();
        promotionBundle2.putString("item_id", String.valueOf(shortcutInfo.getRestaurantId()));
        promotionBundle2.putString("item_name", "Shortcut");
        promotionBundle2.putString("creative_name", AppUtils.trimString(shortcutInfo.getRestaurantName()));
        promotionBundle2.putString("creative_slot", Integer.toString(shortcutInfo.getmShortcutPosition() + 1));
        promotionsBundleList.add(promotionBundle2);

        Bundle bundle = new Bundle();
        bundle.putString("eventLabel", "shortcut");
        bundle.putParcelableArrayList("promotions", promotionsBundleList);
        bundle.putString("content_type", "Internal Promotions shortcut");
        addScreenParams(bundle, shortcutInfo.getScreenType());
        bundle.putString("item_id", String.valueOf(shortcutInfo.getRestaurantId()));
        logEvent("select_content", bundle);
    }

    /**
     * view_item with one promotion per order, with slots 1-based.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShortcutLoadedEvent(OrdersScreenInfo ordersScreenInfo) throws JSONException {
        ArrayList<Bundle> promotionsBundleList = new ArrayList<>();
        DataModel restaurantSummary;
        for (int i = 0; i < ordersScreenInfo.getOrders().size(); i++) {
            restaurantSummary = ordersScreenInfo.getOrders().get(i);
            Bundle bundle = new Bundle();
            bundle.putString("item_id", String.valueOf(restaurantSummary.getRestaurantId()));
            bundle.putString("item_name", "Shortcut");
            bundle.putString("creative_name", AppUtils.trimString(restaurantSummary.getRestaurantName()));
            bundle.putString("creative_slot", String.valueOf(i+1));
            promotionsBundleList.add(bundle);
        }
        Bundle itemBundle = new Bundle();
        itemBundle.putParcelableArrayList("promotions", promotionsBundleList);
        addPromotionParams(itemBundle, "shortcut");
        addScreenParams(itemBundle, ordersScreenInfo.getScreenType());
        logEvent("view_item", itemBundle);
    }

    /**
     * The five SMS verification handlers share this shape: screen and origin from the event, with
     * the event name telling the step apart.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSmsVerificationFailed(ScreenOriginEvent appScreenEvent) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, appScreenEvent.getScreenType());
        bundle.putString("eventOrigin", appScreenEvent.getEventOrigin());
        logEvent("SMS_VERIFICATION_FAILED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSmsVerificationLoaded(ScreenOriginTrackEvent appScreenEvent) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, appScreenEvent.getScreenType());
        bundle.putString("eventOrigin", appScreenEvent.getEventOrigin());
        logEvent("SMS_VERIFICATION_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSmsVerificationRetrySubmitted(ScreenOriginLogEvent appScreenEvent) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, appScreenEvent.getScreenType());
        bundle.putString("eventOrigin", appScreenEvent.getEventOrigin());
        logEvent("SMS_VERIFICATION_RETRY_SUBMITTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSmsVerificationSubmitted(ScreenOriginEvent2 appScreenEvent) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, appScreenEvent.getScreenType());
        bundle.putString("eventOrigin", appScreenEvent.getEventOrigin());
        logEvent("SMS_VERIFICATION_SUBMITTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSmsVerificationSucceeded(ScreenEventOrigin appScreenEvent) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, appScreenEvent.getScreenType());
        bundle.putString("eventOrigin", appScreenEvent.getEventOrigin());
        logEvent("SMS_VERIFICATION_SUCCEEDED", bundle);
    }

    /**
     * The event name is the string form of the event's type.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStoredCartEvent(ShopTypeEvent shopTypeEvent) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", shopTypeEvent.getShopId());
        bundle.putString("shopMainCuisine", shopTypeEvent.getMainCuisine());
        bundle.putString("shopName", shopTypeEvent.getShopName());
        logEvent(shopTypeEvent.getType().toString(), bundle);
    }

    /**
     * totalSchools goes out as an int.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStudentVerificationAddNewSchoolClicked(PageSchoolsParams schoolsPageParams) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, schoolsPageParams.getPageType());
        bundle.putInt("totalSchools", schoolsPageParams.getTotalSchools());
        logEvent("STUDENT_VERIFICATION_ADD_NEW_SCHOOL_CLICKED", bundle);
    }

    /**
     * totalSchools goes out as an int.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStudentVerificationAvailableSchoolsLoaded(SchoolCountPageParams schoolCountParams) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, schoolCountParams.getPageType());
        bundle.putInt("totalSchools", schoolCountParams.getTotalSchools());
        logEvent("STUDENT_VERIFICATION_AVAILABLE_SCHOOLS_LOADED", bundle);
    }

    /**
     * CLICKED, SUBMITTED and CANCELED pick the event name; any other type keeps the empty name,
     * which is still passed to logEvent.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStudentVerificationLogout(PageEventParams eventParams) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, eventParams.getPageType());
        String firebaseLogEventName = "";
        switch (eventParams.getEventType()) {
            case CLICKED: firebaseLogEventName = "STUDENT_VERIFICATION_LOGOUT_CLICKED"; break;
            case SUBMITTED: firebaseLogEventName = "STUDENT_VERIFICATION_LOGOUT_SUBMITTED"; break;
            case CANCELED: firebaseLogEventName = "STUDENT_VERIFICATION_LOGOUT_CANCELED"; break;
        }
        logEvent(firebaseLogEventName, bundle);
    }

    /**
     * The chosen method goes under clickItem.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStudentVerificationMethodSelected(PageItemParams pageItemParams) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, pageItemParams.getPageType());
        bundle.putString("clickItem", pageItemParams.getItemName());
        logEvent("STUDENT_VERIFICATION_METHOD_SELECTED", bundle);
    }

    /**
     * Success picks STUDENT_VERIFICATION_COMPLETED and failure STUDENT_VERIFICATION_FAILED.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStudentVerificationResult(PageOutcomeEvent pageOutcomeEvent) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, pageOutcomeEvent.getPageType());
        bundle.putString("eventOrigin", pageOutcomeEvent.getEventOrigin());
        String firebaseLogEvent = pageOutcomeEvent.isSuccess() ?
            "STUDENT_VERIFICATION_COMPLETED" : "STUDENT_VERIFICATION_FAILED";
        logEvent(firebaseLogEvent, bundle);
    }

    /**
     * Only the page type as screen.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStudentVerificationStarted(PageTypeEvent2 pageParams) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, pageParams.getPageType());
        logEvent("STUDENT_VERIFICATION_STARTED", bundle);
    }

    /**
     * Each field only when present; parentCategoryPosition goes out as a long.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubcategoryDetailsImpressionsLoaded(ShopCategoryEvent shopCategoryEvent) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, shopCategoryEvent.getScreenType());
        if(shopCategoryEvent.getEventOrigin() != null) {
            bundle.putString("eventOrigin", shopCategoryEvent.getEventOrigin());
        }
        if(shopCategoryEvent.getShopId() != null) {
            bundle.putLong("shopId", shopCategoryEvent.getShopId());
        }
        if(shopCategoryEvent.getShopName() != null) {
            bundle.putString("shopName", shopCategoryEvent.getShopName());
        }
        if (shopCategoryEvent.getShopType() != null) {
            bundle.putString("shopType", shopCategoryEvent.getShopType());
        }
        if (shopCategoryEvent.getVerticalType() != null) {
            bundle.putString("verticalType", shopCategoryEvent.getVerticalType());
        }
        if (shopCategoryEvent.getSubCategoryNames() != null) {
            bundle.putString("subCategoryNames", shopCategoryEvent.getSubCategoryNames());
        }
        if (shopCategoryEvent.getParentCategoryName() != null) {
            bundle.putString("parentCategoryName", shopCategoryEvent.getParentCategoryName());
        }
        if (shopCategoryEvent.getParentCategoryPosition() != null) {
            bundle.putLong("parentCategoryPosition", shopCategoryEvent.getParentCategoryPosition());
        }
        logEvent("SUB_CATEGORY_DETAILS_IMPRESSIONS_LOADED", bundle);
    }

    /**
     * Subscription and coupon fields come from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionAttempted(SubscriptionCouponEvent couponParams) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, couponParams.getPageType());
        bundle.putString("eventOrigin", couponParams.getEventOrigin());
        bundle.putString("subscriptionType",couponParams.getSubscriptionType());
        bundle.putString("subscriptionState",couponParams.getSubscriptionState());
        bundle.putString("couponBenefit", couponParams.getCouponBenefit());
        bundle.putString("couponDuration", couponParams.getCouponDuration());
        logEvent("SUBSCRIPTION_ATTEMPTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCancelClicked(SubscriptionCancelEvent subscriptionCancelEvent) throws JSONException{
        // Screen fixed to subscription_cancel; user_id added here and again by logEvent.
        Bundle bundle = new Bundle();
        addUserIdParam(bundle);
        addScreenParams(bundle, "subscription_cancel");
        bundle.putString("subscriptionType",subscriptionCancelEvent.getSubscriptionType());
        bundle.putString("subscriptionCancelReason",subscriptionCancelEvent.getSubscriptionCancelReason());
        logEvent("SUBSCRIPTION_CANCEL_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCancelDrawerClicked(ClickItemEvent clickItemEvent) throws JSONException{
        // Screen fixed to subscription_cancel.
        Bundle bundle = new Bundle();
        addScreenParams(bundle, "subscription_cancel");
        bundle.putString("subscriptionType",clickItemEvent.getSubscriptionType());
        bundle.putString("subscriptionState",clickItemEvent.getSubscriptionState());
        bundle.putString("clickItem",clickItemEvent.getClickItem());
        logEvent("SUBSCRIPTION_CANCEL_DRAWER_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCancelDrawerLoaded(SubscriptionParams2 params) throws JSONException{
        // Screen fixed to subscription_cancel.
        Bundle bundle = new Bundle();
        addScreenParams(bundle, "subscription_cancel");
        bundle.putString("subscriptionType",params.getSubscriptionType());
        bundle.putString("subscriptionState",params.getSubscriptionState());
        logEvent("SUBSCRIPTION_CANCEL_DRAWER_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCompleted(SubscriptionDatesParams datesParams) throws JSONException{
        // subscribedUser goes out as a boolean; dates are passed as strings.
        Bundle bundle = new Bundle();
        addScreenParams(bundle, datesParams.getPageType());
        bundle.putString("subscriptionType",datesParams.getSubscriptionType());
        bundle.putBoolean("subscribedUser", datesParams.getSubscribedUser());
        bundle.putString("subscriptionStartDate",datesParams.getSubscriptionStartDate());
        bundle.putString("subscriptionEndDate",datesParams.getSubscriptionEndDate());
        bundle.putString("subscriptionState",datesParams.getSubscriptionState());
        bundle.putString("eventOrigin",datesParams.getEventOrigin());
        bundle.putString("couponBenefit",datesParams.getCouponBenefit());
        bundle.putString("couponDuration",datesParams.getCouponDuration());
        logEvent("SUBSCRIPTION_COMPLETED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCouponClicked(PageSubscriptionParams subscriptionParams) throws JSONException{
        // Screen from the event's page type.
        Bundle bundle = new Bundle();
        addScreenParams(bundle, subscriptionParams.getPageType());
        bundle.putString("subscriptionType",subscriptionParams.getSubscriptionType());
        bundle.putBoolean("subscribedUser",subscriptionParams.getSubscribedUser());
        bundle.putString("subscriptionState",subscriptionParams.getSubscriptionState());
        logEvent("SUBSCRIPTION_COUPON_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCouponFailed(SubscriptionParams params) throws JSONException{
        // Same fields as the coupon click.
        Bundle bundle = new Bundle();
        addScreenParams(bundle, params.getPageType());
        bundle.putString("subscriptionType",params.getSubscriptionType());
        bundle.putBoolean("subscribedUser",params.getSubscribedUser());
        bundle.putString("subscriptionState",params.getSubscriptionState());
        logEvent("SUBSCRIPTION_COUPON_FAILED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCouponSubmitted(SubscriptionCouponParams subscriptionParams) throws JSONException{
        // Adds coupon benefit and duration.
        Bundle bundle = new Bundle();
        addScreenParams(bundle, subscriptionParams.getPageType());
        bundle.putString("subscriptionType",subscriptionParams.getSubscriptionType());
        bundle.putBoolean("subscribedUser", subscriptionParams.getSubscribedUser());
        bundle.putString("subscriptionState",subscriptionParams.getSubscriptionState());
        bundle.putString("couponBenefit",subscriptionParams.getCouponBenefit());
        bundle.putString("couponDuration",subscriptionParams.getCouponDuration());
        logEvent("SUBSCRIPTION_COUPON_SUBMITTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionDiscoverShopsCtaClicked(SubscriptionTypeAndState subscriptionTypeAndState) throws JSONException{
        // Screen fixed to subscription_confirmation.
        Bundle bundle = new Bundle();
        addUserIdParam(bundle);
        addScreenParams(bundle, "subscription_confirmation");
        bundle.putString("subscriptionType",subscriptionTypeAndState.getSubscriptionType());
        bundle.putString("subscriptionState",subscriptionTypeAndState.getSubscriptionState());
        logEvent("DISCOVER_SHOPS_CTA_CLICKED", bundle);
    }

    /**
     * On subscription dismissed drawer clicked Event listener
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionDrawerDismissedClicked(SubscriptionStatusInfo status) throws JSONException {

        // Screen fixed to subscription_confirmation.
        Bundle bundle = new Bundle();
        addScreenParams(bundle, "subscription_confirmation");
        bundle.putString("subscriptionType", status.getSubscriptionType());
        bundle.putString("subscriptionState", status.getSubscriptionState());

        logEvent("SUBSCRIPTION_DRAWER_DISMISSED_CLICKED", bundle);
    }

    /**
     * On subscription failed Event listener
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionFailed(SubscriptionEventInfo failedEv) throws JSONException {
        // errorMessage is added only when present.
        Bundle bundle = new Bundle();
        addScreenParams(bundle, failedEv.getPageType());
        bundle.putString("subscriptionType", failedEv.getSubscriptionType());
        bundle.putBoolean("subscribedUser", failedEv.getSubscribedUser());
        if (failedEv.getErrorMessage() != null) {
            bundle.putString("errorMessage", failedEv.getErrorMessage());
        }
        bundle.putString("subscriptionState", failedEv.getSubscriptionState());
        bundle.putString("eventOrigin", failedEv.getEventOrigin());
        bundle.putString("couponBenefit", failedEv.getCouponBenefit());
        bundle.putString("couponDuration", failedEv.getCouponDuration());
        logEvent("SUBSCRIPTION_FAILED", bundle);
    }

    /**
     * Subscription payment method clicked Event listener
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionPaymentMethodClicked(SubscriptionStateInfo paymentMethodClickedEvent) throws JSONException {

        // Screen fixed to subscription_status; user_id is added here and again by logEvent.
        Bundle bundle = new Bundle();
        addUserIdParam(bundle);
        addScreenParams(bundle, "subscription_status");
        bundle.putString("subscriptionState", paymentMethodClickedEvent.getSubscriptionState());

        logEvent("SUBSCRIPTION_PAYMENT_METHOD_CLICKED", bundle);
    }

    /**
     * On subscription payment method selected info Event listener
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionPaymentMethodSelected(PaymentSubscriptionInfo paymentMethodSelectedEvent) throws JSONException {

        // Screen fixed to subscription_status.
        Bundle bundle = new Bundle();
        addUserIdParam(bundle);
        addScreenParams(bundle, "subscription_status");
        bundle.putString("paymentMethod", paymentMethodSelectedEvent.getPaymentMethod());
        bundle.putString("subscriptionState", paymentMethodSelectedEvent.getSubscriptionState());

        logEvent("SUBSCRIPTION_PAYMENT_METHOD_SELECTED", bundle);
    }

    /**
     * Subscription plan selected Event listener
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionPlanSelected(SubscriptionStateEvent planSelectedEvent) throws JSONException {

        // Screen fixed to subscription_plans.
        Bundle bundle = new Bundle();
        addUserIdParam(bundle);
        addScreenParams(bundle, "subscription_plans");
        bundle.putString("subscriptionType", planSelectedEvent.getSubscriptionType());
        bundle.putString("subscriptionState", planSelectedEvent.getSubscriptionState());
        bundle.putString("eventOrigin", planSelectedEvent.getEventOrigin());

        logEvent("SUBSCRIPTION_PLAN_SELECTED", bundle);
    }

    /**
     * Subscription plans loaded Event listener
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionPlansLoaded(SubscriptionPlansEvent plansLoadedEvent) throws JSONException {

        // amount goes out as an int.
        Bundle bundle = new Bundle();
        addUserIdParam(bundle);
        addScreenParams(bundle, "subscription_plans");
        bundle.putInt("amount", plansLoadedEvent.getAmount());
        bundle.putString("availablePlans", plansLoadedEvent.getAvailablePlans());
        bundle.putString("subscriptionState", plansLoadedEvent.getSubscriptionState());
        bundle.putString("eventOrigin", plansLoadedEvent.getEventOrigin());

        logEvent("SUBSCRIPTION_PLANS_LOADED", bundle);
    }

    /**
     * Swimlanes loaded Event listener
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSwimLaneLoaded(CategorySelectionEvent swimLoadedEv) throws JSONException {

        // Strategy names are fixed to More categories; shopsIds is a long taken from the event.
        Bundle bundle = new Bundle();
        bundle.putString("shopClickOrigin", "swimlane");
        bundle.putString("swimlaneStrategyListNames", "More categories");
        bundle.putString("swimlaneStrategy", "More categories");
        bundle.putLong("shopsIds", swimLoadedEv.getVendorIds());
        bundle.putString("parentCategoryName", swimLoadedEv.getParentCategoryName());
        bundle.putString("selectedCategoryName", swimLoadedEv.getSelectedCategoryName());

        logEvent("SWIMLANES_LOADED", bundle);
    }

    /**
     * On swimlane swiped Event listener
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSwimLaneSwiped(EmptyTrackingEvent swimSwipeEv) throws JSONException {

        // All four fields are fixed values.
        Bundle bundle = new Bundle();
        bundle.putString("shopClickOrigin", "swimlane");
        bundle.putString("swimlaneStrategy", "More categories");
        bundle.putString("swimlaneStrategyList", "More categories");
        bundle.putString("swimlaneStrategyListNames", "More categories");

        logEvent("SWIMLANE_SWIPED", bundle);
    }

    /**
     * Tracking service start Event listener
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onTrackingServiceStarted(OrderIdEvent orderIdEv) throws JSONException {

        // Only the order id.
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderIdEv.getOrderId());

        logEvent("TRACKING_SERVICE_START", bundle);
    }

    /**
     * On tracking service stopped Event listener
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onTrackingServiceStopped(OrderIdParams orderId) throws JSONException {

        // Only the order id.
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId.getOrderId());

        logEvent("TRACKING_SERVICE_STOP", bundle);
    }

    /**
     * On translation performed Event listener
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onTranslationEvent(BlankTrackingEvent2 transEv) throws JSONException {

        // Empty bundle, so only the common keys are sent.
        logEvent("TRANSLATION", new Bundle());
    }

    /**
     * On live order tracking loaded or updated Event listener
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUpdatedTrackingEvent(OrderTrackingEvent otEv) throws JSONException {

        // InProgressStatus picks LIVE_ORDER_TRACKING_LOADED and any other status
        // LIVE_ORDER_TRACKING_UPDATED. Arrival fields come from the event's own estimation.
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", otEv.getShopId());
        bundle.putString("verticalType", otEv.getVerticalType().getIdentifier());
        bundle.putString("shopName", AppUtils.trimString(AppUtils.trimString(otEv.getShopName())));
        bundle.putLong("transactionId", otEv.getOrderId());
        bundle.putString("deliveryState", otEv.getState());
        bundle.putBoolean("deliveryProvider", otEv.getDeliveryProvider());
        bundle.putBoolean("delayedState", otEv.isDelayed());
        bundle.putString("userTimeStamp", otEv.getUserTimeStamp());
        bundle.putString("eventOrigin", otEv.getEventOrigin());
        bundle.putBoolean("has_messages", otEv.hasMessages());

        addTimeEstimationParams(bundle, otEv.getTimeEstimation());

        if (otEv.getOrderTrackingStatus() instanceof OrderTrackingStatus.InProgressStatus) {
            logEvent("LIVE_ORDER_TRACKING_LOADED", bundle);
        } else {
            logEvent("LIVE_ORDER_TRACKING_UPDATED", bundle);
        }
    }

    /** Account Item clicked Event listener
     **/
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUserAccountItemClickedEvent(ScreenItemParams userAccountItemEv) throws JSONException {
        // Screen and clicked item from the event.
        if(!isEnabled()) return;

        Bundle bundle = new Bundle();
        addScreenParams(bundle, userAccountItemEv.getScreenType());
        bundle.putString("clickItem", userAccountItemEv.getItemName());

        logEvent("USER_ACCOUNT_ITEM_CLICKED", bundle);
    }

    /** Account loaded Event listener
     **/
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUserAccountLoadedEvent(ScreenOriginParams screenOriginParams) throws JSONException {
        // Screen and origin from the event.
        Bundle bundle = new Bundle();
        addScreenParams(bundle, screenOriginParams.getScreenType());
        bundle.putString("eventOrigin", screenOriginParams.getEventOrigin());

        logEvent("USER_ACCOUNT_LOADED", bundle);
    }

    /**
     * User order rating submission Event listener
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUserOrderRatingSubmitted(RatingEvent ratingEvent) throws JSONException {
        // Skipped for a negative shop id; a perfect rating is sent as PERFECT_RATING_SUBMITTED and
        // others as RATING_SUBMITTED.
        OrderInfo orderInfo = ratingEvent.getOrderInfo();
        if(!isEnabled() || orderInfo.getShopId() < 0L )
            return;

        Bundle bundle = new Bundle();
        bundle.putLong("shopId", orderInfo.getShopId());
        bundle.putString("shopName", orderInfo.getShopName());
        bundle.putString("verticalType", orderInfo.getVerticalType().getIdentifier());
        bundle.putLong("orderId", orderInfo.getOrderId());

        bundle.putString("shopClickOrigin", ratingEvent.getShopClickOrigin());
        bundle.putString("ratingSentiment", ratingEvent.getRatingSentiment());
        bundle.putBoolean("reviewComment", ratingEvent.hasReviewComment());
        bundle.putString("ratingsContext", ratingEvent.getRatingsContext());

        logEvent(ratingEvent.isPerfectRatingEvent() ? "PERFECT_RATING_SUBMITTED" : "RATING_SUBMITTED", bundle);
    }

    /**
     * Event listener on product variant clicked
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onVariationVariantClickedEvent(ProductSelectionEvent event) throws JSONException {
        // shopId goes out as a string and the page type straight into screenType. The event's
        // currency is replaced by logEvent.
        if (!isEnabled()) return;

        Bundle bundle = new Bundle();
        bundle.putString("productSku", event.getProductSku());
        bundle.putString("productName", AppUtils.trimString(event.getProductName()));
        bundle.putDouble("value", event.getValue());
        bundle.putString("productCategory", event.getProductCategory());
        bundle.putDouble("discount", event.getDiscount());
        bundle.putString("currency", event.getCurrency());
        bundle.putString("itemVariant", event.getItemVariant());
        bundle.putString("shopId", String.valueOf(event.getShopId()));
        bundle.putString("screenType", event.getPageType());
        bundle.putString("productSelectedName", event.getProductSelectedName());
        bundle.putString("productSelectedSku", event.getProductSelectedSku());
        bundle.putDouble("productSelectedPrice", event.getProductSelectedPrice());

        logEvent("ITEM_VARIANT_CLICKED", bundle);
    }

    /**
     *
     * Event listener on product variant swiped
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onVariationVariantSwipedEvent(ProductItemEvent3 event) throws JSONException {
        // Same shape as the variant click, without the selected product fields.
        if (!isEnabled()) return;

        Bundle bundle = new Bundle();
        bundle.putString("productSku", event.getProductSku());
        bundle.putString("productName", AppUtils.trimString(event.getProductName()));
        bundle.putDouble("value", event.getValue());
        bundle.putString("productCategory", event.getProductCategory());
        bundle.putDouble("discount", event.getDiscount());
        bundle.putString("shopId", String.valueOf(event.getShopId()));
        bundle.putString("currency", event.getCurrency());
        bundle.putString("itemVariant", event.getItemVariant());
        bundle.putString("screenType", event.getPageType());

        logEvent("ITEM_VARIANT_SWIPED", bundle);
    }

    /**
     * Event listener on view all categories clicked
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onViewAllCategoriesClicked(ShopOpenParams event) throws JSONException {

        // shopId and vertical are added only when present.
        Bundle bundle = new Bundle();

        if(event.getShopId() != null)
            bundle.putLong("shopId", event.getShopId());

        if(event.getVerticalType() != null)
            bundle.putString("verticalType", event.getVerticalType());

        bundle.putString("shopName", event.getShopName());
        bundle.putInt("categoriesCount", event.getCategoriesCount());
        bundle.putBoolean("shopOpen", event.getShopOpen());

        logEvent("VIEW_ALL_CATEGORIES_CLICKED", bundle);
    }

    // utilities
    private void addJalnetecTimeLeftParams(Bundle bundle, Double timerMillis) {
        // longValue drops any fraction, so 90500.7 ms is formatted as 90500 ms; a null value
        // throws on unboxing.
        bundle.putString("jokerTimeLeft", AppUtils.formatMillisToMinutesSeconds(timerMillis.longValue()));
    }

    /**
     * Unlike the one-argument overload, this writes all location keys unconditionally and does
     * nothing only for a null address; the locationAddress it sets then stops logEvent's own
     * address step.
     */
    private void addAddressParams(Bundle bundle, DomainAddress address) {
        if (address == null) return;
        bundle.putString("locationAddress", AppUtils.trimString(address.getDescription()));
        bundle.putString("locationCity", AppUtils.trimString(address.getCity()));
        bundle.putString("locationArea", AppUtils.trimString(address.getZip()));
        bundle.putString("locationCountry", AppConfig.DEFAULT_BRAND_COUNTRY.getLocaleValue());
        bundle.putDouble("locationLat", address.getLatitude());
        bundle.putDouble("locationLon", address.getLongitude());
    }

    /**
     * Order products use the item code as item_id and send quantity as a long after truncating to
     * an int, with an empty item_variant.
     */
    private void addProductParams(Bundle bundle, DomainUserOrderProduct product) {
        bundle.putString("item_id", product.getItemCode());
        bundle.putString("productSku", product.getTrackingProductId());
        bundle.putString("item_name", AppUtils.trimString(product.getName()));
        bundle.putString("item_category", "N/A");
        bundle.putString("item_variant", "");
        bundle.putDouble("price", product.getPrice());
        bundle.putLong("quantity", product.getQuantity().intValue());
        bundle.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
    }

    /**
     * Uses estimatedTimeOfArrival keys, distinct from the promisedDeliveryTime keys of the cart
     * variant, and adds a format label: timestamp for day times, countdown for minutes,
     * anytime_now for text. SINGLE_MINUTES with 25 puts 25 and countdown.
     */
    private void addTimeEstimationParams(Bundle bundle, TimeEstimation timeEstimation) {
        if (timeEstimation != null) {
            switch (timeEstimation.getType()) {

            case RANGE_DAYTIME:
                bundle.putString("estimatedTimeOfArrivalRangeLower", timeEstimation.getFromΗhmmΤime());
                bundle.putString("estimatedTimeOfArrivalRangeUpper", timeEstimation.getToΗhmmΤime());
                bundle.putString("estimatedTimeOfArrivalFormat", "timestamp");
                break;
            case RANGE_MINUTES:
                bundle.putInt("estimatedTimeOfArrivalRangeLower", timeEstimation.getLowerBoundMinutes());
                bundle.putInt("estimatedTimeOfArrivalRangeUpper", timeEstimation.getUpperBoundMinutes());
                bundle.putString("estimatedTimeOfArrivalFormat", "countdown");
                break;
            case SINGLE_DAYTIME:
                bundle.putString("estimatedTimeOfArrivalText", timeEstimation.getHhmmΤime());
                bundle.putString("estimatedTimeOfArrivalFormat", "timestamp");
                break;
            case SINGLE_MINUTES:
                bundle.putInt("estimatedTimeOfArrivalText", timeEstimation.getMinutes());
                bundle.putString("estimatedTimeOfArrivalFormat", "countdown");
                break;
            case TEXT:
                bundle.putString("estimatedTimeOfArrivalText", timeEstimation.getText());
                bundle.putString("estimatedTimeOfArrivalFormat", "anytime_now");
                break;
            }
        }
    }

    /**
     * locationAddress joins street and number with a comma, so street Main and number 5 give Main,
     * 5. Missing coordinates are sent as 0.0.
     */
    private void addAddressParams(Bundle bundle, AddressMapModel address) {
        if (address == null) return;
        bundle.putString("locationAddress", AppUtils.trimString(address.getStreet() + ", " + address.getStreetNumber()));
        bundle.putString("locationCity", AppUtils.trimString(address.getCity()));
        bundle.putString("locationArea", AppUtils.trimString(address.getZip()));
        bundle.putString("locationCountry", AppConfig.DEFAULT_BRAND_COUNTRY.getLocaleValue());
        bundle.putDouble("locationLat", address.getLatitude() != null ? address.getLatitude() : 0.0D);
        bundle.putDouble("locationLon", address.getLongitude() != null ? address.getLongitude() : 0.0);
    }

    /**
     * Enriches the bundle as the two-argument overload does, then merges it into a separate bundle
     * per sink: Firebase gets bundle2 plus the common keys, Perseus gets bundle3 plus the common
     * keys, and HiAnalytics gets the common bundle alone. On a clashing key the common bundle's
     * value wins, since putAll copies it last.
     */
    private void logEvent(String eventName, Bundle bundle, Bundle bundle2, Bundle bundle3) throws JSONException {
        if (!isEnabled()) return;

        addUserIdParam(bundle);
        addAddressParams(bundle);
        addUserParams(bundle);

        addShopTypeParam(bundle);
        addAppStoreParam(bundle);
        addProvisioningGaParams(bundle);

        // Here addPerseusParams is called directly, so the Perseus keys do not depend on the debug
        // log line.
        bundle = addPerseusParams(bundle);
        Timber.d("Log event @ %s > %s: %s", Thread.currentThread().getName(), eventName, bundle);
        if (hasGivenConsent) {
            bundle2.putAll(bundle);
            mFirebaseAnalytics.logEvent(eventName, bundle2);
        }

        bundle3.putAll(bundle);
        logPerseusEvent(eventName, bundle3);

        if (hiAnalyticsWrapper != null) {
            hiAnalyticsWrapper.onEvent(eventName, bundle);
        }
    }

    /**
     * The product code fills both item_id and productSku; item_brand is the event's shop name.
     */
    private void addProductParams(Bundle bundle, ProductItemEvent2 product) {
        bundle.putString("item_id", product.getCode());
        bundle.putString("productSku", product.getCode());
        bundle.putString("item_name", AppUtils.trimString(product.getName()));
        bundle.putString("item_category", "N/A");
        bundle.putString("item_brand", AppUtils.trimString(product.getShopName()));
        bundle.putDouble("price", product.getPrice());
        bundle.putDouble("quantity", product.getQuantity());
        bundle.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
    }

    /**
     * Same mapping as the ProductItemEvent2 overload.
     */
    private void addProductParams(Bundle bundle, ProductItemEventParams product) {
        bundle.putString("item_id", product.getCode());
        bundle.putString("productSku", product.getCode());
        bundle.putString("item_name", AppUtils.trimString(product.getName()));
        bundle.putString("item_category", "N/A");
        bundle.putString("item_brand", AppUtils.trimString(product.getShopName()));
        bundle.putDouble("price", product.getPrice());
        bundle.putDouble("quantity", product.getQuantity());
        bundle.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
    }
}
