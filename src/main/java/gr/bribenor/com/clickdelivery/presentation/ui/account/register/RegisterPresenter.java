/*
 * Contract for the registration presenter. Besides the BasePresenter view and tag methods, it
 * offers an init step, a check of the four form fields, the registration call that takes the same
 * four fields, and handling for a tapped compliance link.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.register;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface RegisterPresenter extends BasePresenter {

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    void init();

    void checkUserInput(String name, String email, String password, String phoneNumber);

    void doRegister(String name, String email, String password, String phoneNumber);

    void onComplianceLinkClicked(String link);

    @Override
    String getTag();

    @Override
    void setTag(String tag);
}
