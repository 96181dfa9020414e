/*
 * Component interface whose single method injects an AddressActivity's fields.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.activity;

public interface AddressActivityComponent {
  void injectAddressActivity(AddressActivity addressActivity);
}
