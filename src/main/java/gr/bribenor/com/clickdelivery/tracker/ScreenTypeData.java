/*
 * Holds one screen type string, set in the constructor and read through getScreenType.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenTypeData {
  private String screenType;

  public ScreenTypeData(String screenType) {
    this.screenType = screenType;
  }

  public String getScreenType() {
    return screenType;
  }
}
