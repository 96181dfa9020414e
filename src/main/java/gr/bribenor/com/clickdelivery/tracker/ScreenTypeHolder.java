/*
 * Has the same shape as ScreenTypeData: a single screen type string with a getter and no setter.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenTypeHolder {
  private String screenType;

  public ScreenTypeHolder(String screenType) {
    this.screenType = screenType;
  }

  public String getScreenType() {
    return screenType;
  }
}
