/*
 * Groups an action with shop and product details for one product event. Unlike its sibling
 * holders, every field can be changed after construction through a setter.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ProductActionParams {
  private String action;
  private Long shopId;
  private String shopName;
  private String productSKU;
  private String productName;
  private Double productUnitPrice;

  /**
   * A leading comma splits the argument list, which runs action, shopId, shopName, productSKU,
   * productName, productUnitPrice. All the boxed values may be null, and four String arguments sit
   * next to each other, so misordered arguments compile silently.
   */
  public ProductActionParams(String action, Long shopId, String shopName
                             , String productSKU, String productName, Double productUnitPrice) {
    this.action = action;
    this.shopId = shopId;
    this.shopName = shopName;
    this.productSKU = productSKU;
    this.productName = productName;
    this.productUnitPrice = productUnitPrice;
  }

  public String getAction() {
    return action;
  }

  public String getProductName() {
    return productName;
  }

  public String getProductSKU() {
    return productSKU;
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

  /**
   * Setters change this shared instance in place, so any other holder of the same object sees the
   * new value. For example, calling setShopId(7L) makes a later getShopId() return 7 everywhere.
   */
  public void setAction(String action) {
    this.action = action;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public void setProductSKU(String productSKU) {
    this.productSKU = productSKU;
  }

  public void setProductUnitPrice(Double productUnitPrice) {
    this.productUnitPrice = productUnitPrice;
  }

  public void setShopId(Long shopId) {
    this.shopId = shopId;
  }

  public void setShopName(String shopName) {
    this.shopName = shopName;
  }
}
