package gr.bribenor.com.clickdelivery.presentation.ui.checkout;

import com.bribenor.domain.model.configuration.Provisioning;

public interface CheckoutView {

  void showCsrAdded();

  /**
   * The default and manual-amount sheets both receive a Provisioning.Csr.
   */
  void showCsrDefaultBottomSheet(Provisioning.Csr csr);

  void showCsrManualAmountBottomSheet(Provisioning.Csr csr);

}
