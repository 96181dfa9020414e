package gr.bribenor.com.clickdelivery.tracker.firebase;

import android.os.Bundle;

import app.di2.ServiceAccessor;
import app.country.Currency2;

import com.bribenor.domain.cache.DeliveryCache;
import com.bribenor.domain.model.models_from_main_project.CartOffer;
import com.bribenor.domain.model.models_from_main_project.CartProduct;
import com.bribenor.domain.model.models_from_main_project.ValidatedCart;
import com.bribenor.domain.model.payments.DomainPaymentMethod;
import com.bribenor.domain.model.shop.product.Product;
import com.bribenor.domain.usecase.CartUseCase;
import gr.bribenor.com.clickdelivery.data.model.OrderInfo;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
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
import gr.bribenor.com.clickdelivery.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * EventBus subscriber that turns tracking events into named events with a Bundle of parameters.
 * Each handler builds a fresh Bundle and hands it to logEvent. Handlers that call isEnabled() send
 * nothing while it is false.
 */
public class FirebaseEventTracker {
    /**
     * These static fields are shared by every handler, and each handler runs on its own EventBus
     * background thread, so reads and writes can race. onAddToCartEvent clears only
     * addToCartFlowOrigin after use. The search request id and search term stay set until
     * something else overwrites them.
     */
    public static String addToCartFlowOrigin;
    public static String addToCartSearchRequestId;
    public static String addToCartSearchTerm;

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

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddOfferToCartEvent(OfferEventParams event) throws JSONException {

        // An event without a cart offer is dropped.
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

        // The product position index is added only when the cache holds one. A missing index
        // leaves the productIndex key out instead of sending a default.
        Integer productPositionIndex = (Integer) DeliveryCache.INSTANCE.get(DeliveryCache.CacheKey.TRACKING_PRODUCT_INDEX, true);

        if (productPositionIndex != null) {
            bundle.putInt("productIndex", productPositionIndex);
        }

        // This overwrites the offer title put above with the badge title, so it must stay after
        // that put.
        if (cartOffer.getOffer().getBadge() != null && cartOffer.getOffer().getBadge().getTitle() != null) {
            bundle.putString("productName", cartOffer.getOffer().getBadge().getTitle());
        }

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
        addTimeEstimationParams(bundle);

        // Offer and product additions share the event name add_to_cart. They differ by screenType
        // (offer_details versus product_details) and by which fields are present.
        logEvent("add_to_cart", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddRatingProgressStep(ReviewProgressEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        OrderInfo orderInfo = event.getOrderInfo();

        bundle.putLong("shopId", orderInfo.getShopId());
        bundle.putString("shopName", orderInfo.getShopName());
        // getVerticalType() is dereferenced without a check, so order info must carry a vertical
        // type.
        bundle.putString("verticalType", orderInfo.getVerticalType().getIdentifier());
        bundle.putLong("orderId", orderInfo.getOrderId());

        bundle.putString("shopClickOrigin", event.getShopClickOrigin());

        bundle.putString("ratingsContext", event.getRatingsContext());
        bundle.putString("reviewProgressStep", event.getReviewProgressStep());

        logEvent("ADD_RATING_PROGRESS_SUBMITTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddToCartEvent(PopularCartProductParams event) throws JSONException {

        if (!isEnabled() || event.getCartProduct() == null) return;

        CartProduct cartProduct = event.getCartProduct();
        ArrayList<Bundle> parcelableArrayList = new ArrayList<>();
        Bundle productBundle = new Bundle();

        // The product's parameters go both into the single-entry items list and, through
        // buildCartProductParams, into the top-level bundle.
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
        String flowOrigin = addToCartFlowOrigin != null ? addToCartFlowOrigin : cartProduct.getFlowOrigin();

        if (flowOrigin != null) {
            bundle.putString("eventOrigin", flowOrigin);
            // Clearing the static here means the next add_to_cart falls back to the product's
            // origin unless a new origin is set first.
            addToCartFlowOrigin = null;

            // The search term is attached only for these four search-driven origins. It can still
            // be null, because the static is never checked here.
            if (flowOrigin.equals("itemModifier_manual") || flowOrigin.equals("categorySearchNav_manual") ||
                    flowOrigin.equals("categorySearchNav_recent_searches") || flowOrigin.equals("item_modifier_recent_searches")) {
                bundle.putString("searchTerm", addToCartSearchTerm);
            }
        }

        // Tracking data
        Product.Tracking tracking = cartProduct.getTracking();
        // Variant and discount fields are sent only when the product carries tracking data.
        // nmrAdId is added only when present.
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

        // The tags are copied into a new list. A null tag list throws NullPointerException here,
        // after all the earlier puts.
        bundle.putStringArrayList("productTags", new ArrayList<>(event.getTags()));

        // Screen Type
        addScreenParams(bundle, "product_details");
        addTimeEstimationParams(bundle);

        logEvent("add_to_cart", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddToFavoritesEvent(AddToFavoritesEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        // Shop
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());

        logEvent("ADD_TO_FAVORITES_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddUserOrderRatingClickedEvent(OrderEventParams event) throws JSONException {

        // A negative shop id drops the event entirely.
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

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddedCreditCard(ScreenEvent2 event) throws JSONException {

        if (!isEnabled()) return;

        Bundle bundle = new Bundle();

        CartManager cartManager = CartManager.getInstance();
        CartUseCase cartUseCase = ServiceAccessor.INSTANCE.getCartUseCaseAccessor();
        ArrayList<Bundle> parcelableArrayList = new ArrayList<>();

        List<CartProduct> cartProductList = cartUseCase.getCartProducts();

        // An empty cart produces an empty items list rather than skipping the event.
        for (CartProduct cartProduct : cartProductList) {
            Bundle productsMap = new Bundle();
            addProductParams(productsMap, cartProduct);
            parcelableArrayList.add(productsMap);
        }

        bundle.putParcelableArrayList("items", parcelableArrayList);
        // The payment method is always reported as credit card, whatever method is currently
        // selected in the cart.
        bundle.putString("orderPaymentMethod", DomainPaymentMethod.CREDIT_CARD.getValue());
        bundle.putLong("shopId", cartManager.getViewingShop().getInfo().getId());
        bundle.putDouble("cartValue", cartManager.getPrice());
        // The currency code is fixed to the euro abbreviation regardless of the shop.
        bundle.putString("currencyCode", Currency2.EURO.getAbbreviation());
        bundle.putString("screenType", event.getScreenType());

        logEvent("add_payment_info", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressConfirmationLoadedEvent(EventOriginParams event) throws JSONException {

        Bundle bundle = new Bundle();

        // Screen Type
        addScreenParams(bundle, "user_addresses");

        bundle.putString("eventOrigin", event.getEventOrigin());

        logEvent("ADDRESS_CONFIRMATION_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressDeleteClickedEvent(ScreenTypeParams event) throws JSONException {

        Bundle bundle = new Bundle();

        addScreenParams(bundle, event.getScreenType());
        // Deleting shares the ADDRESS_EDIT_CLICKED name with onAddressEditClickedEvent. The
        // optionType "delete" is what tells the two apart.
        bundle.putString("optionType", "delete");

        logEvent("ADDRESS_EDIT_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressDeletedEvent(ScreenTypeEventParams event) throws JSONException {

        Bundle bundle = new Bundle();

        // Screen Type
        addScreenParams(bundle, event.getScreenType());

        logEvent("ADDRESS_EDIT_DELETED", bundle);
    }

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
        // Address input submitted from this screen is always reported as a manual location method.
        bundle.putString("locationMethod", "manual");

        logEvent("ADDRESS_INPUT_SUBMITTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressMissingFieldsLoadedEvent(AddressMissingFieldsInfo event) throws JSONException {

        if (!isEnabled()) return;

        Bundle bundle = new Bundle();

        // Screen Type
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("inputFieldsMissing", event.getMissingFields());
        // The missing-fields modal is likewise always reported as manual entry.
        bundle.putString("locationMethod", "manual");

        // Address params
        addAddressParams(bundle, event.getAddress());
        // Shop
        addShopParams(bundle);

        logEvent("ADDRESS_MODAL_FIELDS_MISSING_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressPinEditClickedEvent(ScreenTypeData event) throws JSONException {

        if (!isEnabled()) return;

        Bundle bundle = new Bundle();

        // Screen Type
        addScreenParams(bundle, event.getScreenType());

        logEvent("ADDRESS_PIN_EDIT_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressPinEditStartedEvent(ScreenTypeData2 event) throws JSONException {

        if (!isEnabled()) return;

        Bundle bundle = new Bundle();

        // Screen Type
        addScreenParams(bundle, event.getScreenType());

        logEvent("ADDRESS_PIN_EDIT_STARTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressSearchBarClicked(PageTypeEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        // Screen Type
        addScreenParams(bundle, event.getPageType());

        logEvent("ADDRESS_SEARCH_BAR_CLICKED", bundle);
    }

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

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressSubmittedEvent(AddressDeliveryEvent event) throws JSONException {

        if (!isEnabled()) return;

        // If address is null do not send the event.
        if (event.getAddress() == null) return;

        Bundle bundle = new Bundle();

        // Address params
        addAddressParams(bundle, event.getAddress());
        // This is always true, because a null address has already returned above.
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

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAppThemeSelected(ThemeSelectionEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putString("appTheme", event.getAppThemeSelected());
        // Screen
        addScreenParams(bundle, event.getScreenType());

        logEvent("APP_THEME_SELECTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAttributionChangedEvent(AttributionParams event) throws JSONException {

        if (!isEnabled() || event.getAttribution() == null) return;

        Bundle bundle = new Bundle();
        addAttributionParams(bundle, event.getAttribution(), null);

        logEvent("ADJUST_ATTRIBUTION_CHANGED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onBaseTrackerEvent(BaseTrackerEvent event) throws JSONException {
        // The converter can return null, for example when there are no parameters, so an empty
        // bundle replaces it below. This keeps the event from being dropped.
        Bundle bundle = AppUtils.jsonObjectParamsToBundle(event.getParameters(), null);

        if (bundle == null) {
            bundle = new Bundle();
        }

        // This runs before logEvent so anything it writes into the bundle is part of the logged
        // event.
        handleShopListLoadedEvent(event.getEventName(), bundle);

        logEvent(event.getEventName(), bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onBeginCheckoutEvent(UnspecifiedTrackingEvent event) throws JSONException {

        // This early return is the only guard for the later unguarded getViewingShop() calls in
        // this method. Without it, the shop name, delivery fee and own-delivery lines would throw.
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

        // The delivery method key and slot value are checked separately. A missing key or value
        // omits only its own parameter.
        if (cartManager.getSelectedTransportMethod() != null && cartManager.getSelectedTransportMethod().getOption() != null &&
                cartManager.getSelectedTransportMethod().getOption().getKey() != null) {
            bundle.putString("orderDeliveryMethod", cartManager.getSelectedTransportMethod().getOption().getKey());
        }

        if (cartManager.getSelectedTransportMethod() != null && cartManager.getSelectedTransportMethod().getOption() != null &&
                cartManager.getSelectedTransportMethod().getOption().getValue() != null) {
            bundle.putString("orderDeliveryMethodSlot", cartManager.getSelectedTransportMethod().getOption().getValue());
        }

        // The delivery fee is sent as a string, while cartValue below is a double.
        bundle.putString("shopDeliveryFee", String.valueOf(cartManager.getViewingShop().getInfo().getDeliveryCost().getAmount()));
        bundle.putDouble("cartValue", cartManager.getPrice());
        bundle.putBoolean("deliveryProvider", cartManager.getViewingShop().getInfo().getHasOwnDelivery());

        // begin_checkout always reports step 1. The payment option reflects whatever method is
        // selected when the event fires.
        bundle.putInt("checkout_step", 1);
        bundle.putString("checkout_option", getPaymentMethodString(cartManager.getSelectedPaymentMethod()));

        ValidatedCart.Tracking tracking = ServiceAccessor.INSTANCE.getCartUseCaseAccessor().getTracking();

        // With no validated-cart tracking, none of the fee or subscription fields are sent. Each
        // nullable field is also omitted on its own.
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
}
