/*
 * Carries a user cookie privacy level and an event origin as plain strings set in the constructor.
 * The fields are not final, but no method reassigns them.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class CookiePrivacyOrigin {
  private String userCookiePrivacyLevel;
  private String eventOrigin;

  public CookiePrivacyOrigin(String userCookiePrivacyLevel, String eventOrigin) {
    this.userCookiePrivacyLevel = userCookiePrivacyLevel;
    this.eventOrigin = eventOrigin;
  }

  public String getEventOrigin() {
    return eventOrigin;
  }

  public String getUserCookiePrivacyLevel() {
    return userCookiePrivacyLevel;
  }
}
