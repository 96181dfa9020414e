/*
 * Keeps the shared checkout state in one lazily created instance: the viewed shop, the selected
 * address, the payment method, coupon and discount code, price figures, delivery methods and the
 * latest cart validation results. Choosing a different shop through setViewingShop clears the
 * pricing and validation state tied to that shop. empty() clears the per-cart state, and reset()
 * chains address, shop and payment resets, an optional clearing of items through the cart use
 * case, and empty(). The payment method is loaded lazily from key-value storage and falls back to
 * cash. Button states passed to triggerTargetAction reach current subscribers of
 * getTargetActionObservable.
 */
package gr.bribenor.com.clickdelivery.data.source.local.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.bribenor.domain.cache.DeliveryCache;
import com.bribenor.domain.model.address.DomainAddress;
import com.bribenor.domain.model.configuration.OrderAttribute;
import com.bribenor.domain.model.configuration.Provisioning;
import com.bribenor.domain.model.models_from_main_project.BasketBasedDeliveryCost;
import com.bribenor.domain.model.models_from_main_project.Cart;
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethod;
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod;
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum;
import com.bribenor.domain.model.models_from_main_project.MinimumOrderValue;
import com.bribenor.domain.model.models_from_main_project.TargetProgress;
import com.bribenor.domain.model.models_from_main_project.ValidatedCart;
import com.bribenor.domain.model.payments.DomainCreditCard;
import com.bribenor.domain.model.payments.DomainPaymentMethod;

import gr.bribenor.com.clickdelivery.presentation.global.AppSession;
import gr.bribenor.com.clickdelivery.presentation.views.ButtonState;
import gr.bribenor.com.clickdelivery.utils.extensions.CartOrderAttributesKt;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.domain.catalog.ShopSession;

import app.storage.KeyValueStorage;

import app.availability.PaymentTokenInfo;

import app.di2.ServiceAccessor;

/**
 * Holds the current cart state, the selected address and the viewed shop.
 */

public class CartManager {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static CartManager sInstance;

    private ShopSession mViewingShop;
    private Long mDiscountCode;

    private String mCouponCode;
    private boolean mHasMetFreeDelivery;


    /**
     * Public and mutable, so callers edit it directly; it is cleared by reset(...) but not by
     * empty() or by a shop change.
     */
    public HashMap<Long, ArrayList<String> > categoryCodesExcludedFromMov = new HashMap<>();

    private double mPrice;

    private DomainAddress mSelectedAddress;

    private BasketBasedDeliveryCost basketBasedDeliveryCost;
    private MinimumOrderValue minimumOrderValue;

    private double commisionableCharge;
    private double productsCost;

    private double mPriceWithoutDiscount;

    private List<DomainDeliveryMethod> deliveryMethods = new ArrayList<>();
    private DomainSelectedTransportMethod selectedTransportMethod;

    private List<ValidatedCart.Addon> addons = new ArrayList<>();

    private PaymentTokenInfo mPaymentMethodWrapper;

    private Cart.Csr mCsr;

    private HashMap<String, OrderAttribute.Value> orderAttributes = new HashMap<>();
    private HashMap<String, OrderAttribute.Value> v3OrderAttributes = new HashMap<>();

    /**
     * These previous values start at zero or null, and both empty() and a change to a different
     * shop return them to that state.
     */
    private Double previousDeliveryCost = 0.0d;
    private TargetProgress previousTargetProgress = null;
    private Double previousJalnetecDiscount = 0.0d;

    /**
     * Changed only through setValidCoupon; resetCoupon, empty() and a shop change leave it as it
     * is.
     */
    private boolean isValidCoupon = false;

    private String comment = "";

    private List<ValidatedCart.Message> orderValidateMessages = new ArrayList<>();
    private ValidatedCart.Tracking orderValidateTracking = null;
    private ValidatedCart.ProgressBar orderValidateProgressBar = null;

    /**
     * getShownMessageUuids returns this list itself, so callers add to it in place; empty() and a
     * shop change replace it with a new list.
     */
    private ArrayList<String> shownMessageUuids = new ArrayList<>();

    /**
     * A PublishProcessor keeps no history, so a subscriber gets only the button states emitted
     * after it subscribes.
     */
    private final PublishProcessor<ButtonState> targetActionPublishProcessor = PublishProcessor.create();

