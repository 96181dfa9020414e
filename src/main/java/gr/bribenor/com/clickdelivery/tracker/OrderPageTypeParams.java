/*
 * Holds an order id and a page type in final fields that the getters return as given.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class OrderPageTypeParams {
  private final Long orderId;
  private final String pageType;

  public OrderPageTypeParams(Long orderId, String pageType) {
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
