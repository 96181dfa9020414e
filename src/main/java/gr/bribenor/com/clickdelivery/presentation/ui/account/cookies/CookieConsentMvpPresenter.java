/*
 * Defines the presenter contract for the cookie consent sheet. Besides BasePresenter's attach,
 * detach and tag, it adds an init taking a string and two choices: accept all cookie options or
 * only the required ones.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface CookieConsentMvpPresenter extends BasePresenter {
    void acceptAllCookieOptions();

    void acceptOnlyRequiredCookies();

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    @Override
    String getTag();

    void init(String str);

    @Override
    void setTag(String str);
}
