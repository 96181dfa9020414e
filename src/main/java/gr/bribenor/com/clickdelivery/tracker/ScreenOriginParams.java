/*
 * Holds a screen type and an event origin, both final Strings returned exactly as given.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenOriginParams {

  private final String screenType;
  private final String eventOrigin;

  public ScreenOriginParams(String screenType, String eventOrigin) {
    this.screenType = screenType;
    this.eventOrigin = eventOrigin;
  }

  public String getEventOrigin() {
    return eventOrigin;
  }

  public String getScreenType() {
    return screenType;
  }
}
