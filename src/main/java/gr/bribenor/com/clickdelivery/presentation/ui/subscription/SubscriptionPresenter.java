/*
 * Presenter contract for the subscription plans screen, on top of the BasePresenter lifecycle and
 * tag methods. It sets up the plans screen from a screen-data string and applies a coupon update.
 * It also reports subscription success and handles the outcome of an SCA web flow. That outcome
 * arrives either as a result type with error data and payload, or as an error Action.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription;

import gr.bribenor.com.clickdelivery.data.model.response.Action;
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType;

public interface SubscriptionPresenter extends BasePresenter {
    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    @Override
    String getTag();

    void handleScaWebViewClientResult(ScaWebResultType scaWebResultType, ErrorData errorData, String payload);

    void handleSubscriptionSuccess();

    void initSubscriptionPlansScreen(String screenData);

    void onErrorScaResult(Action action);

    void onSubscriptionPlansCouponUpdate(String coupon);

    @Override
    void setTag(String tag);
}
