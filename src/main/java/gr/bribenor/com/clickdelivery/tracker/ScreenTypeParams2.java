/*
 * Holds one immutable screen type string, set in the constructor and read through its getter.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenTypeParams2 {

    private final String screenType;

    public ScreenTypeParams2(String screenType) {
        this.screenType = screenType;
    }

    public String getScreenType() {
        return screenType;
    }

}
