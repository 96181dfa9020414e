/*
 * Callback that receives a Provisioning.Csr model and a boolean checked flag when its donate
 * button is clicked.
 */
package app.callbacks;

import com.bribenor.domain.model.configuration.Provisioning;

public interface CsrDonateListener {
    void onCsrDonateButtonClicked(Provisioning.Csr model, boolean isChecked);
}
