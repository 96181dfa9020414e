/*
 * Pairs a screen type with an item name. The constructor takes screenType first, and null values
 * pass through unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenItemParams {
  private String mItemName;
  private String mScreenType;

  public ScreenItemParams(String screenType, String itemName) {
    mScreenType = screenType;
    mItemName = itemName;
  }

  public String getItemName() {
    return mItemName;
  }

  public String getScreenType() {
    return mScreenType;
  }
}
