/*
 * Presenter contract for the user account screen: it restates the attach, detach and tag methods
 * of BasePresenter and adds onResume.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface UserAccountPresenter extends BasePresenter {
    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    @Override
    String getTag();

    void onResume();

    @Override
    void setTag(String tag);
}
