/*
 * Presenter contract for the user profile screen: it re-declares the BasePresenter lifecycle and
 * tag methods and adds loading the user, validating input and updating name, email and phone.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface UserProfileContract extends BasePresenter {

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    @Override
    String getTag();

    void getUser();

    @Override
    void setTag(String tag);

    void updateUser(String name, String email, String phone);

    void validateUserInput(String name, String email, String phone);
}
