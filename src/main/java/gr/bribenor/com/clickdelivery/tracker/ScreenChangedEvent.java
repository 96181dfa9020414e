package gr.bribenor.com.clickdelivery.tracker;

/**
 * Written from its caller (missing from the tree): posted by TabsNavigationFragment when the bottom
 * navigation switches tab, carrying the new tab's screen type.
 */
public class ScreenChangedEvent {

    private final String screenType;

    public ScreenChangedEvent(String screenType) {
        this.screenType = screenType;
    }

    public String getScreenType() {
        return screenType;
    }
}
