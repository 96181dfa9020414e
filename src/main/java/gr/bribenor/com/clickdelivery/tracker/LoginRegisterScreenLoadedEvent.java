package gr.bribenor.com.clickdelivery.tracker;

/**
 * Missing from the tree; written from its subscriber (FirebaseEventTracker.onLoginRegisterScreenLoadedEvent
 * reads the screen type), in the shape of ScreenEvent. No poster is in the tree.
 */
public class LoginRegisterScreenLoadedEvent {

    private String mScreenType;

    public LoginRegisterScreenLoadedEvent(String screenType) {
        mScreenType = screenType;
    }

    public String getScreenType() {
        return mScreenType;
    }
}
