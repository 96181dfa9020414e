/*
 * Same two final strings as ScreenOriginEvent, screen type then origin in the constructor, but
 * declared as its own unrelated class.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenOriginLogEvent {

    private final String screenType;
    private final String eventOrigin;

    public ScreenOriginLogEvent(String screenType, String eventOrigin) {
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
