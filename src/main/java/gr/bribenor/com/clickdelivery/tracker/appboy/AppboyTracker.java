/*
 * Turns app events from the default EventBus into Braze custom events, purchases and user
 * attributes, and sets up and tears down the Braze SDK. setUp must run first: it enables a
 * messaging service component, may install an in-app message listener, creates the single tracker,
 * registers it on the bus, then enables and configures Braze. Each @Subscribe handler runs on a
 * background bus thread, and most of them first check canSend. They read the cart, user and shop
 * from CartManager, UserManager and ServiceAccessor and write to the current Braze user from
 * getAppboy(). The isSdkEnable flag is shared by enableTracking and disableTracking, and the
 * helpers at the end build pipe-joined detail strings and payment labels.
 */
package gr.bribenor.com.clickdelivery.tracker.appboy;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.adjust.sdk.AdjustAttribution;
import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.configuration.BrazeConfig;
import com.braze.models.outgoing.AttributionData;
import com.braze.models.outgoing.BrazeProperties;
import com.braze.support.BrazeLogger;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.taltedex.perseus.PerseusApp;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.bribenor.domain.model.address.DomainAddress;
import com.bribenor.domain.model.models_from_main_project.CartOffer;
import com.bribenor.domain.model.models_from_main_project.CartProduct;
import com.bribenor.domain.model.payments.DomainPaymentMethod;
import com.bribenor.domain.model.user.DomainUserStatistics;
import com.bribenor.domain.usecase.user.UserUseCase;

import gr.bribenor.com.clickdelivery.App;
import gr.bribenor.com.clickdelivery.StringResourceIds;
import gr.bribenor.com.clickdelivery.data.mapper.cart.AddressMapModel;
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel;
import gr.bribenor.com.clickdelivery.data.mapper.cart.ShopMapModel;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager;
import gr.bribenor.com.clickdelivery.presentation.helper.LocaleHelper;
import gr.bribenor.com.clickdelivery.services.HuaweiServicesHelper;
import gr.bribenor.com.clickdelivery.tracker.CartCheckoutEvent;
import gr.bribenor.com.clickdelivery.tracker.CartMapOrderEvent;
import gr.bribenor.com.clickdelivery.tracker.CartProductsHolder;
import gr.bribenor.com.clickdelivery.tracker.AdjustAttributionInfo;
import gr.bribenor.com.clickdelivery.tracker.BannerMarkerEvent;
import gr.bribenor.com.clickdelivery.tracker.BlankTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.AttributionParams;
import gr.bribenor.com.clickdelivery.tracker.EmptyScreenEvent;
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackerEventB;
import gr.bribenor.com.clickdelivery.tracker.LocationEvent;
import gr.bribenor.com.clickdelivery.tracker.LoginEvent;
import gr.bribenor.com.clickdelivery.tracker.NoDataTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.PageTypeHolder;
import gr.bribenor.com.clickdelivery.tracker.PopularCartProductParams;
import gr.bribenor.com.clickdelivery.tracker.RatingEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenNameEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopMenuEvent;
import gr.bribenor.com.clickdelivery.tracker.UserEvent;
import gr.bribenor.com.clickdelivery.tracker.UserStatisticsParams;
import gr.bribenor.com.clickdelivery.utils.extensions.CartSafeGettersKt;
import gr.bribenor.com.clickdelivery.utils.AppUtils;

import app.inappmessage.InAppMessageListener;

import accessibility.AccessibilityUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import app.domain.catalog.ShopSession;

import app.di2.ServiceAccessor;

import app.domain.result.CookieCategory;

import app.location2.DomainLocation;

import user.User;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

import timber.log.Timber;

public class AppboyTracker {

    /**
     * Stays null until setUp assigns it, so getInstance returns null before setup.
     */
    private static AppboyTracker sInstance;

    /**
     * Volatile because the ASYNC handlers change it from background threads while enableTracking
     * reads it under the instance lock.
     */
    private volatile boolean isSdkEnable = false;

