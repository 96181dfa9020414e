/*
 * Pairs user statistics with a login type given as a plain String, stored by the constructor and
 * returned unchanged by two getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.user.DomainUserStatistics;

public class LoginEvent {

    private DomainUserStatistics mUserStatistics;
    private String mLoginType;

    /**
     * Statistics come first and the login type string second.
     */
    public LoginEvent(DomainUserStatistics userStatistics, String loginType) {
        this.mUserStatistics = userStatistics;
        this.mLoginType = loginType;
    }

    public String getLoginType() {
        return mLoginType;
    }

    public DomainUserStatistics getUserStatistics() {
        return mUserStatistics;
    }
}
