/*
 * Groups a coupon string, its discount and the cart products it goes with, all stored as given.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.models_from_main_project.CartProduct;

import java.util.List;

public class CouponCartInfo {
  private String mCoupon;
  /**
   * The discount is a boxed Double, so it may be null as well as zero, and unboxing a null value
   * throws NullPointerException.
   */
  private Double mCouponDiscount;
  private List<CartProduct> mCartProducts;

  public CouponCartInfo(String coupon, Double couponDiscount,
      List<CartProduct> cartProducts) {
    this.mCoupon = coupon;
    this.mCouponDiscount = couponDiscount;
    this.mCartProducts = cartProducts;
  }

  public List<CartProduct> getCartProducts() {
    return mCartProducts;
  }

  public String getCoupon() {
    return mCoupon;
  }

  public Double getCouponDiscount() {
    return mCouponDiscount;
  }
}
