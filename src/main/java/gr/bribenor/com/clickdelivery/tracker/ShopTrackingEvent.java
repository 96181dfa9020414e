/*
 * Extends ScaTrackerEvent and carries only the shop id it passes to its superclass.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopTrackingEvent extends ScaTrackerEvent {
  public ShopTrackingEvent(long shopId) {
    super(shopId);
  }
}
