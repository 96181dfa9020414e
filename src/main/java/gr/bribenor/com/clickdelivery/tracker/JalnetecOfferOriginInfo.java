package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.models_from_main_project.Jalnetec;
import com.bribenor.domain.model.models_from_main_project.JalnetecOffer;

/**
 * Like JalnetecOfferInfo plus an origin string. Its getter is getOrigin, not getEventOrigin as in
 * the other origin holders.
 */
public class JalnetecOfferOriginInfo {
  private Jalnetec mJalnetec;
  private JalnetecOffer mOffer;
  private String origin;

  public JalnetecOfferOriginInfo(Jalnetec jalnetec, JalnetecOffer offer, String origin) {
    this.mJalnetec = jalnetec;
    this.mOffer = offer;
    this.origin = origin;
  }

  public JalnetecOffer getOffer() {
    return mOffer;
  }

  public String getOrigin() {
    return origin;
  }

  public Jalnetec getJalnetec() {
    return mJalnetec;
  }
}
