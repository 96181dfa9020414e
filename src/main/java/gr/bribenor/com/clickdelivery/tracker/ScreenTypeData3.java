/*
 * Holds one immutable screen type string, set in the constructor and read through its getter.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenTypeData3 {

    private final String screenType;

    public ScreenTypeData3(String screenType) {
        this.screenType = screenType;
    }

    public String getScreenType() {
        return screenType;
    }

}
