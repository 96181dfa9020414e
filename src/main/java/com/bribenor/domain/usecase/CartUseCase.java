/*
 * Declares what callers can do with the current shop's cart: track the viewed shop, edit products
 * and offers, compute quantity limits, load stored and recent carts, validate, and pick address,
 * delivery, payment and order step. Plain getters and setters act at call time. Validation, stored
 * carts, deletion and reminders come back as RxJava Single or Flowable values, which do nothing
 * until subscribed. Implementers also take on the members of ConsumableFlowableUseCase and
 * ShopCarouselCallbacks.
 */
package com.bribenor.domain.usecase;

import com.bribenor.domain.model.address.DomainAddress;
import com.bribenor.domain.model.models_from_main_project.Cart;
import com.bribenor.domain.model.models_from_main_project.CartInfoMapModel;
import com.bribenor.domain.model.models_from_main_project.CartItem;
import com.bribenor.domain.model.models_from_main_project.CartOffer;
import com.bribenor.domain.model.models_from_main_project.CartProduct;
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethod;
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod;
import gr.bribenor.com.clickdelivery.data.model.ReorderProduct;
import com.bribenor.domain.model.models_from_main_project.ValidatedCart;
import com.bribenor.domain.model.order.DomainUserOrder;
import com.bribenor.domain.model.payments.DomainPaymentMethod;
import com.bribenor.domain.model.shop.product.Product;

import java.util.List;

import app.cartstore.StoredCart;
import app.domain.catalog.CartValidationState;
import app.domain.catalog.MaxQuantityInfo;
import app.domain.catalog.RestaurantBottomPanel;
import app.domain.catalog.ShopSession;
import app.domain.result.ApiError;
import app.order.summary.OrderSource;
import app.shop.ShopItem;
import app.shop.carousel.ShopCarouselCallbacks;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The cart of the shop being viewed: its products and offers, its validation against the backend,
 * the selected address, payment and transport method (missing from the tree; written from its
 * callers, members as they call them). Written in Java because Kotlin callers reach the same
 * members both as properties (viewingShop, cartOffers) and as getters (getViewingShop()); the
 * impl is gr.bribenor.com.clickdelivery.domain.usecase.cart.CartUseCaseImpl.
 */
public interface CartUseCase extends ConsumableFlowableUseCase, ShopCarouselCallbacks {

    // The shop being viewed

    ShopSession getViewingShop();

    void setViewingShop(ShopSession shop);

    /** Emits each shop that becomes the viewing shop. */
    Flowable<ShopSession> observeOnViewingShop();

    void updateViewingShop(ShopSession shop);

    boolean getViewingShopServing();

    void setViewingShopServing(boolean viewingShopServing);

    boolean offersAreDisabled();

    // Address

    DomainAddress selectedAddress();

    void setSelectedAddress(DomainAddress address);

    /**
     * The one-argument form leaves the persistence choice to the implementation; this form passes
     * it explicitly as shouldPersist.
     */
    void setSelectedAddress(DomainAddress address, boolean shouldPersist);

    // Cart contents

    List<CartItem> getCartItems();

    List<CartProduct> getCartProducts();

    List<CartOffer> getCartOffers();

    /** The cart's products, those inside offers included. */
    List<CartProduct> allProducts();

    CartProduct getCartProductForItemCode(String itemCode);

    void addProduct(CartProduct product);

    void addOffer(CartOffer offer);

    /**
     * The AndValidate variants below take the same arguments as this one, so a caller picks
     * between a plain add and a validating add by which method it calls, not by a flag.
     */
    void addProductToCart(CartProduct product, boolean increased);

    void addProductToCartAndValidate(CartProduct product, boolean increased);

    void addOfferToCartAndValidate(CartOffer offer, boolean increased);

    void removeProduct(CartProduct product);

    void removeOffer(CartOffer offer);

    void removeOffersWithTransportMethod(DomainSelectedTransportMethod transportMethod);

    void updateCartProduct(Product product, int quantity, String analyticsEvent);

