package gr.bribenor.com.clickdelivery.tracker.firebase;

import android.os.Bundle;
import android.text.TextUtils;

import app.di2.ServiceAccessor;
import gr.bribenor.com.clickdelivery.AppConfig;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import gr.bribenor.com.clickdelivery.tracker.CancelOrderEvent;
import gr.bribenor.com.clickdelivery.tracker.CartMapHolder;
import gr.bribenor.com.clickdelivery.tracker.CartInfoModels;
import gr.bribenor.com.clickdelivery.tracker.CartProductEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoriesExploreLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoriesListLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoryClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoryListEvent;
import gr.bribenor.com.clickdelivery.tracker.CheckoutMarkerEvent;
import gr.bribenor.com.clickdelivery.tracker.CheckoutProgressEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponCartEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponCartInfo;
import gr.bribenor.com.clickdelivery.tracker.CouponsPaymentEvent;
import gr.bribenor.com.clickdelivery.tracker.CookiePrivacyOrigin;
import gr.bribenor.com.clickdelivery.tracker.EventOriginWrapper;
import gr.bribenor.com.clickdelivery.tracker.ImpressionMarkerEvent;
import gr.bribenor.com.clickdelivery.tracker.NavigationParams;
import gr.bribenor.com.clickdelivery.tracker.ParentCategoryEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductViewEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopCartParams;
import gr.bribenor.com.clickdelivery.tracker.ShopCategorySelectEvent;
import gr.bribenor.com.clickdelivery.tracker.UserCookieParams;
import app.order.view.CancelOrderEventDataModel;
import shop.DomainShop;

import com.bribenor.domain.model.models_from_main_project.CartProduct;
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod;
import com.bribenor.domain.usecase.CartUseCase;

import gr.bribenor.com.clickdelivery.utils.AppUtils;

import java.util.ArrayList;

import m20.l_2;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Each handler turns one tracker event into a Bundle of parameters and passes it to logEvent under
 * a fixed event name. Event names and parameter keys are what the reports receive, so renaming one
 * changes the data seen there.
 */
public class FirebaseEventTracker {

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCancelOrderEvent(CancelOrderEvent cancelOrderEvent) throws JSONException {
		if(!isEnabled())
			return;

		// Without a data model, nothing is logged for the cancellation.
		if (cancelOrderEvent.getCancelOrderEventDataModel() != null) {
			CancelOrderEventDataModel CancelOrderEventDataModel = cancelOrderEvent.getCancelOrderEventDataModel();

			Bundle firebaseParams = new Bundle();
			addScreenParams(firebaseParams, CancelOrderEventDataModel.getScreenType());
			// The arrival time is reported as a decimal string, not as an int. For example, 15
			// becomes "15".
			firebaseParams.putString("arrival_time", Integer.toString(CancelOrderEventDataModel.getArrivalTime()));
			firebaseParams.putString("orderPaymentMethod", getPaymentMethodString(CancelOrderEventDataModel.getPaymentMethod()));
			firebaseParams.putString("orderDeliveryMethod", CancelOrderEventDataModel.getDeliveryMethod());
			// Preorder is always reported as false for this event.
			firebaseParams.putBoolean("order_preorder", false);
			firebaseParams.putString("shopName", AppUtils.trimString(AppUtils.trimString(CancelOrderEventDataModel.getShopName())));
			firebaseParams.putLong("shopId", CancelOrderEventDataModel.getShopId());
			firebaseParams.putLong("transactionId", CancelOrderEventDataModel.getOrderId());
			// The slot key is written only when a slot exists, so a null slot shows as a missing
			// key rather than a null value.
			if (CancelOrderEventDataModel.getDeliverySlot() != null) {
				firebaseParams.putString("orderDeliveryMethodSlot", CancelOrderEventDataModel.getDeliverySlot());
			}
			logEvent("CANCEL_ORDER_CLICKED", firebaseParams);
		}
	}

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCancellationOrderDrawerLoaded(ImpressionMarkerEvent trackerEvent) throws JSONException {
		// This handler has no early return on !isEnabled(), unlike the handlers guarded at the
		// top.
		Bundle firebaseParams = new Bundle();

		CartUseCase cartUseCase = ServiceAccessor.INSTANCE.getCartUseCaseAccessor();
		DomainShop viewingShop = cartUseCase.getViewingShop();
		DomainSelectedTransportMethod deliveryOption = cartUseCase.getSelectedTransportMethod();

		addCartValue(firebaseParams, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());
		addScreenParams(firebaseParams, "cancelation_order_drawer");
		addShopTypeParam(firebaseParams);
		addTimeEstimationParams(firebaseParams);

		firebaseParams.putString("checkout_option", getPaymentMethodString(CartManager.getInstance().getSelectedPaymentMethod()));
		firebaseParams.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());

