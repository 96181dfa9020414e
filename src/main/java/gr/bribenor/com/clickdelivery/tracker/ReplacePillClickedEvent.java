package gr.bribenor.com.clickdelivery.tracker;

/**
 * Posted when the item-replacement pill of the order-tracking screen is tapped. Missing from the
 * tree; written from its one caller (AcceptedOrderInteractor).
 */
public class ReplacePillClickedEvent {
  private String pageType;
  private String vertical;
  private String userId;
  private long orderId;

  public ReplacePillClickedEvent(String pageType, String vertical, String userId, long orderId) {
    this.pageType = pageType;
    this.vertical = vertical;
    this.userId = userId;
    this.orderId = orderId;
  }
}
