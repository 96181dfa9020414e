/*
 * Turns an incoming deep-link Uri into a DeepLinkAction that names the screen to open and the ids,
 * slugs and query values it needs. parseUri first reports every non-null link on the default
 * EventBus. It then trims one trailing separator from the path and lowercases it. Links on the app
 * host are matched against the path constants, and each branch fills a chained DeepLinkAction from
 * the query parameters it needs. Links whose host ends with the web host become a UDL action that
 * carries the path and query. Everything else returns the shared home-screen DEFAULT_ACTION.
 */
package gr.bribenor.com.clickdelivery.presentation.helper.deeplink;

import android.net.Uri;
import android.text.TextUtils;

import app.navigation.Destination;

import com.bribenor.domain.model.address.DomainArea;

import gr.bribenor.com.clickdelivery.AppConfig;
import gr.bribenor.com.clickdelivery.presentation.helper.ActivityBoundHelper;
import gr.bribenor.com.clickdelivery.tracker.DeepLinkEvent;
import gr.bribenor.com.clickdelivery.presentation.helper.deeplink.DeepLinkParser.DeepLinkAction.DeepLinkScreen;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DeepLinkParser extends ActivityBoundHelper {
    private static final String PATH_ADD_CREDIT_CARD = "/user/cards";
    private static final String PATH_CHECKOUT = "/checkout";
    private static final String PATH_CUISINE = "/cuisine";
    public static final String PATH_HELP_CENTER = "/helpcenter";
    private static final String PATH_REGIONS = "/regions";
    private static final String PATH_RESTAURANT = "/restaurants/view";
    private static final String PATH_RESTAURANT_LIST = "/restaurants";
    private static final String PATH_SHOP_CATEGORY = "/shops/category";
    private static final String PATH_SHOP_LIST = "/shops";
    private static final String PATH_SHOP_OFFER = "/shops/offer";
    private static final String PATH_SHOP_PRODUCT = "/shops/product";
    public static final String PATH_TO_CAMPAIGN_PAGE = "/campaign_page";
    private static final String PATH_TO_NAVIGATE = "/navigate";
    private static final String PATH_TO_STUDENT = "/account/student";
    private static final String PATH_TO_SUBSCRIPTION = "/account/subscription";
    private static final String PATH_USER_ACCOUNT = "/user/account";
    private static final String PATH_USER_ADDRESSES = "/user/addresses";
    private static final String PATH_USER_FAVOURITES = "/user/favorites";
    private static final String PATH_USER_INBOX = "/user/inbox";
    private static final String PATH_USER_LOGIN = "/user/login";
    private static final String PATH_USER_MAGIC_LINK = "/user/magic_link";
    private static final String PATH_USER_ORDER = "/user/orders/view";
    private static final String PATH_USER_ORDERS = "/user/orders";
    private static final String PATH_USER_ORDER_RATING = "/user/orders/rating";
    private static final String PATH_USER_ORDER_REPLACEMENTS = "/user/orders/replacement";
    private static final String PATH_USER_ORDER_TRACKING = "/user/orders/tracking";
    private static final String PATH_USER_PASSWORD_RESET = "/user/password_reset";
    private static final String PATH_USER_RATINGS = "/user/ratings";
    private static final String PATH_USER_RUBIES = "/user/rubies";
    public static final String QUERY_ORDER_ID = "order_id";
    /**
     * Query key whose value is handed on unparsed for NAVIGATE_COMMAND.
     */
    private static final String QUERY_PARAMS = "params";
    private static final String QUERY_PARAM_ADDRESS_ID = "addressId";
    private static final String QUERY_PARAM_CATEGORY = "category";
    private static final String QUERY_PARAM_CHAIN_SLUG = "chain";
    private static final String QUERY_PARAM_EVENT_ORIGIN = "event_origin";
    private static final String QUERY_PARAM_ID = "id";
    private static final String QUERY_PARAM_KEY = "key";
    public static final String QUERY_PARAM_MODE = "mode";
    private static final String QUERY_PARAM_NAVIGATION_TITLE = "navigation_title";
    private static final String QUERY_PARAM_OFFER_ID = "offer_id";
    public static final String QUERY_PARAM_PROCEED = "proceed";
    private static final String QUERY_PARAM_PRODUCT_ID = "product_id";
    private static final String QUERY_PARAM_PRODUCT_SLUG = "product_slug";
    private static final String QUERY_PARAM_SHOP_CATEGORY_SLUG = "category_slug";
    private static final String QUERY_PARAM_SHOP_ID = "shop_id";
    private static final String QUERY_PARAM_SHOP_SLUG = "shop_slug";
    private static final String QUERY_PARAM_SLUG = "slug";
    private static final String QUERY_PARAM_VERTICAL = "vertical";
    private static final String QUERY_PARAM_VIEW = "view";
    /**
     * One shared instance is returned for every unmatched or null link, so callers receive the
     * same object each time.
     */
    public static final DeepLinkAction DEFAULT_ACTION = new DeepLinkAction(DeepLinkScreen.HOME_SCREEN);

    /**
     * Returns null when the Uri or the parameter is absent or the value is not a valid long. For
     * example, id=12 gives 12, while id=12a or id=99999999999999999999 (beyond the long range)
     * give null. Branches that need an id use this null to be skipped.
     */
    private static Long parseLong(Uri uri, String key) {
        Long value = null;
        if (uri != null && uri.getQueryParameter(key) != null) {
            try {
                value = Long.parseLong(uri.getQueryParameter(key));
            } catch (NumberFormatException e) {
                // nothing to do here
            }
        }
        return value;
    }

    /**
     * Only the host, path and query are read; the scheme is not checked, so a link with any scheme
     * and a matching host is handled.
     */
    public static DeepLinkAction parseUri(Uri uri) {
        if (uri == null) {
            return DEFAULT_ACTION;
        }
        // Posted for every non-null Uri before any matching, so links that end in the default
        // action are reported too.
        EventBus.getDefault().post(new DeepLinkEvent(uri));

        String path = uri.getPath();

        // Only one trailing separator is removed: /user/orders/ becomes /user/orders, but
        // /user/orders// still matches nothing.
        if (path != null && (path.endsWith("/") || path.endsWith("\\"))) {
            path = path.substring(0, path.length() - 1);
        }
        // Lowercasing makes path matching case-insensitive, so /User/Orders matches /user/orders.
        // Query parameter names and values keep their case.
        if (path != null) {
            path = path.toLowerCase();
        }

        // An empty or missing path goes straight to the default even on a known host; a path of
        // just / is empty after trimming.
        if (!TextUtils.isEmpty(path)) {
            String host = uri.getHost();

            // The app host must match exactly, whereas the web host below only needs to be a
            // suffix.
            if (AppConfig.DL_HOST_APP.equals(host)) {

                // Shared parameters are read once here; each branch uses only the ones it needs.
                Long id = parseLong(uri, QUERY_PARAM_ID);
                String slug = uri.getQueryParameter(QUERY_PARAM_SLUG);
                String chainSlug = uri.getQueryParameter(QUERY_PARAM_CHAIN_SLUG);
                Long addressId = parseLong(uri, QUERY_PARAM_ADDRESS_ID);
                String key = uri.getQueryParameter(QUERY_PARAM_KEY);
                String mode = uri.getQueryParameter(QUERY_PARAM_MODE);
                String eventOrigin = uri.getQueryParameter(QUERY_PARAM_EVENT_ORIGIN);

                // Paths are compared exactly, so each branch matches one path. A branch whose
                // extra condition fails, such as /user/orders/view without an id, falls through
                // every later branch to the default.
                if (PATH_RESTAURANT_LIST.equals(path)) {
                    String category = uri.getQueryParameter(QUERY_PARAM_CATEGORY);
                    // The restaurant list takes an optional address, slug and category; none of
                    // them is required.
                    return new DeepLinkAction(DeepLinkScreen.RESTAURANT_LIST_SCREEN)
                            .setAddressId(addressId).setSlug(slug).setCategory(category);
                } else if (PATH_RESTAURANT.equals(path)
                        && (id != null || slug != null || chainSlug != null)) {
                    // The slug parameter wins over chain. The chain flag is set only when chain is
                    // given alone: ?chain=abc gives slug abc with chain model true, while
                    // ?slug=s&chain=c gives slug s with chain model false.
                    return new DeepLinkAction(DeepLinkScreen.RESTAURANT_SCREEN)
                            .setAddressId(addressId)
                            .setId(id)
                            .setSlug((slug != null) ? slug : chainSlug)
                            .setChainModel(slug == null && chainSlug != null);
                } else if (PATH_SHOP_LIST.equals(path)) {
                    String view = uri.getQueryParameter(QUERY_PARAM_VIEW);
                    // Without a view value the shop list is not opened, and the home action is
                    // returned instead.
                    if (TextUtils.isEmpty(view)) {
                        return DEFAULT_ACTION;
                    }
                    String vertical = uri.getQueryParameter(QUERY_PARAM_VERTICAL);
                    String navTitle = uri.getQueryParameter(QUERY_PARAM_NAVIGATION_TITLE);
                    return new DeepLinkAction(DeepLinkScreen.SHOP_LIST_SCREEN)
                            .setView(view).setVertical(vertical).setNavigationTitle(navTitle);
                } else if (PATH_SHOP_PRODUCT.equals(path)) {
                    Long shopId = parseLong(uri, QUERY_PARAM_SHOP_ID);
                    String productId = uri.getQueryParameter(QUERY_PARAM_PRODUCT_ID);
                    String shopSlug = uri.getQueryParameter(QUERY_PARAM_SHOP_SLUG);
                    String productSlug = uri.getQueryParameter(QUERY_PARAM_PRODUCT_SLUG);
                    // Shop product, offer and category links all open the restaurant screen with
                    // shop_id as its id. None of them requires a parameter, so the id may be null.
                    return new DeepLinkAction(DeepLinkScreen.RESTAURANT_SCREEN).setId(shopId)
                            .setSlug(shopSlug).setMenuItemCode(productId).setProductSlug(productSlug);
                } else if (PATH_SHOP_OFFER.equals(path)) {
                    Long shopId = parseLong(uri, QUERY_PARAM_SHOP_ID);
                    Long offerId = parseLong(uri, QUERY_PARAM_OFFER_ID);
                    return new DeepLinkAction(DeepLinkScreen.RESTAURANT_SCREEN)
                            .setId(shopId)
                            .setOfferId(offerId);
                } else if (PATH_SHOP_CATEGORY.equals(path)) {
                    Long shopId = parseLong(uri, QUERY_PARAM_SHOP_ID);
                    String shopSlug = uri.getQueryParameter(QUERY_PARAM_SHOP_SLUG);
                    String categorySlug = uri.getQueryParameter(QUERY_PARAM_SHOP_CATEGORY_SLUG);
                    return new DeepLinkAction(DeepLinkScreen.RESTAURANT_SCREEN)
                            .setId(shopId).setSlug(shopSlug).setCategorySlug(categorySlug);
                } else if (PATH_REGIONS.equals(path)) {
                    return new DeepLinkAction(DeepLinkScreen.REGIONS_SCREEN);
                } else if (PATH_CUISINE.equals(path) && slug != null) {
                    // The cuisine's slug parameter is passed on as the action's category.
                    return new DeepLinkAction(DeepLinkScreen.CUISINE_SCREEN).setCategory(slug);
                } else if (PATH_USER_ADDRESSES.equals(path)) {
                    return new DeepLinkAction(DeepLinkScreen.USER_ADDRESSES_SCREEN);
                } else if (PATH_USER_ORDERS.equals(path)) {
                    return new DeepLinkAction(DeepLinkScreen.USER_ORDERS_SCREEN).setMode(mode);
                } else if (PATH_USER_ORDER.equals(path) && id != null) {
                    return new DeepLinkAction(DeepLinkScreen.USER_ORDER_SCREEN).setId(id);
                } else if (PATH_USER_ORDER_TRACKING.equals(path) && id != null) {
                    return new DeepLinkAction(DeepLinkScreen.USER_ORDER_TRACKING_SCREEN).setId(id);
                } else if (PATH_USER_ORDER_RATING.equals(path) && id != null) {
                    return new DeepLinkAction(DeepLinkScreen.USER_ORDER_RATING_SCREEN).setId(id);
                } else if (PATH_USER_ACCOUNT.equals(path)) {
                    return new DeepLinkAction(DeepLinkScreen.USER_ACCOUNT_SCREEN);
                } else if (PATH_USER_LOGIN.equals(path)) {
                    return new DeepLinkAction(DeepLinkScreen.USER_LOGIN_SCREEN);
                } else if (PATH_USER_PASSWORD_RESET.equals(path) && !TextUtils.isEmpty(key)) {
                    // Password reset and magic link need a non-empty key; without one they fall
                    // through to the default.
                    return new DeepLinkAction(DeepLinkScreen.USER_PASSWORD_RESET_SCREEN).setKey(key);
                } else if (PATH_USER_RATINGS.equals(path)) {
                    return new DeepLinkAction(DeepLinkScreen.USER_RATINGS_SCREEN);
                } else if (PATH_USER_FAVOURITES.equals(path)) {
                    return new DeepLinkAction(DeepLinkScreen.USER_FAVOURITES_SCREEN);
                } else if (PATH_CHECKOUT.equals(path) && id != null) {
                    // Checkout needs an id, while addressId stays null when it is absent.
                    return new DeepLinkAction(DeepLinkScreen.CHECKOUT).setAddressId(addressId).setId(id);
                } else if (PATH_USER_MAGIC_LINK.equals(path) && !TextUtils.isEmpty(key)) {
                    return new DeepLinkAction(DeepLinkScreen.USER_MAGIC_LINK).setKey(key);
                } else if (PATH_ADD_CREDIT_CARD.equalsIgnoreCase(path)) {
                    return new DeepLinkAction(DeepLinkScreen.CREDIT_CARD).setMode(mode);
                } else if (PATH_HELP_CENTER.equals(path)) {
                    HashMap<String, String> queryMap = QueryMapper.getQueryMap(uri);
                    // The view entry is written after the link's query is copied, so any view
                    // passed in the link is replaced by home.
                    queryMap.put(Destination.HelpCenter.QueryKey.VIEW.getValue(), "home");
                    return new DeepLinkAction(DeepLinkScreen.HELP_CENTER)
                            .setQuery(queryMap);
                } else if (PATH_USER_INBOX.equals(path)) {
                    return new DeepLinkAction(DeepLinkScreen.INBOX);
                } else if (PATH_USER_RUBIES.equals(path)) {
                    return new DeepLinkAction(DeepLinkScreen.USER_RUBIES);
                } else if (PATH_TO_STUDENT.equals(path)) {
                    return new DeepLinkAction(DeepLinkScreen.STUDENT_SCREEN);
                } else if (PATH_TO_NAVIGATE.equals(path)) {
                    String params = uri.getQueryParameter(QUERY_PARAMS);
                    // The params value is passed on as received; decoding it is left to whoever
                    // handles NAVIGATE_COMMAND.
                    return new DeepLinkAction(DeepLinkScreen.NAVIGATE_COMMAND)
                            .setBase64Params(params);
                } else if (PATH_TO_SUBSCRIPTION.equals(path)) {
                    return new DeepLinkAction(DeepLinkScreen.SUBSCRIPTION)
                            .setMode(mode)
                            .setEventOrigin(eventOrigin);
                } else if (PATH_USER_ORDER_REPLACEMENTS.equals(path)) {
                    // Read from order_id rather than id. When the value is missing or invalid, the
                    // action's order id stays 0.
                    Long orderId = parseLong(uri, QUERY_ORDER_ID);
                    return new DeepLinkAction(DeepLinkScreen.ITEM_REPLACEMENT)
                            .setOrderId(orderId)
                            .setEventOrigin(eventOrigin);
                } else if (PATH_TO_CAMPAIGN_PAGE.equals(path)) {
                    // Carries both the slug and the link's full query map.
                    return new DeepLinkAction(DeepLinkScreen.CAMPAIGN_PAGE)
                            .setSlug(slug)
                            .setQuery(QueryMapper.getQueryMap(uri));
                }
            } else if (host != null && host.endsWith(AppConfig.DL_HOST_WEB)) {
                String udlPath;
                // The raw query is appended to the trimmed, lowercased path: path /Menu/ with
                // query a=1 gives /menu?a=1.
                if (TextUtils.isEmpty(uri.getQuery())) {
                    udlPath = path;
                } else {
                    udlPath = path + "?" + uri.getQuery();
                }
                return new DeepLinkAction(DeepLinkScreen.UDL).setPath(udlPath);
            }
        }

        // Reached for unknown hosts, unknown app paths, and branches whose conditions failed.
        return DEFAULT_ACTION;
    }

    /**
     * Result of parseUri: the target screen plus whichever parameters its branch filled. Setters
     * return this so parseUri can chain them. Fields that no branch sets stay null, false or 0.
     */
    public static class DeepLinkAction {
        /**
         * Not set by parseUri. setArea returns nothing, unlike the other setters, so it is
         * assigned outside a chain.
         */
        private DomainArea area;
        private String base64Params;
        private String category;
        private String categorySlug;
        private String eventOrigin;
        /**
         * Set only by the restaurant branch, following the slug and chain rule there.
         */
        private boolean mIsChainModel = false;
        private Long mAddressId;
        private String mEmail;
        private Long mId;
        private String mKey;
        private String mMode;
        private String mPath;
        private DeepLinkScreen mScreen;
        private String mSlug;
        private String menuItemCode;
        private String navigationTitle;
        private Long offerId;
        /**
         * A primitive, so it defaults to 0 and getOrderId never returns null, unlike the other
         * ids.
         */
        private long orderId;
        private String productSlug;
        private Map<String, String> query;
        private String vertical;
        private String view;

        public DeepLinkAction(DeepLinkScreen screen) {
            mScreen = screen;
        }

        public Long getAddressId() {
            return mAddressId;
        }

        public DomainArea getArea() {
            return area;
        }

        public String getBase64Params() {
            return base64Params;
        }

        public String getCategory() {
            return category;
        }

        public String getCategorySlug() {
            return categorySlug;
        }

        public String getEventOrigin() {
            return eventOrigin;
        }

        public Long getId() {
            return mId;
        }

        public String getKey() {
            return mKey;
        }

        public String getMenuItemCode() {
            return menuItemCode;
        }

        public String getMode() {
            return mMode;
        }

        public String getNavigationTitle() {
            return navigationTitle;
        }

        public Long getOfferId() {
            return offerId;
        }

        public Long getOrderId() {
            return orderId;
        }

        public String getPath() {
            return mPath;
        }

        public String getProductSlug() {
            return productSlug;
        }

        public Map<String, String> getQuery() {
            return query;
        }

        public DeepLinkScreen getScreen() {
            return mScreen;
        }

        public String getSlug() {
            return mSlug;
        }

        public String getVertical() {
            return vertical;
        }

        public String getView() {
            return view;
        }

        public boolean hasAddressId() {
            // Null, zero and negative values all count as absent: addressId=-3 parses to -3, yet
            // this returns false. hasId and hasOfferId follow the same rule.
            return mAddressId != null && mAddressId > 0;
        }

        public boolean hasCategorySlug() {
            // Null and empty both count as absent, as in hasKey, hasPath and hasSlug.
            return !TextUtils.isEmpty(categorySlug);
        }

        public boolean hasId() {
            return mId != null && mId > 0;
        }

        public boolean hasKey() {
            return !TextUtils.isEmpty(mKey);
        }

        public Boolean hasOfferId() {
            // Boxed Boolean, but never null, because the expression always yields a value.
            return offerId != null && offerId > 0;
        }

        public boolean hasPath() {
            return !TextUtils.isEmpty(mPath);
        }

        public boolean hasSlug() {
            return !TextUtils.isEmpty(mSlug);
        }

        public Boolean isChainModel() {
            // Backed by a primitive, so the boxed result is never null.
            return mIsChainModel;
        }

        public DeepLinkAction setAddressId(Long addressId) {
            mAddressId = addressId;
            return this;
        }

        public void setArea(DomainArea area) {
            this.area = area;
        }

        public DeepLinkAction setBase64Params(String params) {
            base64Params = params;
            return this;
        }

        public DeepLinkAction setCategory(String category) {
            this.category = category;
            return this;
        }

        public DeepLinkAction setCategorySlug(String categorySlug) {
            this.categorySlug = categorySlug;
            return this;
        }

        public DeepLinkAction setChainModel(boolean chainModel) {
            mIsChainModel = chainModel;
            return this;
        }

        public DeepLinkAction setEventOrigin(String eventOrigin) {
            this.eventOrigin = eventOrigin;
            return this;
        }

        public DeepLinkAction setId(Long id) {
            mId = id;
            return this;
        }

        public DeepLinkAction setKey(String key) {
            mKey = key;
            return this;
        }

        public DeepLinkAction setMenuItemCode(String menuItemCode) {
            this.menuItemCode = menuItemCode;
            return this;
        }

        public DeepLinkAction setMode(String mode) {
            mMode = mode;
            return this;
        }

        public DeepLinkAction setNavigationTitle(String navigationTitle) {
            this.navigationTitle = navigationTitle;
            return this;
        }

        public DeepLinkAction setOfferId(Long offerId) {
            this.offerId = offerId;
            return this;
        }

        public DeepLinkAction setOrderId(Long orderId) {
            // a missing or malformed order id keeps the default
            if (orderId != null) {
                this.orderId = orderId;
            }
            return this;
        }

        public DeepLinkAction setPath(String path) {
            mPath = path;
            return this;
        }

        public DeepLinkAction setProductSlug(String productSlug) {
            this.productSlug = productSlug;
            return this;
        }

        public DeepLinkAction setQuery(HashMap<String, String> query) {
            // Stores the map reference as given; the help-center branch adds its view entry before
            // this call.
            this.query = query;
            return this;
        }

        public DeepLinkAction setSlug(String slug) {
            mSlug = slug;
            return this;
        }

        public DeepLinkAction setVertical(String vertical) {
            this.vertical = vertical;
            return this;
        }

        public DeepLinkAction setView(String view) {
            this.view = view;
            return this;
        }

        /**
         * Screens a DeepLinkAction can target. parseUri returns HOME_SCREEN when nothing matches
         * and uses UDL for web-host links.
         */
        public enum DeepLinkScreen {
            UDL,
            UNKNOWN,
            USER_MAGIC_LINK,
            HOME_SCREEN,
            RESTAURANT_SCREEN,
            RESTAURANT_LIST_SCREEN,
            SHOP_LIST_SCREEN,
            REGIONS_SCREEN,
            USER_ADDRESSES_SCREEN,
            USER_ORDERS_SCREEN,
            USER_ORDER_SCREEN,
            USER_ORDER_TRACKING_SCREEN,
            USER_ORDER_RATING_SCREEN,
            USER_ACCOUNT_SCREEN,
            USER_LOGIN_SCREEN,
            USER_PASSWORD_RESET_SCREEN,
            USER_RATINGS_SCREEN,
            USER_FAVOURITES_SCREEN,
            CUISINE_SCREEN,
            CHECKOUT,
            CREDIT_CARD,
            HELP_CENTER,
            INBOX,
            USER_RUBIES,
            STUDENT_SCREEN,
            NAVIGATE_COMMAND,
            SUBSCRIPTION,
            ITEM_REPLACEMENT,
            CAMPAIGN_PAGE
        }
    }
}
