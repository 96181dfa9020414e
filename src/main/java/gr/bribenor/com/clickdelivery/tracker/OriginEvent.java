/*
 * Wraps one event origin string in a final field that the constructor sets and the getter returns
 * unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class OriginEvent {

    private final String eventOrigin;

    public OriginEvent(String eventOrigin) {
        this.eventOrigin = eventOrigin;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }
}
