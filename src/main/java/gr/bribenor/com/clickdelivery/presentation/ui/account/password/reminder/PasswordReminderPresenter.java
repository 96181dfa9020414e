/*
 * Contract for the password-reminder screen's presenter: it re-declares the BasePresenter view
 * attach, detach and tag calls, and adds onContinueClicked, which receives the email the user
 * entered.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface PasswordReminderPresenter extends BasePresenter {

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);

    void onContinueClicked(String email);

}
