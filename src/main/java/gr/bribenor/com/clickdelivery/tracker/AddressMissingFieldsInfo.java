/*
 * Carries a DomainAddress together with a screen type string and a missing-fields string. All
 * three are set once in the constructor and read back through getters, and no method in the class
 * changes them afterwards.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.address.DomainAddress;

public class AddressMissingFieldsInfo {
  private DomainAddress mAddress;
  private String mScreenType;
  private String mMissingFields;

  public AddressMissingFieldsInfo(DomainAddress address, String screenType, String missingFields) {
    this.mAddress = address;
    this.mScreenType = screenType;
    this.mMissingFields = missingFields;
  }

  public DomainAddress getAddress() {
    return mAddress;
  }

  public String getMissingFields() {
    return mMissingFields;
  }

  public String getScreenType() {
    return mScreenType;
  }
}
