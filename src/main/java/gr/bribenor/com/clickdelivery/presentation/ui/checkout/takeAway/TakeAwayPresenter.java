/*
 * Presenter contract for take-away checkout that adds updateAddress to the base presenter methods,
 * which it redeclares unchanged.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway;

import com.bribenor.domain.model.address.DomainAddress;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface TakeAwayPresenter extends BasePresenter {
    void updateAddress(DomainAddress address);

    @Override
    void attachView(MvpView view);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);
}
