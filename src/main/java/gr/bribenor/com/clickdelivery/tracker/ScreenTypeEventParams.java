package gr.bribenor.com.clickdelivery.tracker;

/**
 * Immutable holder for a screen type. It has the same shape as ScreenTypeParams, but the two are
 * separate types.
 */
public class ScreenTypeEventParams {

    private final String screenType;

    public ScreenTypeEventParams(String screenType) {
        this.screenType = screenType;
    }

    public String getScreenType() {
        return screenType;
    }
}
