/*
 * Sends analytics events to the Adjust SDK whenever matching objects are posted on the greenrobot
 * EventBus. init configures and starts the SDK, caches the device type, display ratio and app
 * version in static fields, and then registers one instance as a subscriber, so no handler runs
 * before those fields are set. Each handler starts from getBaseEvent (device, app version and
 * selected-address parameters), adds shop, cart, coupon, product and fb_ parameters from the
 * posted object and from CartManager's current state, and then calls Adjust.trackEvent. Most
 * handlers run in ASYNC mode, off the posting thread. The SDK stays offline until the user has
 * saved cookie options.
 */
package gr.bribenor.com.clickdelivery.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustDeeplink;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.adjust.sdk.OnAttributionChangedListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.bribenor.domain.model.address.DomainAddress;
import com.bribenor.domain.model.models_from_main_project.CartProduct;
import com.bribenor.domain.model.models_from_main_project.DomainPaymentMethodsInfo;
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo;
import com.bribenor.domain.model.payments.DomainPaymentMethod;

import gr.bribenor.com.clickdelivery.App;
import gr.bribenor.com.clickdelivery.BoolResources;
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel;
import gr.bribenor.com.clickdelivery.data.mapper.cart.ShopMapModel;
import gr.bribenor.com.clickdelivery.data.model.Restaurant;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import app.domain.catalog.ShopSession;
import app.di2.ServiceAccessor;

import com.google.gson.annotations.SerializedName;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import timber.log.Timber;

public class AdjustTracker {

    /**
     * Parameter names sent with events; changing any of them changes the key the receiving side
     * sees.
     */
    private static final String KEY_APP_VERSION = "app_version";
    private static final String KEY_DEVICE = "device";
    private static final String KEY_DISPLAY_SIZE = "display_size";

    private static final String KEY_DEVICE_MANUFACTURER = "device_manufacturer";
    private static final String KEY_DEVICE_MODEL = "device_model";

    private static final String KEY_AREA = "area";
    private static final String KEY_CITY = "city";
    private static final String KEY_ZIPCODE = "zipcode";

    private static final String KEY_VENDOR_ID = "vendor_id";
    private static final String KEY_VENDOR_NAME = "vendor_name";
    private static final String KEY_AVG_VENDOR_RATING = "avg_vendor_rating";
    private static final String KEY_VENDOR_REVIEWS = "vendor_reviews";

    private static final String KEY_FILTER = "filter";
    private static final String KEY_SORTING = "sorting";
    private static final String KEY_CATEGORY = "category";

    private static final String KEY_CUISINE_NAMES = "cuisine_names";
    private static final String KEY_PAYMENT_METHODS = "payment_methods";

    private static final String KEY_PRICE = "price";
    private static final String KEY_VENDOR_NAMES = "vendor_names";
    private static final String KEY_PRODUCT_ID = "product_id";
    private static final String KEY_PAYMENT_METHOD = "payment_method";
    private static final String KEY_PRODUCTS = "products";
    private static final String KEY_VENDOR_IDS = "vendor_ids";

    private static final String KEY_VOUCHER = "voucher";
    private static final String KEY_DEAL = "deal";

    private static final String KEY_TRANSACTION_ID = "transaction_id";
    private static final String KEY_TOTAL_TRANSACTION = "total_transaction";

    /**
     * These fb_ keys are sent only as partner parameters, through addFbInfo and the fb vendor
     * helpers, never as callback parameters.
     */
    private static final String KEY_FB_CONTENT_ID = "fb_content_id";
    private static final String KEY_FB_CONTENT_TYPE = "fb_content_type";
    private static final String KEY_FB_CONTENT = "fb_content";
    private static final String KEY_FB_CURRENCY = "fb_currency";

    private static final String KEY_NEW_CUSTOMER = "new_customer";

    /**
     * This is the only content type getFbContentId handles; any other value produces an empty
     * content id.
     */
    private static final int FB_CONTENT_TYPE_ZIP_VENDOR = 0;

