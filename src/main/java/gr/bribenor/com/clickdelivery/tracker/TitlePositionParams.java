/*
 * Holds a title, a primitive int position and a screen type. The fields have no setters, so they
 * stay as constructed.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class TitlePositionParams {
  private String title;
  private int position;
  private String screenType;

  public TitlePositionParams(String title, int position, String screenType) {
    this.title = title;
    this.position = position;
    this.screenType = screenType;
  }

  public int getPosition() {
    return position;
  }

  public String getScreenType() {
    return screenType;
  }

  public String getTitle() {
    return title;
  }
}
