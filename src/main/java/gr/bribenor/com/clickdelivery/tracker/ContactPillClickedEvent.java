package gr.bribenor.com.clickdelivery.tracker;

/**
 * Posted when the contact pill of the order-tracking screen is tapped. Missing from the tree;
 * written from its one caller (AcceptedOrderInteractor), which passes the order id, the contact
 * method, the page type and the unread-messages text.
 */
public class ContactPillClickedEvent {
  private long orderId;
  private String contactMethod;
  private String pageType;
  private String messages;

  public ContactPillClickedEvent(long orderId, String contactMethod, String pageType, String messages) {
    this.orderId = orderId;
    this.contactMethod = contactMethod;
    this.pageType = pageType;
    this.messages = messages;
  }
}
