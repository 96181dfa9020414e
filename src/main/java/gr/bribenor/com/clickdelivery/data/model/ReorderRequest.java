/*
 * JSON model for a reorder: restaurant, user and address ids, amount, delivery type, payment token
 * and method, coupons, discounts, creation time and the product list. The constructor sets only
 * the restaurant id, creation time and products; every other field stays at its default unless
 * Gson fills it, as when ReorderResponse parses its data object into this class. getPaymentMethod
 * turns the stored payment_method string into a DomainPaymentMethod, and hasProducts reports
 * whether the list holds anything.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bribenor.domain.model.payments.DomainPaymentMethod;

import java.util.List;

public class ReorderRequest {
   @SerializedName("address_id")
   long mAddressId;
   @SerializedName("amount")
   double mAmount;
   @SerializedName("coupons")
   List<String> mCoupons;
   /**
    * Both serialize and deserialize are false, so under a Gson setup that honours only
    * Expose-annotated fields this flag is neither written nor read; it has no SerializedName.
    */
   @Expose(
      serialize = false,
      deserialize = false
   )
   boolean mIsFromHome = false;
   @SerializedName("delivery_type")
   String mDeliveryType;
   @SerializedName("discount")
   List<String> mDiscount;
   @SerializedName("created")
   long mCreatedTime;
   @SerializedName("payment_token")
   String mPaymentToken;
   @SerializedName("payment_method")
   String mPaymentMethod;
   @SerializedName("restaurant_id")
   long mRestaurantId;
   @SerializedName("user_id")
   long mUserId;
   @SerializedName("products")
   List<ReorderProduct> mProducts;

   public ReorderRequest(long restaurantId, long createdTime, List<ReorderProduct> products) {
      this.mRestaurantId = restaurantId;
      this.mCreatedTime = createdTime;
      this.mProducts = products;
   }

   public long getAddressId() {
      return this.mAddressId;
   }

   public double getAmount() {
      return this.mAmount;
   }

   public List<String> getCoupons() {
      return this.mCoupons;
   }

   public long getCreatedTime() {
      return this.mCreatedTime;
   }

   public String getDeliveryType() {
      return this.mDeliveryType;
   }

   public List<String> getDiscount() {
      return this.mDiscount;
   }

   // Falls back to cash when no method matches the stored API key
   public DomainPaymentMethod getPaymentMethod() {
      DomainPaymentMethod paymentMethod;
      // A null key skips the search and drops to CASH. Matching uses equals, so it is
      // case-sensitive: a stored value that differs from an API key only in case also ends as
      // CASH.
      if (this.mPaymentMethod != null) {
         DomainPaymentMethod[] methods = DomainPaymentMethod.values();

         for(DomainPaymentMethod method : methods) {
            if (method.getApiKey().equals(this.mPaymentMethod)) {
               paymentMethod = method;
               return paymentMethod;
            }
         }
      }

      paymentMethod = DomainPaymentMethod.CASH;
      return paymentMethod;
   }

   public List<ReorderProduct> getProducts() {
      return this.mProducts;
   }

   public long getRestaurantId() {
      return this.mRestaurantId;
   }

   public long getUserId() {
      return this.mUserId;
   }

   public boolean hasProducts() {
      List<ReorderProduct> products = this.mProducts;
      boolean hasProducts;
      // A null list and an empty list both count as no products.
      if (products != null && !products.isEmpty()) {
         hasProducts = true;
      } else {
         hasProducts = false;
      }

      return hasProducts;
   }
}
