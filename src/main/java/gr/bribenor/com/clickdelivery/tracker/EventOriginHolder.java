/*
 * Has the same shape as EventOriginData: one final event origin string with a getter.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class EventOriginHolder {
  private final String eventOrigin;

  public EventOriginHolder(String eventOrigin) {
    this.eventOrigin = eventOrigin;
  }

  public String getEventOrigin() {
    return eventOrigin;
  }
}
