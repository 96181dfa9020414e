/*
 * Wraps one User object, set by the constructor and returned by getUser.
 */
package gr.bribenor.com.clickdelivery.tracker;

import user.User;

public class UserEvent {

    private User mUser;

    public UserEvent(User user) {
        mUser = user;
    }

    public User getUser() {
        return mUser;
    }
}