    /**
     * Filled once by initVariables during init; until then they are null and are passed through to
     * the event as they are.
     */
    private static String mDeviceType;
    private static String mDisplaySize;
    private static String mAppVersion;

    /**
     * Holds the subscriber that init registers; every registered instance handles and tracks each
     * posted event, so init is meant to run once.
     */
    private static AdjustTracker sInstance;

    private AdjustTracker() {
    }

    /**
     * After disabling sharing it leaves offline mode, which init enters when no cookie options are
     * saved, so the SDK can send the sharing change.
     */
    public static void disableAdjustThirdPartySharing(String errorMessage) {
        Timber.e("Adjust >> ThirdParty >> DISABLING DUE TO ERROR, message -> %s", errorMessage);
        AdjustThirdPartySharing thirdPartySharing = new AdjustThirdPartySharing(false);
        Adjust.trackThirdPartySharing(thirdPartySharing);
        setAdjustToOnlineMode();
    }

    public static void setAdjustToOnlineMode() {
        Adjust.switchBackToOnlineMode();
    }

    /**
     * Reads the address currently selected in CartManager; a null address adds nothing. City and
     * area are added even when empty, but zip only when it is non-empty.
     */
    private void addAddressInfo(AdjustEvent event) {
        DomainAddress address = CartManager.getInstance().getSelectedAddress();
        if (address != null) {
            addEventParameter(event, KEY_CITY, address.getCity());
            addEventParameter(event, KEY_AREA, address.getAreaName());
            if (!TextUtils.isEmpty(address.getZip())) {
                addEventParameter(event, KEY_ZIPCODE, address.getZip());
            }
        }
    }

    private void addAppInfo(AdjustEvent event) {
        addEventParameter(event, KEY_APP_VERSION, mAppVersion);
    }

    /**
     * Maps the payment method to a label: CASH gives Cash, both credit card kinds give Card, both
     * PayPal kinds give PayPal, and any other method keeps the default Cash. Products come from
     * the merged products-and-offers list when products data exists.
     */
    private void addCartInfo(AdjustEvent event, CartMapModel cart) {
        if (cart != null) {
            String paymentMethod = "Cash";
            if (cart.getPaymentMethod() == DomainPaymentMethod.CASH) {
                paymentMethod = "Cash";
            } else if ((cart.getPaymentMethod() == DomainPaymentMethod.CREDIT_CARD) || (cart.getPaymentMethod() == DomainPaymentMethod.PIRAEUS_CREDIT_CARD)) {
                paymentMethod = "Card";
            } else if ((cart.getPaymentMethod() == DomainPaymentMethod.PAYPAL) || (cart.getPaymentMethod() == DomainPaymentMethod.PAYPAL_VAULT)) {
                paymentMethod = "PayPal";
            }
            addEventParameter(event, KEY_PAYMENT_METHOD, paymentMethod);
            if (cart.getCartProductsData() != null) {
                addCartProductsInfo(event, cart.getCartProductsData().getMergedProductsAndOffers());
            }
        }
    }

    /**
     * Adds one product's id and price as flat parameters, unlike addCartProductsInfo, which sends
     * a JSON array.
     */
    private void addCartProductInfo(AdjustEvent event, CartProduct cartProduct) {
        if (cartProduct == null) {
            return;
        }
        addEventParameter(event, KEY_PRODUCT_ID, String.valueOf(cartProduct.getProductId()));
        addEventParameter(event, KEY_PRICE, String.valueOf(cartProduct.getPrice()));
    }

    /**
     * A null list is treated as empty, so the products parameter is still added as "[]".
     * Observable.from runs synchronously here, so the parameter is on the event before this method
     * returns. Example: one item with id 12, price 4.5 and quantity 2 serialises to
     * [{"product_id":"12","price":4.5,"quantity":2,"currency":"EUR"}].
     */
    private void addCartProductsInfo(AdjustEvent event, List<CartProduct> mealList) {
        if (mealList == null) {
            mealList = new ArrayList<>();
        }

        Observable.from(mealList)
                .map(CartProductInfo::new)
                .toList()
                .map(new Gson()::toJson)
                .subscribe(json -> {
                    if (!TextUtils.isEmpty(json)) {
                        addEventParameter(event, KEY_PRODUCTS, json);
                    }
                }, Timber::e);

    }

