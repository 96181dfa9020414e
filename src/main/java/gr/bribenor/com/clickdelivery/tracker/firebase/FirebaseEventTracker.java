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

import rx.d_2;

import timber.log.Timber;

/**
 * Collects app state into analytics parameters and forwards events to Firebase,
 * Perseus and HiAnalytics.
 */
public class FirebaseEventTracker {

    public static FirebaseEventTracker sInstance;
    public FirebaseAnalytics mFirebaseAnalytics;
    private HiAnalyticsWrapper hiAnalyticsWrapper;
    /**
     * Defaults to true, so Firebase logging happens until something sets it to false.
     */
    public static Boolean hasGivenConsent = true;

    public static String addToCartFlowOrigin;
    public static String addToCartSearchRequestId;
    public static String addToCartSearchTerm;
    public static String lastScreenType;

    private FirebaseEventTracker(final FirebaseAnalytics firebaseAnalytics, HiAnalyticsWrapper hiAnalyticsWrapper) {
        this.mFirebaseAnalytics = firebaseAnalytics;
        this.hiAnalyticsWrapper = hiAnalyticsWrapper;
    }

    synchronized public static void init(final Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        HiAnalyticsWrapper hiAnalytics = HuaweiServicesHelper.INSTANCE.getHiAnalyticsWrapper(context);
        sInstance = new FirebaseEventTracker(firebaseAnalytics, hiAnalytics);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        EventBus.getDefault().register(sInstance);
    }

    /**
     * Only the Firebase instance decides this. HiAnalytics is optional and is checked separately
     * before use.
     */
    private boolean isEnabled() {
        return mFirebaseAnalytics != null;
    }

    /**
     * Any non-null data counts as a deep link. The referrer is kept only for deep links whose
     * scheme is not efoodgr, compared case-insensitively.
     */
    private void handleOpenedEvent(Uri data, Uri referrer, Bundle bundle) {
        addUriParams(bundle, data);
        boolean isDeepLink = data != null;
        bundle.putBoolean("isDeepLink", isDeepLink);
        boolean isEfoodScheme = data != null && data.getScheme() != null && data.getScheme().equalsIgnoreCase("efoodgr");
        if (isDeepLink && !isEfoodScheme && referrer != null) {
            bundle.putString("referrer", referrer.toString());
        }
    }

    /**
     * ASYNC handlers run on an EventBus background thread, so bundle building and sending stay off
     * the posting thread.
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

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddNewAddressLoadedEvent(EventOriginEvent2 eventOriginEvent) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, "user_addresses");
        bundle.putString("eventOrigin", eventOriginEvent.getEventOrigin());
        logEvent("ADD_NEW_ADDRESS_LOADED", bundle);
    }

    private void handleShopListLoadedEvent(final String event, final Bundle bundle) {
        // Only these two event names, matched case-insensitively, get the shopListOutline
        // parameter.
        if (!event.equalsIgnoreCase("SHOP_LIST_LOADED")
                && !event.equalsIgnoreCase("SHOP_LIST_UPDATED")) {
            return;
        }

        // Every shopListType other than "food" reads the non-food preference. When no layout is
        // stored, the card layout is assumed.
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
     * location fields guarded by hasValidAddress. A JSONException from the provisioning step is
     * thrown before anything is sent, so no sink receives the event.
     */
    private void logEvent(final String eventName, Bundle bundle) throws JSONException {
        if (isEnabled()) {
            addUserIdParam(bundle);
            addAddressParams(bundle);
            addUserParams(bundle);
            addShopTypeParam(bundle);
            addAppStoreParam(bundle);
            addProvisioningGaParams(bundle);
            // addPerseusParams runs as an argument to Timber.d, and Java evaluates arguments even
            // when no tree logs, so this line is what adds the Perseus session and client ids to
            // every event. Moving or removing the log call drops them from all three sinks.
            Timber.d("Log event @ %s > %s: %s", Thread.currentThread().getName(), eventName, addPerseusParams(bundle));
            // Consent gates only Firebase. Perseus and HiAnalytics still receive the same bundle.
            if (hasGivenConsent) {
                mFirebaseAnalytics.logEvent(eventName, bundle);
            }
            logPerseusEvent(eventName, bundle);

            if (hiAnalyticsWrapper != null) {
                hiAnalyticsWrapper.onEvent(eventName, bundle);
            }
        }
    }

    private void logPerseusEvent(String eventName, Bundle eventData) {
        PerseusTracker.INSTANCE.logEvent(eventName, eventData);
    }

