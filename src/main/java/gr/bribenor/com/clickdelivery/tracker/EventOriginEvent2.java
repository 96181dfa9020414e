/*
 * Wraps one final event origin string, set at construction and returned by getEventOrigin.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class EventOriginEvent2 {
    private final String eventOrigin;

    public EventOriginEvent2(String eventOrigin) {
        this.eventOrigin = eventOrigin;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }
}
