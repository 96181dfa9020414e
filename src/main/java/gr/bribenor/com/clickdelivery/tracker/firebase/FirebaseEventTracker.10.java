package gr.bribenor.com.clickdelivery.tracker.firebase;

import android.os.Bundle;

import gr.bribenor.com.clickdelivery.presentation.ui.home.adapter.RestaurantSummary;
import gr.bribenor.com.clickdelivery.tracker.ClickItemEvent;
import gr.bribenor.com.clickdelivery.tracker.OrdersScreenInfo;
import gr.bribenor.com.clickdelivery.tracker.PageEventParams;
import gr.bribenor.com.clickdelivery.tracker.PageItemParams;
import gr.bribenor.com.clickdelivery.tracker.PageOutcomeEvent;
import gr.bribenor.com.clickdelivery.tracker.PageSchoolsParams;
import gr.bribenor.com.clickdelivery.tracker.PageSubscriptionParams;
import gr.bribenor.com.clickdelivery.tracker.PageTypeEvent2;
import gr.bribenor.com.clickdelivery.tracker.RestaurantShortcutInfo;
import gr.bribenor.com.clickdelivery.tracker.ScreenEventOrigin;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEvent2;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginLogEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginTrackEvent;
import gr.bribenor.com.clickdelivery.tracker.SchoolCountPageParams;
import gr.bribenor.com.clickdelivery.tracker.ShopCategoryEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopCommentsVisibility;
import gr.bribenor.com.clickdelivery.tracker.ShopListItemParams;
import gr.bribenor.com.clickdelivery.tracker.ShopPageInfo;
import gr.bribenor.com.clickdelivery.tracker.ShopTypeEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCancelEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCouponEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCouponParams;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionDatesParams;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionParams;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionParams2;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionTypeAndState;
import gr.bribenor.com.clickdelivery.tracker.VendorListParams;
import gr.bribenor.com.clickdelivery.tracker.VideoShopParams;
import gr.bribenor.com.clickdelivery.utils.AppUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Subscribes to tracking events on the event bus and turns each one into a Bundle passed to
 * logEvent. ThreadMode.ASYNC makes EventBus run every handler on its own background pool, apart
 * from the posting thread and never on the main thread. Handlers can therefore run at the same
 * time, which is why each one builds its own local Bundle and shares no fields.
 */