    /**
     * Serialises the coupon with Gson, e.g. {"id":"ABC","value":3.0}, as the voucher parameter; a
     * null coupon adds nothing.
     */
    private void addCouponInfo(AdjustEvent event, CouponInfo couponInfo) {
        if (couponInfo == null) {
            return;
        }

        Gson gson = new Gson();
        String couponInfoJson = gson.toJson(couponInfo);
        addEventParameter(event, KEY_VOUCHER, couponInfoJson);

    }

    /**
     * Combines the cached display ratio and device type with the manufacturer and model reported
     * by Build.
     */
    private void addDeviceInfo(AdjustEvent event) {
        addEventParameter(event, KEY_DISPLAY_SIZE, mDisplaySize);
        addEventParameter(event, KEY_DEVICE_MANUFACTURER, Build.MANUFACTURER);
        addEventParameter(event, KEY_DEVICE_MODEL, Build.MODEL);
        addEventParameter(event, KEY_DEVICE, mDeviceType);
    }

    /**
     * Adds a callback parameter only, so the value is not sent as a partner parameter; handlers
     * use it for the transaction id.
     */
    private void addEventCallbackParameter(AdjustEvent event, String key, String value) {
        event.addCallbackParameter(key, value);
    }

    // Adds the value both as a callback and as a partner parameter
    private void addEventParameter(AdjustEvent event, String key, String value) {
        event.addCallbackParameter(key, value);
        event.addPartnerParameter(key, value);
    }

    /**
     * Attaches the content id, content type and currency as partner parameters only.
     */
    private void addFbInfo(AdjustEvent event, String contentId, String contentType, String currency) {
        event.addPartnerParameter(KEY_FB_CONTENT_ID, contentId);
        event.addPartnerParameter(KEY_FB_CONTENT_TYPE, contentType);
        event.addPartnerParameter(KEY_FB_CURRENCY, currency);
    }

    /**
     * The first entry is always the vendor with quantity 1, followed by one entry per product with
     * its own id and quantity. Example: vendor 42 with product p1 × 2 gives
     * [{"id":"42","quantity":1},{"id":"p1","quantity":2}]. The list must not be null; callers
     * check this first.
     */
    private void addFbVendorAndProductInfo(AdjustEvent event, String vendorId, List<CartProduct> cartProductList) {
        List<VendorQuantity> vendorQuantityList = new ArrayList<>();
        vendorQuantityList.add(new VendorQuantity(vendorId, 1));
        for (CartProduct product : cartProductList) {
            vendorQuantityList.add(new VendorQuantity(product.getProductId(), product.getQuantity()));
        }
        Gson gson = new Gson();
        String content = gson.toJson(vendorQuantityList);
        event.addPartnerParameter(KEY_FB_CONTENT, content);
    }

    /**
     * Sends a single JSON object, not an array, e.g. {"id":"42","quantity":1}.
     */
    private void addFbVendorDetailsInfo(AdjustEvent event, String vendorId) {
        VendorQuantity vendorQuantity = new VendorQuantity(vendorId, 1);
        Gson gson = new Gson();
        String content = gson.toJson(vendorQuantity);
        event.addPartnerParameter(KEY_FB_CONTENT, content);
    }

    // Builds "<zip>_<vendorId>" for the zip/vendor content type
    private static String getFbContentId(int fbContentType, DomainAddress address, String vendorId) {
        StringBuilder contentIdBuilder = new StringBuilder();
        // A null address gives "". An empty zip drops both the zip and the underscore, and a null
        // vendorId leaves the trailing underscore. Example: zip 10431 with vendor 42 gives
        // "10431_42"; zip 10431 with no vendor gives "10431_"; no zip with vendor 42 gives "42".
        if (fbContentType == FB_CONTENT_TYPE_ZIP_VENDOR) {
            if (address == null) {
                return contentIdBuilder.toString();
            }

            if (!TextUtils.isEmpty(address.getZip())) {
                contentIdBuilder.append(address.getZip());
                contentIdBuilder.append("_");
            }

            if (vendorId == null) {
                return contentIdBuilder.toString();
            }

            contentIdBuilder.append(vendorId);

        }

        return contentIdBuilder.toString();
    }

