/*
 * Carries one event-origin string; the field is not final, but nothing here reassigns it.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class EventOriginWrapper {
    private String eventOrigin;

    public EventOriginWrapper(String eventOrigin) {
        this.eventOrigin = eventOrigin;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }
}