    /**
     * Two ways to build a CartProduct: from a catalog Product with a selected index and click
     * origin, or from a ReorderProduct paired with its Product.
     */
    CartProduct buildCartProduct(Product product, int selectedIndex, String eventClickOrigin);

    CartProduct buildCartProduct(ReorderProduct reorderProduct, Product product);

    void clearItems();

    void clearCart();

    void clearOrderProducts();

    void clearRecentOrderProducts(Long shopId);

    void reset(boolean clearItems);

    void resetOrderAttributes();

    /**
     * Both cart() forms return a Single, so each subscriber gets one Cart or an error; the second
     * names the restaurant, and its boxed Long can be null.
     */
    Single<Cart> cart();

    Single<Cart> cart(Long restaurantId);

    // Quantities

    int getCurrentProductQuantity(Product product, CartProduct cartProduct);

    int getMaximumQuantityForCartProduct(CartProduct product);

    MaxQuantityInfo getMaximumQuantityForCartOffer(CartOffer offer);

    /**
     * The overloads differ in whether the other cart offers are passed in explicitly; both answer
     * with a MaxQuantityInfo, where the product version returns a bare int.
     */
    MaxQuantityInfo getMaximumQuantityForCartOffer(CartOffer editedCartOffer, List<CartOffer> otherCartOffers);

    int getOfferOverallQuantity(Long offerId);

    int getOfferVariations(Long offerId);

    int getProductOverallQuantityWithoutOffers(String productCode);

    int getProductVariations(String productCode);

    /**
     * getFlowable and removeFlowable are keyed by the same ShopItem and position pair, so the pair
     * used to get a stream is the one to pass when removing it.
     */
    Flowable<MaxQuantityInfo> getFlowable(ShopItem item, int position);

    void removeFlowable(ShopItem item, int position);

    // Recent and stored carts

    List<CartProduct> getRecentCartProducts();

    List<CartProduct> getRecentCartProducts(String code);

    void loadRecentProducts(List<DomainUserOrder> userOrders, long shopId);

    Single<StoredCart> getStoredCart(long shopId);

    /**
     * getStoredCart and deleteCart take a primitive long shopId, unlike clearRecentOrderProducts,
     * whose boxed Long can be null.
     */
    Single<ApiError> deleteCart(long shopId);

    // Validation

    Flowable<CartValidationState> observeCartValidation();

    void validateCart(boolean force);

    void validateCart(boolean force, Function0<Unit> onComplete);

    /**
     * Three overloads: a force flag alone, a force flag with a completion callback, or a debounce
     * timeout with a showDialog flag. Function0<Unit> is how Java sees a Kotlin () -> Unit lambda.
     */
    void validateCart(long debounceTimeout, boolean showDialog);

    /**
     * One validation state for a submit, as a Single, where observeCartValidation gives a Flowable
     * of states.
     */
    Single<CartValidationState> validateForSubmit();

    String getValidateTriggerComponent();

    void resetValidateTriggerComponent();

    ValidatedCart.Tracking getTracking();

    Single<ApiError> getReminders();

    double getSmallOrderFee();

    CartInfoMapModel getCartInfoMapModel(boolean forCheckout);

    RestaurantBottomPanel updateShopBottomPanelView(boolean isLoading, boolean emptyAddresses);

    // Delivery, payment and order step

    List<DomainDeliveryMethod> getDeliveryMethods();

    DomainSelectedTransportMethod getSelectedTransportMethod();

    void setSelectedTransportMethod(DomainSelectedTransportMethod transportMethod);

    String getSelectedPaymentMethodHash();

    /**
     * The method, reference, details, hash code and online flag are set together in one call
     * rather than field by field.
     */
    void setSelectedPaymentMethod(DomainPaymentMethod method, String reference, String details, String hashcode, boolean online);

    boolean isCsrAvailableForSelectedPaymentMethod();

    void cleanCsr();

    OrderSource getOrderStep();

    void setOrderStep(OrderSource orderStep);
}
