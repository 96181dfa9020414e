/*
 * Wraps one screen type held as a plain string, set once at construction.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenEvent {

    private String mScreenType;

    public ScreenEvent(String screenType) {
        mScreenType = screenType;
    }

    public String getScreenType() {
        return mScreenType;
    }
}
