package gr.bribenor.com.clickdelivery.tracker;

/**
 * Immutable holder for a screen type. It has the same shape as ScreenTypeEventParams, but the two
 * are separate types.
 */
public class ScreenTypeParams {
    
    private final String screenType;

    public ScreenTypeParams(String screenType) {
        this.screenType = screenType;
    }

    public String getScreenType() {
        return screenType;
    }
}
