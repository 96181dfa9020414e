package gr.bribenor.com.clickdelivery.tracker;

/**
 * Posted when the order-details pill of the order-tracking screen is tapped. Missing from the
 * tree; written from its one caller (AcceptedOrderInteractor).
 */
public class OrderDetailsPillClickedEvent {
  private long orderId;
  private String pageType;

  public OrderDetailsPillClickedEvent(long orderId, String pageType) {
    this.orderId = orderId;
    this.pageType = pageType;
  }
}
