/*
 * Carries a rider-chat overlay event: an origin, a chat status, an order id and an event kind
 * whose string form is a fixed label.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ChatOverlayEventParams {

  private final String eventOrigin;
  private final String chatStatus;
  private final Long orderId;
  private final RiderChatEventType type;

  public enum RiderChatEventType {
    DRAWER_LOADED("USER_RIDER_CHAT_OVERLAY_LOADED"),
    DRAWER_REJECTED("USER_RIDER_CHAT_OVERLAY_REJECTED"),
    CHAT_WITH_RIDER_CLICKED("CHAT_WITH_RIDER_CLICKED"),
    FIND_ORDER_INFO_CLICKED("FIND_ORDER_INFO_CLICKED");

    private final String value;

    /**
     * Each constant keeps its label in value, and the constructor leaves it unchanged.
     */
    RiderChatEventType(String label) {
      this.value = label;
    }

    /**
     * String conversion yields the label, so DRAWER_LOADED prints as
     * USER_RIDER_CHAT_OVERLAY_LOADED. name() still returns the constant name, and code that mixes
     * the two gets different strings.
     */
    @Override
    public String toString() {
      return this.value;
    }
  }

  /**
   * The fields are final and stored unchecked, so null values pass through to the getters.
   */
  public ChatOverlayEventParams(String eventOrigin, String chatStatus, Long orderId, RiderChatEventType type) {
    this.eventOrigin = eventOrigin;
    this.chatStatus = chatStatus;
    this.orderId = orderId;
    this.type = type;
  }

  public String getChatStatus() {
    return chatStatus;
  }

  public String getEventOrigin() {
    return eventOrigin;
  }

  public Long getOrderId() {
    return orderId;
  }

  public RiderChatEventType getType() {
    return type;
  }
}
