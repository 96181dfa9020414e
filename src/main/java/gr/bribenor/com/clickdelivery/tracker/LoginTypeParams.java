/*
 * Wraps one login-type string in a final field, returned unchanged by its getter.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class LoginTypeParams {

    private final String loginType;

    public LoginTypeParams(String loginType) {
        this.loginType = loginType;
    }

    public String getLoginType() {
        return loginType;
    }
}
