package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.models_from_main_project.Jalnetec;
import com.bribenor.domain.model.models_from_main_project.JalnetecOffer;

public class JalnetecOfferTierEvent {
    private Jalnetec mJalnetec;
    private JalnetecOffer mOffer;
    /**
     * This is a plain int, so it is never null. Neither the offer nor the tier number is checked
     * against the jalnetec.
     */
    private int mTierNumber;

    public JalnetecOfferTierEvent(Jalnetec jalnetec, JalnetecOffer offer, int tierNumber) {
        this.mJalnetec = jalnetec;
        this.mOffer = offer;
        this.mTierNumber = tierNumber;
    }

    public JalnetecOffer getOffer() {
        return mOffer;
    }

    public Jalnetec getJalnetec() {
        return mJalnetec;
    }

    public int getTierNumber() {
        return mTierNumber;
    }
}
