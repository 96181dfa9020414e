/*
 * Holds every attribute of one product item event: code, name, quantity, price, shop, popularity,
 * variants, content type, discount, tags, ad id and search context. All fields are final.
 */
package gr.bribenor.com.clickdelivery.tracker;

import java.util.List;

public class ProductItemEventParams {
  private final String code;
  private final String name;
  private final int quantity;
  private final double price;
  private final Long shopId;
  private final String shopName;
  private final boolean isPopular;
  private final String itemVariants;
  private final String totalVariants;
  private final String contentType;
  private final Double discount;
  /**
   * Only the list reference is stored, so later changes made to the caller's list show through
   * getTags.
   */
  private final List<String> tags;
  private final String nmrAdId;
  private final String searchTerm;
  private final String searchRequestId;

  /**
   * The argument order differs from the field order. isPopular comes before shopId, and discount
   * before contentType. Many adjacent String arguments can be swapped without a compile error.
   * quantity, price and isPopular are primitives and cannot be null. discount, shopId and the
   * Strings may be null, and a null Double unboxed into a double throws.
   */
  public ProductItemEventParams(String code, String name, int quantity, double price, boolean isPopular,
                                Long shopId, String shopName, String itemVariants,
                                String totalVariants, Double discount, String contentType,
                                List<String> tags, String nmrAdId, String searchTerm, String searchRequestId) {
    this.code = code;
    this.name = name;
    this.quantity = quantity;
    this.price = price;
    this.shopId = shopId;
    this.shopName = shopName;
    this.isPopular = isPopular;
    this.itemVariants = itemVariants;
    this.totalVariants = totalVariants;
    this.discount = discount;
    this.contentType = contentType;
    this.tags = tags;
    this.nmrAdId = nmrAdId;
    this.searchTerm = searchTerm;
    this.searchRequestId = searchRequestId;
  }

  public String getCode() {
    return code;
  }

  public String getContentType() {
    return contentType;
  }

  public Double getDiscount() {
    return discount;
  }

  /**
   * Returns the primitive flag, so it is always true or false.
   */
  public boolean getIsPopular() { return isPopular; }

  public String getItemVariants() {
    return itemVariants;
  }

  public String getName() {
    return name;
  }

  public String getNmrAdId() {
    return nmrAdId;
  }

  public double getPrice() {
    return price;
  }

  public int getQuantity() {
    return quantity;
  }

  public String getSearchRequestId() {
    return searchRequestId;
  }

  public String getSearchTerm() {
    return searchTerm;
  }

  public Long getShopId() {
    return shopId;
  }

  public String getShopName() {
    return shopName;
  }

  public List<String> getTags() {
    return tags;
  }

  public String getTotalVariants() {
    return totalVariants;
  }
  
}
