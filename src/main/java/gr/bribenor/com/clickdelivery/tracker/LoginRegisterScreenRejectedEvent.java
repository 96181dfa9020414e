package gr.bribenor.com.clickdelivery.tracker;

/**
 * Missing from the tree; written from its subscriber (FirebaseEventTracker.onLoginRegisterScreenRejectedEvent
 * reads the screen type), in the shape of ScreenEvent. No poster is in the tree.
 */
public class LoginRegisterScreenRejectedEvent {

    private String mScreenType;

    public LoginRegisterScreenRejectedEvent(String screenType) {
        mScreenType = screenType;
    }

    public String getScreenType() {
        return mScreenType;
    }
}
