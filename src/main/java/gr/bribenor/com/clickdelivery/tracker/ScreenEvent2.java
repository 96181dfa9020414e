/*
 * Wraps one screen type string in a package-private field that other classes in the package can
 * read directly.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenEvent2 {

    String screenType;

    public ScreenEvent2(String screenType) {
        this.screenType = screenType;
    }

    public String getScreenType() {
        return screenType;
    }
}
