package gr.bribenor.com.clickdelivery.tracker.firebase;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.bribenor.domain.model.configuration.Reminder;
import com.bribenor.domain.model.models_from_main_project.CartProduct;
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo;
import com.bribenor.domain.model.models_from_main_project.ValidatedCart;
import com.bribenor.domain.model.order.DomainUserOrderProduct;
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel;
import gr.bribenor.com.clickdelivery.data.model.OrderInfo;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager;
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
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.utils.extensions.CartOrderAttributesKt;
import app.domain.catalog.ShopSession;
import app.di2.ServiceAccessor;
import notification2.NotificationPayload;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Subscribes to EventBus events and turns each one into a Firebase Analytics event built from a
 * Bundle. Most handlers use ThreadMode.ASYNC, so they run on a background pool and may run at the
 * same time as each other.
 */
public class FirebaseEventTracker {

    /**
     * Must be set before events are delivered.
     */
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * These static fields are shared by all instances and are read from async handler threads
     * without locking.
     */
    public static String lastScreenType;
    /**
     * Defaults to true, so push notifications are logged until the flag is set to false.
     */
    public static Boolean hasGivenConsent = true;
    public static String addToCartFlowOrigin;

    /**
     * Sending event for product's details opened.
     *
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onProductDetailsEvent(final ProductItemEvent2 event) throws JSONException {
        // Events without a shop id are dropped.
        if (!isEnabled() || event.getShopId() == null) {
            return;
        }
        final List<Bundle> items = new ArrayList<>();
        final Bundle firebaseBundle = new Bundle();
        addProductParams(firebaseBundle, event);
        items.add(firebaseBundle);

        Bundle productFirebaseBundle = new Bundle();
        // The cast holds because items is an ArrayList, and Bundle is Parcelable.
        productFirebaseBundle.putParcelableArrayList("items", (ArrayList<? extends Parcelable>) items);
        // The list name tells popular-item opens apart from ordinary product-list opens.
        productFirebaseBundle.putString("item_list", event.getIsPopular() ? "Popular Items List" : "Product List");
        productFirebaseBundle.putString("productName", AppUtils.trimString(event.getName()));
        productFirebaseBundle.putString("productSku", event.getCode());
        productFirebaseBundle.putDouble("productUnitPrice", event.getPrice());
        // Quantity is always 1 because this only records opening the details, not adding to the
        // cart.
        productFirebaseBundle.putInt("quantity", 1);
        productFirebaseBundle.putString("shopId", String.valueOf(event.getShopId()));



        productFirebaseBundle.putString("itemVariants",event.getItemVariants());
        productFirebaseBundle.putString("totalVariants",event.getTotalVariants());
        productFirebaseBundle.putDouble("discount",event.getDiscount() );
        // getTags() must be non-null here, because the copy constructor dereferences it.
        productFirebaseBundle.putStringArrayList("productTags", new ArrayList<>(event.getTags()));

        // When a content type is present it is sent with a fixed label. Otherwise the promotion
        // parameters are filled in for the product_details page.
        if(event.getContentType() != null) {
            productFirebaseBundle.putString("content_type", event.getContentType());
            productFirebaseBundle.putString("eventLabel", "product_details");
        } else {
            addPromotionParams(productFirebaseBundle, "product_details");
        }
        addScreenParams(productFirebaseBundle, "product_details"); // product_details page type
        // The ad, search-request and search-term keys are added only when present, so absent
        // values never appear as nulls.
        if (event.getNmrAdId() != null) productFirebaseBundle.putString("nmrAdId", event.getNmrAdId());
        if (event.getSearchRequestId() != null) productFirebaseBundle.putString("searchRequestId", event.getSearchRequestId());
        if (event.getSearchTerm() != null) productFirebaseBundle.putString("searchTerm", event.getSearchTerm());

        logEvent("PRODUCT_CHOICE_OPENED", productFirebaseBundle);
    }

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
        // The product is optional. Items, SKU, tags and origin are sent only when it is present.
        CartProduct cartProduct = event.getProduct();
        if (cartProduct != null) {
            final List<Bundle> items = new ArrayList<>();
            final Bundle firebaseBundle = new Bundle();
            addProductParams(firebaseBundle, cartProduct);
            items.add(firebaseBundle);
            payload.putParcelableArrayList("items", (ArrayList<? extends Parcelable>) items);
            payload.putString("productSku", cartProduct.getTrackingProductId());
            // Tags are copied only when non-null.
            if (cartProduct.getTags() != null) payload.putStringArrayList("productTags", new ArrayList<>(cartProduct.getTags()));
            payload.putString("eventOrigin", cartProduct.getFlowOrigin());
        }
        if (event.getShopName() != null) payload.putString("shopName", event.getShopName());
        if (event.getShopProfileOutline() != null) payload.putString("shopProfileOutline", event.getShopProfileOutline());
        payload.putString("eventLabel", "product_details");

        logEvent("PRODUCT_IMPRESSIONS_LOADED", payload);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onProductItemMessageShownEvent(final ProductItemMessage event) throws JSONException {
        Bundle payload = new Bundle();
        ShopSession viewingShop = CartManager.getInstance().getViewingShop();
        // No event is logged when no shop is being viewed.
        if (viewingShop == null) {
            return;
        }
        DomainShopInfo domainShopInfo = viewingShop.getInfo();
        payload.putString("verticalType", domainShopInfo.getVertical());
        payload.putLong("shopId", domainShopInfo.getId());
        payload.putString("shopName", domainShopInfo.getTitle());
        // Reads the static addToCartFlowOrigin and lastScreenType, so the values reflect whatever
        // was last stored there. A null value is put into the bundle as null.
        payload.putString("eventOrigin", addToCartFlowOrigin);
        // The message code is fixed; this handler reports only the max-quantity message.
        payload.putString("messageCode", "max_item_quantity");
        addScreenParams(payload, lastScreenType);

        payload.putString("productSku", event.getProductSku());
        payload.putString("productName", event.getProductName());
        payload.putInt("productQuantity", event.getProductQuantity());

        logEvent("PRODUCT_ITEM_MESSAGE_SHOWN", payload);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPromotionalBannerRejected(TitleEventParams event) throws JSONException {
        Bundle payload = new Bundle();
        payload.putString("title", event.getTitle());
        payload.putString("bannerMode", "dynamic_hero_banner");
        addScreenParams(payload, "launcher");
        logEvent("PROMOTIONAL_BANNER_REJECTED", payload);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPurchaseEvent(FirstOrderParams event) throws JSONException {
        final CartMapModel cartMapModel = event.getCartMapModel();
        // Nothing is logged when product data, shop or product list is null, or when tracking is
        // off. An empty product list still logs, with an empty items list.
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
            // First orders are labelled "acquisition"; every other order is labelled "reorder".
            firebaseBundle.putString("transactionType", (event.isFirstOrder()) ? "acquisition" : "reorder");
            firebaseBundle.putString("transaction_id", String.valueOf(event.getOrderId()));
            firebaseBundle.putDouble("value", cartMapModel.getAmount());
            // Tax and shipping are always sent as 0; the delivery fee goes separately into
            // shopDeliveryFee as a string.
            firebaseBundle.putDouble("tax", 0);
            firebaseBundle.putDouble("shipping", 0);
            if (cartMapModel.getTransportMethod() != null && cartMapModel.getTransportMethod().getOption() != null) {
                firebaseBundle.putString("shopDeliveryType", String.valueOf(cartMapModel.getTransportMethod().getOption().getKey()));
            }
            firebaseBundle.putString("shopDeliveryFee", String.valueOf(cartMapModel.getDeliveryFee()));

            // With no donation id, both donation keys hold "N/A" instead of being left out.
            if(cartMapModel.getCsr()!=null && cartMapModel.getCsr().getId() != null) {
                firebaseBundle.putString("donationId", event.getCartMapModel().getCsr().getId());
                firebaseBundle.putString("donationAmount", String.valueOf(event.getCartMapModel().getCsr().getAmount()));
            }  else {
                firebaseBundle.putString("donationAmount", "N/A");
                firebaseBundle.putString("donationId", "N/A");
            }

            // A null coupon is sent as an empty string.
            firebaseBundle.putString("coupon", cartMapModel.getCoupons() == null ? "" : cartMapModel.getCoupons());
            firebaseBundle.putString("orderPaymentMethod", getPaymentMethodString(event.getCartMapModel().getPaymentMethod()));
            if (cartMapModel.getTransportMethod() != null && cartMapModel.getTransportMethod().getOption() != null && cartMapModel.getTransportMethod().getOption().getValue() != null) {
                firebaseBundle.putString("orderDeliveryMethodSlot", cartMapModel.getTransportMethod().getOption().getValue());
            }
            // checkout_option repeats the value already put under orderPaymentMethod.
            firebaseBundle.putString("checkout_option", getPaymentMethodString(event.getCartMapModel().getPaymentMethod()));
            if (cartMapModel.getShop() != null) firebaseBundle.putBoolean("deliveryProvider", cartMapModel.getShop().getHasOwnDelivery());
            // Extra purchase attributes are added only when a transport option exists, because its
            // key is passed in.
            if (event.getCartMapModel().getTransportMethod() != null && event.getCartMapModel().getTransportMethod().getOption() != null) {
                CartOrderAttributesKt.putPurchaseEventParams(
                        firebaseBundle,
                        event.getCartMapModel().getPaymentMethod(),
                        event.getCartMapModel().getTransportMethod().getOption().getKey()
                );
            }
            // order_id repeats the order id already sent as transaction_id, both as strings.
            firebaseBundle.putLong("days_since_last_transaction", event.getDaysSinceLastOrder());
            firebaseBundle.putString("order_id", Long.toString(event.getOrderId()));
            addAddressParams(firebaseBundle, cartMapModel.getAddress());
            // Tip, priority delivery and subscription data are read from the cart use case when
            // the handler runs; they are not carried by the event. Each key is added only when its
            // value is non-null.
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

            // The same fully built bundle is logged under two event names, so every parameter must
            // be added before this first call.
            logEvent("purchase", firebaseBundle);
            logEvent("ecommerce_purchase", firebaseBundle);

            // Only first orders send ecommerce_acquisition. Here transaction_id is a long, while
            // the purchase bundle holds it as a string.
            if (event.isFirstOrder()) {
                final Bundle acquisitionFirebaseBundle = new Bundle();
                // Add event value to firebase bundle.
                acquisitionFirebaseBundle.putLong("transaction_id", event.getOrderId());
                logEvent("ecommerce_acquisition", acquisitionFirebaseBundle);
            }
        }
    }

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
            // An absent expiry is sent as -1 and an absent image as the text "null", so these keys
            // are always present.
            payloadBundle.putLong("payload_expires_at", payload.getExpiresAt() != null ? payload.getExpiresAt() : -1);
            payloadBundle.putString("payload_image", payload.getImage() != null ? payload.getImage() : "null");
            payloadBundle.putString("payload_click_action", payload.getClickAction() != null ? payload.getClickAction() : "null");
            addUserIdParam(payloadBundle);
            // This goes straight to mFirebaseAnalytics rather than through logEvent, and is gated
            // only by hasGivenConsent, not by isEnabled(). mFirebaseAnalytics must already be set
            // when a payload arrives.
            if (hasGivenConsent) mFirebaseAnalytics.logEvent("PUSH_NOTIFICATION", payloadBundle);
        }
    }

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
        // The slot is one-based; position 0 becomes "1".
        promoItem.putString("creative_slot", String.valueOf(event.getPosition() + 1));
        items.add(promoItem);

        // Create payload and add promotions item list.
        final Bundle payload = new Bundle();
        payload.putParcelableArrayList("promotions", (ArrayList<? extends Parcelable>) items);
        addPromotionParams(payload, "quick_filters");
        addScreenParams(payload, event.getScreenType()); // event screen type
        // item_id is repeated at the top level so it can be read without opening the promotions
        // list.
        payload.putString("item_id", AppUtils.trimString(String.valueOf(event.getTitle())));

        // Log select content firebase event.
        logEvent("select_content", payload);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRateUsDialogAnswerEvent(RateUsAnswerEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        String promptAnswer;
        // Any answer other than ACCEPT or NEVER is reported as "later".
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

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRatingDismissedClicked(OrderShopIdsEvent event) throws JSONException {
        Bundle payload = new Bundle();
        payload.putLong("shopId", event.getShopId());
        payload.putLong("orderId", event.getOrderId());
        logEvent("RATING_DISMISSED_CLICKED",payload);
    }

    /**
     * This handler has no threadMode, so EventBus uses the default POSTING mode and runs it
     * synchronously on whichever thread posted the event.
     */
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


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReEnrollmentEventClicked(SubscriptionStateEvent2 event) throws JSONException {
        Bundle payload = new Bundle();
        payload.putString("eventOrigin", event.getEventOrigin());
        payload.putString("subscriptionState", event.getSubscriptionState());
        addScreenParams(payload, event.getPageType());
        logEvent("SUB_REACTIVATION_DRAWER_CLICKED", payload);
    }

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

