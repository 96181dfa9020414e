/*
 * Mutable holder for one product as read from JSON, with Gson filling each field from the key in
 * its SerializedName annotation. Besides the product's own code, name, description and price it
 * carries the owning restaurant's id, name and slug, and cover and logo image values, each paired
 * with a second string read from a key ending in _bh. Getters and setters only read and write the
 * fields, with no checks, so a key missing from the JSON leaves its String null and its number
 * zero.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

public class ProductInfo {
   /**
    * Field names differ from the JSON keys; renaming a field does not affect parsing, but changing
    * an annotation value changes which key is read.
    */
   @SerializedName("code")
   String mCode;
   @SerializedName("cover")
   String mCover;
   @SerializedName("cover_bh")
   String mCoverBlurHash;
   @SerializedName("description")
   String mDescription;
   @SerializedName("logo")
   String mLogo;
   @SerializedName("logo_bh")
   String mLogoBlurHash;
   @SerializedName("name")
   String mName;
   /**
    * Kept as a double, so a fractional price such as 4.9 is held as binary floating point; a
    * missing price reads as 0.0.
    */
   @SerializedName("price")
   double mPrice;
   @SerializedName("restaurant_id")
   long mRestaurantId;
   @SerializedName("restaurant_name")
   String mRestaurantName;
   @SerializedName("restaurant_slug")
   String mRestaurantSlug;

   public String getCode() {
      return this.mCode;
   }

   public String getCover() {
      return this.mCover;
   }

   public String getCoverBlurHash() {
      return this.mCoverBlurHash;
   }

   public String getDescription() {
      return this.mDescription;
   }

   public String getLogo() {
      return this.mLogo;
   }

   public String getLogoBlurHash() {
      return this.mLogoBlurHash;
   }

   public String getName() {
      return this.mName;
   }

   public double getPrice() {
      return this.mPrice;
   }

   public long getRestaurantId() {
      return this.mRestaurantId;
   }

   public String getRestaurantName() {
      return this.mRestaurantName;
   }

   public String getRestaurantSlug() {
      return this.mRestaurantSlug;
   }

   public void setCode(String code) {
      this.mCode = code;
   }

   public void setCover(String cover) {
      this.mCover = cover;
   }

   public void setCoverBlurHash(String coverBlurHash) {
      this.mCoverBlurHash = coverBlurHash;
   }

   public void setDescription(String description) {
      this.mDescription = description;
   }

   public void setLogo(String logo) {
      this.mLogo = logo;
   }

   public void setLogoBlurHash(String logoBlurHash) {
      this.mLogoBlurHash = logoBlurHash;
   }

   public void setName(String name) {
      this.mName = name;
   }

   public void setPrice(double price) {
      this.mPrice = price;
   }

   public void setRestaurantId(long restaurantId) {
      this.mRestaurantId = restaurantId;
   }

   public void setRestaurantName(String restaurantName) {
      this.mRestaurantName = restaurantName;
   }

   public void setRestaurantSlug(String restaurantSlug) {
      this.mRestaurantSlug = restaurantSlug;
   }
}
