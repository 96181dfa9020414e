/*
 * Pairs an error message with the AuthProvider value for the login type, both stored by the
 * constructor and returned unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

import user.AuthProvider;

public class LoginErrorEvent {

    private String mErrorMessage;
    private AuthProvider mLoginType;

    /**
     * No checks run here, so a null message or provider is stored and later returned as null.
     */
    public LoginErrorEvent(String errorMessage, AuthProvider loginType) {
        this.mErrorMessage = errorMessage;
        this.mLoginType = loginType;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public AuthProvider getLoginType() {
        return mLoginType;
    }
}
