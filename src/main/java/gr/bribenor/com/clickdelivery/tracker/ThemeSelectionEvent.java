/*
 * Records the app theme a user chose and the screen type where it happened, as two final Strings
 * set by the constructor, theme first.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ThemeSelectionEvent {
    private final String appThemeSelected;
    private final String screenType;

    public ThemeSelectionEvent(String appThemeSelected, String screenType) {
        this.appThemeSelected = appThemeSelected;
        this.screenType = screenType;
    }

    public String getAppThemeSelected() {
        return appThemeSelected;
    }

    public String getScreenType() {
        return screenType;
    }
}
