/*
 * Wraps one event origin string in a final field; it accepts any string, not only EventOrigin
 * values.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class EventOriginEvent {
    private final String eventOrigin;

    public EventOriginEvent(String eventOrigin) {
        this.eventOrigin = eventOrigin;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }
}
