/*
 * Wraps one ScreenType value rather than a string; the constructor stores it and the getter
 * returns it.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.events.screen.ScreenType;

public class ScreenTypeEvent {

    private ScreenType mScreenType;

    public ScreenTypeEvent(ScreenType screenType) {
        mScreenType = screenType;
    }

    public ScreenType getScreenType() {
        return mScreenType;
    }
}