    private void addUserParams(Bundle eventData) {
        Country country = AppConfig.DEFAULT_BRAND_COUNTRY;
        eventData.putString("currency", country.getCurrency().getAbbreviation());
        // A logged-in user with no id is sent as an empty userId rather than skipped.
        if (UserManager.getInstance().isLoggedIn()) {
            eventData.putString("userId", UserManager.getInstance().getUser().getId() != null ? UserManager.getInstance().getUser().getId().toString() : "");
        }

        eventData.putBoolean("userLoggedIn", UserManager.getInstance().isLoggedIn());
        eventData.putString("locationCountry", country.getLocaleValue());
        eventData.putString("language", AppSession.getInstance().getLanguage().getBrandLanguageCode());
    }

    /**
     * Nothing is added when no shop is being viewed.
     */
    private void addShopParams(Bundle eventData) {
        ShopSession viewingShopSession = CartManager.getInstance().getViewingShop();
        if (viewingShopSession != null) {
            eventData.putLong("shopId", viewingShopSession.getInfo().getId());
            eventData.putString("shopName", AppUtils.trimString(viewingShopSession.getInfo().getTitle()));
        }
    }

    private void addShopTypeParam(Bundle bundle) {
        // A verticalType the caller already set wins over the viewing shop's vertical.
        if (!bundle.containsKey("verticalType") && CartManager.getInstance().getViewingShop() != null) {
            bundle.putString("verticalType", CartManager.getInstance().getViewingShop().getInfo().getVertical());
        }
    }

