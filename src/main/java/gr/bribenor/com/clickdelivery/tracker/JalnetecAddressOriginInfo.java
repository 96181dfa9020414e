package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.address.DomainAddress;
import com.bribenor.domain.model.models_from_main_project.Jalnetec;

/**
 * Groups a Jalnetec, a DomainAddress and an event origin. All three are stored as given and have no
 * setters.
 */
public class JalnetecAddressOriginInfo {
  private Jalnetec mJalnetec;
  private DomainAddress mAddress;
  private String eventOrigin;

  public JalnetecAddressOriginInfo(Jalnetec jalnetec, DomainAddress address, String eventOrigin) {
    this.mJalnetec = jalnetec;
    this.mAddress = address;
    this.eventOrigin = eventOrigin;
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
}
