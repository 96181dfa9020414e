/*
 * Presenter contract for shop details. It adds setup, loading chain shops and deriving a list of
 * PaymentMethod values from DomainPaymentMethodsInfo, and redeclares BasePresenter's attach,
 * detach and tag methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails;

import com.bribenor.domain.model.models_from_main_project.DomainPaymentMethodsInfo;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import payment.PaymentMethod;

import java.util.List;

public interface ShopDetailsPresenter extends BasePresenter {

    void setup();

    void getChainShops();

    List<PaymentMethod> getSupportedPaymentMethods(DomainPaymentMethodsInfo domainPaymentMethodsInfo);

    @Override
    void detach();

    @Override
    void attachView(MvpView view);

    @Override
    void setTag(String tag);

    @Override
    String getTag();
}
