/*
 * Holds product, price, shop and page details for tracking one product, kept in nine final fields.
 * The constructor sets each field once and validates none of them.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ProductTrackingInfo {
  /**
   * Quantity, unit price and shop id are boxed types, so each may be null, and unboxing a null one
   * throws NullPointerException.
   */
  private final Integer productQuantity;
  private final String productSku;
  private final String productName;
  private final Double productUnitPrice;
  private final String verticalType;
  private final Long shopId;
  private final String shopName;
  private final String pageType;
  private final String trackingProductId;

  /**
   * There are nine parameters, several of them adjacent Strings, so swapping two of them, such as
   * productSku and productName, still compiles. Keep call sites in step with this order.
   */
  public ProductTrackingInfo(Integer productQuantity, String productSku, String productName,
      Double productUnitPrice, String verticalType, Long shopId, String shopName, String pageType,
      String trackingProductId) {
    this.productQuantity = productQuantity;
    this.productSku = productSku;
    this.productName = productName;
    this.productUnitPrice = productUnitPrice;
    this.verticalType = verticalType;
    this.shopId = shopId;
    this.shopName = shopName;
    this.pageType = pageType;
    this.trackingProductId = trackingProductId;
  }

  public String getPageType() {
    return pageType;
  }

  public String getProductName() {
    return productName;
  }

  public Integer getProductQuantity() {
    return productQuantity;
  }

  public String getProductSku() {
    return productSku;
  }

  public Double getProductUnitPrice() {
    return productUnitPrice;
  }

  public Long getShopId() {
    return shopId;
  }

  public String getShopName() {
    return shopName;
  }

  public String getTrackingProductId() {
    return trackingProductId;
  }

  public String getVerticalType() {
    return verticalType;
  }
}
