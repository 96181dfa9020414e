/*
 * Holds a screen type and an event origin as two final strings, set once by the constructor, which
 * takes screen type first.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenOriginEvent {
    private final String screenType;
    private final String eventOrigin;

    public ScreenOriginEvent(String screenType, String eventOrigin) {
        this.screenType = screenType;
        this.eventOrigin = eventOrigin;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getScreenType() {
        return screenType;
    }
}
