/*
 * Extends ScaTrackerEvent: it passes the shop id to the superclass and adds an sca event type
 * string.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScaEventTrackingEvent extends ScaTrackerEvent {
  private String scaEventType;

  public ScaEventTrackingEvent(long shopId, String scaEventType) {
    super(shopId);
    this.scaEventType = scaEventType;
  }

  public String getScaEventType() {
    return scaEventType;
  }
}
