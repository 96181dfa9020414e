package gr.bribenor.com.clickdelivery.tracker.firebase;

import android.os.Bundle;
import android.text.TextUtils;

import com.bribenor.domain.model.configuration.Reminder;
import com.bribenor.domain.model.models_from_main_project.CartProduct;
import com.bribenor.domain.model.order.DomainUserOrder;

import gr.bribenor.com.clickdelivery.App;
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import gr.bribenor.com.clickdelivery.tracker.RemindersParams;
import gr.bribenor.com.clickdelivery.tracker.CartProductShopData;
import gr.bribenor.com.clickdelivery.tracker.ProductTrackingInfo;
import gr.bribenor.com.clickdelivery.tracker.RemoveFromFavoritesEvent;
import gr.bribenor.com.clickdelivery.tracker.CartProductsOriginInfo;
import gr.bribenor.com.clickdelivery.tracker.ReorderInfo;
import gr.bribenor.com.clickdelivery.tracker.ProductItemEvent;
import gr.bribenor.com.clickdelivery.tracker.AmountCuisineEvent;
import gr.bribenor.com.clickdelivery.tracker.CartProductsEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopCuisineEvent;
import gr.bribenor.com.clickdelivery.tracker.OrdersViewEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopOrderEventParams;
import gr.bribenor.com.clickdelivery.tracker.ProductActionParams;
import gr.bribenor.com.clickdelivery.tracker.ResetErrorParams;
import gr.bribenor.com.clickdelivery.tracker.EmptyEventMarker;
import gr.bribenor.com.clickdelivery.tracker.SessionMarkerEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantListClickEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantIdEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopMenuEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantEvent;
import gr.bribenor.com.clickdelivery.utils.extensions.TextViewExtensionsKt;
import gr.bribenor.com.clickdelivery.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.badgeview.BadgeMappingKt;
import app.domain.catalog.ShopSession;
import mapper.TextMapperKt;
import screen.ScreenType;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class FirebaseEventTracker {

    /**
     * The password handlers read this as their screen. It holds whatever was last assigned and is
     * null until something sets it.
     */
    public static String lastScreenType;

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onReorderAddCartClickedEvent(CartProductsOriginInfo serialized) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, "shop_profile");
        addShopParams(params);
        addShopTypeParam(params);
        ArrayList<Bundle> products = new ArrayList<>();
        // Each cart product gets its own bundle. With no products the event is still logged, with
        // an empty items list.
        for (CartProduct product : serialized.getCartProducts()) {
            Bundle p = new Bundle();
            addProductParams(p, product);
            products.add(p);
        }

        params.putParcelableArrayList("items", products);
        params.putString("eventOrigin", serialized.getEventOrigin());

        logEvent("REORDER_ADD_CART_CLICKED", params);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onRemoveFromFavoritesEvent(RemoveFromFavoritesEvent serialized) throws JSONException {
        Bundle params = new Bundle();
        params.putLong("shopId", serialized.getShopId());
        params.putString("shopName", serialized.getShopName());

        logEvent("REMOVE_FROM_FAVORITES_CLICKED", params);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onReorderDrawerClicked(ProductItemEvent serialized) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, "shop_profile");
        addShopParams(params);
        addShopTypeParam(params);
        params.putString("shopMainCuisine", serialized.getShopMainCuisine());
        params.putString("productName", serialized.getProductName());
        params.putString("productSku", serialized.getProductSku());
        params.putString("itemType", serialized.getItemType());
        params.putString("eventOrigin", serialized.getEventOrigin());

        logEvent("REORDER_DRAWER_CLICKED", params);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onReorderDrawerRejected(ShopCuisineEvent shopCuisineEvent) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, "shop_profile");
        addShopParams(params);
        addShopTypeParam(params);
        params.putString("shopMainCuisine", shopCuisineEvent.getShopMainCuisine());

        params.putString("eventOrigin", shopCuisineEvent.getEventOrigin());

        logEvent("REORDER_DRAWER_REJECTED", params);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onReorderDrawerLoadedEvent(CartProductsEvent serialized) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, "shop_profile");
        addShopParams(params);
        addShopTypeParam(params);
        ArrayList<Bundle> products = new ArrayList<>();
        for (CartProduct product : serialized.getCartProducts()) {
            Bundle p = new Bundle();
            addProductParams(p, product);

            // eventOrigin is set per item, and only for products that carry a flow origin.
            if (product.getFlowOrigin() != null) {
                p.putString("eventOrigin", product.getFlowOrigin());
            }

            products.add(p);
        }

        params.putParcelableArrayList("items", products);
        params.putString("eventLabel", "reorder");
        params.putInt("amount", serialized.getAmount());

        // Logged as view_item with eventLabel "reorder". onReorderDrawerLoaded sends
        // REORDER_DRAWER_LOADED for a different event type.
        logEvent("view_item", params);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onReorderDrawerLoaded(AmountCuisineEvent serialized) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, "shop_profile");
        addShopParams(params);
        addShopTypeParam(params);
        params.putString("shopMainCuisine", serialized.getShopMainCuisine());
        params.putInt("amount", serialized.getAmount());

        params.putString("eventOrigin", serialized.getEventOrigin());

        logEvent("REORDER_DRAWER_LOADED", params);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onReorderClickedEvent(ReorderInfo serialized) throws JSONException {
        ArrayList<Bundle> bundle = new ArrayList<>();

        Bundle product = new Bundle();

        product.putString("item_id", String.valueOf(serialized.getOrder().getRestaurant().getId()));
        product.putString("item_name", "reorder");
        product.putString("creative_name", AppUtils.trimString(serialized.getOrder().getRestaurant().getName()));
        // The reorder position is 0-based and the slot is 1-based, so position 0 is reported as
        // "1".
        product.putString("creative_slot", Integer.toString(serialized.getReorderTypePosition() + 1));

        bundle.add(product);

        Bundle params = new Bundle();
        params.putString("eventLabel", "reorder");
        params.putParcelableArrayList("promotions", bundle);
        params.putString("content_type", "Internal Promotions reorder");
        addScreenParams(params, serialized.getScreenType());
        // The restaurant id is sent both inside the promotion and at the top level of the event.
        params.putString("item_id", String.valueOf(serialized.getOrder().getRestaurant().getId()));

        logEvent("select_content", params);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onReorderLoadedEvent(OrdersViewEvent serialized) throws JSONException {
        ArrayList<Bundle> bundle = new ArrayList<>();

        for (int i = 0; i < serialized.getOrders().size(); i++) {
            DomainUserOrder order = serialized.getOrders().get(i);

            Bundle product = new Bundle();

            product.putString("item_id", String.valueOf(order.getRestaurant().getId()));
            product.putString("item_name", "Reorder");
            product.putString("creative_name", AppUtils.trimString(order.getRestaurant().getName()));
            // slots are 1-based
            product.putString("creative_slot", String.valueOf(i + 1));

            bundle.add(product);
        }

        Bundle params = new Bundle();
        addPromotionParams(params, "reorder");
        addScreenParams(params, serialized.getScreenType());
        params.putParcelableArrayList("promotions", bundle);

        logEvent("view_item", params);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onReplacementTimeoutLoadedEvent(ShopOrderEventParams serialized) throws JSONException {
        Bundle params = new Bundle();
        // Each field is added only when present. The Long ids are unboxed by putLong, so a null id
        // would throw without these checks.
        if (serialized.getScreenType() != null) {
            params.putString("screenType", serialized.getScreenType());
        }
        if (serialized.getVerticalType() != null) {
            params.putString("verticalType", serialized.getVerticalType());
        }
        if (serialized.getShopId() != null) {
            params.putLong("shopId", serialized.getShopId());
        }
        if (serialized.getShopName() != null) {
            params.putString("shopName", serialized.getShopName());
        }
        if (serialized.getOrderId() != null) {
            params.putLong("orderId", serialized.getOrderId());
        }

        logEvent("REPLACEMENT_TIMEOUT_LOADED", params);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onRemoveCartProductEvent(CartProductShopData serialized) throws JSONException {
        // A removal is logged only when tracking is enabled and the event carries a cart product.
        if (isEnabled() && serialized.getCartProduct() != null) {
            CartProduct product = serialized.getCartProduct();

            List<Bundle> products = new ArrayList<>();
            Bundle p = new Bundle();
            addProductParams(p, product);
            products.add(p);

            // The top-level params come from the cart product itself, separately from the per-item
            // bundle under "items".
            Bundle params = buildCartProductParams(serialized.getCartProduct());
            params.putLong("shopId", serialized.getShopId());
            params.putString("shopName", serialized.getShopName());
            // putParcelableArrayList takes an ArrayList, so the List is copied into one. The items
            // list always holds exactly this one product.
            params.putParcelableArrayList("items", new ArrayList<>(products));
            addScreenParams(params, "checkout");
            addTimeEstimationParams(params);

            logEvent("remove_from_cart", params);
        }
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onRemoveCartSelected(ProductTrackingInfo serialized) throws JSONException {
        Bundle params = new Bundle();
        params.putString("productName", serialized.getProductName());
        params.putString("shopType", serialized.getVerticalType());
        params.putString("shopName", serialized.getShopName());
        params.putString("productSku", serialized.getTrackingProductId());
        // These checks stop putLong and putDouble from unboxing a null quantity, price or shop id.
        // Absent values leave their keys out.
        if (serialized.getProductQuantity() != null) {
            params.putLong("productQuantity", serialized.getProductQuantity());
        }
        if (serialized.getProductUnitPrice() != null) {
            params.putDouble("productUnitPrice", serialized.getProductUnitPrice());
        }
        if (serialized.getShopId() != null) {
            params.putLong("shopId", serialized.getShopId());
        }
        addScreenParams(params, serialized.getPageType());

        logEvent("REMOVE_CART_SELECTED", params);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onRemindersLoadedEvent(RemindersParams serialized) throws JSONException {
        // The reminder, shop-loaded, report-item, rating and shop-click handlers check isEnabled.
        // The other handlers here log without that check.
        if (!isEnabled())
            return;

        if (serialized.getReminders() == null)
            return;

        // One event is fired per reminder. A null list or an empty list fires nothing.
        for (Reminder reminder : serialized.getReminders()) {
            fireReminderEvent(serialized, reminder);
        }
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onRestaurantLoadedEvent(ShopMenuEvent serialized) throws JSONException {
        if (!isEnabled())
            return;
        // With no shop there is nothing to describe, so no event is logged.
        if (serialized.getShop() == null)
            return;
        ShopSession shop = serialized.getShop();

        Bundle params = new Bundle();
        params.putLong("shopId", shop.getInfo().getId());
        params.putString("shopName", AppUtils.trimString(shop.getInfo().getTitle()));
        params.putInt("shopCategoryQuantity", serialized.getMenu().getCategories(false).size());
        params.putDouble("shopRatingQuality", shop.getInfo().getRatings().getAverage());
        params.putLong("shopRatingQuantity", shop.getInfo().getRatings().getTotal());
        params.putBoolean("shopHasOffers", shop.getCatalog().hasOffers());
        // badgeName is set only when the first badge and its tag both exist. Otherwise the key is
        // absent.
        if (shop.getInfo().getFirstBadge() != null && shop.getInfo().getFirstBadge().getTag() != null) {
            params.putString("badgeName", AppUtils.trimString(shop.getInfo().getFirstBadge().getTag()));
        }

        params.putDouble("shopMinimumOrderValue", shop.getInfo().getMinimumOrder());
        params.putDouble("shopDeliveryFee", shop.getInfo().getDeliveryCost().getAmount());
        params.putString("shopMainCuisine", shop.getInfo().getTopCategory());
        // The delivery message is turned into text through the application context, so the
        // parameter holds the rendered string.
        params.putString("shopDeliveryTime",
                TextViewExtensionsKt.getStringText(TextMapperKt.toViewModel(shop.getInfo().getMessages()
                        .getDeliveryInformation()), App.getInstance().getApplicationContext()));
        params.putBoolean("deliveryProvider", shop.getInfo().getHasOwnDelivery());
        params.putBoolean("shopNotServe", shop.getInfo().isServing());
        params.putInt("itemsNumber", serialized.getPopularSize());
        params.putString("verticalType", shop.getInfo().getVertical());
        params.putString("shopProfileOutline", shop.getInfo().getView().getType().getValue());
        params.putString("shopState", shop.getInfo().getShopState());
        // True whenever any media object is attached to the shop info.
        params.putBoolean("videoHeader", shop.getInfo().getDomainMedia() != null);

        params.putBoolean("shopBasketValueDiscountThreshold",serialized.hasBasketBasedDiscountThreshold());

        addTimeEstimationParams(params);
        logEvent("SHOP_DETAILS_LOADED", params);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onResetPasswordSucceededEvent(SessionMarkerEvent s) throws JSONException {
        Bundle params = new Bundle();
        // The screen comes from the shared lastScreenType rather than from the event.
        addScreenParams(params, lastScreenType);

        logEvent("CHANGE_PASSWORD_SUCCEEDED", params);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onResetPasswordFailedEvent(ResetErrorParams serialized) throws JSONException {
        Bundle params = new Bundle();
        params.putString("resetErrorMessage", serialized.getResetErrorMessage());
        addScreenParams(params, lastScreenType);

        logEvent("CHANGE_PASSWORD_FAILED", params);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onResetPasswordSubmittedEvent(EmptyEventMarker serialized) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, lastScreenType);

        logEvent("CHANGE_PASSWORD_SUBMITTED", params);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onReportItemTracking(ProductActionParams serialized) throws JSONException {
        if (!isEnabled())
            return;
        // Items without a SKU are dropped entirely.
        if (serialized.getProductSKU() == null)
            return;
        Bundle params = new Bundle();
        params.putLong("shopId", serialized.getShopId());
        params.putString("shopName", serialized.getShopName());
        params.putString("productSku", serialized.getProductSKU());
        params.putString("productName", AppUtils.trimString(serialized.getProductName()));
        params.putDouble("productUnitPrice", serialized.getProductUnitPrice());
        // The event name is whatever action the caller supplies, not a fixed constant.
        logEvent(serialized.getAction(), params);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onRestaurantRatingListOpenedEvent(RestaurantEvent serialized) throws JSONException {
        // Negative ids are skipped, but 0 passes. The same check is used for the shop-info tab
        // below.
        if (!isEnabled() || serialized.getRestaurantId() < 0L) {
            return;
        }
        Bundle params = new Bundle();
        // The two info events share the name VIEW_INFOS_CLICKED and the SHOP_DETAILS screen; only
        // infoTab tells them apart.
        params.putString("infoTab", "reviews");
        params.putLong("shopId", serialized.getRestaurantId());
        params.putString("screenName", ScreenType.SHOP_DETAILS.toString());
        logEvent("VIEW_INFOS_CLICKED", params);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onRestaurantRatingInfoEvent(RestaurantIdEvent serialized) throws JSONException {
        if (!isEnabled() || serialized.getRestaurantId() < 0L) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("infoTab", "shop_info");
        params.putLong("shopId", serialized.getRestaurantId());
        params.putString("screenName", ScreenType.SHOP_DETAILS.toString());
        logEvent("VIEW_INFOS_CLICKED", params);
    }

    @m20.l_2(threadMode = ThreadMode.ASYNC)
    public void onRestaurantClickedEvent(RestaurantListClickEvent serialized) throws JSONException {
        if (!isEnabled())
            return;

        long restaurantId;
        boolean isPromoted;
        boolean isOnline;
        String title;
        String vertical;
        boolean isNew;
        boolean isMarkedItem;
        ViewBadge badge = null;

        // The restaurant takes precedence over the shop data model. If both are null, no event is
        // logged.
        if (serialized.getRestaurant() != null) {
            restaurantId = serialized.getRestaurant().getId();
            isPromoted = serialized.getRestaurant().isPromoted();
            isOnline = serialized.getRestaurant().isOpen();
            isNew = serialized.getRestaurant().isNew();
            isMarkedItem = serialized.getRestaurant().isFavorite();
            title = serialized.getRestaurant().getTitle();
            vertical = serialized.getShopDataModel().getVertical();
            if (serialized.getRestaurant().getBadge() != null) {
                badge = BadgeMappingKt.toViewModel(serialized.getRestaurant().getBadge());
            }
        } else if (serialized.getShopDataModel() != null) {
            // This is the fallback source, used only when there is no restaurant.
            restaurantId = serialized.getShopDataModel().getRestaurantId();
            isPromoted = serialized.getShopDataModel().isPromoted();
            isOnline = serialized.getShopDataModel().isOpen();
            isNew = serialized.getShopDataModel().isNew();
            isMarkedItem = serialized.getShopDataModel().isFavorite();
            title = serialized.getShopDataModel().getName();
            vertical = serialized.getShopDataModel().getVertical();
            if (serialized.getShopDataModel().getBadge() != null) {
                badge = serialized.getShopDataModel().getBadge();
            }
        } else {
            return;
        }

        Bundle params = new Bundle();
        params.putLong("shopId", restaurantId);
        params.putBoolean("shopSponsoring", isPromoted);
        params.putBoolean("shopOpen", isOnline);
        params.putInt("shopPosition", serialized.getPosition());
        params.putString("shopName", AppUtils.trimString(title));
        params.putString("verticalType", vertical);
        // "new" wins over "favorite", so a shop that is both reports "new"; a shop that is neither
        // reports an empty string, not a missing key.
        params.putString("shopState", isNew ? "new" : (isMarkedItem ? "favorite" : ""));
        if (badge != null && badge.getTag() != null) {
            params.putString("badgeName", AppUtils.trimString(badge.getTag()));
        }
        addAddressParams(params, CartManager.getInstance().getSelectedAddress());
        addUserParams(params);
        params.putString("shopClickOrigin", "shop_list");

        // clicks from a search report sponsoring as a string instead of a boolean
        if (serialized.getSearchTerm() != null) {
            params.remove("shopSponsoring");
            // A search click replaces the default "shop_list" origin and records the term.
            params.putString("shopClickOrigin", "search");
            params.putString("searchTerm", serialized.getSearchTerm());

            if (isPromoted) {
                params.putString("shopSponsoring", "True:premium_placements_cpc");
                params.putString("shopSponsoringPlacement", "shop_list_search");
            } else {
                params.putString("shopSponsoring", "false");
            }
        }

        // This runs after the search branch, so a vendor click origin replaces both "shop_list"
        // and "search".
        if (serialized.getVendorClickOrigin() != null) {
            params.putString("shopClickOrigin", serialized.getVendorClickOrigin());
        }

        if (serialized.getEventOrigin() != null) {
            params.putString("eventOrigin", serialized.getEventOrigin());
        }

        // Screen params are added only when the click carries a screen type.
        if(serialized.getScreenType() != null) {
            addScreenParams(params, serialized.getScreenType());
        }

        // The order is fixed as promoted, favorite, new. For example, a promoted new shop gives
        // "promoted,new", and a shop with none of the three gives "".
        List<String> types = new ArrayList<>();
        if (isPromoted) types.add("promoted");
        if (isMarkedItem) types.add("favorite");
        if (isNew) types.add("new");
        params.putString("shopType", TextUtils.join(",", types));

        params.putString("searchRequestId", serialized.getRequestId());
        params.putString("ncrRequestToken", serialized.getNcrRequestToken());

        logEvent("SHOP_CLICKED", params);

        // A promoted shop also gets a second select_content event, logged after SHOP_CLICKED.
        // Non-promoted clicks produce only the first event.
        if (isPromoted) {
            String promotedId;
            // The same label is used as item_name and eventLabel, and as the suffix of
            // content_type, for example "Internal Promotions Promoted Shops Filtered".
            if (serialized.isFromFilteredList()) {
                promotedId = "Promoted Shops Filtered";
            } else {
                promotedId = "Promoted Shops";
            }

            ArrayList<Bundle> b = new ArrayList<>();
            Bundle bundle = new Bundle();
            bundle.putString("item_id", String.valueOf(restaurantId));
            bundle.putString("item_name", promotedId);
            bundle.putString("creative_name", AppUtils.trimString(title));
            // The list position is 0-based and the slot is 1-based, so position 0 is reported as
            // "1".
            bundle.putString("creative_slot", Integer.toString(serialized.getPosition() + 1));
            bundle.putString("verticalType", vertical);

            b.add(bundle);

            Bundle params2 = new Bundle();
            params2.putString("eventLabel", promotedId);
            params2.putString("content_type", "Internal Promotions " + promotedId);
            params2.putParcelableArrayList("promotions", b);
            // This value is put even when the screen type is null, unlike the guarded
            // addScreenParams call above.
            params2.putString("screenType", serialized.getScreenType());
            params2.putString("item_id", String.valueOf(restaurantId));

            logEvent("select_content", params2);
        }
    }
}
