package gr.bribenor.com.clickdelivery.tracker.firebase;

import android.os.Bundle;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager;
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
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.AppConfig;

import java.util.ArrayList;

import app.domain.catalog.DeliveryConditionsStateUpdated;
import app.domain.catalog.ShopSession;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Turns EventBus tracking events into Firebase events. Each handler builds a fresh Bundle and
 * passes it to logEvent under a fixed event name, except onItemChoiceOptionsEvent, which takes its
 * name from the event's type. Every handler uses ThreadMode.ASYNC, so EventBus delivers it on a
 * background thread, and several handlers may run at the same time.
 */
public class FirebaseEventTracker {

    /**
     * Screen type used by the in-app message handlers, whose events carry no screen type of their
     * own. It is a plain static field that async handlers read from background threads.
     */
    public static String lastScreenType;

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCsrSelected(CsrAmountTrackEvent $event) throws JSONException {
        Bundle params = new Bundle();

        // Reads the user and the viewing shop from the singletons, not from the event. The chained
        // getters are not null-checked, so both must be present when this runs.
        params.putInt("userId", UserManager.getInstance().getUser().getId());
        params.putLong("shopId", CartManager.getInstance().getViewingShop().getInfo().getId());
        params.putString("donationId", $event.getCsrId());
        params.putDouble("donationAmount", $event.getCsrAmount());

        logEvent("DONATION_SELECTED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCsrUnSelected(CsrAmountInfo $event) throws JSONException {
        Bundle params = new Bundle();

        params.putInt("userId", UserManager.getInstance().getUser().getId());
        params.putLong("shopId", CartManager.getInstance().getViewingShop().getInfo().getId());
        params.putString("donationId", $event.getCsrId());
        params.putDouble("donationAmount", $event.getCsrAmount());

        logEvent("DONATION_REMOVED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCsrChanged(CsrAmountEvent $event) throws JSONException {
        Bundle params = new Bundle();

        params.putInt("userId", UserManager.getInstance().getUser().getId());
        params.putLong("shopId", CartManager.getInstance().getViewingShop().getInfo().getId());
        params.putString("donationId", $event.getCsrId());
        params.putDouble("donationAmount", $event.getCsrAmount());

        logEvent("DONATION_CHANGED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDonateClicked(OrderPageEventParams $event) throws JSONException {
        Bundle params = new Bundle();
        // The id is boxed, and putLong takes a primitive. Unboxing a null would throw, so the key
        // is left out instead.
        if (null != $event.getOrderId()) {
            // The order id goes under "transactionId", the same key that onHelpClicked uses.
            params.putLong("transactionId", $event.getOrderId());
        }

        addScreenParams(params, $event.getPageType());

        logEvent("DONATION_CLICKED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemChoiceOptionsEvent(ProductChoiceEvent $event) throws JSONException {
        Bundle params = new Bundle();

        // The screen is always "product_details", whatever screen posted the event.
        addScreenParams(params, "product_details");
        addShopParams(params);

        params.putString("product_id", $event.getProductId());
        params.putString("productName", AppUtils.trimString($event.getProductName()));
        params.putString("productCategory", $event.getProductCategory());
        params.putString("eventOrigin", $event.getEventOrigin());

        // The event name is the event type's string form, so renaming a type constant renames the
        // logged event.
        logEvent($event.getType().toString(), params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemCommentClicked(ProductCommentEvent $event) throws JSONException {
        Bundle params = new Bundle();

        String commentType;
        String eventName;
        // A missing SKU means a comment that is not tied to an item. That choice sets both the
        // event name and the key that holds saveComment or addNew.
        if (null == $event.getProductSku()) {
            commentType = "commentType";
            eventName = "COMMENT_CLICKED";
        } else {
            commentType = "itemCommentType";
            eventName = "ITEM_COMMENT_CLICKED";
        }

        params.putString("productName", $event.getProductName());
        params.putString("productSku", $event.getProductSku());
        // Same unboxing guard as for the shop id below. A missing value leaves the key out rather
        // than sending 0.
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
        params.putString("orderPaymentMethod", getPaymentMethodString(cartManager.getSelectedPaymentMethod()));
        params.putDouble("cartValue", cartManager.getPrice());

        // The delivery method key is only set when the transport method, its option and the
        // option's key are all present.
        if (null != cartManager.getSelectedTransportMethod()) {
            if (null != cartManager.getSelectedTransportMethod().getOption()) {
                if (null != cartManager.getSelectedTransportMethod().getOption().getKey()) {
                    params.putString("orderDeliveryMethod", cartManager.getSelectedTransportMethod().getOption().getKey());
                }
            }
        }

        logEvent(eventName, params);
    }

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

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onInboxMessageTypeClickedEvent(NotificationMessageInfo $event) throws JSONException {
        Bundle params = new Bundle();
        params.putString("notificationMessageName", $event.getNotificationMessageName());
        params.putString("notificationMessageType", $event.getNotificationMessageType());

        logEvent("INBOX_MESSAGE_TYPE_CLICKED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onInAppMessageReceived(UtmParameters $event) throws JSONException {
        Bundle params = new Bundle();

        // Received and clicked in-app messages send the same keys and differ only in event name.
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

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onInstalledEvent(AdjustAttributionInfo $event) throws JSONException {
        // Drops the event before any bundle is built when isEnabled() is false. Only some handlers
        // make this check.
        if (!isEnabled()) {
            return;
        }

        Bundle params = new Bundle();

        addAttributionParams(params, $event.getAttribution(), $event.getAdjustId());

        logEvent("APP_INSTALLED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDrawerItemClicked(EmptyNavigationEvent $event) throws JSONException {
        // The event carries no data, so an empty bundle is logged.
        Bundle params = new Bundle();
        logEvent("DRAWER_ITEM_CLICKED", params);
    }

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

        // Merged after the fixed keys. Bundle.putAll replaces existing mappings, so keys in the
        // event's parameters override shopId, cartValue and the others. A null result adds
        // nothing.
        Bundle eventOriginResultParams = AppUtils.jsonObjectParamsToBundle($event.getParameters(), null);
        if (null != eventOriginResultParams) {
            params.putAll(eventOriginResultParams);
        }

        logEvent("DELIVERY_CONDITIONS_STATE_UPDATED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onFeaturedItemClickedEvent(ProductPositionEvent $event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        // Returns before any bundle is built. String.valueOf on a null code would otherwise send
        // the text "null" as the id.
        if (null == $event.getProductCode()) {
            return;
        }

        // This bundle is built and then dropped, so nothing from it reaches the logged event.
        addAddressParams(new Bundle(), CartManager.getInstance().getSelectedAddress());

        ArrayList<Bundle> items = new ArrayList<>();
        Bundle item = new Bundle();
        item.putString("item_id", String.valueOf($event.getProductCode()));
        item.putString("product_id", String.valueOf($event.getProductCode()));
        item.putString("item_name", "Featured Items");
        item.putString("creative_name", String.valueOf($event.getRestaurantId()));
        // Reports a one-based slot, so position 0 is sent as "1".
        item.putString("creative_slot", String.valueOf($event.getPosition() + 1));
        items.add(item);

        Bundle params = new Bundle();
        addPromotionParams(params, "featured_items");
        params.putParcelableArrayList("promotions", items);
        addScreenParams(params, $event.getScreenType());
        params.putString("item_id", String.valueOf($event.getProductCode()));
        params.putString("product_id", String.valueOf($event.getProductCode()));

        // Unlike the upper-case names used elsewhere, this lower-case name matches Firebase's
        // recommended select_content event. Its item is also sent inside the "promotions" list.
        logEvent("select_content", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDuplicateOrderDrawerLoaded(OrderPaymentEvent $event) throws JSONException {
        Bundle params = new Bundle();

        addScreenParams(params, $event.getPageType());

        // Boxed ids are null-checked before putLong. orderId below is passed without a check, so
        // it must never be null.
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

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDeliveryMethodSelected(CartValueEventParams $event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle params = new Bundle();

        String screenType = $event.getScreenType();
        addScreenParams(params, screenType);
        params.putLong("shopId", $event.getShopId());

        // Currency comes from the configured brand country, not from the event, so every event
        // carries the same abbreviation.
        params.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());

        if (null != $event.getDeliveryType()) {
            params.putString("orderDeliveryMethod", $event.getDeliveryType());
        }

        if (null != $event.getDeliverySlot()) {
            params.putString("orderDeliveryMethodSlot", $event.getDeliverySlot());
        }
        // The cart total is sent under the key "value", next to "currency".
        params.putDouble("value", $event.getCartValue());

        logEvent("ORDER_DELIVERY_METHOD_SELECTED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemReplacementClickedEvent(ReplacementOptionEvent $event) throws JSONException {
        Bundle params = new Bundle();

        // Written straight to "screenType" instead of through addScreenParams. Every field is
        // optional, and a null one is left out.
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

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemReplacementConfirmedEvent(ReplacementProductsEvent $event) throws JSONException {
        Bundle params = new Bundle();

        // Same optional-field pattern as the replacement click, with the selections in place of
        // the chosen option.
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

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onFiltersClicked(FilterEvent $event) throws JSONException {
        Bundle params = new Bundle();

        if ($event.getVerticalType() != null) {
            params.putString("verticalType", $event.getVerticalType());
        }
        params.putString("filters", $event.getFilters());
        params.putString("eventOrigin", $event.getEventOrigin());

        ShopSession shop = CartManager.getInstance().getViewingShop();
        // Shop keys are added only when the event asks for them and a viewing shop exists, so a
        // null shop is simply skipped.
        if ($event.addShopParams() && null != shop) {
            params.putLong("shopId", shop.getInfo().getId());
            params.putString("shopName", AppUtils.trimString(shop.getInfo().getTitle()));
        }

        // Screen params are added only when a screen type is given. Most other handlers pass
        // theirs through unchecked.
        if (null != $event.getScreenType()) {
            addScreenParams(params, $event.getScreenType());
        }

        logEvent("FILTER_PILL_CLICKED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGeolocationRefinementStarted(EmptyTrackerEventA $event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle params = new Bundle();
        logEvent("GEOLOCATION_REFINEMENT_STARTED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGeolocationRefinementSubmitted(EmptyTrackerEventD $event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle params = new Bundle();
        // "geolocation_manual" marks a manual refinement, apart from the plain "geolocation" used
        // by the failed and clicked events.
        params.putString("locationMethod", "geolocation_manual");
        logEvent("GEOLOCATION_REFINEMENT_SUBMITTED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGeolocationFailedEvent(GeolocationEvent2 $event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle params = new Bundle();
        addScreenParams(params, $event.getScreenType());
        params.putString("eventOrigin", $event.getEventOrigin());
        params.putString("locationMethod", "geolocation");
        // The coordinates are sent as they are on the event, with no rounding.
        params.putDouble("locationLat", $event.getLatitude());
        params.putDouble("locationLon", $event.getLongitude());
        logEvent("GEOLOCATION_FAILED", params);
    }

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

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onHelpClicked(ZenleRoParams $event) throws JSONException {
        Bundle params = new Bundle();
        // The order id is put without a null check, so the event must always carry one.
        params.putLong("transactionId", $event.getOrderId());
        params.putString("linkText", $event.getHelpOption());

        // messages is optional and is left out when null.
        if (null != $event.getMessages()) {
            params.putString("messages", $event.getMessages());
        }

        addScreenParams(params, $event.getScreenType());

        logEvent("CONTACT_CC_CLICKED", params);
    }

}
