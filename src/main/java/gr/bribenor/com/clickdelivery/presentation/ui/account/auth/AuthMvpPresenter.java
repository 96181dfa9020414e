/*
 * Defines the presenter contract for the auth screen. Besides BasePresenter's view attach, detach
 * and tag, it takes an AuthAction in init and adds callbacks for login and password-reset success,
 * launcher prefetching, exiting with a result, and logout. Social sign-in and sign-out are handed
 * in as RxJava Single or Completable sources.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth;

import com.bribenor.domain.model.user.social.DomainSocialActionResult;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface AuthMvpPresenter extends BasePresenter {
    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    void exitWithResult();

    @Override
    String getTag();

    void init(AuthAction authAction);

    void onLoginSuccess();

    void onPasswordResetSuccess();

    void prefetchDataForLauncher();

    void requestLogout(List<? extends Completable> list, String str);

    @Override
    void setTag(String str);

    void socialLogin(Single<DomainSocialActionResult> single);

    void socialLogout(Completable completable);
}
