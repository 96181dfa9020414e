/*
 * Callback that receives the Provisioning.Csr model that was clicked.
 */
package app.callbacks;

import com.bribenor.domain.model.configuration.Provisioning;

public interface CsrClickListener {
    void onClickedCsr(Provisioning.Csr model);
}
