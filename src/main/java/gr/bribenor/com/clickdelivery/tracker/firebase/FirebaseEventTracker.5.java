package gr.bribenor.com.clickdelivery.tracker.firebase;

import android.os.Bundle;
import user.AuthProvider;
import com.google.firebase.analytics.FirebaseAnalytics;
import gr.bribenor.com.clickdelivery.AppConfig;
import gr.bribenor.com.clickdelivery.data.model.response.notification.NotificationApiResponse;
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager;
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
import gr.bribenor.com.clickdelivery.tracker.SearchProductEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopReplacementEventParams;
import gr.bribenor.com.clickdelivery.tracker.UserScreenParams;
import gr.bribenor.com.clickdelivery.utils.AppUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Event handlers that turn app events into analytics logs.
 */
public class FirebaseEventTracker {

    /**
     * EventBus runs ASYNC handlers on a background pool thread, not on the poster's thread, so
     * several handlers can run at once. Each one builds its own Bundle and shares no state with
     * the others.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemReplacementOptionsLoadedEvent(OutOfStockEvent outOfStockEvent) throws JSONException {
        Bundle bundle = new Bundle();
        // Optional fields follow one rule: a null value leaves its key out of the bundle entirely
        // rather than storing null. For the numeric fields this check is also required, because
        // putLong takes a primitive and unboxing a null Long throws NullPointerException.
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
        // totalItems is always written, so this event carries it even when every optional field is
        // absent.
        bundle.putInt("totalItems", outOfStockEvent.getTotalItems());

        logEvent("ITEM_REPLACEMENT_OPTIONS_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemReplacementSuggestionsLoadedEvent(ItemCountTimeLeftParams itemCountParams) throws JSONException {
        Bundle bundle = new Bundle();
        // Same optional-field rule as the out-of-stock handler. Unlike that event, this one has no
        // eventOrigin or productsOutOfStock keys.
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

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemReplacementSuggestionSelectedEvent(ShopReplacementEventParams shopReplacementParams) throws JSONException {
        // The selection event never carries totalItems. It adds replacementOption in its place.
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
        if (productQuantityEvent.getProductName() != null) {
            bundle.putString("productQuantity", productQuantityEvent.getProductQuantity());
        }
        if (productQuantityEvent.getTimeLeftSec() != null) {
            bundle.putLong("timeLeftSec", productQuantityEvent.getTimeLeftSec());
        }
        // The metric unit is logged under the key "unitMeasure", not under its getter's name.
        if (productQuantityEvent.getMetricUnit() != null) {
            bundle.putString("unitMeasure", productQuantityEvent.getMetricUnit());
        }
        logEvent("ITEM_REPLACEMENT_REJECTED_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemViewedEvent(ProductItemEventParams productItemParams) throws JSONException {
        // A view without a shop id is dropped, not logged without one.
        if (isEnabled() && productItemParams.getShopId() != null) {
            ArrayList<Bundle> items = new ArrayList<>();
            Bundle productItem = new Bundle();
            //products
            addProductParams(productItem, productItemParams);
            //add Product List params
            items.add(productItem);
            Bundle params = new Bundle();
            params.putParcelableArrayList("items", items);
            // isPopular only picks the list label. Both cases log the same VIEW_ITEM event.
            String itemList = productItemParams.getIsPopular() ? "Popular Items List" : "Product List";
            params.putString("item_list", itemList);
            //update product details
            params.putString("productName", AppUtils.trimString(productItemParams.getName()));
            params.putString("productSku", productItemParams.getCode());
            params.putDouble("productUnitPrice", productItemParams.getPrice());
            // A view always counts as a quantity of one.
            params.putInt("quantity", 1);
            // Here shopId is a string, while the item-replacement events store it as a long.
            // Queries on shopId must handle both types.
            params.putString("shopId", String.valueOf(productItemParams.getShopId()));
            params.putString("itemVariants", productItemParams.getItemVariants());
            params.putString("totalVariants", productItemParams.getTotalVariants());
            params.putDouble("discount", productItemParams.getDiscount());
            // putStringArrayList needs an ArrayList, so the tags are copied into one. The
            // ArrayList constructor throws on null, so getTags() must never return null.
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
            // Logged under the standard view_item event name, which onNotificationDisplayEvent and
            // onOfferDetailsEvent also use.
            logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLanguageChangedEvent(LanguageEvent languageEvent) throws JSONException {
        if (isEnabled() && languageEvent.getLanguage() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("languageSelected", languageEvent.getLanguage());
            logEvent("LANGUAGE_SELECTED", bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLastOrderRatingLoadedEvent(OrderShopEvent orderShopEvent) throws JSONException {
        Bundle bundle = new Bundle();
        // shopId and orderId are written without null checks, so this event must always carry
        // both.
        addScreenParams(bundle, orderShopEvent.getPageType());
        bundle.putLong("shopId", orderShopEvent.getShopId());
        bundle.putLong("orderId", orderShopEvent.getOrderId());
        logEvent("RATING_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginEvent(LoginEvent loginEvent) throws JSONException {
        // The logged-in check reads UserManager when the async handler runs, not when the event
        // was posted. A logout in between drops the event.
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

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginFailedEvent(LoginErrorEvent loginErrorEvent) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        AuthProvider loginType = loginErrorEvent.getLoginType();
        // Same fallback as onLoginEvent, but here the login type is an AuthProvider that is
        // converted to a string afterwards.
        AuthProvider resolvedLoginType = loginType == null ? AuthProvider.NORMAL : loginType;
        Bundle bundle = new Bundle();
        bundle.putString("loginErrorMessage", loginErrorEvent.getErrorMessage());
        bundle.putString("loginType", resolvedLoginType.toString());
        logEvent("LOGIN_FAILED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginRegisterScreenLoadedEvent(LoginRegisterScreenLoadedEvent screenLoadedEvent) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, screenLoadedEvent.getScreenType());
        logEvent("LOGIN_REGISTER_SCREEN_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginRegisterScreenRejectedEvent(LoginRegisterScreenRejectedEvent screenRejectedEvent) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, screenRejectedEvent.getScreenType());
        logEvent("LOGIN_REGISTER_SCREEN_REJECTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginStarted(LoginTypeParams loginTypeParams) throws JSONException {
        Bundle bundle = new Bundle();
        // Unlike the success event, a null login type is stored as given here, with no NORMAL
        // fallback.
        bundle.putString("loginType", loginTypeParams.getLoginType());
        logEvent("LOGIN_STARTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLogoutEvent(UserScreenParams userScreenParams) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        addScreenParams(bundle, userScreenParams.getScreenType());
        logEvent("LOGOUT_SUBMITTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNavigationOptionClicked(PageTypeData pageTypeData) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, pageTypeData.getPageType());
        // The page type is used twice: once as the screen and once as the option clicked.
        bundle.putString("navigationOption", pageTypeData.getPageType());
        logEvent("NAVIGATION_OPTION_CLICKED", bundle);
    }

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

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNewAddressDetailsLoadedEvent(EventOriginData eventOriginData) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, "user_addresses");
        bundle.putString("eventOrigin", eventOriginData.getEventOrigin());
        logEvent("NEW_ADDRESS_DETAILS_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNewAddressDetailsSubmittedEvent(EventOriginHolder eventOriginHolder) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, "user_addresses");
        bundle.putString("eventOrigin", eventOriginHolder.getEventOrigin());
        logEvent("NEW_ADDRESS_DETAILS_SUBMITTED", bundle);
    }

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
        // The click event has no target to report, so it always sends the literal "N/A".
        item.putString("notificationTarget", "N/A");
        promotion.add(item);
        Bundle params = new Bundle();
        params.putString("eventLabel", "notification");
        params.putParcelableArrayList("promotions", promotion);
        params.putString("content_type", "Internal Promotions notification");
        params.putString("screenType", notificationTrackingEvent.getScreenType());
        // item_id is repeated at event level as well as inside the promotion item, so both levels
        // carry the notification id.
        params.putString("item_id", String.valueOf(notificationTrackingEvent.getNotification().getId()));
        // This string is the standard select_content event name.
        logEvent("select_content", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNotificationDismissedEvent(NotificationDismissEvent notificationDismissEvent) throws JSONException {
        Bundle params = getNotificationParams(notificationDismissEvent);
        params.putString("dismissType", notificationDismissEvent.getNotificationDismissType().toString());
        params.putString("notificationId", notificationDismissEvent.getNotification().getId());
        logEvent("NOTIFICATION_DISMISS_CLICKED", params);
    }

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
            // Each promotion item gets its own promotion params, in addition to the event-level
            // ones added below.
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
            // The currency comes from the app's default brand country, not from the shop. The
            // value is this single offer's price.
            params.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
            params.putDouble("value", searchProductEvent.getPrice());
            params.putParcelableArrayList("items", items);
            params.putString("shopId", String.valueOf(searchProductEvent.getShopId()));
            if (searchProductEvent.getEventOrigin() != null) {
                params.putString("eventOrigin", searchProductEvent.getEventOrigin());
            }
            // offerTag is written without a null check, so a missing tag is stored as a null value
            // rather than left out.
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

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOptionalReviewSelected(ReviewSubmitEvent reviewSubmitEvent) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", reviewSubmitEvent.getShopId());
        bundle.putLong("orderId", reviewSubmitEvent.getOrderId());
        // The review id and its value are stored under the haptic rating query and response keys.
        // shopId and orderId must be set, since they are written without null checks.
        bundle.putString("ratingHapticQuery", reviewSubmitEvent.getReviewId());
        bundle.putString("ratingHapticResponse", reviewSubmitEvent.getReviewValue());
        logEvent("HAPTIC_RATING_SUBMITTED", bundle);
    }
}
