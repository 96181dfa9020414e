package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.address.DomainAddress;
import com.bribenor.domain.model.models_from_main_project.Jalnetec;
import com.bribenor.domain.model.models_from_main_project.JalnetecOffer;

/**
 * Base payload for jalnetec page events. Only pageType is final, but no setters exist, so none of
 * the fields change after construction.
 */
public class JalnetecPageEvent {
    private Jalnetec mJalnetec;
    private JalnetecOffer mOffer;
    private DomainAddress mAddress;
    private final String pageType;

    /**
     * All four references are stored as given. A null jalnetec, offer or address is passed straight
     * through to the getters.
     */
    public JalnetecPageEvent(Jalnetec jalnetec, JalnetecOffer offer,
                           DomainAddress address, String pageType) {
        mJalnetec = jalnetec;
        mOffer = offer;
        mAddress = address;
        this.pageType = pageType;
    }

    public DomainAddress getAddress() {
        return mAddress;
    }

    public JalnetecOffer getOffer() {
        return mOffer;
    }

    public String getPageType() {
        return pageType;
    }

    public Jalnetec getJalnetec() {
        return mJalnetec;
    }
}
