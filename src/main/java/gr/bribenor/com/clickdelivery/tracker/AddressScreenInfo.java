/*
 * Pairs a DomainAddress with a screen type string. Both are stored by reference in the constructor
 * and are only exposed through getters, with no setters.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.address.DomainAddress;

public class AddressScreenInfo {
  private DomainAddress mAddress;
  private String mScreenType;

  public AddressScreenInfo(DomainAddress address, String screenType) {
    this.mAddress = address;
    this.mScreenType = screenType;
  }

  public DomainAddress getAddress() {
    return mAddress;
  }

  public String getScreenType() {
    return mScreenType;
  }
}
