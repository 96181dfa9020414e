/*
 * Describes a restaurant shortcut through the restaurant's id and name, a screen type and the
 * shortcut's position.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class RestaurantShortcutInfo {
  /**
   * The id is a boxed Long, so it may be null, while the position is a primitive int.
   */
  private Long restaurantId;
  private String restaurantName;
  private String screenType;
  private int mShortcutPosition;

  public RestaurantShortcutInfo(Long restaurantId, String restaurantName, String screenType,
      int shortcutPosition) {
    this.restaurantId = restaurantId;
    this.restaurantName = restaurantName;
    this.screenType = screenType;
    this.mShortcutPosition = shortcutPosition;
  }

  public Long getRestaurantId() {
    return restaurantId;
  }

  public String getRestaurantName() {
    return restaurantName;
  }

  public String getScreenType() {
    return screenType;
  }

  /**
   * Returns mShortcutPosition. The getter's name keeps the field's m prefix, so callers use
   * getmShortcutPosition.
   */
  public int getmShortcutPosition() {
    return mShortcutPosition;
  }
}
