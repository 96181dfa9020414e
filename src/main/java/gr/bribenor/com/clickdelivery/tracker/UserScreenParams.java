/*
 * Pairs a User with a screen type string. The User reference is stored and returned as is, not
 * copied.
 */
package gr.bribenor.com.clickdelivery.tracker;

import user.User;

public class UserScreenParams {

    private User mUser;
    private String mScreenType;

    public UserScreenParams(User user, String screenType) {
        mUser = user;
        mScreenType = screenType;
    }

    public String getScreenType() {
        return mScreenType;
    }

    public User getUser() {
        return mUser;
    }
}
