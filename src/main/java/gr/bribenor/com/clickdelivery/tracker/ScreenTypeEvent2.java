/*
 * Wraps one screen type string in a final field that the constructor sets and the getter returns
 * unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenTypeEvent2 {

    private final String screenType;

    public ScreenTypeEvent2(String screenType) {
        this.screenType = screenType;
    }

    public String getScreenType() {
        return screenType;
    }
}
