/*
 * Holds a single event origin string in a final field, which is read through getEventOrigin.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class EventOriginData {
  private final String eventOrigin;

  public EventOriginData(String eventOrigin) {
    this.eventOrigin = eventOrigin;
  }

  public String getEventOrigin() {
    return eventOrigin;
  }
}
