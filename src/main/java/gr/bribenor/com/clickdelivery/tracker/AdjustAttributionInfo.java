/*
 * Bundles an AdjustAttribution from the Adjust SDK with an Adjust id string, so both travel as one
 * value.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.adjust.sdk.AdjustAttribution;

public class AdjustAttributionInfo {
  /**
   * These fields are package-private, so classes in this package can read or reassign them
   * directly.
   */
  AdjustAttribution mAttribution;
  String mAdjustId;

  public AdjustAttributionInfo(AdjustAttribution attribution, String adjustId) {
    this.mAttribution = attribution;
    this.mAdjustId = adjustId;
  }

  public String getAdjustId() {
    return mAdjustId;
  }

  public AdjustAttribution getAttribution() {
    return mAttribution;
  }
}