    /**
     * Callers that already put their own location set hasValidAddress, which leaves their fields
     * untouched. Without a selected address nothing is added.
     */
    private void addAddressParams(final Bundle eventData) {
        if (eventData.getBoolean("hasValidAddress", false)) {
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

        eventData.putDouble("locationLat", address.getLatitude());
        eventData.putDouble("locationLon", address.getLongitude());
    }

    /**
     * Firebase's reserved user_id key, filled the same way as userId in addUserParams.
     */
    private void addUserIdParam(Bundle eventData) {
        if (UserManager.getInstance().isLoggedIn()) {
            eventData.putString("user_id", UserManager.getInstance().getUser().getId() != null ? UserManager.getInstance().getUser().getId().toString() : "");
        }
    }

    /**
     * Each missing utm parameter becomes an empty string, and isCampaign is true if any of the
     * four is present. For example, "?utm_source=x" gives isCampaign=true, source="x" and the
     * other three "".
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
        eventData.putString("shopCountry", AppConfig.DEFAULT_BRAND_COUNTRY.getLocaleValue());
    }

    private void addProvisioningGaParams(Bundle eventData) throws JSONException {
        if (AppSession.getInstance().getProvisioning() != null) {
            AppUtils.jsonObjectParamsToBundle(AppSession.getInstance().getProvisioning().getGaJsonObject(), eventData);
        }
    }

    private Bundle addPerseusParams(Bundle bundle) {
        // A failure in Perseus is logged and swallowed, so the event still goes out without the
        // ids.
        try {
            bundle.putString("perseusSessionId", PerseusApp.h());
            bundle.putString("perseusClientId", PerseusApp.b());
        } catch (Exception ignored) {
            Timber.f(ignored);
        }
        return bundle;
    }

    /**
     * Null attribution fields are sent as empty strings. When no adid is passed, the cached Adjust
     * id is used instead.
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
     * Null offer or product lists are treated as empty, so the sum starts from 0.0.
     */
    private void addCartValue(Bundle bundle, List<CartOffer> cartOffers, List<CartProduct> cartProducts) {
        d_2.i(cartOffers == null ? new ArrayList<>() : cartOffers).n(CartOffer::getPrice)
                .r(d_2.i(cartProducts == null ? new ArrayList<>() : cartProducts)
                        .n(CartProduct::getTotalPrice))
                .c(0.0)
                .s(Double::sum)
                .v(cartValue -> bundle.putDouble("cartValue", cartValue));
    }

    /**
     * A null reminder adds nothing, so the event carries only the promotions list.
     */
    private void addPromotionParamsForReminders(Bundle firebaseBundle, Reminder reminder) {
        if(reminder == null) return;
        firebaseBundle.putString("eventLabel", ReminderAnalytics.getEventLabelForAnalytics(reminder));
        firebaseBundle.putString("content_type", "Internal Promotions reminder_button");
    }

    private void addPromotionParams(Bundle eventData, String eventLabel) {
        eventData.putString("eventLabel", eventLabel);
        // The label is appended to a fixed prefix: "banner" gives "Internal Promotions banner".
        eventData.putString("content_type", "Internal Promotions " + eventLabel);
    }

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
     * Also records lastScreenType as a side effect. screenType and screenName always carry the
     * same value.
     */
    private void addScreenParams(final Bundle eventData, final String screenType) {
        lastScreenType = screenType;
        eventData.putString("screenType", screenType);
        eventData.putString("screenName", screenType);
    }

    private void addOfferParams(final Bundle eventData, final SearchProductEvent event) {
        eventData.putString("item_id", event.getCode());
        eventData.putString("item_name", AppUtils.trimString(event.getName()));
        eventData.putDouble("price", event.getPrice());
        // The quantity goes through intValue before being stored as a double, so any fractional
        // part is dropped: 2.7 becomes 2.0.
        eventData.putDouble("quantity", event.getQuantity().intValue());
    }

    /**
     * Needs a viewing shop, because item_brand reads its title without a null check.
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
     * Every method not listed here, including unknown ones, is reported as "cash".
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
     * Wraps the single reminder in a list because the promotions parameter is a list of bundles.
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

    private void fireReminderEvent(RemindersParams remindersParams, Reminder reminder) throws JSONException {
        Bundle firebaseBundle = new Bundle();
        ArrayList<Bundle> productBundles = getBundleFromReminder(reminder);
        firebaseBundle.putParcelableArrayList("promotions", productBundles);
        addPromotionParamsForReminders(firebaseBundle, reminder);
        logEvent("view_item", firebaseBundle);
    }

    private Bundle getNotificationParams(NotificationEvent notificationEvent) {
        Bundle bundle = new Bundle();
        bundle.putString("id", notificationEvent.getNotification().getId());
        bundle.putString("name", "Notification");
        bundle.putString("notificationType",
                getNotificationType(notificationEvent.getNotification().getMeta().getDismissibleTimeout()).toString());
        bundle.putString("screenType", notificationEvent.getScreenType());
        // Notifications are always reported in position "1".
        bundle.putString("position", "1");
        if (UserManager.getInstance().isLoggedIn()) {
            bundle.putString("userId", Integer.toString(UserManager.getInstance().getUser().getId().intValue()));
        }
        return bundle;
    }

    /**
     * "N/A" stands in when there is no deeplink.
     */
    private String getNotificationTarget(NotificationApiResponse notificationApiResponse) {
        if (notificationApiResponse.getDeeplink() != null) {
            return notificationApiResponse.getDeeplink();
        } else {
            return "N/A";
        }
    }

    /**
     * A timeout of zero or less counts as auto-dismissible, and a positive one as
     * user-dismissible.
     */
    private NotificationDismissType getNotificationType(Integer dismissibleTimeout) {
        if (dismissibleTimeout > 0) {
            return NotificationDismissType.USER_DISMISSIBLE;
        } else {
            return NotificationDismissType.AUTO_DISMISSIBLE;
        }
    }

    private void putParam(Bundle bundle, String key, String value) {
        if (Double.parseDouble(value) > 0.0) {
            bundle.putDouble(key, Double.parseDouble(value));
            return;
        }
        if (Integer.parseInt(value) > 0) {
            bundle.putInt(key, Integer.parseInt(value));
            return;
        }
        bundle.putString(key, value);
    }

    private void addTimeEstimationParams(final Bundle bundle) {
        ServiceAccessor serviceAccessor = ServiceAccessor.INSTANCE;
        // No time estimation is reported until a transport method is selected and the cart
        // tracking carries an estimate.
        if(serviceAccessor.getCartUseCaseAccessor().getSelectedTransportMethod() == null) return;

        ValidatedCart.Tracking cartDeliveryTracking = serviceAccessor.getCartUseCaseAccessor().getTracking();
        if (cartDeliveryTracking == null || cartDeliveryTracking.getTimeEstimation() == null) return;

        TimeEstimation timeEstimation = cartDeliveryTracking.getTimeEstimation();

        // The same key takes a different type per estimation kind. promisedDeliveryTime is an int
        // for SINGLE_MINUTES and a string for SINGLE_DAYTIME and TEXT, and the range keys behave
        // the same way. Any other type adds nothing.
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

    private void addJalnetecTimeLeftParams(final Bundle bundle, final Jalnetec jalnetec) {
        addJalnetecTimeLeftParams(bundle, Double.valueOf(jalnetec.getRemainingTime()));
    }

    private void addJalnetecOfferParams(final Bundle bundle, final JalnetecOffer jalnetecOffer) {
        if (jalnetecOffer == null || jalnetecOffer.getRestaurant() == null) {
            return;
        }

        JalnetecOffer.Restaurant restaurant = jalnetecOffer.getRestaurant();
        // Only the first cuisine is reported, and an empty string is used when there are none.
        String cuisine = restaurant.getCuisines() != null && !restaurant.getCuisines().isEmpty() ? restaurant.getCuisines().get(0) : "";

        bundle.putLong("shopId", jalnetecOffer.getRestaurant().getId());
        bundle.putString("shopCuisine", cuisine);
    }

    /**
     * "hms" is used for the Huawei flavour and "gps" for every other build.
     */
    private void addAppStoreParam(Bundle bundle) {
        if (HuaweiServicesHelper.INSTANCE.isHmsFlavor()) {
            bundle.putString("app_store", "hms");
        } else {
            bundle.putString("app_store", "gps");
        }
    }

}
