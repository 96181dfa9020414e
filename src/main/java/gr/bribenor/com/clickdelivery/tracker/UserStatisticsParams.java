/*
 * Wraps a single domain user statistics object so it can be passed along as one parameter object.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.user.DomainUserStatistics;

public class UserStatisticsParams {

    private DomainUserStatistics mUserStatistics;

    public UserStatisticsParams(DomainUserStatistics userStatistics) {
        mUserStatistics = userStatistics;
    }

    public DomainUserStatistics getUserStatistics() {
        return mUserStatistics;
    }
}
