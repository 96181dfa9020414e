package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.address.DomainAddress;
import com.bribenor.domain.model.models_from_main_project.Jalnetec;

/**
 * There are no setters, so values are fixed after construction. The jalnetec and address objects are
 * held by reference, not copied.
 */
public class JalnetecAddressEvent {
    private Jalnetec mJalnetec;
    private DomainAddress mAddress;
    private String eventOrigin;
    private String screenType;

    public JalnetecAddressEvent(Jalnetec jalnetec, DomainAddress address, String eventOrigin, String screenType) {
        this.mJalnetec = jalnetec;
        this.mAddress = address;
        this.eventOrigin = eventOrigin;
        this.screenType = screenType;
    }

    public DomainAddress getAddress() {
        return mAddress;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public Jalnetec getJalnetec() {
        return mJalnetec;
    }

    public String getScreenType() {
        return screenType;
    }
}