		// Key and value are checked separately, so a method can be sent without its slot, or a
		// slot without its method.
		if (deliveryOption != null && deliveryOption.getOption() != null && deliveryOption.getOption().getKey() != null)
			firebaseParams.putString("orderDeliveryMethod", deliveryOption.getOption().getKey());
		if (deliveryOption != null && deliveryOption.getOption() != null && deliveryOption.getOption().getValue() != null)
			firebaseParams.putString("orderDeliveryMethodSlot", deliveryOption.getOption().getValue());

		// With no viewing shop, all shop fields are left out. When a shop is present, getInfo()
		// and getDeliveryCost() are dereferenced without checks.
		if (viewingShop != null) {
			firebaseParams.putDouble("shopDeliveryFee", viewingShop.getInfo().getDeliveryCost().getAmount());
			firebaseParams.putLong("shopId", viewingShop.getInfo().getId());
			firebaseParams.putDouble("shopMinimumOrderValue", viewingShop.getInfo().getMinimumOrder());
			firebaseParams.putString("shopName", AppUtils.trimString(viewingShop.getInfo().getTitle()));
		}

		logEvent("CANCELATION_ORDER_DRAWER_LOADED", firebaseParams);
	}

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCarouselPhotoSwipedEvent(ProductViewEvent trackerEvent) throws JSONException {
		if(!isEnabled())
			return;

		Bundle firebaseParams = new Bundle();
		firebaseParams.putString("productSku", trackerEvent.getProductSku());
		firebaseParams.putString("productName", AppUtils.trimString(trackerEvent.getProductName()));
		firebaseParams.putDouble("value", trackerEvent.getValue());
		firebaseParams.putString("productCategory", trackerEvent.getProductCategory());
		// shopId is sent as a string here, while the other events put it as a long. Reports that
		// join on this key see two types.
		firebaseParams.putString("shopId", String.valueOf(trackerEvent.getShopId()));
		firebaseParams.putDouble("discount", trackerEvent.getDiscount());
		firebaseParams.putString("currency", trackerEvent.getCurrency());
		firebaseParams.putString("screenType", trackerEvent.getPageType());

		logEvent("ITEM_PHOTO_SWIPED", firebaseParams);
	}

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCartClickedEvent(CheckoutMarkerEvent trackerEvent) throws JSONException {
		if(!isEnabled())
			return;

		// Shop id and name are only added when a shop is being viewed. Currency, cart value and
		// time estimates are added either way.
		DomainShop viewingShop = CartManager.getInstance().getViewingShop();
		Bundle firebaseParams = new Bundle();

		if (viewingShop != null) {
			firebaseParams.putLong("shopId", viewingShop.getInfo().getId());
			firebaseParams.putString("shopName", AppUtils.trimString(viewingShop.getInfo().getTitle()));
		}

		firebaseParams.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());

		CartUseCase cartUseCase = ServiceAccessor.INSTANCE.getCartUseCaseAccessor();
		addCartValue(firebaseParams, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());

		addTimeEstimationParams(firebaseParams);

		logEvent("CHECKOUT_CLICKED", firebaseParams);
	}

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCartItemActionEvent(CartProductEvent trackerEvent) throws JSONException {
		if(!isEnabled())
			return;

		Bundle firebaseParams = new Bundle();
		firebaseParams.putLong("shopId", trackerEvent.getShopId());
		firebaseParams.putString("shopName", trackerEvent.getShopName());
		firebaseParams.putString("productSku", trackerEvent.getTrackingProductId());
		firebaseParams.putString("productName", trackerEvent.getProductName());
		firebaseParams.putInt("productQuantity", trackerEvent.getProductQuantity());
		firebaseParams.putDouble("productUnitPrice", trackerEvent.getProductUnitPrice());
		firebaseParams.putString("cartInteractionType", trackerEvent.getCartInteractionType());

		// Cart item edits are always attributed to the checkout screen.
		addScreenParams(firebaseParams, "checkout");

		logEvent("CART_ITEM_EDITABLE_ACTION", firebaseParams);
	}

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCategoriesExploreClicked(ShopCategorySelectEvent trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();

		firebaseParams.putString("shopName", trackerEvent.getShopName());
		firebaseParams.putString("verticalType", trackerEvent.getVerticalType());
		firebaseParams.putLong("shopId", trackerEvent.getShopId());
		// The event holds a zero-based position, but a one-based position is reported. Index 0 is
		// sent as 1.
		firebaseParams.putInt("selectedCategoryPosition", (trackerEvent.getSelectedCategoryPosition() + 1));
		firebaseParams.putString("selectedCategoryName", trackerEvent.getSelectedCategoryName());
		firebaseParams.putString("shopState", trackerEvent.getShopState());
		firebaseParams.putString("eventOrigin", trackerEvent.getEventOrigin());

		addScreenParams(firebaseParams, trackerEvent.getScreenType());

		logEvent("CATEGORIES_EXPLORE_CLICKED", firebaseParams);
	}

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCategoriesExploreLoadedEvent(CategoriesExploreLoadedEvent trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();

		// Zero-based index turned into a one-based position, for example 2 becomes 3.
		firebaseParams.putInt("selectedCategoryPosition", trackerEvent.getSelectedCategoryPosition() + 1);
		firebaseParams.putString("parentCategoryName", trackerEvent.getParentCategoryName());
		firebaseParams.putString("subCategoryName", trackerEvent.getSubCategoryName());
		firebaseParams.putInt("parentCategoryLevel", trackerEvent.getParentCategoryLevel());
		firebaseParams.putInt("selectedCategoryLevel", trackerEvent.getSelectedCategoryLevel());
		firebaseParams.putLong("shopId", trackerEvent.getShopId());
		firebaseParams.putString("shopName", trackerEvent.getShopName());
		firebaseParams.putBoolean("shopOpen", trackerEvent.getShopOpen());

		// getFilters() must not be null here, since isEmpty() is called on it. An empty string
		// leaves the key out altogether.
		if (!trackerEvent.getFilters().isEmpty()) {
			firebaseParams.putString("filters", trackerEvent.getFilters());
		}

		// Both event names carry the same parameters. Only the tab-click flag decides which name
		// is logged.
		String trackingEventType = trackerEvent.isTabClickedEvent()
				? "SUB_CATEGORY_DETAILS_CLICKED"
				: "CATEGORY_DETAILS_LOADED";

		addTimeEstimationParams(firebaseParams);

		logEvent(trackingEventType, firebaseParams);
	}

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCategoriesExploreSwiped(ParentCategoryEvent trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();

		firebaseParams.putString("verticalType", trackerEvent.getVerticalType());
		firebaseParams.putLong("shopId", trackerEvent.getShopId());
		firebaseParams.putString("shopName", trackerEvent.getShopName());
		firebaseParams.putString("parentCategoryName", trackerEvent.getParentCategoryName());
		firebaseParams.putString("shopState", trackerEvent.getShopState());

		addScreenParams(firebaseParams, "categories_explore");

		logEvent("CATEGORIES_EXPLORE_SWIPED", firebaseParams);
	}

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCategoriesListLoadedEvent(CategoriesListLoadedEvent trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();

		firebaseParams.putInt("categoriesCount", trackerEvent.getCategoryCount());
		firebaseParams.putLong("shopId", trackerEvent.getShopId());
		firebaseParams.putString("shopName", trackerEvent.getShopName());
		firebaseParams.putBoolean("shopOpen", trackerEvent.getShopOpen());

		logEvent("CATEGORIES_LIST_LOADED",firebaseParams);
	}

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCategoriesNavigationLoaded(CategoryListEvent trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();

		addScreenParams(firebaseParams, trackerEvent.getScreenType());

		// Each optional field is omitted when null rather than written as null.
		if (trackerEvent.getShopId() != null) {
			firebaseParams.putLong("shopId", trackerEvent.getShopId());
		}
		if (trackerEvent.getVerticalType() != null) {
			firebaseParams.putString("verticalType", trackerEvent.getVerticalType());
			// The vertical type is reported under both "verticalType" and "shopType".
			firebaseParams.putString("shopType", trackerEvent.getVerticalType());
		}
		if (trackerEvent.getCategoryNames() != null) {
			firebaseParams.putString("categoriesNames", trackerEvent.getCategoryNames());
		}
		if (trackerEvent.getEventOrigin() != null) {
			firebaseParams.putString("eventOrigin", trackerEvent.getEventOrigin());
		}
		if (trackerEvent.getShopName() != null) {
			firebaseParams.putString("shopName", trackerEvent.getShopName());
		}

		// The tab list is fixed and is sent the same way on every load. The result is
		// "categories,offers,order_again".
		firebaseParams.putString("navigationTabs", TextUtils.join(",", new String[]{"categories","offers","order_again"}));

		logEvent("CATEGORIES_NAVIGATION_LOADED", firebaseParams);
	}

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCategoriesNavigationOptionClicked(NavigationParams trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();
		if (trackerEvent.getShopId() != null) {
			firebaseParams.putLong("shopId", trackerEvent.getShopId());
		}
		if (trackerEvent.getVerticalType() != null) {
			firebaseParams.putString("verticalType", trackerEvent.getVerticalType());
		}

		// shopName and navigationOption are written even when null, unlike the null-checked fields
		// above.
		firebaseParams.putString("shopName", trackerEvent.getShopName());
		firebaseParams.putString("navigationOption", trackerEvent.getNavigationOption());

		logEvent("CATEGORIES_NAVIGATION_CLICKED", firebaseParams);
	}

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCategoryClickedEvent(CategoryClickedEvent trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();

		firebaseParams.putString("categoryName", trackerEvent.getCategoryName());
		// Zero-based index reported as a one-based position, for example 0 becomes 1.
		firebaseParams.putInt("categoryPosition", trackerEvent.getCategoryIndex() + 1);
		firebaseParams.putLong("shopId", trackerEvent.getShopId());
		firebaseParams.putString("shopName",trackerEvent.getShopName());
		firebaseParams.putString("verticalType", trackerEvent.getVertical());
		firebaseParams.putString("screenType", trackerEvent.getScreenType());

		logEvent("CATEGORY_CLICKED", firebaseParams);
	}

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCheckoutDetailsLoaded(ShopCartParams trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();
		firebaseParams.putLong("shopId", trackerEvent.getShopId());
		firebaseParams.putString("shopName", trackerEvent.getShopName());
		firebaseParams.putDouble("cartValue", trackerEvent.getCartValue());
		firebaseParams.putDouble("softOrderValue", trackerEvent.getSoftOrderValue());
		firebaseParams.putDouble("deliveryFee", trackerEvent.getDeliveryFee());
		// The screen type is fixed to the small order fee drawer, whatever screen raised the
		// event.
		firebaseParams.putString("screenType", "small_order_fee_verification_drawer");

		addTimeEstimationParams(firebaseParams);

		logEvent("CHECKOUT_DETAILS_LOADED", firebaseParams);
	}

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCheckoutProgressEvent(CheckoutProgressEvent trackerEvent) throws JSONException {
		if(!isEnabled())
			return;

		// When there is no viewing shop, nothing is logged. Past this check the shop is taken as
		// present, so the 0 fallback for shopId below only applies if the shop is cleared between
		// the two reads.
		if (CartManager.getInstance().getViewingShop() == null)
			return;

		CartManager cManager = CartManager.getInstance();
		ArrayList<Bundle> cartContents = new ArrayList<>();
		CartUseCase cartUseCase = ServiceAccessor.INSTANCE.getCartUseCaseAccessor();
		Bundle product;

		// One item bundle per cart product, in the order getCartProducts() returns them. An empty
		// cart sends an empty "items" list, not a missing key.
		for (CartProduct cp: cartUseCase.getCartProducts()) {
			product = new Bundle();
			addProductParams(product, cp);
			cartContents.add(product);
		}

		Bundle firebaseParams = new Bundle();
		firebaseParams.putParcelableArrayList("items", cartContents);
		firebaseParams.putLong("shopId", cManager.hasViewingShop() ? cManager.getViewingShop().getInfo().getId() : 0);
		firebaseParams.putString("shopName", AppUtils.trimString(cManager.getViewingShop().getInfo().getTitle()));
		firebaseParams.putDouble("cartValue", cManager.getPrice());

		// The step is always 2 for this event, whatever the event object carries.
		firebaseParams.putInt("checkout_step", 2);
		firebaseParams.putString("checkout_option", getPaymentMethodString(cManager.getSelectedPaymentMethod()));

		addCartValue(firebaseParams, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());

		// This is the only lowercase event name in the class. Firebase Analytics matches event
		// names case-sensitively, so changing the casing starts a separate event.
		logEvent("checkout_progress", firebaseParams);
	}

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCookiePolicyClicked(UserCookieParams trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();

		firebaseParams.putString("userCookiePreference", trackerEvent.getUserCookiePreference());
		firebaseParams.putString("userCookieElement", trackerEvent.getUserCookieElement());
		firebaseParams.putString("userCookiePrivacyLevel", trackerEvent.getUserCookiePrivacyLevel());
		firebaseParams.putString("eventOrigin", trackerEvent.getEventOrigin());

		logEvent("COOKIE_POLICY_CLICKED", firebaseParams);
	}

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCookiePolicyShown(EventOriginWrapper trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();

		// When the policy is shown, no choice has been made yet, so preference and level are fixed
		// values.
		firebaseParams.putString("userCookiePreference", "not selected");
		firebaseParams.putString("userCookiePrivacyLevel", "required");
		firebaseParams.putString("eventOrigin", trackerEvent.getEventOrigin());

		logEvent("COOKIE_POLICY_SHOWN", firebaseParams);
	}

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCookiePolicySubmitted(CookiePrivacyOrigin trackerEvent) throws JSONException {
		Bundle firebaseParams = new Bundle();

		// Submission always reports "accepted". Only the privacy level comes from the event.
		firebaseParams.putString("userCookiePreference", "accepted");
		firebaseParams.putString("userCookiePrivacyLevel", trackerEvent.getUserCookiePrivacyLevel());
		firebaseParams.putString("eventOrigin", trackerEvent.getEventOrigin());

		logEvent("COOKIE_POLICY_SUBMITTED", firebaseParams);
	}

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCouponAcceptedEvent(CouponCartInfo eventData) throws JSONException {
		if(!isEnabled())
			return;

		// A null or empty coupon logs nothing. The coupon code itself is never sent, only its
		// discount value.
		if (TextUtils.isEmpty(eventData.getCoupon()))
			return;

		CartUseCase cartUseCase = ServiceAccessor.INSTANCE.getCartUseCaseAccessor();

		Bundle firebaseParams = new Bundle();
		firebaseParams.putDouble("couponValue", eventData.getCouponDiscount());

		addScreenParams(firebaseParams, "add_coupon");
		addCartValue(firebaseParams, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());

		logEvent("ORDER_COUPON_SUBMITTED", firebaseParams);
	}

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCouponInputSubmittedEvent(CartMapHolder eventData) throws JSONException {
		if(!isEnabled())
			return;

		// Both the cart map model and its shop are needed, because the shop id and vertical are
		// read from them.
		if(eventData.getCartMapModel() == null || eventData.getCartMapModel().getShop() == null)
			return;

		Bundle firebaseParams = new Bundle();
		addAddressParams(firebaseParams, eventData.getCartMapModel().getAddress());

		firebaseParams.putLong("shopId", eventData.getCartMapModel().getShop().getId());
		firebaseParams.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
		firebaseParams.putString("verticalType", eventData.getCartMapModel().getShop().getVertical());
		firebaseParams.putDouble("cartValue", eventData.getCartMapModel().getAmount());

		logEvent("ORDER_COUPON_INPUT_SUBMITTED", firebaseParams);
	}

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCouponRejectedEvent(CartInfoModels eventData) throws JSONException {
		if(!isEnabled())
			return;

		CartManager.getInstance();

		Bundle firebaseParams = new Bundle();

		// A rejected coupon is reported with the screen parameters only. Nothing from the event
		// data is sent.
		addScreenParams(firebaseParams, "add_coupon");

		logEvent("ORDER_COUPON_FAILED", firebaseParams);
	}

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCouponSelectedEvent(CouponCartEvent eventData) throws JSONException {
		if(!isEnabled())
			return;

		// This has the same requirements as the input-submitted event, plus a non-empty coupon.
		// The parameters sent are the same.
		if(TextUtils.isEmpty(eventData.getCoupon()) || eventData.getCartMapModel() == null || eventData.getCartMapModel().getShop() == null)
			return;

		Bundle firebaseParams = new Bundle();
		addAddressParams(firebaseParams, eventData.getCartMapModel().getAddress());

		firebaseParams.putLong("shopId", eventData.getCartMapModel().getShop().getId());
		firebaseParams.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
		firebaseParams.putString("verticalType", eventData.getCartMapModel().getShop().getVertical());
		firebaseParams.putDouble("cartValue", eventData.getCartMapModel().getAmount());

		logEvent("ORDER_COUPON_SELECTED", firebaseParams);
	}

	@l_2(threadMode = ThreadMode.ASYNC)
	public void onCouponsAvailableLoaded(CouponsPaymentEvent eventData) throws JSONException {

		Bundle firebaseParams = new Bundle();
		addScreenParams(firebaseParams, "checkout");
		addShopTypeParam(firebaseParams);
		// Shop fields are optional and are skipped when no shop is being viewed. Payment method
		// and coupon counts are always sent.
		DomainShop shop = CartManager.getInstance().getViewingShop();
		if (shop != null) {
			firebaseParams.putLong("shopId", shop.getInfo().getId());
			firebaseParams.putString("shopName", shop.getInfo().getTitle());
		}

		firebaseParams.putString("orderPaymentMethod", getPaymentMethodString(eventData.getPaymentMethod()));
		firebaseParams.putInt("couponsQuantityShown", eventData.getCouponsQuantityShown());
		firebaseParams.putInt("unavailableCouponsQuantity", eventData.getUnavailableCouponsQuantity());

		logEvent("COUPONS_AVAILABLE_LOADED", firebaseParams);
	}
}
