/*
 * Holds one Adjust SDK attribution in a final field; the constructor stores it unchecked, null
 * included, and the getter returns it unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.adjust.sdk.AdjustAttribution;

public class AttributionParams {
  private final AdjustAttribution mAttribution;

  public AttributionParams(AdjustAttribution attribution) {
    mAttribution = attribution;
  }

  public AdjustAttribution getAttribution() {
    return mAttribution;
  }
}
