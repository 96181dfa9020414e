/*
 * Groups a cart offer with its shop id and name, an event origin and an offer tag for one event.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.models_from_main_project.CartOffer;

public class OfferEventParams {
  private CartOffer mCartOffer;
  private long mShopId;
  private String mShopName;
  private String mOfferTag;
  private String mEventOrigin;

  /**
   * shopName comes before shopId, and eventOrigin before offerTag. shopId is a primitive long, so
   * a null Long argument throws on unboxing. The fields are not final but have no setters, so they
   * stay fixed after construction.
   */
  public OfferEventParams(CartOffer cartOffer, String shopName, long shopId, String eventOrigin,
                          String offerTag) {
    mCartOffer = cartOffer;
    mShopName = shopName;
    mShopId = shopId;
    mEventOrigin = eventOrigin;
    mOfferTag = offerTag;
  }

  public String getEventOrigin() {
    return mEventOrigin;
  }

  public String getOfferTag() {
    return mOfferTag;
  }

  public long getShopId() {
    return mShopId;
  }

  public String getShopName() {
    return mShopName;
  }

  public CartOffer getmCartOffer() {
    return mCartOffer;
  }
}