    private String resumedCartTimestamp;


    public static CartManager getInstance() {
        if (sInstance == null) {
            sInstance = new CartManager();
        }
        return sInstance;
    }


    /**
     * Reads the last stored payment type and wraps it with no token, description or hash; when
     * nothing is stored, the default is CASH.
     */
    private PaymentTokenInfo getDefaultPaymentMethodWrapper() {

        DomainPaymentMethod paymentMethod = KeyValueStorage.getInstance().loadObjectData(
                "pref_key_last_selected_payment_type", DomainPaymentMethod.class);

        if ( paymentMethod == null ) {
            return new PaymentTokenInfo( DomainPaymentMethod.CASH, null, null,null);
        }
        return new PaymentTokenInfo( paymentMethod, null, null,null);
    }

    /**
     * empty() runs first. The payment method is then rebuilt from its type alone, so the type
     * stays and its token, description and hash are dropped. If no method was set,
     * getSelectedPaymentMethod loads the stored default first.
     */
    public void clearCart() {
        empty();

        // reset the payment method to the last used one
        resetSelectedPaymentMethod(getSelectedPaymentMethod());
    }

    /**
     * Clears the per-cart state. It leaves the price, the price without discount, the delivery
     * methods, the transport method, the validation tracking, the address, the shop and the
     * payment method as they are.
     */
    public void empty() {
        mCsr = null;
        previousDeliveryCost = 0.0d;
        previousJalnetecDiscount = 0.0d;
        previousTargetProgress = null;
        mHasMetFreeDelivery = false;
        commisionableCharge = 0.0;
        productsCost = 0.0;
        basketBasedDeliveryCost = null;
        minimumOrderValue = null;
        addons = new ArrayList<>();
        orderValidateMessages = new ArrayList<>();
        shownMessageUuids = new ArrayList<>();
        comment = "";
        orderValidateProgressBar = null;
        resetCoupon();

        setResumedCartTimestamp(null);

        // Provisioning may be absent, so the selected CSR is reset only when it exists.
        Provisioning p = AppSession.getInstance().getProvisioning();
        if (p != null) {
            p.resetSelectedCsr();
        }

    }

    @Nullable
    public List<ValidatedCart.Addon> getAddons() {
        return addons;
    }

    public BasketBasedDeliveryCost getBasketBasedDeliveryCost() {
        return basketBasedDeliveryCost;
    }

    public String getComment() {
        return comment;
    }

    public double getCommisionableCharge() {
        return commisionableCharge;
    }

    public String getCouponCode() {
        return mCouponCode;
    }

    public Cart.Csr getCsr() {
        return mCsr;
    }

    public List<DomainDeliveryMethod> getDeliveryMethods() {
        return deliveryMethods;
    }

    /**
     * Returns the title of the first selected delivery-method tooltip that has a title and an id
     * never shown before, and stores that id so the same tooltip is returned at most once. It
     * returns null when every tooltip was already shown or none qualifies.
     */
    public String getDeliveryTooltip() {
        List<String> idTooltipsShown = KeyValueStorage.getInstance().
                loadObjectData("pref_key_tooltip_delivery_methods_shown",new TypeToken<ArrayList<String>>() {});
        if(idTooltipsShown == null) {
            idTooltipsShown = new ArrayList<String>();
        }

        for(DomainDeliveryMethod d : deliveryMethods){
            if(d.getSelected() != null && d.getSelected().getTooltip() != null &&
                    d.getSelected().getTooltip().getTitle() != null && d.getSelected().getTooltip().getId() != null &&
                    !idTooltipsShown.contains(d.getSelected().getTooltip().getId())) {

                idTooltipsShown.add(d.getSelected().getTooltip().getId());
                // The whole list of shown ids is saved again on each new id, so the stored list
                // only grows.
                KeyValueStorage.getInstance().saveData(
                        "pref_key_tooltip_delivery_methods_shown",idTooltipsShown);
                return d.getSelected().getTooltip().getTitle();

            }
        }
        return null;
    }

    public Long getDiscountCode() {
        return mDiscountCode;
    }

    public MinimumOrderValue getMinimumOrderValue() {
        return minimumOrderValue;
    }

