/*
 * Bundles a DomainUserOrder with a screen type string and an int reorder type position, all set in
 * the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.order.DomainUserOrder;

public class ReorderInfo {
  private DomainUserOrder order;
  private String screenType;
  /**
   * The position is a primitive int, so it cannot be null, and the constructor accepts any value,
   * including negatives.
   */
  private int mReorderTypePosition;

  public ReorderInfo(DomainUserOrder order, String screenType, int reorderTypePosition) {
    this.order = order;
    this.screenType = screenType;
    this.mReorderTypePosition = reorderTypePosition;
  }

  public DomainUserOrder getOrder() {
    return order;
  }

  public int getReorderTypePosition() {
    return mReorderTypePosition;
  }

  public String getScreenType() {
    return screenType;
  }
}
