/*
 * Presenter contract for the payment screen; it re-declares the BasePresenter view attach, detach
 * and tag methods and adds none of its own.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface PaymentPresenter extends BasePresenter {
    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);
}