    public HashMap<String, OrderAttribute.Value> getOrderAttributes() {
        return orderAttributes;
    }

    public List<ValidatedCart.Message> getOrderValidateMessages() {
        return orderValidateMessages;
    }

    public ValidatedCart.ProgressBar getOrderValidateProgressBar() {
        return orderValidateProgressBar;
    }

    public ValidatedCart.Tracking getOrderValidateTracking() {
        return orderValidateTracking;
    }

    public Double getPreviousDeliveryCost() {
        return previousDeliveryCost;
    }

    public Double getPreviousJalnetecDiscount() {
        return previousJalnetecDiscount;
    }

    public TargetProgress getPreviousTargetProgress() {
        return previousTargetProgress;
    }

    public double getPrice() {
        return mPrice;
    }

    public double getPriceWithoutDiscount() {
        return mPriceWithoutDiscount;
    }

    public double getProductsCost() {
        return productsCost;
    }

    public String getResumedCartTimestamp() {
        return resumedCartTimestamp;
    }

    public DomainAddress getSelectedAddress() {
        return mSelectedAddress;
    }

    /**
     * This getter and the three that follow load the stored default when no wrapper is set, so the
     * first call may read storage and fill mPaymentMethodWrapper.
     */
    public DomainPaymentMethod getSelectedPaymentMethod() {
        if ( mPaymentMethodWrapper == null ) {
            mPaymentMethodWrapper = getDefaultPaymentMethodWrapper();
        }
        return mPaymentMethodWrapper.getPaymentMethod();
    }

    @Nullable
    public String getSelectedPaymentMethodDescription() {
        if ( mPaymentMethodWrapper == null ) {
            mPaymentMethodWrapper = getDefaultPaymentMethodWrapper();
        }
        return mPaymentMethodWrapper.getDescription();
    }

    @Nullable
    public String getSelectedPaymentMethodHash() {
        if ( mPaymentMethodWrapper == null ) {
            mPaymentMethodWrapper = getDefaultPaymentMethodWrapper();
        }
        return mPaymentMethodWrapper.getHash();
    }

    @Nullable
    public String getSelectedPaymentMethodToken() {
        if ( mPaymentMethodWrapper == null ) {
            mPaymentMethodWrapper = getDefaultPaymentMethodWrapper();
        }
        return mPaymentMethodWrapper.getToken();
    }

    public DomainSelectedTransportMethod getSelectedTransportMethod() {
        return selectedTransportMethod;
    }

    public ArrayList<String> getShownMessageUuids() {
        return shownMessageUuids;
    }

    public Observable<ButtonState> getTargetActionObservable() {
        return targetActionPublishProcessor.toObservable();
    }

    public HashMap<String, OrderAttribute.Value> getV3OrderAttributes() {
        return v3OrderAttributes;
    }

    public ShopSession getViewingShop() {
        return mViewingShop;
    }

    @Nullable
    public Long getViewingShopId() {
        // With no shop this returns null; otherwise it returns the shop info id.
        return mViewingShop != null ? mViewingShop.getInfo().getId() : null;
    }

    @NonNull
    public DomainShopInfoViewEnum getViewingShopType() {
        // With no shop the type falls back to LIST, so the result is never null.
        return mViewingShop != null ? mViewingShop.getInfo().getView().getType() : DomainShopInfoViewEnum.LIST;
    }

    /**
     * Short-circuits on a missing shop, so the catalog is read only when a shop is set.
     */
    public boolean hasBusinessDiscountEligibleShop() {
        return hasViewingShop() && getViewingShop().getCatalog().getHasBusinessDiscount();
    }

    public boolean hasCoupon() {
        return !TextUtils.isEmpty(mCouponCode);
    }

    public boolean hasDiscountCode() {
        return mDiscountCode != null;
    }

    public boolean hasMetFreeDelivery() {
        return mHasMetFreeDelivery;
    }

    public boolean hasSelectedAddress() {
        return mSelectedAddress != null;
    }

    /**
     * Unlike the getters, these checks never load the default wrapper, so they return false before
     * any payment method has been set or read.
     */
    public boolean hasSelectedPaymentMethodDescription() {
        return mPaymentMethodWrapper != null
                && !TextUtils.isEmpty(mPaymentMethodWrapper.getDescription());
    }

