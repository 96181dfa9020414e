/*
 * Pairs a navigation option with a screen type. Both are final Strings, stored unchecked and
 * returned as given.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class NavigationScreenParams {
  private final String navigationOption;
  private final String screenType;

  public NavigationScreenParams(String navigationOption, String screenType) {
    this.navigationOption = navigationOption;
    this.screenType = screenType;
  }

  public String getNavigationOption() {
    return navigationOption;
  }

  public String getScreenType() {
    return screenType;
  }
}
