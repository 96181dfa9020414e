/*
 * Defines the presenter contract for the full auth fragment. Besides BasePresenter's view attach,
 * detach and tag, it adds init with a Boolean, background loading, login-method setup and handling
 * of a compliance link click given as a string.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface AuthFullMvpPresenter extends BasePresenter {
    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    @Override
    String getTag();

    void init(Boolean bool);

    void loadBackground();

    void onComplianceLinkClicked(String str);

    @Override
    void setTag(String str);

    void setUpLoginMethods();
}