    public boolean hasSelectedPaymentMethodHash() {
        return mPaymentMethodWrapper != null
                && !TextUtils.isEmpty(mPaymentMethodWrapper.getHash());
    }

    public boolean hasSelectedPaymentMethodToken() {
        return mPaymentMethodWrapper != null
                && !TextUtils.isEmpty(mPaymentMethodWrapper.getToken());
    }

    public boolean hasViewingShop() {
        return mViewingShop != null;
    }

    public boolean isValidCoupon() {
        return isValidCoupon;
    }

    public void removeDiscountCode() {
        mDiscountCode = null;
    }

    /**
     * Passes true for both resetAddress and resetShop; clearItems is unboxed later, so it must not
     * be null.
     */
    public void reset( Boolean clearItems ) {
        reset(clearItems, true, true);
    }

    public void resetCoupon() {
        setCoupon(null);
    }

    /**
     * Clears the wrapper, so the next payment getter reloads the stored default.
     */
    public void resetSelectedPaymentMethod() {

        setSelectedPaymentMethod(null, null, null, null);
    }

    public void resetStoredAttributes() {
        orderAttributes = new HashMap<>();
        v3OrderAttributes = new HashMap<>();
    }

    public void saveLastSelectedPaymentType(DomainPaymentMethod type) {

        // CASH is never stored, so the stored value stays the last non-cash type and the CASH
        // default applies only when nothing was ever stored.
        if ( type != DomainPaymentMethod.CASH ) {
            KeyValueStorage.getInstance().saveData( "pref_key_last_selected_payment_type", type );
        }

    }

    public void setAddons(List<ValidatedCart.Addon> addons) {
        this.addons = addons;
    }