    /**
     * Order matters: the static fields are filled before the SDK starts, and the instance is
     * registered last, so no handler sees null device or version data. The environment is fixed to
     * production, and sending in background is enabled.
     */
    public static synchronized void init(Context context, String token, OnAttributionChangedListener attributionChangedListener) {
        AdjustConfig config = new AdjustConfig(context, token, AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.enableSendingInBackground();
        config.setOnAttributionChangedListener(attributionChangedListener);
        initVariables(context);
        Adjust.initSdk(config);
        // Without saved cookie options the SDK is put into offline mode; it goes online here once
        // options exist, or later through setAdjustToOnlineMode.
        if (!ServiceAccessor.INSTANCE.getUserUseCaseAccessor().hasUserSavedCookieOptions()) {
            Adjust.switchToOfflineMode();
        } else {
            Adjust.switchBackToOnlineMode();
        }

        sInstance = new AdjustTracker();
        EventBus.getDefault().register(sInstance);
    }

    private static void initVariables(Context context) {
        Resources resources = context.getResources();
        // The tablet flag comes from a boolean resource, so the device type follows the resource
        // qualifiers chosen for the current configuration.
        if (resources.getBoolean(BoolResources.is_tablet)) {
            mDeviceType = "Tablet";
        } else {
            mDeviceType = "Phone";
        }

        // Height divided by width, to two decimals: 2400×1080 gives 2.222…, formatted as "2.22".
        // String.format uses the default locale, so some locales produce a comma, e.g. "2,22".
        mDisplaySize = String.format("%.2f", (float) resources.getDisplayMetrics().heightPixels / resources.getDisplayMetrics().widthPixels);
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        // Starts as an empty string so a failed package lookup still leaves a non-null version; on
        // success it becomes, e.g., "3.1.0 (310)".
        mAppVersion = "";
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            if (info != null) {
                mAppVersion = info.versionName + " (" + info.versionCode + ")";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every handler checks this gate; it returns true, so no event is skipped on this ground.
     */
    private boolean isEnabled() {
        return true;
    }

    /**
     * The common starting point for every tracked event: the token picks the Adjust event, and
     * device, version and address parameters are always attached.
     */
    private AdjustEvent getBaseEvent(String token) {
        AdjustEvent event = new AdjustEvent(token);
        addDeviceInfo(event);
        addAppInfo(event);
        addAddressInfo(event);
        return event;
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAcquisitionEvent(CartMapOrderEvent cartMapOrderEvent) {
        if (cartMapOrderEvent.getCartMapModel() == null || !isEnabled()) {
            return;
        }
        CartMapModel cartMapModel = cartMapOrderEvent.getCartMapModel();
        AdjustEvent event;
        // The event token depends on the order source: APP uses one token, and every other type
        // uses the other.
        if (cartMapOrderEvent.getType() == CartMapOrderEvent.OrderSourceType.APP) {
            event = getBaseEvent("ldov27");
        } else {
            event = getBaseEvent("lqmh3p");
        }

        if (cartMapModel.getShop() != null) {
            addEventParameter(event, KEY_VENDOR_ID, String.valueOf(cartMapModel.getShop().getId()));
            addEventParameter(event, KEY_VENDOR_NAME, cartMapModel.getShop().getName());
        }

        // Serialised inline here, with the same JSON shape that addCouponInfo produces.
        if (cartMapModel.getCoupons() != null) {
            CouponInfo couponInfo = new CouponInfo(cartMapModel.getCoupons(), cartMapModel.getTotalDiscount());
            addEventParameter(event, KEY_VOUCHER, new Gson().toJson(couponInfo));
        }

        addRestaurantCuisineInfo(event, cartMapModel.getShop() != null ? cartMapModel.getShop().getCategories() : null);

        // Order ids of zero or less are treated as absent, and the transaction id is sent as a
        // callback parameter only.
        if (cartMapOrderEvent.getOrderId() > 0) {
            addEventCallbackParameter(event, KEY_TRANSACTION_ID, String.valueOf(cartMapOrderEvent.getOrderId()));
        }
        addEventParameter(event, KEY_TOTAL_TRANSACTION, String.valueOf(cartMapModel.getAmount()));

        // fb vendor and product content is added only for REAL orders that have a shop and a
        // non-null product list.
        if (cartMapOrderEvent.getType() == CartMapOrderEvent.OrderSourceType.REAL && cartMapOrderEvent.getCartMapModel().getShop() != null && cartMapOrderEvent.getCartMapModel().getCartProductsData() != null && cartMapOrderEvent.getCartMapModel().getCartProductsData().getCartProducts() != null) {
            addFbVendorAndProductInfo(
                    event,
                    String.valueOf(cartMapOrderEvent.getCartMapModel().getShop().getId()),
                    cartMapOrderEvent.getCartMapModel().getCartProductsData().getCartProducts());
        }

        Adjust.trackEvent(event);
    }

    /**
     * Vendor data and the fb content id come from the shop CartManager is currently viewing, which
     * must be set, while fb_content uses the shop id carried in params. The fb currency here is
     * USD.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddToCart(PopularCartProductParams params) {
        if (!isEnabled()) {
            return;
        }
        AdjustEvent event = getBaseEvent("d4p8wn");
        addRestaurantInfoLean(event, CartManager.getInstance().getViewingShop().getInfo());

        addCartProductInfo(event, params.getCartProduct());

        addFbInfo(event, getFbContentId(FB_CONTENT_TYPE_ZIP_VENDOR, CartManager.getInstance().getSelectedAddress(), String.valueOf(CartManager.getInstance().getViewingShop().getInfo().getId())), "product", "USD");

        // The single added product is wrapped in a list so it yields a vendor-plus-product array,
        // like the one sent for an order.
        List<CartProduct> cartProductList = new ArrayList<>();
        cartProductList.add(params.getCartProduct());
        addFbVendorAndProductInfo(
                event,
                String.valueOf(params.getShopId()),
                cartProductList
        );
        Adjust.trackEvent(event);
    }

    /**
     * Nothing is tracked when the product list is null. Otherwise it sends the full vendor info of
     * the viewing shop, including ratings, together with the product list as JSON.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCouponRejectedEvent(CartProductsHolder cartProductsHolder) {
        if (!isEnabled() || cartProductsHolder.getCartProducts() == null) {
            return;
        }

        AdjustEvent event = getBaseEvent("sr6wrr");
        addRestaurantInfo(event, CartManager.getInstance().getViewingShop().getInfo());
        addCartProductsInfo(event, cartProductsHolder.getCartProducts());
        Adjust.trackEvent(event);
    }

    /**
     * Runs on the posting thread. It hands the URI to the SDK with the application context, not an
     * activity.
     */
    @Subscribe
    public void onDeepLinkEvent(DeepLinkEvent deepLinkEvent) {
        Adjust.processDeeplink(new AdjustDeeplink(deepLinkEvent.getUri()), App.getInstance().getApplicationContext());
    }

    /**
     * Only the base parameters are sent for launch, login, logout and register events.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLaunchEvent(ProfileMarkerEvent profileMarkerEvent) {
        if (!isEnabled()) {
            return;
        }
        AdjustEvent event = getBaseEvent("rkkm31");
        Adjust.trackEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginEvent(LoginEvent loginEvent) {
        if (!isEnabled()) {
            return;
        }
        AdjustEvent event = getBaseEvent("5sai40");
        Adjust.trackEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLogout(UserScreenParams userScreenParams) {
        if (!isEnabled()) {
            return;
        }

        AdjustEvent event = getBaseEvent("t3xgrm");
        Adjust.trackEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderSentEvent(CartCheckoutEvent cartCheckoutEvent) {
        // Nothing is tracked without a cart model. The vendor name is added only when it is
        // non-empty.
        if (!isEnabled() || cartCheckoutEvent.getCartMapModel() == null) {
            return;
        }
        CartMapModel cartMapModel = cartCheckoutEvent.getCartMapModel();
        AdjustEvent event = getBaseEvent("zh9ldz");
        if (cartMapModel.getShop() != null) {
            addEventParameter(event, KEY_VENDOR_ID, String.valueOf(cartMapModel.getShop().getId()));
            if (!TextUtils.isEmpty(cartMapModel.getShop().getName())) {
                addEventParameter(event, KEY_VENDOR_NAME, cartMapModel.getShop().getName());
            }
        }

        if (cartMapModel.getCoupons() != null) {
            addCouponInfo(event, new CouponInfo(cartMapModel.getCoupons(), cartMapModel.getTotalDiscount()));
        }

        addCartInfo(event, cartMapModel);

        DomainAddress address = CartManager.getInstance().getSelectedAddress();
        // With no shop, the vendor id is null, so the content id becomes "<zip>_" or "". Revenue
        // is reported as the cart amount in EUR.
        addFbInfo(event, getFbContentId(FB_CONTENT_TYPE_ZIP_VENDOR, address, cartMapModel.getShop() != null ? String.valueOf(cartMapModel.getShop().getId()) : null), "product", "EUR");
        event.setRevenue(cartMapModel.getAmount(), "EUR");

        if (cartCheckoutEvent.getOrderId() > 0) {
            addEventCallbackParameter(event, KEY_TRANSACTION_ID, String.valueOf(cartCheckoutEvent.getOrderId()));
        }

        // True only when statistics exist and show at most one order: 1 total order gives "true",
        // 3 give "false", and missing statistics give "false".
        addEventParameter(event, KEY_NEW_CUSTOMER, String.valueOf(cartCheckoutEvent.getUserStatistics() != null && cartCheckoutEvent.getUserStatistics().getTotalOrders() <= 1));

        if (cartCheckoutEvent.getCartMapModel().getShop() != null && cartCheckoutEvent.getCartMapModel().getCartProductsData() != null && cartCheckoutEvent.getCartMapModel().getCartProductsData().getCartProducts() != null) {
            addFbVendorAndProductInfo(event, String.valueOf(cartCheckoutEvent.getCartMapModel().getShop().getId()), cartCheckoutEvent.getCartMapModel().getCartProductsData().getCartProducts());
        }

        Adjust.trackEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRegisterEvent(UserStatisticsParams userStatisticsParams) {
        if (!isEnabled()) {
            return;
        }
        AdjustEvent event = getBaseEvent("isb7hz");
        Adjust.trackEvent(event);
    }

    /**
     * Like onAddToCart, it reads the viewing shop from CartManager, but it sends only the
     * product's id and price, with no fb data.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRemoveFromCart(CartProductShopData cartProductShopData) {
        if (!isEnabled()) {
            return;
        }

        AdjustEvent event = getBaseEvent("jgbif8");
        addRestaurantInfoLean(event, CartManager.getInstance().getViewingShop().getInfo());

        addCartProductInfo(event, cartProductShopData.getCartProduct());
        Adjust.trackEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRestaurantListLoadedEvent(RestaurantListState restaurantListState) {
        // Nothing is tracked when the restaurant list is null; an empty list still sends empty
        // vendor arrays.
        List<Restaurant> restaurants = restaurantListState.getRestaurants();
        if (!isEnabled() || restaurants == null) {
            return;
        }

        AdjustEvent event = getBaseEvent("c7hump");
        Map<String, List<String>> multiFilters = restaurantListState.getSelectedMultiFilters();
        List<String> cuisineFilters = null;
        if (multiFilters != null) {
            // Only the "basic_cuisine" group of the multi-filters is reported, as the category
            // parameter.
            cuisineFilters = multiFilters.get("basic_cuisine");
        }
        addRestaurantsInfo(event,
                restaurants,
                restaurantListState.getSelectedFilters(),
                cuisineFilters,
                restaurantListState.getSort());

        // No vendor is passed, so the fb content id is "<zip>_", or "" without an address.
        addFbInfo(event, getFbContentId(FB_CONTENT_TYPE_ZIP_VENDOR, CartManager.getInstance().getSelectedAddress(), null), "product", "USD");
        Adjust.trackEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRestaurantLoadedEvent(ShopMenuEvent shopMenuEvent) {
        ShopSession shop = shopMenuEvent.getShop();
        // Nothing is tracked without a shop; shop.getInfo() is then dereferenced without a check.
        if (!isEnabled() || shop == null) {
            return;
        }
        AdjustEvent event = getBaseEvent("4wqg5q");
        addRestaurantInfo(event, shop.getInfo());
        addRestaurantCuisineInfo(event, shop.getInfo().getCategories());
        addRestaurantPaymentMethodInfo(event, shop.getInfo().getPaymentMethods());
        addFbInfo(event, getFbContentId(FB_CONTENT_TYPE_ZIP_VENDOR, CartManager.getInstance().getSelectedAddress(), String.valueOf(shop.getInfo().getId())), "product", "USD");
        addFbVendorDetailsInfo(event, String.valueOf(shopMenuEvent.getShop().getInfo().getId()));
        Adjust.trackEvent(event);
    }

    /**
     * Wraps each name in quotes and joins them with ", ": ["Pizza","Sushi"] becomes ["Pizza",
     * "Sushi"], and an empty list becomes []. A null list adds nothing.
     */
    private void addRestaurantCuisineInfo(AdjustEvent event, List<String> cuisineNameList) {
        if (cuisineNameList == null) {
            return;
        }

        Observable.from(cuisineNameList)
                .map(cuisineName -> "\"" + cuisineName + "\"")
                .toList()
                .map(cuisineNameListStr -> "[" + TextUtils.join(", ", cuisineNameListStr) + "]")
                .subscribe(cuisineNameListJson -> addEventParameter(event, KEY_CUISINE_NAMES, cuisineNameListJson), Timber::e);
    }

    /**
     * Full variant: the vendor name only when non-empty, plus the average rating and review count
     * from getRatings().
     */
    private void addRestaurantInfo(AdjustEvent event, DomainShopInfo shopInfo) {
        if (shopInfo == null) {
            return;
        }
        addEventParameter(event, KEY_VENDOR_ID, String.valueOf(shopInfo.getId()));
        if (!TextUtils.isEmpty(shopInfo.getTitle())) {
            addEventParameter(event, KEY_VENDOR_NAME, shopInfo.getTitle());
        }

        addEventParameter(event, KEY_AVG_VENDOR_RATING, String.valueOf(shopInfo.getRatings().getAverage()));
        addEventParameter(event, KEY_VENDOR_REVIEWS, String.valueOf(shopInfo.getRatings().getTotal()));
    }

    /**
     * Lean variant: only id and title, with the title added even when empty.
     */
    private void addRestaurantInfoLean(AdjustEvent event, DomainShopInfo shopInfo) {
        if (shopInfo == null) {
            return;
        }
        addEventParameter(event, KEY_VENDOR_ID, String.valueOf(shopInfo.getId()));
        addEventParameter(event, KEY_VENDOR_NAME, shopInfo.getTitle());
    }

    private void addRestaurantInfoLean(AdjustEvent event, ShopMapModel shopMapModel) {
        if (shopMapModel == null) {
            return;
        }
        addEventParameter(event, KEY_VENDOR_ID, String.valueOf(shopMapModel.getId()));
        addEventParameter(event, KEY_VENDOR_NAME, shopMapModel.getName());
    }

    /**
     * The credit card flag adds both Credit and Paypal. Cash plus card gives ["Cash", "Credit",
     * "Paypal"]; neither flag gives [].
     */
    private void addRestaurantPaymentMethodInfo(AdjustEvent event, DomainPaymentMethodsInfo paymentMethodsInfo) {
        if (paymentMethodsInfo == null) {
            return;
        }

        List<String> paymentMethods = new ArrayList<>();

        if (paymentMethodsInfo.getCash()) {
            paymentMethods.add("\"Cash\"");
        }

        if (paymentMethodsInfo.getCreditCard()) {
            paymentMethods.add("\"Credit\"");
            paymentMethods.add("\"Paypal\"");
        }

        String paymentMethodsStr = "[" + TextUtils.join(", ", paymentMethods) + "]";

        addEventParameter(event, KEY_PAYMENT_METHODS, paymentMethodsStr);
    }

    private void addRestaurantsInfo(AdjustEvent event,
                                    List<Restaurant> restaurants,
                                    Map<String, Boolean> selectedFilters,
                                    List<String> cuisineFilters,
                                    String sort) {

        // Both arrays are always added, as [] when there are no restaurants.
        JsonArray vendorIdsJson = new JsonArray();
        JsonArray vendorNamesJson = new JsonArray();
        if (restaurants != null) {
            // Only the first three vendors are reported
            Observable.from(restaurants)
                    .take(3)
                    .subscribe(restaurant -> {
                        vendorIdsJson.add(restaurant.getId());
                        vendorNamesJson.add(restaurant.getTitle());
                    }, Timber::e);
        }
        addEventParameter(event, KEY_VENDOR_IDS, vendorIdsJson.toString());
        addEventParameter(event, KEY_VENDOR_NAMES, vendorNamesJson.toString());

        if (selectedFilters != null) {
            JsonArray filtersJson = new JsonArray();
            // Only filters whose value is true are reported: {"open":true,"offers":false} gives
            // ["open"].
            Observable.from(selectedFilters.entrySet())
                    .filter(Map.Entry::getValue)
                    .map(Map.Entry::getKey)
                    .subscribe(filtersJson::add, Timber::e);
            addEventParameter(event, KEY_FILTER, filtersJson.toString());
        }

        if (cuisineFilters != null) {
            JsonArray categoriesJson = new JsonArray();
            Observable.from(cuisineFilters)
                    .subscribe(categoriesJson::add, Timber::e);
            addEventParameter(event, KEY_CATEGORY, categoriesJson.toString());
        }

        // Sorting is sent only when the sort string is non-empty.
        if (!TextUtils.isEmpty(sort)) {
            addEventParameter(event, KEY_SORTING, sort);
        }
    }

    /**
     * Gson shape of the voucher parameter, with keys id and value.
     */
    static class CouponInfo {

        @SerializedName("id")
        String mId;

        @SerializedName("value")
        double mValue;

        public CouponInfo(String id, double value) {
            this.mId = id;
            this.mValue = value;
        }
    }

    /**
     * Gson shape of one entry in the products parameter; the currency is always EUR.
     */
    static class CartProductInfo {

        @SerializedName("product_id")
        String mProductId;

        @SerializedName("price")
        Double mPrice;

        @SerializedName("quantity")
        int mQuantity;

        @SerializedName("currency")
        String mCurrency;

        CartProductInfo(CartProduct mealList) {
            mProductId = mealList.getProductId();
            mPrice = mealList.getPrice();
            mQuantity = mealList.getQuantity();
            mCurrency = "EUR";
        }
    }

    /**
     * Used for both the vendor entry and the product entries in fb_content, so the id key holds
     * either a vendor id or a product id.
     */
    static class VendorQuantity {

        @SerializedName("id")
        String vendorId;

        @SerializedName("quantity")
        int quantity;

        VendorQuantity(String vendorId, int quantity) {
            this.vendorId = vendorId;
            this.quantity = quantity;
        }
    }

    /**
     * Only resume and pause are forwarded to the SDK; every other callback does nothing.
     */
    public static class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

}
