/*
 * Presenter contract for the PayPal account list: beside the BasePresenter tag and attach/detach
 * methods, it takes account selection, deletion, add-account setup and new nonces.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list;

import com.braintreepayments.api.PayPalAccountNonce;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface PayPalListPresenter extends BasePresenter {
   
    @Override
    void setTag(final String tag);
    
    @Override
    String getTag();
    
    /**
     * Receives the Braintree PayPalAccountNonce produced when a PayPal account is tokenized.
     */
    void onPaymentMethodNonceCreated(final PayPalAccountNonce nonce);
    
    void onPayPalAccountSelected(final String payPalAccount);
    
    void prepareForAddAccount(final boolean enabled);
    
    void setupWith(final boolean enabled);
    
    void deletePayPalAccount(final String payPalAccount);
    
    @Override
    void attachView(final MvpView view);
    
    @Override
    void detach();
}
