package gr.bribenor.com.clickdelivery.tracker.firebase;

import android.os.Bundle;

import com.bribenor.domain.cache.DeliveryCache;
import com.bribenor.domain.model.configuration.OrderAttribute;
import com.bribenor.domain.model.models_from_main_project.CartProduct;
import com.bribenor.domain.model.models_from_main_project.JalnetecOffer;
import com.bribenor.domain.usecase.CartUseCase;
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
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
import gr.bribenor.com.clickdelivery.utils.AppUtils;

import java.util.ArrayList;

import app.di2.ServiceAccessor;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * EventBus subscriber that turns app events into analytics events via logEvent. Every handler uses
 * ThreadMode.ASYNC, so it runs off the posting thread, and handlers may run concurrently with each
 * other. The unchecked suppression covers the raw ArrayLists passed to putParcelableArrayList.
 */
@SuppressWarnings("unchecked")
public class FirebaseEventTracker {

    /**
     * Static and shared by all instances and threads. The timeout handler reads it as its screen
     * type, so it may be null or hold a screen from an earlier event.
     */
    public static String lastScreenType;

    /**
     * Builds the event name as the attribute's tracking key in upper case plus a suffix; nothing
     * is logged when the attribute has no meta or no tracking key. For example, checkbox key "tip"
     * with value "true" logs TIP_SELECTED, and with value "false" it logs TIP_REMOVED.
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
                event_name = event.getOrderAttribute().getMeta().getTrackingEventKey().toUpperCase();

                if (event.getOrderAttribute().getType() != null && event.getOrderAttribute().getType().equals(OrderAttribute.AttributeDisplayType.CHECKBOX.getValue())) {
                    if (event.getSelectedValue() != null) {
                        // A checkbox selection that carries no value counts as selected, while a
                        // missing selection counts as removed.
                        if (event.getSelectedValue().getValue() == null) {
                            event_name += "_SELECTED";
                        } else {
                            // parseBoolean is true only for "true" in any letter case, so any
                            // other non-null string such as "1" or "yes" logs _REMOVED.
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
                        // On removal the param holds the attribute's current getSelected() value,
                        // because there is no selected value to read.
                        putParam(userParams, event.getOrderAttribute().getMeta().getTrackingParamKey(), event.getOrderAttribute().getSelected());
                        event_name += "_REMOVED";

                    } else {
                        // A non-null selected number makes this a change rather than a first
                        // selection. The param is the new value either way.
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

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderDetailsClicked(OrderPageTypeParams event) throws JSONException {
        Bundle params = new Bundle();

        // transactionId is added only when the order id is known; the screen params are always
        // added.
        if (event.getOrderId() != null) {
            params.putLong("transactionId", event.getOrderId());
        }
        addScreenParams(params, event.getPageType());

        logEvent("ORDER_DETAILS_CLICKED", params);
    }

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

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onZenleRoDrawerEvent(ChatOverlayEventParams event) throws JSONException {
        Bundle params = new Bundle();

        params.putString("eventOrigin", event.getEventOrigin());
        params.putLong("orderId", event.getOrderId());

        if (event.getChatStatus() != null) {
            params.putString("chatStatus", event.getChatStatus());
        }

        // The analytics event name is taken from the event type's toString(), so renaming that
        // type changes the logged name.
        logEvent(event.getType().toString(), params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onZenleRoGeolocationEvent(GeolocationEvent event) throws JSONException {
        Bundle params = new Bundle();

        // The origin is fixed for geolocation events. The screen params are added only when a
        // screen type is present.
        params.putString("eventOrigin", "user_rider_chat");
        params.putLong("orderId", event.getOrderId());
        params.putString("address", event.getAddress());

        if (event.getScreenType() != null) {
            addScreenParams(params, event.getScreenType());
        }

        logEvent(event.getType().toString(), params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderPaymentFailedEvent(CartErrorEvent event) throws JSONException {
        if (isEnabled()) {
            // The null check sits inside isEnabled(), so a disabled tracker ignores null events as
            // well.
            if (event == null) {
                return;
            }
            Bundle userParams = new Bundle();
            userParams.putString("shopName", event.getCartMapModel().getShop() != null ? AppUtils.trimString(event.getCartMapModel().getShop().getName()) : "");
            userParams.putLong("shopId", event.getCartMapModel().getShop().getId());
            userParams.putString("checkout_option", getPaymentMethodString(event.getCartMapModel().getPaymentMethod()));
            userParams.putString("coupon", event.getCartMapModel().getCoupons() != null ? event.getCartMapModel().getCoupons() : "");
            // Tax and shipping are always reported as zero for failed transactions.
            userParams.putDouble("tax", 0);
            userParams.putDouble("shipping", 0);
            // The error code and the error message go under two different keys,
            // transactionFailedReason and transactionFailReason.
            userParams.putString("transactionFailedReason", event.getErrorCode());
            userParams.putString("transactionFailReason", event.getErrorMessage());
            logEvent("TRANSACTION_FAILED", userParams);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderSendClickedEvent(CartMapEvent event) throws JSONException {
        if (isEnabled()) {
            if (event.getCartMapModel() == null) {
                return;
            }
            // Stays 0 when the cart has no shop, so shopId is always present in the event.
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

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrganicRestaurantClickedEvent(ShopItemClickParams event) throws JSONException {

        if (isEnabled()) {
            if (event.getShopDataModel() == null) {
                return;
            }
            ShopItemView.ShopItemModel restaurantInfo = event.getShopDataModel();
            // Only organic listings are tracked here, so promoted shops return without logging.
            if (restaurantInfo.isPromoted())
                return;
            ArrayList pr = new ArrayList();
            Bundle promotion = new android.os.Bundle();
            promotion.putString("item_id", String.valueOf(restaurantInfo.getRestaurantId()));
            promotion.putString("item_name", "Organic Shop List");
            promotion.putString("creative_name", AppUtils.trimString(restaurantInfo.getName()));
            // creative_slot is one-based: list position 0 is sent as "1".
            promotion.putString("creative_slot", String.valueOf(event.getPosition() + 1));
            promotion.putString("verticalType", restaurantInfo.getShopType().getIdentifier());
            pr.add(promotion);

            Bundle params = new Bundle();
            addPromotionParams(params, "organic_shop_list");
            params.putParcelableArrayList("promotions", pr);
            addScreenParams(params, event.getScreenType());
            // The restaurant id is sent both inside the single promotion bundle and at the top
            // level.
            params.putString("item_id", String.valueOf(restaurantInfo.getRestaurantId()));

            logEvent("select_content", params);
        }
    }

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
            // All products are written into one shared bundle, which is added to the list once
            Bundle productParams = new Bundle();

            ArrayList listWithItems = new ArrayList();

            for (CartProduct product : cartUseCase.getCartProducts()) {
                addProductParams(productParams, product);
            }
            // The items list always holds exactly one bundle, which is empty when the cart has no
            // products.
            listWithItems.add(productParams);
            params.putParcelableArrayList("items", listWithItems);
            params.putString("orderPaymentMethod", getPaymentMethodString(cartManager.getSelectedPaymentMethod()));
            // Only the viewing shop is checked for null; its info is assumed present.
            if (cartManager.getViewingShop() != null)
                params.putLong("shopId", cartManager.getViewingShop().getInfo().getId());
            params.putDouble("cartValue", cartManager.getPrice());

            logEvent("ORDER_PAYMENT_METHOD_CHOSEN", params);
        }

    }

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
        // Params are built first, but the event is logged only when the offer and its restaurant
        // are present; otherwise nothing is sent.
        if (offer != null && offer.getRestaurant() != null) {
            addJalnetecOfferParams(params, offer);
            logEvent("JOKER_MODAL_ACCEPTED", params);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecAddToCartEvent(ShopJokerParams event) throws JSONException {
        Bundle params = new Bundle();
        // Time left comes straight from the event's joker value; no enabled or null checks run
        // before logging.
        addJalnetecTimeLeftParams(params, event.getJokerTimeLeft());
        params.putLong("shopId", event.getShopId());
        logEvent("JOKER_ADD_TO_CART_CLICKED", params);
    }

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
        // The screen type comes from the shared static rather than the event, so it reflects
        // whatever was stored last.
        addScreenParams(params, lastScreenType);
        logEvent("JOKER_TIMEOUT", params);
    }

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

        // shopPosition is the zero-based index of the first offer whose restaurant id matches the
        // opened one. It is left out when nothing matches or the event has no restaurant. For
        // example, offers for restaurants 7 and 9 with restaurant 9 opened give shopPosition 1.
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

        // The same origin value is written under both keys.
        params.putString("shopClickOrigin", event.getOrigin());
        params.putString("eventOrigin", event.getOrigin());

        logEvent("JOKER_SHOP_LOADED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecOffersShownEvent(JalnetecAddressOriginInfo event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        if (event.getJalnetec() == null) {
            return;
        }

        Bundle params = new Bundle();
        // A null offer list is reported as 0 offers shown.
        params.putLong("jokerOffersShown", event.getJalnetec().getOffers() != null ? event.getJalnetec().getOffers().size() : 0);
        params.putString("eventOrigin", event.getEventOrigin());

        // getEventOrigin() must be non-null here. Any origin other than "discovery" is reported
        // with the shop_list screen.
        if (event.getEventOrigin().equals("discovery")) {
            addScreenParams(params, "discovery");
        } else {
            addScreenParams(params, "shop_list");
        }

        addAddressParams(params, event.getAddress());
        logEvent("JOKER_LIGHTBOX_SHOWN", params);
    }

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

        // The product index is read from the shared cache and added only when an entry exists; the
        // cached value must be an Integer.
        Integer productIndex = (Integer) DeliveryCache.INSTANCE.get(DeliveryCache.CacheKey.TRACKING_PRODUCT_INDEX, false);
        if (productIndex != null){
            params.putInt("productIndex", productIndex);
        }
        // searchRequestId is optional and is sent only when the search produced one.
        if (event.getSearchRequestId() != null) {
            params.putString("searchRequestId", event.getSearchRequestId());
        }

        logEvent("PRODUCT_CHOICE_OPENED", params);
    }
}
