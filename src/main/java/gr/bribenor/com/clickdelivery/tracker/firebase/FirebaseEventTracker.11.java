package gr.bribenor.com.clickdelivery.tracker.firebase;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.bribenor.domain.model.address.DomainAddress;
import com.bribenor.domain.model.models_from_main_project.TimeEstimation;
import com.bribenor.domain.model.order.DomainUserOrderProduct;
import gr.bribenor.com.clickdelivery.data.mapper.cart.AddressMapModel;
import gr.bribenor.com.clickdelivery.data.model.OrderInfo;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStatusInfo;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionEventInfo;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStateInfo;
import gr.bribenor.com.clickdelivery.tracker.PaymentSubscriptionInfo;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStateEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionPlansEvent;
import gr.bribenor.com.clickdelivery.tracker.CategorySelectionEvent;
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductItemEvent2;
import gr.bribenor.com.clickdelivery.tracker.OrderIdEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderIdParams;
import gr.bribenor.com.clickdelivery.tracker.BlankTrackingEvent2;
import gr.bribenor.com.clickdelivery.tracker.ScreenItemParams;
import gr.bribenor.com.clickdelivery.tracker.ProductItemEventParams;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginParams;
import gr.bribenor.com.clickdelivery.tracker.RatingEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductSelectionEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductItemEvent3;
import gr.bribenor.com.clickdelivery.tracker.ShopOpenParams;
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.AppConfig;

import order.tracking2.OrderTrackingStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import timber.log.Timber;

/**
 * Subscribes to EventBus tracking events and forwards each one as an analytics event. Every
 * handler uses ThreadMode.ASYNC, so EventBus runs it on a background pool thread rather than the
 * poster's thread, and several handlers may run at the same time.
 */
public class FirebaseEventTracker {

    /**
     * Static, so one consent flag is shared by every instance. It is unboxed when logEvent checks
     * it, so it must never be set to null.
     */
    public static Boolean hasGivenConsent = Boolean.TRUE;

    /**
     * Must be set before any event is logged while consent is true; otherwise the Firebase call
     * has nothing to call on.
     */
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Optional. When it is null, the extra forwarding step in logEvent is skipped.
     */
    private HiAnalyticsWrapper hiAnalyticsWrapper;

