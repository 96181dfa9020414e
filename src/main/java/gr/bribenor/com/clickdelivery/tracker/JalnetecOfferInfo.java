package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.models_from_main_project.Jalnetec;
import com.bribenor.domain.model.models_from_main_project.JalnetecOffer;

/**
 * Pairs a Jalnetec with a JalnetecOffer. Both references are stored as given, and there are no
 * setters.
 */
public class JalnetecOfferInfo {
  private Jalnetec mJalnetec;
  private JalnetecOffer mOffer;

  public JalnetecOfferInfo(Jalnetec jalnetec, JalnetecOffer offer) {
    this.mJalnetec = jalnetec;
    this.mOffer = offer;
  }

  public JalnetecOffer getOffer() {
    return mOffer;
  }

  public Jalnetec getJalnetec() {
    return mJalnetec;
  }
}
