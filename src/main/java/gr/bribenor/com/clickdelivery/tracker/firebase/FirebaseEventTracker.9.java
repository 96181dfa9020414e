package gr.bribenor.com.clickdelivery.tracker.firebase;

import android.os.Bundle;

import app.domain.catalog.ShopSession;
import gr.bribenor.com.clickdelivery.tracker.ScaEventTypeEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaEventTypeEventB;
import gr.bribenor.com.clickdelivery.tracker.ScaFailedEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaEventTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.PageTypeHolder;
import gr.bribenor.com.clickdelivery.tracker.ShopVerticalInfo;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeWrapper;
import gr.bribenor.com.clickdelivery.tracker.SearchResultEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressEvent;
import gr.bribenor.com.clickdelivery.tracker.SuggestionsEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchClickEvent;
import gr.bribenor.com.clickdelivery.tracker.EventOriginEvent;
import gr.bribenor.com.clickdelivery.tracker.EventOriginParams2;
import gr.bribenor.com.clickdelivery.tracker.NavigationScreenParams;
import gr.bribenor.com.clickdelivery.tracker.SearchClickParams;
import gr.bribenor.com.clickdelivery.tracker.SearchResultParams;
import gr.bribenor.com.clickdelivery.tracker.RestaurantClickEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchResultEvent2;
import gr.bribenor.com.clickdelivery.tracker.SearchMatchEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchAutocompleteEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchTermEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderIdEvent2;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeEvent2;
import gr.bribenor.com.clickdelivery.tracker.RiderTipParams;
import gr.bribenor.com.clickdelivery.tracker.ProductShopParams;
import gr.bribenor.com.clickdelivery.tracker.ProductShopRatingParams;
import gr.bribenor.com.clickdelivery.utils.AppUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import app.di2.ServiceAccessor;

/**
 * Each handler copies fields from one event type into a fresh Bundle and passes it to logEvent
 * under a fixed event-name constant. Bundles are never shared between calls, so one event's keys
 * cannot leak into another.
 */
public class FirebaseEventTracker {

    /**
     * These strings are sent verbatim as event names, so renaming a value changes the name
     * reported for every past and future occurrence.
     */
    private static final String RIDER_MESSAGE_PUSH_NOTIFICATION_CLICKED = "RIDER_MESSAGE_PUSH_NOTIFICATION_CLICKED";
    private static final String RIDER_TIP_SAVED_CLICKED = "RIDER_TIP_SAVED_CLICKED";
    private static final String RIDER_TIP_SAVED_REMOVED = "RIDER_TIP_SAVED_REMOVED";
    private static final String SC_AUTHENTICATION_CANCELLED = "SC_AUTHENTICATION_CANCELLED";
    private static final String SC_AUTHENTICATION_COMPLETED = "SC_AUTHENTICATION_COMPLETED";
    private static final String SC_AUTHENTICATION_FAILED = "SC_AUTHENTICATION_FAILED";
    private static final String SC_AUTHENTICATION_STARTED = "SC_AUTHENTICATION_STARTED";
    private static final String SC_AUTHENTICATION_SUCCEEDED = "SC_AUTHENTICATION_SUCCEEDED";
    private static final String SCREEN_LOADED = "SCREEN_LOADED";
    private static final String SEARCH_BAR_CLICKED = "SEARCH_BAR_CLICKED";
    private static final String SEARCH_BUTTON_CLICKED = "SEARCH_BUTTON_CLICKED";