public class FirebaseEventTracker {

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopImpressionsLoadedEvent(ShopListItemParams shopListItemParam) throws JSONException {
        // When tracking is disabled this handler returns before building or logging anything.
        if(!isEnabled()){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", shopListItemParam.getShopId());
        // The sponsoring tag, eventOrigin and placement are fixed for every impression logged
        // here, whatever the params hold.
        bundle.putString("shopSponsoring", "True:premium_placements_cpc");
        bundle.putInt("shopPosition", shopListItemParam.getShopPosition());
        bundle.putString("shopName", AppUtils.trimString(shopListItemParam.getShopName()));
        bundle.putDouble("shopMinimumOrderValue", shopListItemParam.getShopMinimumOrderValue());
        bundle.putDouble("shopDeliveryFee", shopListItemParam.getShopDeliveryFee());
        // Time estimation keys are added by the helper and are not written anywhere else in this
        // handler.
        addTimeEstimationParams(bundle, shopListItemParam.getTimeEstimation());
        bundle.putString("eventOrigin", "search");
        bundle.putString("searchRequestId", shopListItemParam.getSearchRequestId());
        bundle.putString("ncrRequestToken", shopListItemParam.getNcrRequestToken());
        bundle.putString("shopSponsoringPlacement", "shop_list_search");
        addScreenParams(bundle, shopListItemParam.getPageType());
        logEvent("SHOP_IMPRESSIONS_LOADED", bundle);
    }
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopListUpdated(VendorListParams vendorListParams) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, vendorListParams.getScreenType());
        bundle.putString("shopListTrigger", vendorListParams.getVendorListTrigger());
        bundle.putString("eventOrigin", vendorListParams.getEventOrigin());
        bundle.putString("verticalType", vendorListParams.getVerticalType());
        bundle.putString("searchTerm", vendorListParams.getSearchTerm());
        bundle.putInt("searchPosition", vendorListParams.getSearchPosition());
        bundle.putInt("shopsOpen", vendorListParams.getVendorsOpen());
        bundle.putInt("shopsClosed", vendorListParams.getVendorsClosed());
        bundle.putString("shopsIds", vendorListParams.getVendorsIds());
        bundle.putString("shopSponsoringPlacement", vendorListParams.getVendorSponsoringPlacement());
        bundle.putString("searchRequestId", vendorListParams.getRequestId());
        logEvent("SHOP_LIST_UPDATED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopRatingsCommentsClicked(ShopCommentsVisibility shopCommentsVisibility) throws JSONException {
        Bundle bundle = new Bundle();
        // The current visibility picks the event name. Visible comments log RATINGS_LIST_CLICKED;
        // hidden ones log RATINGS_LIST_HIDE_CLICKED.
        String eventName = shopCommentsVisibility.areCommentsVisible() ? "RATINGS_LIST_CLICKED": "RATINGS_LIST_HIDE_CLICKED";
        bundle.putLong("shopId", shopCommentsVisibility.getShopId());
        logEvent(eventName, bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopShareClicked(ShopPageInfo shopPageInfo) throws JSONException {
        Bundle bundle = new Bundle();
        // getShopId() is compared with null, so it returns a boxed value. Unboxing null into
        // putLong would throw a NullPointerException, so the key is left out of the bundle
        // instead.
        if(shopPageInfo.getShopId() != null) {
            bundle.putLong("shopId", shopPageInfo.getShopId());
        }
        if(shopPageInfo.getShopName() != null) {
            bundle.putString("shopName", shopPageInfo.getShopName());
        }
        addScreenParams(bundle, shopPageInfo.getPageType());
        logEvent("SHOP_SHARE_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopVideoEvent(VideoShopParams videoShopParams) throws JSONException {
        Bundle bundle = new Bundle();
        // Same rule for the numeric fields below (shopId, video_current_time, video_duration): a
        // null boxed value is skipped rather than unboxed. A null string field is also skipped, so
        // the key is absent rather than present with a null value.
        if(videoShopParams.getShopId() != null) {
            bundle.putLong("shopId", videoShopParams.getShopId());
        }
        if(videoShopParams.getShopName() != null) {
            bundle.putString("shopName", videoShopParams.getShopName());
        }
        if(videoShopParams.getChainId() != null) {
            bundle.putString("chainId", videoShopParams.getChainId());
        }
        if(videoShopParams.getChainName() != null) {
            bundle.putString("chainName", videoShopParams.getChainName());
        }
        if (videoShopParams.getVerticalType() != null) {
            bundle.putString("shopType", videoShopParams.getVerticalType());
        }
        if(videoShopParams.getShopCuisine() != null) {
            bundle.putString("shopCuisine", videoShopParams.getShopCuisine());
        }
        if (videoShopParams.getVideoCurrentTime() != null) {
            bundle.putLong("video_current_time", videoShopParams.getVideoCurrentTime());
        }
        if (videoShopParams.getVideoDuration() != null) {
            bundle.putLong("video_duration", videoShopParams.getVideoDuration());
        }
        addScreenParams(bundle, videoShopParams.getScreenType());
        // The event name comes from the params object, so one handler serves every video event
        // type the caller sends.
        logEvent(videoShopParams.getEventType(), bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShortcutClickedEvent(RestaurantShortcutInfo shortcutInfo) throws JSONException {
        // Follows the Firebase promotion layout: each promotion is a nested Bundle under
        // "promotions", using the standard item_id, item_name, creative_name and creative_slot
        // keys. These keys are read by name and must stay spelled exactly.
        ArrayList<Bundle> promotionsBundleList = new ArrayList<>();
        Bundle promotionBundle2 = new Bundle();
        promotionBundle2.putString("item_id", String.valueOf(shortcutInfo.getRestaurantId()));
        promotionBundle2.putString("item_name", "Shortcut");
        promotionBundle2.putString("creative_name", AppUtils.trimString(shortcutInfo.getRestaurantName()));
        // The shortcut position is shifted to a 1-based slot. For example, a position of 0 is sent
        // as creative_slot "1".
        promotionBundle2.putString("creative_slot", Integer.toString(shortcutInfo.getmShortcutPosition() + 1));
        promotionsBundleList.add(promotionBundle2);

        Bundle bundle = new Bundle();
        bundle.putString("eventLabel", "shortcut");
        bundle.putParcelableArrayList("promotions", promotionsBundleList);
        bundle.putString("content_type", "Internal Promotions shortcut");
        addScreenParams(bundle, shortcutInfo.getScreenType());
        // item_id is also set at the top level so select_content carries it outside the nested
        // promotions list. It is put after addScreenParams, so if that helper writes the same key,
        // this value replaces it.
        bundle.putString("item_id", String.valueOf(shortcutInfo.getRestaurantId()));
        // select_content and view_item use Firebase's lower-case recommended event names, unlike
        // the custom upper-case names used elsewhere in this class.
        logEvent("select_content", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShortcutLoadedEvent(OrdersScreenInfo ordersScreenInfo) throws JSONException {
        ArrayList<Bundle> promotionsBundleList = new ArrayList<>();
        RestaurantSummary restaurantSummary;
        // Each order becomes one promotion bundle. The name is passed through AppUtils.trimString,
        // as in the click handler, so both events send names in the same form.
        for (int i = 0; i < ordersScreenInfo.getOrders().size(); i++) {
            restaurantSummary = ordersScreenInfo.getOrders().get(i);
            Bundle bundle = new Bundle();
            bundle.putString("item_id", String.valueOf(restaurantSummary.getRestaurantId()));
            bundle.putString("item_name", "Shortcut");
            bundle.putString("creative_name", AppUtils.trimString(restaurantSummary.getRestaurantName()));
            // Slots follow the list order and are 1-based, so the third order is sent as "3". An
            // empty orders list still logs view_item, with an empty promotions list.
            bundle.putString("creative_slot", String.valueOf(i+1));
            promotionsBundleList.add(bundle);
        }
        Bundle itemBundle = new Bundle();
        itemBundle.putParcelableArrayList("promotions", promotionsBundleList);
        // The "shortcut" label ties this view_item to the shortcut clicks, which log eventLabel
        // "shortcut" with select_content.
        addPromotionParams(itemBundle, "shortcut");
        addScreenParams(itemBundle, ordersScreenInfo.getScreenType());
        logEvent("view_item", itemBundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSmsVerificationFailed(ScreenOriginEvent appScreenEvent) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, appScreenEvent.getScreenType());
        bundle.putString("eventOrigin", appScreenEvent.getEventOrigin());
        logEvent("SMS_VERIFICATION_FAILED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSmsVerificationLoaded(ScreenOriginTrackEvent appScreenEvent) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, appScreenEvent.getScreenType());
        bundle.putString("eventOrigin", appScreenEvent.getEventOrigin());
        logEvent("SMS_VERIFICATION_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSmsVerificationRetrySubmitted(ScreenOriginLogEvent appScreenEvent) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, appScreenEvent.getScreenType());
        bundle.putString("eventOrigin", appScreenEvent.getEventOrigin());
        logEvent("SMS_VERIFICATION_RETRY_SUBMITTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSmsVerificationSubmitted(ScreenOriginEvent2 appScreenEvent) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, appScreenEvent.getScreenType());
        bundle.putString("eventOrigin", appScreenEvent.getEventOrigin());
        logEvent("SMS_VERIFICATION_SUBMITTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSmsVerificationSucceeded(ScreenEventOrigin appScreenEvent) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, appScreenEvent.getScreenType());
        bundle.putString("eventOrigin", appScreenEvent.getEventOrigin());
        logEvent("SMS_VERIFICATION_SUCCEEDED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStoredCartEvent(ShopTypeEvent shopTypeEvent) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", shopTypeEvent.getShopId());
        bundle.putString("shopMainCuisine", shopTypeEvent.getMainCuisine());
        bundle.putString("shopName", shopTypeEvent.getShopName());
        // The event name is whatever getType().toString() returns, so renaming that value renames
        // the logged event. A null type throws here before anything is logged.
        logEvent(shopTypeEvent.getType().toString(), bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStudentVerificationAddNewSchoolClicked(PageSchoolsParams schoolsPageParams) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, schoolsPageParams.getPageType());
        bundle.putInt("totalSchools", schoolsPageParams.getTotalSchools());
        logEvent("STUDENT_VERIFICATION_ADD_NEW_SCHOOL_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStudentVerificationAvailableSchoolsLoaded(SchoolCountPageParams schoolCountParams) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, schoolCountParams.getPageType());
        bundle.putInt("totalSchools", schoolCountParams.getTotalSchools());
        logEvent("STUDENT_VERIFICATION_AVAILABLE_SCHOOLS_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStudentVerificationLogout(PageEventParams eventParams) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, eventParams.getPageType());
        String firebaseLogEventName = "";
        // Switching on a null event type throws a NullPointerException. Only CLICKED, SUBMITTED
        // and CANCELED map to a name, and any other constant leaves the name as assigned above.
        switch (eventParams.getEventType()) {
            case CLICKED: firebaseLogEventName = "STUDENT_VERIFICATION_LOGOUT_CLICKED"; break;
            case SUBMITTED: firebaseLogEventName = "STUDENT_VERIFICATION_LOGOUT_SUBMITTED"; break;
            case CANCELED: firebaseLogEventName = "STUDENT_VERIFICATION_LOGOUT_CANCELED"; break;
        }
        logEvent(firebaseLogEventName, bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStudentVerificationMethodSelected(PageItemParams pageItemParams) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, pageItemParams.getPageType());
        bundle.putString("clickItem", pageItemParams.getItemName());
        logEvent("STUDENT_VERIFICATION_METHOD_SELECTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStudentVerificationResult(PageOutcomeEvent pageOutcomeEvent) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, pageOutcomeEvent.getPageType());
        bundle.putString("eventOrigin", pageOutcomeEvent.getEventOrigin());
        // A single handler covers both outcomes. isSuccess() chooses between the completed and
        // failed event names, and both carry the same screen and origin params.
        String firebaseLogEvent = pageOutcomeEvent.isSuccess() ?
            "STUDENT_VERIFICATION_COMPLETED" : "STUDENT_VERIFICATION_FAILED";
        logEvent(firebaseLogEvent, bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStudentVerificationStarted(PageTypeEvent2 pageParams) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, pageParams.getPageType());
        logEvent("STUDENT_VERIFICATION_STARTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubcategoryDetailsImpressionsLoaded(ShopCategoryEvent shopCategoryEvent) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, shopCategoryEvent.getScreenType());
        if(shopCategoryEvent.getEventOrigin() != null) {
            bundle.putString("eventOrigin", shopCategoryEvent.getEventOrigin());
        }
        // Boxed shopId and parentCategoryPosition are null-checked for the same reason, since
        // putLong needs a primitive. Every other field is optional too, so the event can carry
        // only the screen params.
        if(shopCategoryEvent.getShopId() != null) {
            bundle.putLong("shopId", shopCategoryEvent.getShopId());
        }
        if(shopCategoryEvent.getShopName() != null) {
            bundle.putString("shopName", shopCategoryEvent.getShopName());
        }
        if (shopCategoryEvent.getShopType() != null) {
            bundle.putString("shopType", shopCategoryEvent.getShopType());
        }
        if (shopCategoryEvent.getVerticalType() != null) {
            bundle.putString("verticalType", shopCategoryEvent.getVerticalType());
        }
        if (shopCategoryEvent.getSubCategoryNames() != null) {
            bundle.putString("subCategoryNames", shopCategoryEvent.getSubCategoryNames());
        }
        if (shopCategoryEvent.getParentCategoryName() != null) {
            bundle.putString("parentCategoryName", shopCategoryEvent.getParentCategoryName());
        }
        if (shopCategoryEvent.getParentCategoryPosition() != null) {
            bundle.putLong("parentCategoryPosition", shopCategoryEvent.getParentCategoryPosition());
        }
        logEvent("SUB_CATEGORY_DETAILS_IMPRESSIONS_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionAttempted(SubscriptionCouponEvent couponParams) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, couponParams.getPageType());
        bundle.putString("eventOrigin", couponParams.getEventOrigin());
        bundle.putString("subscriptionType",couponParams.getSubscriptionType());
        bundle.putString("subscriptionState",couponParams.getSubscriptionState());
        bundle.putString("couponBenefit", couponParams.getCouponBenefit());
        bundle.putString("couponDuration", couponParams.getCouponDuration());
        logEvent("SUBSCRIPTION_ATTEMPTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCancelClicked(SubscriptionCancelEvent subscriptionCancelEvent) throws JSONException{
        Bundle bundle = new Bundle();
        // The user id param is added only here and in the discover-shops handler. No other
        // subscription event carries it.
        addUserIdParam(bundle);
        // The screen name is fixed rather than read from the event, so every cancel event reports
        // the same screen.
        addScreenParams(bundle, "subscription_cancel");
        bundle.putString("subscriptionType",subscriptionCancelEvent.getSubscriptionType());
        bundle.putString("subscriptionCancelReason",subscriptionCancelEvent.getSubscriptionCancelReason());
        logEvent("SUBSCRIPTION_CANCEL_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCancelDrawerClicked(ClickItemEvent clickItemEvent) throws JSONException{
        Bundle bundle = new Bundle();
        // Same fixed cancel screen as the other cancel handlers, so drawer events group with the
        // cancel click.
        addScreenParams(bundle, "subscription_cancel");
        bundle.putString("subscriptionType",clickItemEvent.getSubscriptionType());
        bundle.putString("subscriptionState",clickItemEvent.getSubscriptionState());
        bundle.putString("clickItem",clickItemEvent.getClickItem());
        logEvent("SUBSCRIPTION_CANCEL_DRAWER_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCancelDrawerLoaded(SubscriptionParams2 params) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, "subscription_cancel");
        bundle.putString("subscriptionType",params.getSubscriptionType());
        bundle.putString("subscriptionState",params.getSubscriptionState());
        logEvent("SUBSCRIPTION_CANCEL_DRAWER_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCompleted(SubscriptionDatesParams datesParams) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, datesParams.getPageType());
        bundle.putString("subscriptionType",datesParams.getSubscriptionType());
        bundle.putBoolean("subscribedUser", datesParams.getSubscribedUser());
        bundle.putString("subscriptionStartDate",datesParams.getSubscriptionStartDate());
        bundle.putString("subscriptionEndDate",datesParams.getSubscriptionEndDate());
        bundle.putString("subscriptionState",datesParams.getSubscriptionState());
        bundle.putString("eventOrigin",datesParams.getEventOrigin());
        bundle.putString("couponBenefit",datesParams.getCouponBenefit());
        bundle.putString("couponDuration",datesParams.getCouponDuration());
        logEvent("SUBSCRIPTION_COMPLETED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCouponClicked(PageSubscriptionParams subscriptionParams) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, subscriptionParams.getPageType());
        bundle.putString("subscriptionType",subscriptionParams.getSubscriptionType());
        bundle.putBoolean("subscribedUser",subscriptionParams.getSubscribedUser());
        bundle.putString("subscriptionState",subscriptionParams.getSubscriptionState());
        logEvent("SUBSCRIPTION_COUPON_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCouponFailed(SubscriptionParams params) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, params.getPageType());
        bundle.putString("subscriptionType",params.getSubscriptionType());
        bundle.putBoolean("subscribedUser",params.getSubscribedUser());
        bundle.putString("subscriptionState",params.getSubscriptionState());
        logEvent("SUBSCRIPTION_COUPON_FAILED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCouponSubmitted(SubscriptionCouponParams subscriptionParams) throws JSONException{
        Bundle bundle = new Bundle();
        addScreenParams(bundle, subscriptionParams.getPageType());
        bundle.putString("subscriptionType",subscriptionParams.getSubscriptionType());
        bundle.putBoolean("subscribedUser", subscriptionParams.getSubscribedUser());
        bundle.putString("subscriptionState",subscriptionParams.getSubscriptionState());
        bundle.putString("couponBenefit",subscriptionParams.getCouponBenefit());
        bundle.putString("couponDuration",subscriptionParams.getCouponDuration());
        logEvent("SUBSCRIPTION_COUPON_SUBMITTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionDiscoverShopsCtaClicked(SubscriptionTypeAndState subscriptionTypeAndState) throws JSONException{
        Bundle bundle = new Bundle();
        addUserIdParam(bundle);
        // The screen is fixed to the confirmation page. Only subscription type and state are taken
        // from the event.
        addScreenParams(bundle, "subscription_confirmation");
        bundle.putString("subscriptionType",subscriptionTypeAndState.getSubscriptionType());
        bundle.putString("subscriptionState",subscriptionTypeAndState.getSubscriptionState());
        logEvent("DISCOVER_SHOPS_CTA_CLICKED", bundle);
    }
}
