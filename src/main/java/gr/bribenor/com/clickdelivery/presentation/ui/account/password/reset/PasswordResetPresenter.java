/*
 * Contract for the password-reset screen's presenter: it re-declares BasePresenter's view and tag
 * methods, takes both password entries when the user continues, and adds an init step.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface PasswordResetPresenter extends BasePresenter {

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);

    void onContinueClicked(String password, String confirmPassword);

    void init();
}