    /**
     * On subscription dismissed drawer clicked Event listener
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionDrawerDismissedClicked(SubscriptionStatusInfo status) throws JSONException {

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
        Bundle bundle = new Bundle();
        addScreenParams(bundle, failedEv.getPageType());
        bundle.putString("subscriptionType", failedEv.getSubscriptionType());
        bundle.putBoolean("subscribedUser", failedEv.getSubscribedUser());
        // Only errorMessage is skipped when it is null; the other string fields are put even if
        // they are null.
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

        Bundle bundle = new Bundle();
        bundle.putString("shopClickOrigin", "swimlane");
        // Fixed labels. This event and SWIMLANE_SWIPED always report the same strategy.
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

        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderIdEv.getOrderId());

        logEvent("TRACKING_SERVICE_START", bundle);
    }

    /**
     * On tracking service stopped Event listener
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onTrackingServiceStopped(OrderIdParams orderId) throws JSONException {

        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId.getOrderId());

        logEvent("TRACKING_SERVICE_STOP", bundle);
    }

    /**
     * On translation performed Event listener
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onTranslationEvent(BlankTrackingEvent2 transEv) throws JSONException {

        // Carries no fields of its own, so only what logEvent adds goes with the event.
        logEvent("TRANSLATION", new Bundle());
    }

    /**
     * On live order tracking loaded or updated Event listener
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUpdatedTrackingEvent(OrderTrackingEvent otEv) throws JSONException {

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

        // Only the in-progress status is reported as LOADED. Every other status, including null,
        // is reported as UPDATED.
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
        // Returns before building the bundle. logEvent checks the flag again as well.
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
        OrderInfo orderInfo = ratingEvent.getOrderInfo();
        // Ratings with a negative shop id are dropped. orderInfo is read before the enabled check,
        // so it must be non-null even when tracking is off.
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

        // The event name depends on the rating, while the payload stays the same for both names.
        logEvent(ratingEvent.isPerfectRatingEvent() ? "PERFECT_RATING_SUBMITTED" : "RATING_SUBMITTED", bundle);
    }

    /**
     * Event listener on product variant clicked
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onVariationVariantClickedEvent(ProductSelectionEvent event) throws JSONException {
        if (!isEnabled()) return;

        Bundle bundle = new Bundle();
        bundle.putString("productSku", event.getProductSku());
        bundle.putString("productName", AppUtils.trimString(event.getProductName()));
        bundle.putDouble("value", event.getValue());
        bundle.putString("productCategory", event.getProductCategory());
        bundle.putDouble("discount", event.getDiscount());
        bundle.putString("currency", event.getCurrency());
        bundle.putString("itemVariant", event.getItemVariant());
        // Here shopId is sent as a String, whereas most other events put it as a long. Keep the
        // type the same within this event.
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
        if (!isEnabled()) return;

        Bundle bundle = new Bundle();
        bundle.putString("productSku", event.getProductSku());
        bundle.putString("productName", AppUtils.trimString(event.getProductName()));
        bundle.putDouble("value", event.getValue());
        bundle.putString("productCategory", event.getProductCategory());
        bundle.putDouble("discount", event.getDiscount());
        // Sent as a String, the same as in ITEM_VARIANT_CLICKED.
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

        Bundle bundle = new Bundle();

        // Null ids and vertical types are left out instead of being unboxed or put as null.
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
        // The fractional milliseconds are dropped before formatting, for example 90500.7 becomes
        // 90500. A null timer throws.
        bundle.putString("jokerTimeLeft", AppUtils.formatMillisToMinutesSeconds(timerMillis.longValue()));
    }

    private void addAddressParams(Bundle bundle, DomainAddress address) {
        // A null address adds no location keys.
        if (address == null) return;
        bundle.putString("locationAddress", AppUtils.trimString(address.getDescription()));
        bundle.putString("locationCity", AppUtils.trimString(address.getCity()));
        bundle.putString("locationArea", AppUtils.trimString(address.getZip()));
        // The country comes from the app's brand config, not from the address.
        bundle.putString("locationCountry", AppConfig.DEFAULT_BRAND_COUNTRY.getLocaleValue());
        bundle.putDouble("locationLat", address.getLatitude());
        bundle.putDouble("locationLon", address.getLongitude());
    }

    private void addProductParams(Bundle bundle, DomainUserOrderProduct product) {
        // item_id, item_name and the other item_* keys match Firebase's standard item parameter
        // names.
        bundle.putString("item_id", product.getItemCode());
        bundle.putString("productSku", product.getTrackingProductId());
        bundle.putString("item_name", AppUtils.trimString(product.getName()));
        bundle.putString("item_category", "N/A");
        bundle.putString("item_variant", "");
        bundle.putDouble("price", product.getPrice());
        // The quantity is narrowed to an int before it is stored as a long, so any fractional part
        // is lost.
        bundle.putLong("quantity", product.getQuantity().intValue());
        bundle.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
    }

    /**
     * A null estimation adds nothing. A null type makes the switch throw. A type with no case adds
     * only nothing, not even the format key.
     */
    private void addTimeEstimationParams(Bundle bundle, TimeEstimation timeEstimation) {
        if (timeEstimation != null) {
            switch (timeEstimation.getType()) {

            case RANGE_DAYTIME:
                // The range keys hold Strings here but ints in RANGE_MINUTES. Consumers must read
                // them by the format value, which is timestamp or countdown.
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
                // Same key as in SINGLE_DAYTIME and TEXT, but stored as an int instead of a
                // String.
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

    private void addAddressParams(Bundle bundle, AddressMapModel address) {
        if (address == null) return;
        // Joined as street, comma, number, so "Main St" and "12" give "Main St, 12". A null part
        // is written as the text null.
        bundle.putString("locationAddress", AppUtils.trimString(address.getStreet() + ", " + address.getStreetNumber()));
        bundle.putString("locationCity", AppUtils.trimString(address.getCity()));
        bundle.putString("locationArea", AppUtils.trimString(address.getZip()));
        bundle.putString("locationCountry", AppConfig.DEFAULT_BRAND_COUNTRY.getLocaleValue());
        // Missing coordinates are sent as 0.0. The DomainAddress overload reads them directly.
        bundle.putDouble("locationLat", address.getLatitude() != null ? address.getLatitude() : 0.0D);
        bundle.putDouble("locationLon", address.getLongitude() != null ? address.getLongitude() : 0.0);
    }

    /**
     * The order here matters. Common params are added first, so all three receivers see them.
     * Firebase gets a copy only when consent is true. The Perseus copy is sent whatever the
     * consent, and so is the hiAnalytics call.
     */
    private void logEvent(String eventName, Bundle bundle, Bundle bundle2, Bundle bundle3) throws JSONException {
        // When tracking is disabled, nothing is added to the bundle and nothing is sent anywhere.
        if (!isEnabled()) return;

        addUserIdParam(bundle);
        addAddressParams(bundle);
        addUserParams(bundle);

        addShopTypeParam(bundle);
        addAppStoreParam(bundle);
        addProvisioningGaParams(bundle);

        // Reassigned because addPerseusParams returns the bundle to use. The log line, both copies
        // and the hiAnalytics call must all read the returned one.
        bundle = addPerseusParams(bundle);
        Timber.d("Log event @ %s > %s: %s", Thread.currentThread().getName(), eventName, bundle);
        if (hasGivenConsent) {
            // putAll overwrites any key already in bundle2, so on a clash the enriched params win.
            bundle2.putAll(bundle);
            mFirebaseAnalytics.logEvent(eventName, bundle2);
        }

        // Same rule as for bundle2: the enriched params overwrite matching keys in bundle3.
        bundle3.putAll(bundle);
        logPerseusEvent(eventName, bundle3);

        if (hiAnalyticsWrapper != null) {
            hiAnalyticsWrapper.onEvent(eventName, bundle);
        }
    }

    private void addProductParams(Bundle bundle, ProductItemEvent2 product) {
        // The same code fills both item_id and productSku.
        bundle.putString("item_id", product.getCode());
        bundle.putString("productSku", product.getCode());
        bundle.putString("item_name", AppUtils.trimString(product.getName()));
        bundle.putString("item_category", "N/A");
        bundle.putString("item_brand", AppUtils.trimString(product.getShopName()));
        bundle.putDouble("price", product.getPrice());
        // Stored as a double, unlike the long quantity in the DomainUserOrderProduct overload.
        bundle.putDouble("quantity", product.getQuantity());
        bundle.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
    }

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
