/*
 * Coupon reply where the discount sits at data.coupon.amount; getDiscount follows that path and
 * throws NullPointerException if data or coupon is missing, while a missing amount reads as 0.0.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

public class CouponResponse extends ErrorResponse {
   @SerializedName("data")
   CouponData mData;

   public double getDiscount() {
      return this.mData.getCoupon().getDiscount();
   }

   static class Coupon {
      @SerializedName("amount")
      double mDiscount;

      public double getDiscount() {
         return this.mDiscount;
      }
   }

   static class CouponData {
      @SerializedName("coupon")
      Coupon coupon;

      public Coupon getCoupon() {
         return this.coupon;
      }
   }
}
