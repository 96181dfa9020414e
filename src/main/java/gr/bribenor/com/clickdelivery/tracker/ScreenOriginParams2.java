/*
 * Holds a screen type and an event origin, both strings set once at construction.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenOriginParams2 {

    private String mScreenType;
    private String mEventOrigin;

    public ScreenOriginParams2(String screenType, String eventOrigin) {
        mScreenType = screenType;
        mEventOrigin = eventOrigin;
    }

    /**
     * A package-level static accessor that returns the same value as getScreenType; a null params
     * throws NullPointerException.
     */
    static String screenTypeOf(ScreenOriginParams2 params) {
        return params.mScreenType;
    }

    public String getEventOrigin() {
        return mEventOrigin;
    }

    public String getScreenType() {
        return mScreenType;
    }
}
