/*
 * Holds a user's cookie choice for tracking: the preference, the element involved, the privacy
 * level and where the event came from. All four are Strings kept as given. The fields are not
 * final, yet no code here writes them after construction.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class UserCookieParams {

    private String userCookiePreference;
    private String userCookieElement;
    private String userCookiePrivacyLevel;
    private String eventOrigin;

    /**
     * Four String parameters in a row, so argument order is the only thing that puts each value in
     * the right field.
     */
    public UserCookieParams(String userCookiePreference, String userCookieElement,
                            String userCookiePrivacyLevel, String eventOrigin) {
        this.userCookiePreference = userCookiePreference;
        this.userCookieElement = userCookieElement;
        this.userCookiePrivacyLevel = userCookiePrivacyLevel;
        this.eventOrigin = eventOrigin;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getUserCookieElement() {
        return userCookieElement;
    }

    public String getUserCookiePreference() {
        return userCookiePreference;
    }

    public String getUserCookiePrivacyLevel() {
        return userCookiePrivacyLevel;
    }
}