    public void setBasketBasedDeliveryCost(BasketBasedDeliveryCost basketBasedDeliveryCost) {
        this.basketBasedDeliveryCost = basketBasedDeliveryCost;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommisionableCharge(double commisionableCharge) {
        this.commisionableCharge = commisionableCharge;
    }

    public void setCoupon(String coupon) {
        mCouponCode = coupon;
    }

    public void setCsr(Cart.Csr csr) {
        mCsr = csr;
    }

    public void setDeliveryMethods(List<DomainDeliveryMethod> deliveryMethods) {
        this.deliveryMethods = deliveryMethods;
    }

    public void setDiscountCode(Long discountCode) {
        mDiscountCode = discountCode;
    }

    public void setHasMetFreeDelivery(boolean mHasMetFreeDelivery) {
        this.mHasMetFreeDelivery = mHasMetFreeDelivery;
    }

    public void setMinimumOrderValue(MinimumOrderValue minimumOrderValue) {
        this.minimumOrderValue = minimumOrderValue;
    }

    public void setOrderValidateMessages(List<ValidatedCart.Message> orderValidateMessages) {
        this.orderValidateMessages = orderValidateMessages;
    }

    public void setOrderValidateProgressBar(ValidatedCart.ProgressBar orderValidateProgressBar) {
        this.orderValidateProgressBar = orderValidateProgressBar;
    }

    public void setOrderValidateTracking(ValidatedCart.Tracking orderValidateTracking) {
        this.orderValidateTracking = orderValidateTracking;
    }

    public void setPreviousDeliveryCost(Double previousDeliveryCost) {
        this.previousDeliveryCost = previousDeliveryCost;
    }

    public void setPreviousJalnetecDiscount(Double previousJalnetecDiscount) {
        this.previousJalnetecDiscount = previousJalnetecDiscount;
    }

    public void setPreviousTargetProgress(@Nullable TargetProgress previousTargetProgress) {
        this.previousTargetProgress = previousTargetProgress;
    }

    public void setPrice(double price) {
        mPrice = price;
    }

    public void setPriceWithoutDiscount(double price) {
        mPriceWithoutDiscount = price;
    }

    public void setProductsCost(double productsCost) {
        this.productsCost = productsCost;
    }

    public void setResumedCartTimestamp(String resumedCartTimestamp) {
        this.resumedCartTimestamp = resumedCartTimestamp;
    }

    public void setSelectedAddress(DomainAddress selectedAddress) {

        // The cached delivery components are dropped when either address is null or the ids
        // differ, so setting the same address again keeps the cache.
        if(selectedAddress == null || mSelectedAddress == null || selectedAddress.getId() != mSelectedAddress.getId()) {
            DeliveryCache.INSTANCE.remove(DeliveryCache.CacheKey.COMPONENTS);
        }
        mSelectedAddress = selectedAddress;
    }

    /**
     * The card id is passed as the token, the card number as the description and the card hashcode
     * as the hash.
     */
    public void setSelectedPaymentMethod(DomainCreditCard creditCard) {
        setSelectedPaymentMethod(DomainPaymentMethod.CREDIT_CARD,
                creditCard.getId(),
                creditCard.getCardNumber(),
                creditCard.getHashcode()
        );
    }

    public void setSelectedTransportMethod(DomainSelectedTransportMethod selectedTransportMethod) {
        this.selectedTransportMethod = selectedTransportMethod;
    }

    public void setValidCoupon(boolean validCoupon) {
        isValidCoupon = validCoupon;
    }

    public void setViewingShop(ShopSession shop) {
        // Shop-tied state is cleared only for a non-null shop that is new or has a different id
        // than the current one, so setViewingShop(null) skips this block.
        if (shop != null && (mViewingShop == null || shop.getInfo().getId() != mViewingShop.getInfo().getId())) {
            CartOrderAttributesKt.clearAllCartOrderAttributes();

            selectedTransportMethod = null;
            // The list is emptied in place, so any reference obtained from getDeliveryMethods or
            // given to setDeliveryMethods becomes empty too.
            deliveryMethods.clear();
            basketBasedDeliveryCost = null;
            minimumOrderValue = null;
            previousDeliveryCost = 0.0d;
            previousJalnetecDiscount = 0.0d;
            previousTargetProgress = null;
            mHasMetFreeDelivery = false;
            commisionableCharge = 0.0;
            productsCost = 0.0;
            mPriceWithoutDiscount = 0.0;
            mPrice = 0.0;
            mCouponCode = null;
            comment = "";
            orderValidateMessages = new ArrayList<>();
            shownMessageUuids = new ArrayList<>();
            orderValidateTracking = null;
            orderValidateProgressBar = null;
            setResumedCartTimestamp(null);
        }

        // The discount code is cleared on every call, even when the same shop is set again.
        mDiscountCode = null;
        mViewingShop = shop;
    }

    public void triggerTargetAction(ButtonState buttonState) {
        targetActionPublishProcessor.onNext(buttonState);
    }

    /**
     * Every reset clears the payment method, the excluded category codes and the per-cart state;
     * only the address, the shop and the items depend on the flags.
     */
    public void reset(Boolean clearItems, boolean resetAddress, boolean resetShop) {

        if (resetAddress) {
            setSelectedAddress(null);
        }

        if (resetShop) {
            // With a null shop only the discount code is cleared and the shop is unset; the
            // pricing fields are left as they are.
            setViewingShop(null);
        }

        resetSelectedPaymentMethod();

        // clearItems is a Boolean that is unboxed here, so a null value throws a
        // NullPointerException before the later steps run.
        if (clearItems) {
            ServiceAccessor.INSTANCE.getCartUseCaseAccessor().clearItems();
        }

        //reset the excluded category codes
        categoryCodesExcludedFromMov.clear();

        // empty() runs last, after the shop and address changes, so the per-cart fields end at
        // their cleared values.
        empty();
    }

    public void resetSelectedPaymentMethod( DomainPaymentMethod paymentMethod ) {
        setSelectedPaymentMethod(paymentMethod, null, null,null);
    }

    /**
     * A null method clears the wrapper, so the next getter reloads the stored default. CASH
     * ignores the token, description and hash and stores nulls. Any other method keeps the three
     * values as given.
     */
    public void setSelectedPaymentMethod(DomainPaymentMethod paymentMethod, String token, String description,String hash) {

        if ( paymentMethod == null) {
            mPaymentMethodWrapper = null;
        } else if ( paymentMethod == DomainPaymentMethod.CASH ) {
            mPaymentMethodWrapper = new PaymentTokenInfo(DomainPaymentMethod.CASH, null, null,null);
        } else {
            mPaymentMethodWrapper = new PaymentTokenInfo(paymentMethod, token, description,hash);
        }
    }
}