    private static final String SEARCH_CLEARED = "SEARCH_CLEARED";
    private static final String SEARCH_CLICKED = "SEARCH_CLICKED";
    private static final String SEARCH_DETAILS_LOADED = "SEARCH_DETAILS_LOADED";
    private static final String SEARCH_ERROR_SHOWN = "SEARCH_ERROR_SHOWN";
    private static final String SEARCH_ITEMS_EDIT_CLICKED = "SEARCH_ITEMS_EDIT_CLICKED";
    private static final String SEARCH_MANUAL_ADDRESS_CLICKED = "SEARCH_MANUAL_ADDRESS_CLICKED";
    private static final String SEARCH_MANUAL_ADDRESS_SELECTED = "SEARCH_MANUAL_ADDRESS_SELECTED";
    private static final String SEARCH_NAVIGATION_CLICKED = "SEARCH_NAVIGATION_CLICKED";
    private static final String SEARCH_POPULAR_TERMS_CLICKED = "SEARCH_POPULAR_TERMS_CLICKED";
    private static final String SEARCH_PREDEFINED_LIST_CLICKED = "SEARCH_PREDEFINED_LIST_CLICKED";
    private static final String SEARCH_RESULT_CLICKED = "SEARCH_RESULT_CLICKED";
    private static final String SEARCH_RESULTS_LOADED = "SEARCH_RESULTS_LOADED";
    private static final String SEARCH_SUGGESTION_CLICKED = "SEARCH_SUGGESTION_CLICKED";
    private static final String SEARCH_SUGGESTIONS_LOADED = "SEARCH_SUGGESTIONS_LOADED";
    private static final String SEARCH_TAB_CLICKED = "SEARCH_TAB_CLICKED";
    private static final String SELECT_DELIVERY_ADDRESS_CLICKED = "SELECT_DELIVERY_ADDRESS_CLICKED";
    private static final String SHOP_COVER_ITEM_CLICKED = "SHOP_COVER_ITEM_CLICKED";
    private static final String SHOP_COVER_SWIPED = "SHOP_COVER_SWIPED";

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onRiderMessagePushNotificationClicked(OrderIdEvent2 event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        firebaseBundleParams.putLong("orderId", event.getOrderId());
        logEvent(RIDER_MESSAGE_PUSH_NOTIFICATION_CLICKED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onRiderTipSavedEvent(RiderTipParams event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        // The user and address params are added before the tip fields, so the explicit keys below
        // take precedence on any collision.
        addUserParams(firebaseBundleParams);
        addAddressParams(firebaseBundleParams);
        firebaseBundleParams.putDouble("riderTipAmount", event.getRiderTipAmount());
        // putLong takes a primitive, so a null boxed id would throw on unboxing. The check skips
        // the key instead.
        if (event.getShopId() != null) {
            firebaseBundleParams.putLong("shopId", event.getShopId());
        }
        firebaseBundleParams.putString("verticalType", event.getVerticalType());
        // isSavedTipRemoved() is a nullable Boolean, so a null must be checked before unboxing. A
        // null or false value logs RIDER_TIP_SAVED_CLICKED; only an explicit true logs
        // RIDER_TIP_SAVED_REMOVED.
        logEvent(event.isSavedTipRemoved() != null && event.isSavedTipRemoved() ? RIDER_TIP_SAVED_REMOVED : RIDER_TIP_SAVED_CLICKED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onScaAuthenticationCanceled(ScaEventTypeEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        // Helper params are written first. If a helper writes a key that is also put explicitly
        // below, the later put replaces it, because Bundle keeps one value per key.
        addAddressParams(firebaseBundleParams);
        addShopTypeParam(firebaseBundleParams);
        addUserParams(firebaseBundleParams);
        // In SCA events shopId is sent as a String through String.valueOf, while most search
        // events send it as a long. If getShopId() returns a boxed null, the value becomes the
        // text "null" rather than the key being omitted.
        firebaseBundleParams.putString("shopId", String.valueOf(event.getShopId()));
        firebaseBundleParams.putString("sca_event_type", event.getScaEventType());
        logEvent(SC_AUTHENTICATION_CANCELLED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onScaAuthenticationCompleted(ScaEventTypeEventB event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addAddressParams(firebaseBundleParams);
        addShopTypeParam(firebaseBundleParams);
        addUserParams(firebaseBundleParams);
        firebaseBundleParams.putString("shopId", String.valueOf(event.getShopId()));
        firebaseBundleParams.putString("sca_event_type", event.getScaEventType());
        logEvent(SC_AUTHENTICATION_COMPLETED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onScaAuthenticationFailed(ScaFailedEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addAddressParams(firebaseBundleParams);
        addShopTypeParam(firebaseBundleParams);
        addUserParams(firebaseBundleParams);
        firebaseBundleParams.putString("shopId", String.valueOf(event.getShopId()));
        // String.valueOf turns any reason value into its string form, so the key is always present
        // for failures.
        firebaseBundleParams.putString("scaFailedReason", String.valueOf(event.getScaFailedReason()));
        firebaseBundleParams.putString("sca_event_type", event.getScaEventType());
        logEvent(SC_AUTHENTICATION_FAILED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onScaAuthenticationStarted(ShopTrackingEvent event) throws JSONException {
        // The started event carries no sca_event_type, unlike the cancelled, completed, failed and
        // succeeded events.
        Bundle firebaseBundleParams = new Bundle();
        addAddressParams(firebaseBundleParams);
        addShopTypeParam(firebaseBundleParams);
        addUserParams(firebaseBundleParams);
        firebaseBundleParams.putString("shopId", String.valueOf(event.getShopId()));
        logEvent(SC_AUTHENTICATION_STARTED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onScaAuthenticationSucceeded(ScaEventTrackingEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addAddressParams(firebaseBundleParams);
        addShopTypeParam(firebaseBundleParams);
        addUserParams(firebaseBundleParams);
        firebaseBundleParams.putString("shopId", String.valueOf(event.getShopId()));
        firebaseBundleParams.putString("sca_event_type", event.getScaEventType());
        logEvent(SC_AUTHENTICATION_SUCCEEDED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onScreenEvent(PageTypeHolder event) throws JSONException {
        // Only onScreenEvent, onSearchClickedEvent and onSelectDeliveryAddressClickedEvent check
        // isEnabled() in this class; the other handlers build and log their bundle unconditionally
        // here.
        if (!isEnabled()) {
            return;
        }

        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getPageType());
        addUserParams(firebaseBundleParams);
        logEvent(SCREEN_LOADED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onSearchBarClicked(ShopVerticalInfo event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();

        if (event.getShopId() != null) {
            firebaseBundleParams.putLong("shopId", event.getShopId());
        }
        if (event.getShopName() != null) {
            firebaseBundleParams.putString("shopName", event.getShopName());
        }
        firebaseBundleParams.putString("eventOrigin", event.getEventOrigin());
        firebaseBundleParams.putString("verticalType", event.getVerticalType());
        addScreenParams(firebaseBundleParams, event.getScreenType());
        logEvent(SEARCH_BAR_CLICKED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onSearchCleared(ScreenTypeWrapper event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        logEvent(SEARCH_CLEARED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onSearchClicked(SearchResultEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        // Only in this handler and onSearchTabClicked do terms go through AppUtils.trimString.
        // Other handlers pass searchTerm and matchedTerm unchanged.
        firebaseBundleParams.putString("searchTerm", AppUtils.trimString(event.getSearchedTerm()));
        firebaseBundleParams.putString("matchedTerm", AppUtils.trimString(event.getMatchTerm()));
        firebaseBundleParams.putString("searchSection", event.getSearchType());
        firebaseBundleParams.putString("searchPosition", String.valueOf(event.getPosition()));
        logEvent(SEARCH_CLICKED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onSearchClickedEvent(AddressEvent event) throws JSONException {

        if (!isEnabled()) {
            return;
        }

        // Without an address nothing is logged, so SEARCH_BUTTON_CLICKED never appears with empty
        // address params.
        if (event.getAddress() == null) {
            return;
        }

        Bundle firebaseBundleParams = new Bundle();
        addAddressParams(firebaseBundleParams, event.getAddress());
        logEvent(SEARCH_BUTTON_CLICKED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onSearchDetailsLoaded(SuggestionsEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        firebaseBundleParams.putString("eventOrigin", event.getEventOrigin());
        firebaseBundleParams.putString("verticalType", event.getVerticalType());

        if (event.getShopId() != null) {
            firebaseBundleParams.putLong("shopId", event.getShopId());
        }

        if (event.getShopName() != null) {
            firebaseBundleParams.putString("shopName", event.getShopName());
        }

        // Both suggestion counts are boxed Integers. Each key is added only when its count is
        // non-null, so a zero count is still sent while an unknown count is omitted.
        if (event.getCuisinesSuggestions() != null) {
            firebaseBundleParams.putInt("cuisineSuggestions", event.getCuisinesSuggestions());
        }

        if (event.getRecentSuggestions() != null) {
            firebaseBundleParams.putInt("recentSuggestions", event.getRecentSuggestions());
        }

        logEvent(SEARCH_DETAILS_LOADED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onSearchError(SearchErrorEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        firebaseBundleParams.putString("searchTerm", event.getSearchedTerm());
        firebaseBundleParams.putString("errorMessage", event.getErrorMessage());

        if (event.getShopId() != null) {
            firebaseBundleParams.putLong("shopId", event.getShopId());
        }

        if (event.getShopName() != null) {
            firebaseBundleParams.putString("shopName", event.getShopName());
        }

        if (event.getVerticalType() != null) {
            firebaseBundleParams.putString("verticalType", event.getVerticalType());
        }

        if (event.getAutocompleteSearchRequestId() != null) {
            firebaseBundleParams.putString("autocompleteSearchRequestId", event.getAutocompleteSearchRequestId());
        }

        if (event.getSearchRequestId() != null) {
            firebaseBundleParams.putString("searchRequestId", event.getSearchRequestId());
        }

        logEvent(SEARCH_ERROR_SHOWN, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onSearchItemsEditClicked(SearchClickEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();

        addScreenParams(firebaseBundleParams, event.getScreenType());
        firebaseBundleParams.putString("verticalType", event.getVerticalType());
        firebaseBundleParams.putString("searchSection", event.getSearchSection());
        firebaseBundleParams.putString("clickItem", event.getClickItem());

        if (event.getSearchTerm() != null) {
            firebaseBundleParams.putString("searchTerm", event.getSearchTerm());
        }
        if (event.getSearchPosition() != null) {
            firebaseBundleParams.putInt("searchPosition", event.getSearchPosition());
        }
        // Shop id and name come from the shop currently being viewed, not from the event. When no
        // shop is being viewed, both keys are left out of the bundle entirely.
        final ShopSession cartByViewingShop = ServiceAccessor.INSTANCE.getCartUseCaseAccessor().getViewingShop();
        if (cartByViewingShop != null) {

            firebaseBundleParams.putLong("shopId", cartByViewingShop.getInfo().getId());
            firebaseBundleParams.putString("shopName", cartByViewingShop.getInfo().getTitle());
        }
        logEvent(SEARCH_ITEMS_EDIT_CLICKED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onSearchManualAddressClickedEvent(EventOriginEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        // The screen type is fixed to "user_addresses" for manual-address events, whatever screen
        // the event was posted from; eventOrigin is the only event-specific value.
        addScreenParams(firebaseBundleParams, "user_addresses");
        firebaseBundleParams.putString("eventOrigin", event.getEventOrigin());

        logEvent(SEARCH_MANUAL_ADDRESS_CLICKED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onSearchManualAddressSelectedEvent(EventOriginParams2 event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, "user_addresses");
        firebaseBundleParams.putString("eventOrigin", event.getEventOrigin());
        logEvent(SEARCH_MANUAL_ADDRESS_SELECTED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onSearchNavigationClicked(NavigationScreenParams event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        firebaseBundleParams.putString("navigationOption", event.getNavigationOption());
        logEvent(SEARCH_NAVIGATION_CLICKED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onSearchPopularTermsClicked(SearchClickParams event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        // Unlike onSearchClicked, onSearchPredefinedListClicked and onSearchResultClicked, this
        // handler shifts the position before sending it. For example, getPosition() of 0 is
        // reported as "1".
        firebaseBundleParams.putString("searchSection", event.getSearchSection());
        // Position is reported one-based
        firebaseBundleParams.putString("searchPosition", String.valueOf(event.getPosition() + 1));
        firebaseBundleParams.putString("searchClickType", event.getSearchClickedType());
        firebaseBundleParams.putString("matchedTerm", event.getMatchTerm());
        logEvent(SEARCH_POPULAR_TERMS_CLICKED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onSearchPredefinedListClicked(SearchResultParams event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        // The screen type is fixed to "shop_list_search" here rather than taken from the event.
        addScreenParams(firebaseBundleParams, "shop_list_search");
        firebaseBundleParams.putString("searchPosition", String.valueOf(event.getPosition()));
        firebaseBundleParams.putString("matchedTerm", event.getMatchedTerm());
        firebaseBundleParams.putString("searchSection", event.getSearchSection());

        if (event.getShopId() != null) {
            // Here shopId is also a String, but it is put only when non-null, so a missing id
            // leaves the key absent instead of holding "null".
            firebaseBundleParams.putString("shopId", event.getShopId().toString());
        }

        firebaseBundleParams.putString("searchList", event.getSearchList());

        logEvent(SEARCH_PREDEFINED_LIST_CLICKED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onSearchResultClicked(RestaurantClickEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        firebaseBundleParams.putLong("shopId", event.getRestaurantId());
        firebaseBundleParams.putString("searchSection", event.getTabCategoryName());
        firebaseBundleParams.putString("searchPosition", String.valueOf(event.getPosition()));
        firebaseBundleParams.putString("searchClickType", event.getResultClickedType());
        logEvent(SEARCH_RESULT_CLICKED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onSearchResultsLoaded(SearchResultEvent2 event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        firebaseBundleParams.putString("searchTerm", event.getSearchTerm());
        firebaseBundleParams.putString("verticalType", event.getVerticalType());
        firebaseBundleParams.putString("eventOrigin", event.getEventOrigin());
        // itemsNumber is always written, even when no results were found; in that case a zero
        // count is sent.
        firebaseBundleParams.putInt("itemsNumber", event.getItemsNumber());

        if (event.getShopId() != null) {
            firebaseBundleParams.putLong("shopId", event.getShopId());
        }

        if (event.getShopName() != null) {
            firebaseBundleParams.putString("shopName", event.getShopName());
        }

        if (event.getRequestId() != null) {
            firebaseBundleParams.putString("searchRequestId", event.getRequestId());
        }

        // Product SKUs travel in two separate item bundles, one for Firebase and one for Perseus,
        // each with its own string format. Both bundles are passed to logEvent together with the
        // main parameters.
        Bundle firebaseBundleItemsParams = new Bundle();
        firebaseBundleItemsParams.putString("productSku", event.getProductSkusFirebase());
        Bundle perseusBundleItemsParams = new Bundle();
        perseusBundleItemsParams.putString("productSku", event.getProductSkusPerseus());
        logEvent(SEARCH_RESULTS_LOADED, firebaseBundleParams, firebaseBundleItemsParams, perseusBundleItemsParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onSearchSuggestionClicked(SearchMatchEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        firebaseBundleParams.putString("shopsIds", event.getVendorsIds());
        firebaseBundleParams.putString("verticalType", event.getVerticalType());
        firebaseBundleParams.putString("searchTerm", event.getSearchTerm());
        firebaseBundleParams.putString("matchedTerm", event.getMatchTerm());
        firebaseBundleParams.putString("searchSection", event.getSearchSection());
        // searchPosition is sent as an int here, while other search handlers send it as a String.
        // Consumers reading this key must accept both types.
        firebaseBundleParams.putInt("searchPosition", event.getSearchPosition());
        firebaseBundleParams.putString("searchRequestId", event.getRequestId());
        // shopName is put even when it is null, so the key exists with a null value. Compare
        // onSearchError, which omits the key instead.
        firebaseBundleParams.putString("shopName", event.getShopName());

        if (event.getShopId() != null) {
            firebaseBundleParams.putLong("shopId", event.getShopId());
        }

        logEvent(SEARCH_SUGGESTION_CLICKED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onSearchSuggestionsLoaded(SearchAutocompleteEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        firebaseBundleParams.putString("shopsIds", event.getVendorsIds());
        firebaseBundleParams.putString("verticalType", event.getVerticalType());
        firebaseBundleParams.putInt("autocompleteSuggestions", event.getAutocompleteSuggestions());
        firebaseBundleParams.putString("searchTerm", event.getSearchTerm());
        firebaseBundleParams.putString("searchRequestId", event.getRequestId());
        firebaseBundleParams.putString("shopName", event.getShopName());

        if (event.getShopId() != null) {
            firebaseBundleParams.putLong("shopId", event.getShopId());
            // eventOrigin is set to "storefront" only when a shop id is present. Without a shop id
            // this event carries no eventOrigin key at all.
            firebaseBundleParams.putString("eventOrigin", "storefront");
        }

        logEvent(SEARCH_SUGGESTIONS_LOADED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onSearchTabClicked(SearchTermEvent event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        firebaseBundleParams.putString("matchedTerm", AppUtils.trimString(event.getMachedTerm()));
        firebaseBundleParams.putString("searchSection", event.getTabCategoryName());
        // The section size is sent as a long, while searchSection is the tab category name.
        firebaseBundleParams.putLong("searchSectionSize", event.getTabCategorySize());
        logEvent(SEARCH_TAB_CLICKED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onSelectDeliveryAddressClickedEvent(ScreenTypeEvent2 event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        Bundle firebaseBundleParams = new Bundle();
        addScreenParams(firebaseBundleParams, event.getScreenType());
        addShopParams(firebaseBundleParams);
        logEvent(SELECT_DELIVERY_ADDRESS_CLICKED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onShopCoverItemClicked(ProductShopParams event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();

        firebaseBundleParams.putLong("shopId", event.getShopId());
        firebaseBundleParams.putString("shopName", event.getShopName());
        firebaseBundleParams.putString("productSku", event.getProductSku());
        firebaseBundleParams.putString("productName", event.getProductName());
        firebaseBundleParams.putString("eventOrigin", event.getEventOrigin());

        logEvent(SHOP_COVER_ITEM_CLICKED, firebaseBundleParams);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onShopCoverSwiped(ProductShopRatingParams event) throws JSONException {
        Bundle firebaseBundleParams = new Bundle();

        firebaseBundleParams.putLong("shopId", event.getShopId());
        firebaseBundleParams.putString("shopName", event.getShopName());
        firebaseBundleParams.putString("productSku", event.getProductSku());
        firebaseBundleParams.putString("productName", event.getProductName());
        firebaseBundleParams.putString("shopOriginalDeliveryFee", event.getShopOriginalDeliveryFee());
        firebaseBundleParams.putString("shopMinimumOrderValue", event.getShopMinimumOrderValue());
        firebaseBundleParams.putDouble("shopRatingQuality", event.getShopRatingQuality());
        firebaseBundleParams.putInt("shopRatingQuantity", event.getShopRatingQuantity());
        firebaseBundleParams.putString("shopCuisine", event.getShopCuisine());

        logEvent(SHOP_COVER_SWIPED, firebaseBundleParams);
    }

}
