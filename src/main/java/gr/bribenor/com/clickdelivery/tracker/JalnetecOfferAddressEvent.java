package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.address.DomainAddress;
import com.bribenor.domain.model.models_from_main_project.Jalnetec;
import com.bribenor.domain.model.models_from_main_project.JalnetecOffer;

/**
 * Adds no fields of its own. It exists as a separate subtype of JalnetecPageEvent so that the two
 * can be told apart by class while carrying the same payload.
 */
public class JalnetecOfferAddressEvent extends JalnetecPageEvent {
    public JalnetecOfferAddressEvent(Jalnetec jalnetec, JalnetecOffer offer,
                                   DomainAddress address, String pageType) {
        super(jalnetec, offer, address, pageType);
    }
}
