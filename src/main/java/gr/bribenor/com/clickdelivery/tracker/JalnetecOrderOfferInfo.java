package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.models_from_main_project.Jalnetec;
import com.bribenor.domain.model.models_from_main_project.JalnetecOffer;

/**
 * A Jalnetec and an offer plus an order id. The id is a primitive long, so it is never null, though
 * it may be zero.
 */
public class JalnetecOrderOfferInfo {
  private Jalnetec mJalnetec;
  private JalnetecOffer mOffer;
  private long mOrderId;

  public JalnetecOrderOfferInfo(Jalnetec jalnetec, JalnetecOffer offer, long orderId) {
    this.mJalnetec = jalnetec;
    this.mOffer = offer;
    this.mOrderId = orderId;
  }

  public JalnetecOffer getOffer() {
    return mOffer;
  }

  public long getOrderId() {
    return mOrderId;
  }

  public Jalnetec getJalnetec() {
    return mJalnetec;
  }
}
