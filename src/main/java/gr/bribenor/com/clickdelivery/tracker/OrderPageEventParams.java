/*
 * Pairs an order id with a page type. Both fields are final, stored unchecked and may be null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class OrderPageEventParams {
  private final Long orderId;
  private final String pageType;

  public OrderPageEventParams(Long orderId, String pageType) {
    this.orderId = orderId;
    this.pageType = pageType;
  }

  public Long getOrderId() {
    return orderId;
  }

  public String getPageType() {
    return pageType;
  }
}
