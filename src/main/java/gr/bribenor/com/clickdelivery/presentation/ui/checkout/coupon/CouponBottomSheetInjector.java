package gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon;

/**
 * Target of the cast in Hilt_CouponBottomSheet.inject(); the component must implement it.
 * Missing from the tree; written like JalnetecShopListInjector.
 */
public interface CouponBottomSheetInjector {
    void injectCouponBottomSheet(CouponBottomSheet sheet);
}
