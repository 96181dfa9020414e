/*
 * Presenter contract for adding a credit card. Besides the BasePresenter view and tag methods, it
 * declares setup taking a string, onCreditCardAdded taking a DomainCreditCard, and getCreditCard
 * returning one.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add;

import com.bribenor.domain.model.payments.DomainCreditCard;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface AddCreditCardPresenter extends BasePresenter {
    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    DomainCreditCard getCreditCard();

    @Override
    String getTag();

    void onCreditCardAdded(DomainCreditCard domainCreditCard);

    void setup(String value);

    @Override
    void setTag(String tag);
}
