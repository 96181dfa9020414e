/*
 * Holds one screen type string set in the constructor, and there is no setter.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenTypeWrapper {
  private String mScreenType;

  public ScreenTypeWrapper(String screenType) {
    this.mScreenType = screenType;
  }

  public String getScreenType() {
    return mScreenType;
  }
}
