/*
 * Pairs a screen type with an event origin, both final Strings. ScreenOriginEvent2 has the same
 * shape and argument order.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenEventOrigin {

    private final String screenType;
    private final String eventOrigin;

    public ScreenEventOrigin(String screenType, String eventOrigin) {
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
