/*
 * Presenter contract for the OTP screen. It takes a mobile number in init and an OTP string in
 * checkUserInput and verifyOTP, and it redeclares the base presenter's view and tag methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface OTPPresenter extends BasePresenter {

    void init(String mobileNumber);

    void triggerOTP();

    void verifyOTP(String otp);

    void checkUserInput(String otp);

    @Override
    void attachView(MvpView view);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);

}