        // The event name comes from the event itself, so this one handler serves several
        // receipt-related events that share one payload shape.
        logEvent(event.getName(), payload);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRegisterEvent(UserStatisticsParams event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        // REGISTER_COMPLETED is sent only if the user counts as logged in when the handler runs;
        // otherwise nothing is logged.
        if (UserManager.getInstance().isLoggedIn()) {
            Bundle payload = new Bundle();
            // The registration type is always "Email" in all three register handlers.
            payload.putString("registrationType", "Email");
            // Log registration complete firebase event.
            logEvent("REGISTER_COMPLETED", payload);
        }
    }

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

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReminderClickedEvent(final ReminderParams event) throws JSONException {
        if (!isEnabled() || event.getReminder() == null) {
            return;
        }
        Reminder reminder = event.getReminder();
        // Create bundle item for firebase.
        final List<Bundle> items = new ArrayList<>();
        final Bundle promoItem = new Bundle();
        // String.valueOf turns a null id into "null". creative_name uses the trimmed id instead.
        promoItem.putString("item_id", String.valueOf(reminder.getId()));
        promoItem.putString("item_name", "Reminder Button");
        promoItem.putString("creative_name", AppUtils.trimString(reminder.getId()));
        items.add(promoItem);

        // Create payload and add promotions item list.
        final Bundle payload = new Bundle();
        // Reminder promotion parameters are added first, so any key put afterwards with the same
        // name overwrites them in the bundle.
        addPromotionParamsForReminders(payload, reminder);
        payload.putParcelableArrayList("promotions", (ArrayList<? extends Parcelable>) items);
        addScreenParams(payload, event.getPageType()); // event screen type
        payload.putString("item_id", String.valueOf(reminder.getId()));
        // shopId and verticalType come from the event, not from the reminder.
        payload.putLong("shopId", event.getShopId());
        payload.putString("verticalType", event.getVerticalType());
        // Log select content firebase event.
        logEvent("select_content", payload);
    }

}
