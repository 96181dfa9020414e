package gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon;

/**
 * How CouponBottomSheet reports to its host (CheckoutActivity, SubscriptionActivity). Missing
 * from the tree; written from the sheet's calls and the hosts' overrides. Java, so that one host
 * may take the code as String and the other as String?. onCouponValidateError has an empty
 * default: only SubscriptionActivity overrides it.
 */
public interface CouponCallback {

  void onCouponValidateSuccess(String couponCode);

  void onEmptyCouponSubmitted();

  default void onCouponValidateError() {
  }
}
