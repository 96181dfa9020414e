package gr.bribenor.com.clickdelivery.tracker;

/**
 * Posted when the donate pill of the order-tracking screen is tapped. Missing from the tree;
 * written from its one caller (AcceptedOrderInteractor).
 */
public class DonatePillClickedEvent {
  private long orderId;
  private String pageType;

  public DonatePillClickedEvent(long orderId, String pageType) {
    this.orderId = orderId;
    this.pageType = pageType;
  }
}