    //[SEND EVENTS]====================================================================================================================================
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void disableTracking(NoDataTrackingEvent pEvent) {
        // The flag is cleared first so that a later enableTracking call, such as the one inside
        // trackUser on a login, turns the SDK back on and configures it again.
        isSdkEnable = false;
        App app = App.getInstance();
        // Stored Braze data is wiped before the SDK is disabled, so nothing queued on the device
        // is sent once tracking resumes.
        Braze.wipeData(app);
        Braze.disableSdk(app);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAcquisitionEvent(CartMapOrderEvent pEvent) {
        // canSend only checks that the App singleton exists; it does not look at isSdkEnable.
        if (!canSend()) {
            return;
        }

        CartManager mCartManager = CartManager.getInstance();
        CartMapModel cartMapModel = pEvent.getCartMapModel();
        BrazeProperties properties = new BrazeProperties();
        BrazeUser brazeUser = getAppboy().getCurrentUser();
        // Set from the cart's main cuisine so the key exists even without a shop; the shop branch
        // below sets the same key again from the shop's basic cuisine.
        properties.addProperty("shopCategory", CartSafeGettersKt.getSafeMainCuisine(pEvent.getCartMapModel()));
        UserManager userManager = UserManager.getInstance();
        // Each link is checked because the user, their id and the Braze user can each be null; the
        // phone attribute and userId property are only written for a logged-in user with an id.
        if ( userManager.isLoggedIn() && brazeUser != null && userManager.getUser() != null && userManager.getUser().getId() != null) {
            brazeUser.setCustomUserAttribute("app_phone_number", userManager.getUser().getCellphone());
            properties.addProperty("userId", userManager.getUser().getId());
        }

        if (cartMapModel.getShop() != null) {
            ShopMapModel shop = cartMapModel.getShop();
            if (brazeUser != null){
                brazeUser.setCustomUserAttribute("app_last_ordered_restaurant",shop.getName());
                brazeUser.setCustomUserAttribute("app_last_ordered_restaurant_id",shop.getId());
                brazeUser.setCustomUserAttribute("app_last_ordered_cuisine_name ",shop.getBasicCuisine());
            }

            properties.addProperty("shopId", cartMapModel.getShop().getId());
            properties.addProperty("shopName", shop.getName());
            properties.addProperty("shopCategory", shop.getBasicCuisine());
            // True when the cart use case holds at least one cart offer, whatever shop they belong
            // to.
            properties.addProperty("shopWithOffer", !ServiceAccessor.INSTANCE.getCartUseCaseAccessor().getCartOffers().isEmpty());
            properties.addProperty("cartValue", cartMapModel.getAmount());
            properties.addProperty("orderPaymentMethodChosen", getPaymentMethodString(cartMapModel.getPaymentMethod()));
            properties.addProperty("orderDeliveryType", CartSafeGettersKt.getSafeTransportMethod(cartMapModel));
            // Any non-null coupon string counts here, including an empty one.
            properties.addProperty("voucherUsed", cartMapModel.getCoupons() != null);
            properties.addProperty("voucherCode", CartSafeGettersKt.getSafeCoupon(cartMapModel));
            properties.addProperty("voucherValue", cartMapModel.getTotalDiscount());
            properties.addProperty("orderType", "acquisition");
        }

        // The event name depends on the order source: REAL logs app_real_acquisition, any other
        // type logs app_inapp_acquisition, with the same properties in both cases.
        getAppboy().logCustomEvent(pEvent.getType() == CartMapOrderEvent.OrderSourceType.REAL ? "app_real_acquisition" : "app_inapp_acquisition", properties);
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAppInstalledEvent(AdjustAttributionInfo pEvent) {
        if (!canSend()) {
            return;
        }
        // Only the event name is sent; nothing from the attribution info is attached.
        getAppboy().logCustomEvent("app_installed");
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAppOpenedEvent(BlankTrackingEvent pEvent) {
        if (!canSend()) {
            return;
        }
        getAppboy().logCustomEvent("app_signin_page");
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAttributionChangedEvent(AttributionParams pParams) {
        if (!canSend()) {
            return;
        }
        final AdjustAttribution attribution = pParams.getAttribution();
        // The four Adjust attribution fields are copied in the order network, campaign, adgroup,
        // creative, which is the order of the AttributionData constructor arguments.
        getAppboy().getCurrentUser().setAttributionData(new AttributionData(attribution.network, attribution.campaign, attribution.adgroup, attribution.creative));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCouponRejectedEvent(CartProductsHolder pEvent) {
        if (!canSend()) {
            return;
        }

        getAppboy().logCustomEvent("app_voucher_failed");
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginEvent(LoginEvent pEvent) {
        // Uses the stored logged-in user, not one carried by the event; trackUser does its own
        // canSend and null-user checks.
        trackUser(UserManager.getInstance().getUser(), pEvent.getUserStatistics());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderSentEvent(CartCheckoutEvent pEvent) {
        // Nothing is sent when the event carries no cart model or Braze has no current user; this
        // handler does not call canSend itself.
        final CartMapModel cartMapModel = pEvent.getCartMapModel();
        if (cartMapModel != null) {
            Braze appboy = getAppboy();
            BrazeUser brazeUser = appboy.getCurrentUser();
            if (brazeUser != null) {
                BrazeProperties properties = new BrazeProperties();

                if (cartMapModel.getAddress() != null) {

                    final AddressMapModel address = cartMapModel.getAddress();
                    // Logs the separate app_ordered_ZIP and app_ordered_city events before the
                    // purchase is recorded.
                    trackOrderedAddressEvent(address);

                    final BrazeUser pUser = appboy.getCurrentUser();
                    // The array keeps a fixed order, zip, area, city, street, street number, so
                    // its positions match those fields.
                    pUser.setCustomAttributeArray("app_user_delivery_address", new String[]{
                            address.getZip(),
                            address.getArea(),
                            address.getCity(),
                            address.getStreet(),
                            address.getStreetNumber(),
                    });


                    properties.addProperty("zip", address.getZip());
                    properties.addProperty("city", address.getCity());
                    properties.addProperty("area", address.getArea());
                    properties.addProperty("street", address.getStreet());
                    properties.addProperty("street_no", address.getStreetNumber());
                }

                // Only for a logged-in user are first name, last name and phone added to the
                // purchase properties.
                if (UserManager.getInstance().isLoggedIn()) {
                    User user = UserManager.getInstance().getUser();
                    properties.addProperty("first_user_name", user.getFirstName());
                    properties.addProperty("last_user_name", user.getLastName());
                    properties.addProperty("phone_number", user.getCellphone());

                }

                if (cartMapModel.getShop() != null) {
                    properties.addProperty("restaurant", cartMapModel.getShop().getName());
                    trackOrderedRestaurantEvent(cartMapModel.getShop());
                }

                if (cartMapModel.getCoupons() != null) {
                    // voucher_used is true only for a non-empty coupon; an empty string gives
                    // false but still logs app_voucher_redeemed below.
                    properties.addProperty("voucher_used", !TextUtils.isEmpty(cartMapModel.getCoupons()));


                    BrazeProperties brazePropertiesVoucher = new BrazeProperties();
                    brazePropertiesVoucher.addProperty("voucher", cartMapModel.getCoupons());
                    // The discount comes from the safe getter, and the key itself contains the
                    // euro sign.
                    brazePropertiesVoucher.addProperty("voucher_value_€", CartSafeGettersKt.getSafeDiscounts(cartMapModel));
                    appboy.logCustomEvent("app_voucher_redeemed", brazePropertiesVoucher);

                }

                // CSR data is recorded only for a positive amount. For example, an amount of 0.5
                // sets the date and an amount of 0.5, then logs app_order_with_csr with
                // donation_amount 0.5; zero or null skips all three.
                if (cartMapModel.getCsr() != null && cartMapModel.getCsr().getAmount() != null && cartMapModel.getCsr().getAmount() > 0) {
                    brazeUser.setCustomUserAttribute("app_last_order_date_with_csr", getFormattedDate());
                    brazeUser.setCustomUserAttribute("app_last_ordered_csr_amount", cartMapModel.getCsr().getAmount().doubleValue());
                    trackCsrOrder(cartMapModel.getCsr().getAmount());
                }

                // A pipe-joined summary of the order built by generateLastOrderedShopDetails.
                brazeUser.setCustomUserAttribute("app_last_ordered_shop_details", generateLastOrderedShopDetails(cartMapModel));

                properties.addProperty("payment_method", getPaymentMethodString(cartMapModel.getPaymentMethod()));
                properties.addProperty("platform", "Android");

                // Recorded as a purchase of the fixed product id mealapp in EUR, with the cart
                // amount as the price and the properties gathered above.
                getAppboy().logPurchase("mealapp", "EUR", new BigDecimal(cartMapModel.getAmount()), properties);

                // Logs one app_ordered_offer event per cart offer, each carrying that offer's id
                // and title.
                if (cartMapModel.getCartProductsData() != null && !AppUtils.isEmpty(cartMapModel.getCartProductsData().getCartOffers())) {
                    // Observable.from emits the offers one by one on this thread; mapping errors
                    // go to Timber.e instead of being thrown out of the handler.
                    Observable.from(cartMapModel.getCartProductsData().getCartOffers())
                            .map(com.bribenor.domain.model.models_from_main_project.CartOffer::getOffer)
                            .map(offer -> {
                                BrazeProperties offerProperties = new BrazeProperties();
                                offerProperties.addProperty("offer_id", offer.getId());
                                offerProperties.addProperty("offer_name", offer.getTitle());

                                return offerProperties;
                            })
                            .subscribe((properties1) -> {
                                getAppboy().logCustomEvent("app_ordered_offer", properties1);
                            }, Timber::e);
                }

                // Stores the payment method's own toString, not the Card/PayPal/Cash label used in
                // the purchase properties.
                brazeUser.setCustomUserAttribute("app_last_order_payment_method", cartMapModel.getPaymentMethod().toString());

                // trackOrderEvent clears the abandoned-cart attributes, records time of day and
                // shop/address attributes, and logs app_order.
                trackOrderEvent(pEvent);
                // After an order the user is marked customer, no matter what trackUser set
                // earlier.
                getAppboy().getCurrentUser().setCustomUserAttribute("app_user_status", "customer");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRegisterEvent(UserStatisticsParams pEvent) {
        // trackUser runs first so Braze has switched to the new user; the perseus id attribute and
        // the registration event below then attach to that user.
        trackUser(UserManager.getInstance().getUser(), pEvent.getUserStatistics());
        if (!canSend()) {
            return;
        }

        final App app = App.getInstance();
        setPerseusIdToBrazeUser(app);

        getAppboy().logCustomEvent("app_finish_registration");
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRegisterStartEvent(EmptyTrackerEventB pEvent) {
        if (!canSend()) {
            return;
        }

        getAppboy().logCustomEvent("app_start_registration");
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRestaurantLoadedEvent(ShopMenuEvent pEvent) {
        if (!canSend()) {
            return;
        }

        // The shop comes from the event; without one, nothing is written or logged.
        final ShopSession currentShop = pEvent.getShop();
        if (currentShop != null) {
            final BrazeUser pUser = getAppboy().getCurrentUser();
            // Title and id are stored as attributes and also sent as two one-property events
            // below.
            pUser.setCustomUserAttribute("app_last_searched_restaurant", currentShop.getInfo().getTitle());
            pUser.setCustomUserAttribute("app_last_searched_restaurant_id", currentShop.getInfo().getId());
            pUser.setCustomUserAttribute("app_last_viewed_shop_details", generateLastViewedShopDetails(currentShop));

            Braze appboy = getAppboy();
            BrazeProperties shopNameProperties = new BrazeProperties();
            shopNameProperties.addProperty("restaurant", currentShop.getInfo().getTitle());
            appboy.logCustomEvent("app_searched_restaurant", shopNameProperties);

            BrazeProperties shopeIdProperties = new BrazeProperties();
            shopeIdProperties.addProperty("restaurant_id", currentShop.getInfo().getId());
            appboy.logCustomEvent("app_searched_restaurant_id", shopeIdProperties);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onScreenEvent(PageTypeHolder pEvent) {
        if (!canSend()) {
            return;
        }

        Braze appboy = getAppboy();
        Braze.getInstance(App.getInstance());
        // A single attribute that each screen overwrites, so Braze keeps only the latest page
        // type.
        appboy.getCurrentUser().setCustomUserAttribute("app_page_view", pEvent.getPageType());

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onTrackLocation(LocationEvent pEvent) {
        // trackLocation does the canSend and null-user checks.
        trackLocation(pEvent.getLocation());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void RestaurantListLoadedEvent(EmptyScreenEvent pEvent) {
        if (!canSend()) {
            return;
        }

        CartManager mCartManager = CartManager.getInstance();
        // Runs only when the cart has a selected address. ZIP, city and area become attributes,
        // but only ZIP and city are sent as events.
        if (mCartManager.hasSelectedAddress()) {
            DomainAddress address = mCartManager.getSelectedAddress();

            BrazeUser user = getAppboy().getCurrentUser();
            user.setCustomUserAttribute("app_last_searched_ZIP", address.getZip());
            user.setCustomUserAttribute("app_last_searched_city", address.getCity());
            user.setCustomUserAttribute("app_last_searched_area", address.getAreaName());

            Braze appboy = getAppboy();
            BrazeProperties brazePropertiesZip = new BrazeProperties();
            brazePropertiesZip.addProperty("zip", address.getZip());
            appboy.logCustomEvent("app_searched_ZIP", brazePropertiesZip);

            BrazeProperties brazePropertiesCity = new BrazeProperties();
            brazePropertiesCity.addProperty("city", address.getCity());
            appboy.logCustomEvent("app_searched_city", brazePropertiesCity);


        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onTrackUser(UserEvent pEvent) {
        // Passing null statistics makes trackUser write app_user_status as prospect.
        trackUser(pEvent.getUser(), null);
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onTrackUserScreenLaunched(ScreenNameEvent event) {
        // Sent without a canSend check, with the screen name as the only property.
        BrazeProperties properties = new BrazeProperties();
        properties.addProperty("screen", event.getScreenName());
        getAppboy().logCustomEvent("app_root_screen_opened", properties);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUserOrderRatingOpened(BannerMarkerEvent pEvent) {
        if (!canSend()) {
            return;
        }

        // Logged when the rating screen is opened, under the name app_rated_order.
        getAppboy().logCustomEvent("app_rated_order");
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUserOrderRatingSubmitted(RatingEvent pEvent) {
        if (!canSend()) {
            return;
        }

        // Stored as a formatted string from getFormattedDate, not as a Braze date value.
        getAppboy().getCurrentUser().setCustomUserAttribute("app_last_rating_date", getFormattedDate());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddCartProductEvent(PopularCartProductParams pEvent) {
        if (!canSend()) {
            return;
        }
        // Requires a product in the event; shop fields come from CartManager's viewing shop, not
        // from the event.
        if (pEvent.getCartProduct() != null) {
            final BrazeUser pUser = getAppboy().getCurrentUser();
            final CartManager cartManager = CartManager.getInstance();
            pUser.setCustomUserAttribute("app_last_abandoned_cart_restaurant", cartManager.getViewingShop().getInfo().getTitle());
            pUser.setCustomUserAttribute("app_last_abandoned_cart_cuisine", cartManager.getViewingShop().getInfo().getTopCategory());
            pUser.setCustomUserAttribute("app_last_abandoned_cart_restaurant_id", cartManager.getViewingShop().getInfo().getId());
            pUser.setCustomUserAttribute("app_last_viewed_product_details", generateLastViewedProductDetails(pEvent, cartManager.getViewingShop()));

            // reduce keeps the product with the larger total price. For totals 5, 9, 9, 5 loses to
            // the first 9, and the strict comparison then passes over to the second 9, so ties go
            // to the later product. An empty product list signals an error that goes to Timber.e,
            // and the attribute is left as it was.
            Observable.from(ServiceAccessor.INSTANCE.getCartUseCaseAccessor().allProducts())
                    .reduce((product, otherProduct) -> {
                        if (product.getTotalPrice() > otherProduct.getTotalPrice()) {
                            return product;
                        } else {
                            return otherProduct;
                        }
                    })
                    .map(CartProduct::getName)
                    .subscribe(productName -> { // product name that add most amount of expense
                                pUser.setCustomUserAttribute("app_last_abandoned_cart_product_name", productName);
                            },
                            Timber::e);

            // event
            BrazeProperties properties = new BrazeProperties();

            properties.addProperty("shopName", cartManager.getViewingShop().getInfo().getTitle());
            properties.addProperty("shopId", cartManager.getViewingShop().getInfo().getId());
            properties.addProperty("shopCategory", cartManager.getViewingShop().getInfo().getTopCategory());

            // Product fields use the null-safe getters, so a partial product still produces a
            // complete property set.
            properties.addProperty("productId", CartSafeGettersKt.getSafeProductId(pEvent));
            properties.addProperty("productName", CartSafeGettersKt.getSafeProductName(pEvent));
            properties.addProperty("productUnitPrice", CartSafeGettersKt.getSafeProductPrice(pEvent));
            properties.addProperty("productCategory", CartSafeGettersKt.getSafeProductCategory(pEvent, cartManager.getViewingShop()));

            // Logged on every add, even when the product-name reduction above failed.
            getAppboy().logCustomEvent("app_add_to_basket", properties);
        }
    }

    //[SEND EVENTS]

    public static AppboyTracker getInstance() {
        // Returns the instance made by setUp, or null before setUp has run.
        return sInstance;
    }

    public static Braze getAppboy() {
        // Looks up the Braze singleton for the App context on every call instead of caching it.
        return Braze.getInstance(App.getInstance());
    }

    private boolean canSend() {
        // True whenever the App singleton exists; disabled tracking does not make this return
        // false.
        return App.getInstance() != null;
    }


    //[SETUP]====================================================================================================================================
    public static synchronized void setUp(Context context) {
        // The messaging service component is enabled before Braze is configured; failures are
        // logged and setup continues.
        enableAppropriateMessagingService(context);
        // The custom in-app message listener is installed only when AccessibilityUtils reports
        // touch exploration as off.
        if (!AccessibilityUtils.isTouchExplorationEnabled(context)) {
            setupInAppMessageListener();
        }
        // A log level above every Android priority, so SDK log output is suppressed.
        BrazeLogger.setLogLevel(Integer.MAX_VALUE);
        // The instance must exist before it can be registered, and it is registered before
        // enableTracking so events posted from then on reach it.
        sInstance = new AppboyTracker();
        EventBus.getDefault().register(sInstance);
        sInstance.enableTracking();
        // Runs after enableTracking, so the Braze instance it reads has already been enabled and
        // configured.
        setPerseusIdToBrazeUser(context);
    }

    private static synchronized void setupInAppMessageListener() {
        // The listener gets the notification action handler from ServiceAccessor to handle in-app
        // message actions.
        final InAppMessageListener inAppMessageListener = new InAppMessageListener(ServiceAccessor.INSTANCE.getNotificationActionHandlerAccessor());
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(inAppMessageListener);
    }

    private static synchronized void enableAppropriateMessagingService(Context context) {
        try {
            // HuaweiServicesHelper picks which messaging service component to enable.
            // DONT_KILL_APP keeps the process alive while the component state changes, and any
            // exception is logged instead of stopping setup.
            final ComponentName messagingServicesComponentName = HuaweiServicesHelper.INSTANCE.getMessagingServicesComponentName(context);
            context.getApplicationContext().getPackageManager()
                    .setComponentEnabledSetting(messagingServicesComponentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            Timber.e(e, "Error while enabling appropriate messaging service");
        }
    }


    private static void setPerseusIdToBrazeUser(Context context) {
        final BrazeUser pUser = Braze.getInstance(context).getCurrentUser();
        // With no current Braze user the attribute is skipped.
        if (pUser != null) {
            pUser.setCustomUserAttribute("perseus_id", PerseusApp.b());
        }
    }

    private synchronized void enableTracking() {
        // Synchronized with an early return, so repeated calls from setUp and every trackUser
        // configure Braze only once until disableTracking clears the flag.
        if (isSdkEnable) {
            return;
        }

        final App app = App.getInstance();
        final Context context = app;

       // The SDK is enabled and the flag is set before configuration, so a call that runs while
       // the builder is being filled returns early.
       Braze.enableSdk(app);
        isSdkEnable = true;
        final BrazeConfig.Builder brazeConfigBuilder = new BrazeConfig.Builder()
                .setDefaultNotificationChannelName(context.getString(StringResourceIds.channel_general_name))
                .setDefaultNotificationChannelDescription(context.getString(StringResourceIds.channel_general_description));

        // Consent attributes are written before the advertising id is looked up.
        setAppConsentStatus(context);

        // Starts a background lookup and returns at once; configuration below does not wait for
        // it.
        setGoogleAdvertisingId();

        // Non-HMS builds turn on Firebase Cloud Messaging registration with the sender id and the
        // FCM API key; HMS builds turn it off and use the HMS API key.
        if (!HuaweiServicesHelper.INSTANCE.isHmsFlavor()) {
            brazeConfigBuilder.setFirebaseCloudMessagingSenderIdKey(context.getString(StringResourceIds.firebase_sender_id))
                    .setIsFirebaseCloudMessagingRegistrationEnabled(true)
                    .setApiKey(context.getString(StringResourceIds.com_braze_api_key_fcm));
        } else {
            brazeConfigBuilder.setIsFirebaseCloudMessagingRegistrationEnabled(false).setApiKey(context.getString(StringResourceIds.com_braze_api_key_hms));
        }

        // Applies the built configuration, with the notification channel name and description, to
        // the Braze SDK.
        Braze.configure(context, brazeConfigBuilder.build());


    }

    private void setAppConsentStatus(Context context) {
        final UserUseCase userUseCase = ServiceAccessor.INSTANCE.getUserUseCaseAccessor();

        // Stays null when the user never saved cookie options, and then no consent attributes are
        // written.
        String currentUserCookieConsents = null;
        if (userUseCase.hasUserSavedCookieOptions()) {
            // Underscores become pipes, so a stored level such as a_b_c is sent as a|b|c.
            currentUserCookieConsents = userUseCase.getUserCookiePrivacyLevel(null).replace("_", "|");
        }
        // Any exception while writing, such as a null current Braze user, is caught and logged so
        // enableTracking carries on.
        try {
            if (currentUserCookieConsents != null) {
                // The marketing key is matched with its underscores removed; a key x_y is searched
                // as xy in the pipe-separated string.
                setConsentAttributes(currentUserCookieConsents, currentUserCookieConsents.contains(CookieCategory.MARKETING.getLevelKey().replace("_", "")));
            }
        } catch (Exception e) {
            Timber.e("Braze user is null");
        }
    }

    /**
     * Public and static so consent can be pushed again outside setup. Both Google ad flags always
     * take the same value as the advertisement consent.
     */
    public static void setConsentAttributes(String currentUserCookieConsents, boolean isHasAdvertisementConsent) {
        getAppboy().getCurrentUser().setCustomUserAttribute("app_consent_status", currentUserCookieConsents);
        getAppboy().getCurrentUser().setCustomUserAttribute("$google_ad_user_data", isHasAdvertisementConsent);
        getAppboy().getCurrentUser().setCustomUserAttribute("$google_ad_personalization", isHasAdvertisementConsent);
    }

    //[SETUP]



    //[PRIVATE ACTIONS]
    private void setGoogleAdvertisingId() {
        // getAdvertisingIdInfo must not run on the main thread, so the lookup runs on a new
        // thread.
        final Runnable runnable = this::addGoogleAdvertisingIdToBraze;

        new Thread(runnable).start();
    }

    private void addGoogleAdvertisingIdToBraze() {
        try {
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.getInstance());
            // Passes both the id and the limit-ad-tracking flag, so Braze learns the user's
            // opt-out along with the id.
            getAppboy().setGoogleAdvertisingId(idInfo.getId(), idInfo.isLimitAdTrackingEnabled());
        } catch (Exception e) {
            // Any failure, such as missing Play services, is only logged; Braze just never
            // receives an advertising id.
            Timber.e("GOOGLE_ADVERTISING_ID -> could not retrieve %s", e.getMessage());
        }
    }

    private void trackLocation(DomainLocation location) {
        if (canSend()) {
            final BrazeUser pUser = getAppboy().getCurrentUser();
            if (pUser == null) {
                Timber.d("AppboyTracker > trackUser > Appboy user not found");
                return;
            }

            // Sends latitude, longitude, altitude and accuracy, in that order, as the user's last
            // known location.
            pUser.setLastKnownLocation(location.getLat(), location.getLong(), location.getAltitude(), location.getAccuracy());
        }
    }

    private void trackOrderEvent(CartCheckoutEvent cartCheckoutEvent) {
        final CartMapModel cartMapModel = cartCheckoutEvent.getCartMapModel();
        if (canSend()) {
            CartManager pCartManager = CartManager.getInstance();
            final BrazeUser pUser = getAppboy().getCurrentUser();
            // An order completes the cart, so the four abandoned-cart attributes set in
            // onAddCartProductEvent are removed.
            pUser.unsetCustomUserAttribute("app_last_abandoned_cart_cuisine");
            pUser.unsetCustomUserAttribute("app_last_abandoned_cart_restaurant");
            pUser.unsetCustomUserAttribute("app_last_abandoned_cart_restaurant_id");
            pUser.unsetCustomUserAttribute("app_last_abandoned_cart_product_name");
            // mark the moment time of the order
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // The hour comes from the device clock: hours 8 to 15 count as Lunch, so 15:59 gives
            // Lunch while 16:00 and 03:00 give Dinner.
            if (hour >= 8 && hour < 16) {
                pUser.setCustomUserAttribute("app_last_ordered_daytime", "Lunch");
            } else {
                pUser.setCustomUserAttribute("app_last_ordered_daytime", "Dinner");
            }

            BrazeProperties properties = new BrazeProperties();

            UserManager userManager = UserManager.getInstance();
            // Same guard as in onAcquisitionEvent: phone and userId only for a logged-in user with
            // an id.
            if (userManager.isLoggedIn() && userManager.getUser() != null && userManager.getUser().getId() != null) {
                pUser.setCustomUserAttribute("app_phone_number", UserManager.getInstance().getUser().getCellphone());
                properties.addProperty("userId", userManager.getUser().getId());
            }
            if (cartMapModel.getShop() != null) {

                ShopMapModel shop = cartMapModel.getShop();

                pUser.setCustomUserAttribute("app_last_ordered_restaurant",shop.getName());
                pUser.setCustomUserAttribute("app_last_ordered_restaurant_id",shop.getId());
                pUser.setCustomUserAttribute("app_last_ordered_cuisine_name ",shop.getBasicCuisine());

                // Unlike onAcquisitionEvent, the shop id comes from the null-safe getter.
                properties.addProperty("shopId", CartSafeGettersKt.getSafeShopId(cartMapModel));
                properties.addProperty("shopName", shop.getName());
                properties.addProperty("shopCategory", shop.getBasicCuisine());
                properties.addProperty("shopWithOffer", !ServiceAccessor.INSTANCE.getCartUseCaseAccessor().getCartOffers().isEmpty());
                properties.addProperty("cartValue", cartMapModel.getAmount());
                properties.addProperty("orderPaymentMethodChosen", getPaymentMethodString(cartMapModel.getPaymentMethod()));
                properties.addProperty("orderDeliveryType", CartSafeGettersKt.getSafeTransportMethod(cartMapModel));
                properties.addProperty("voucherUsed", cartMapModel.getCoupons() != null);
                // The code is added only when present, unlike voucherUsed, which is written either
                // way.
                if (cartMapModel.getCoupons() != null) {
                    properties.addProperty("voucherCode", cartMapModel.getCoupons());
                }
                properties.addProperty("voucherValue", cartMapModel.getTotalDiscount());
                // The order type comes from the checkout event instead of a fixed string.
                properties.addProperty("orderType", CartSafeGettersKt.getSafeOrderType(cartCheckoutEvent));
            }

            // The ordered-address attributes come from CartManager's selected address, not from
            // the cart model's address.
            if (pCartManager.hasSelectedAddress()) {
                DomainAddress address = pCartManager.getSelectedAddress();

                BrazeUser user = getAppboy().getCurrentUser();
                user.setCustomUserAttribute("app_last_ordered_ZIP", address.getZip());
                user.setCustomUserAttribute("app_last_ordered_city", address.getCity());
                user.setCustomUserAttribute("app_last_ordered_area", address.getAreaName());
            }

            // Logged even without a shop, with whatever properties were gathered.
            getAppboy().logCustomEvent("app_order", properties);
        }
    }

    /**
     * Sends one app_order_with_csr event whose only property is the donation amount.
     */
    private void trackCsrOrder(double csr) {
        BrazeProperties properties = new BrazeProperties();
        properties.addProperty("donation_amount", csr);
        getAppboy().logCustomEvent("app_order_with_csr", properties);
    }

    private void trackUser(User user, DomainUserStatistics statistics) {
        // Nothing happens without an App instance or a user. enableTracking re-enables Braze if
        // disableTracking ran earlier.
        if (canSend() && user != null) {
            enableTracking();

            final Braze braze = getAppboy();
            // Braze switches to the app's user id as a string, so the attributes below apply to
            // that user.
            braze.changeUser(String.valueOf(user.getId()));
            Timber.d("AppboyTracker > trackUser > Appboy user id -> %s", String.valueOf(user.getId()));

            final BrazeUser pUser = braze.getCurrentUser();
            if (pUser == null) {
                Timber.d("AppboyTracker > trackUser > Appboy user not found");
                return;
            }

            Timber.d("AppboyTracker > trackUser > Appboy user found");
            pUser.setFirstName(user.getFirstName());
            pUser.setLastName(user.getLastName());
            pUser.setEmail(user.getEmail());
            // Users with at least one Android order are customers; all others, including calls
            // with null statistics, are prospects.
            if (statistics != null && statistics.getAndroidOrders() > 0) {
                pUser.setCustomUserAttribute("app_user_status", "customer");
            } else {
                pUser.setCustomUserAttribute("app_user_status", "prospect");
            }
            // Installation id and brand language code are written on every call, so they follow
            // the current device and locale.
            pUser.setCustomUserAttribute("app_installation_id", ServiceAccessor.INSTANCE.getConfigurationUseCaseAccessor().getInstallationId());

            pUser.setCustomUserAttribute("app_user_language_identifier", LocaleHelper.INSTANCE.getLanguage().getBrandLanguageCode());

            // HuaweiServicesHelper.trackUser runs off the bus thread, and any exception it throws
            // is only logged.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        HuaweiServicesHelper.INSTANCE.trackUser();
                    } catch (Exception e) {
                        Timber.e(e, "Appboy > Exception while registering FCM token with Braze.");
                    }
                }
            }).start();

        }
    }

    private void trackOrderedAddressEvent(AddressMapModel address) {
        if (canSend() || address != null) {

            // Logs two events, app_ordered_ZIP and app_ordered_city, each with a single property.
            final Braze braze = getAppboy();


            BrazeProperties properties = new BrazeProperties();
            properties.addProperty("zip", address.getZip());
            braze.logCustomEvent("app_ordered_ZIP", properties);

            properties = new BrazeProperties();
            properties.addProperty("city", address.getCity());
            braze.logCustomEvent("app_ordered_city", properties);

        }
    }

    private void trackOrderedRestaurantEvent(ShopMapModel shop) {
        if (canSend() || shop != null) {

            // Logs app_ordered_restaurant_id and app_ordered_restaurant, each with a single
            // property.
            final Braze braze = getAppboy();

            BrazeProperties properties = new BrazeProperties();
            properties.addProperty("restaurant_id", shop.getId());
            braze.logCustomEvent("app_ordered_restaurant_id", properties);

            properties = new BrazeProperties();
            properties.addProperty("restaurant", shop.getName());
            braze.logCustomEvent("app_ordered_restaurant", properties);
        }
    }

    // [PRIVATE ACTIONS]
    //======================================================= helpers
    private String generateLastViewedProductDetails(PopularCartProductParams pEvent, ShopSession viewingShop) {
        // Builds id|name|category from the null-safe product getters.
        return TextUtils.join("|", new String[]{
                CartSafeGettersKt.getSafeProductId(pEvent),
                CartSafeGettersKt.getSafeProductName(pEvent),
                CartSafeGettersKt.getSafeProductCategory(pEvent, viewingShop)
        });
    }

    private String generateLastViewedShopDetails(ShopSession viewingShop) {
        // Four slots, id|NA|top category|name; the second is always the literal NA.
        return TextUtils.join("|", new String[]{
                String.valueOf(CartSafeGettersKt.getSafeShopId(viewingShop)),
                "NA",
                CartSafeGettersKt.getSafeTopCategory(viewingShop),
                CartSafeGettersKt.getSafeShopName(viewingShop)
        });
    }

    private String generateLastOrderedShopDetails(CartMapModel pCartMapModel) {
        // Seven pipe-separated slots in a fixed order: shop id, city, transport method, coupon,
        // formatted amount, main cuisine, shop name.
        return TextUtils.join("|", new String[]{
                CartSafeGettersKt.getSafeShopId(pCartMapModel),
                CartSafeGettersKt.getSafeCity(pCartMapModel),
                CartSafeGettersKt.getSafeTransportMethod(pCartMapModel),
                CartSafeGettersKt.getSafeCoupon(pCartMapModel),
                AppUtils.formatPrice(pCartMapModel.getAmount()),
                CartSafeGettersKt.getSafeMainCuisine(pCartMapModel),
                CartSafeGettersKt.getSafeShopName(pCartMapModel)
        });
    }

    private String getPaymentMethodString(DomainPaymentMethod paymentMethod) {
        // Both card types map to Card and both PayPal types to PayPal; every other value,
        // including null, falls through to Cash.
        if (paymentMethod == DomainPaymentMethod.CREDIT_CARD || paymentMethod == DomainPaymentMethod.PIRAEUS_CREDIT_CARD) {
            return "Card";
        }

        if (paymentMethod == DomainPaymentMethod.PAYPAL || paymentMethod == DomainPaymentMethod.PAYPAL_VAULT) {
            return "PayPal";
        }

        return "Cash";
    }

    private String getFormattedDate() {
        // A new formatter is made on each call, so no formatter object is shared between bus
        // threads. It uses the device's default locale and time zone, and Z writes the offset as,
        // for example, +0200.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).format(new Date());
    }
}
