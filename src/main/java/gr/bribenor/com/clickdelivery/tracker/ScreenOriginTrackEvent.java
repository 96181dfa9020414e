/*
 * A third class with screen type and event origin fields; it shares no supertype with
 * ScreenOriginEvent or ScreenOriginLogEvent beyond Object.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenOriginTrackEvent {
    private final String screenType;
    private final String eventOrigin;

    public ScreenOriginTrackEvent(String screenType, String eventOrigin) {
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
