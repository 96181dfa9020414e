/*
 * Keeps one event-origin string in a final field, stored as given, null included.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class EventOriginParams {
    private final String eventOrigin;

    public EventOriginParams(String eventOrigin) {
        this.eventOrigin = eventOrigin;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }
}
