/*
 * Keeps one event-origin string in a final field, and its getter returns it unchanged, null
 * included.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class EventOriginParams2 {
  private final String eventOrigin;

  public EventOriginParams2(String eventOrigin) {
    this.eventOrigin = eventOrigin;
  }

  public String getEventOrigin() {
    return eventOrigin;
  }
}
