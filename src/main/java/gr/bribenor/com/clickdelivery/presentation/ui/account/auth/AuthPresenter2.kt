/*
 * Drives the authentication screen. init picks a flow from an AuthAction and tells the view which
 * screen to show. Login, logout and social-login calls run Rx chains, and every subscription is
 * added to compositeDisposable. Social login first resolves a platform token, then calls the
 * matching interactor login. That boolean result is zipped with user statistics before a
 * LoginEvent is posted. The stored action and tip fields, set by init, decide what follows a
 * success: opening the launcher, prefetching launcher data, or exiting with a tip value.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth

import com.bribenor.domain.model.configuration.OrderAttribute
import com.bribenor.domain.model.user.social.DomainSocialActionResult
import com.bribenor.domain.model.user.social.DomainSocialPlatform
import com.bribenor.domain.usecase.LauncherUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.tracker.BlankTrackingEvent
import gr.bribenor.com.clickdelivery.tracker.LoginEvent
import gr.bribenor.com.clickdelivery.tracker.UserScreenParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class AuthPresenter2(interactor: AuthInteractor) : BasePresenter2<AuthView, AuthMvpInteractor>(interactor),
                                                   AuthMvpPresenter {

    /**
     * Set only by an AuthWithTipSelection action; when it is non-null and no prefetch applies,
     * exitWithResult returns it with selectedValue.
     */
    private var orderAttributeId: String? = null
    private var selectedValue: OrderAttribute.Value? = null

    /**
     * This default stays in use when init receives null; a non-null argument replaces it.
     */
    private var action: AuthAction = AuthAction.Auth(false, true)

    private fun clearMediaCachesOnExit(action: AuthAction): Boolean {
        if (action is AuthAction.Logout) {
            return action.clearMediaCacheOnExit
        }

        return false
    }

    private fun fetchAndOnSuccessExecute(
        single: Single<DomainSocialActionResult>,
        onSuccess: (DomainSocialActionResult.Success) -> Single<Boolean>
    ) { // extracting success from social login response in order to a new request with token to api
        // A token-source error is only logged and the view is not told; a Canceled result is
        // ignored.
        val subscription = single.subscribeBy(
            onError = { error -> Timber.e(error) },
            onSuccess = { socialActionResult ->
                when (socialActionResult) {
                    is DomainSocialActionResult.Success -> {
                        // The platform login Single is subscribed inside handleLoginResult as its
                        // own disposable, nested within this one.
                        handleLoginResult(
                            onSuccess(socialActionResult),
                            socialActionResult.socialPlatform
                        )
                    }
                    is DomainSocialActionResult.Error -> {
                        view?.onSocialLoginError(socialActionResult)
                    }
                    is DomainSocialActionResult.Canceled -> {
                        //no-op
                    }
                }
            }
        )

        subscription.addTo(compositeDisposable)
    }

    private fun handleLauncherNavigation(destination: LauncherUseCase.Destination) {
        // Only ADD_ADDRESS has its own route; every other destination, including the error
        // fallback from prefetchDataForLauncher, opens the launcher.
        when (destination) {
            LauncherUseCase.Destination.ADD_ADDRESS -> {
                view?.goToAddAddress()
            }
            else -> {
                view?.goToLauncher()
            }
        }
    }

    private fun handleLoginResult(authResultSingle: Single<Boolean>, platform: DomainSocialPlatform) {
        // Loading shows on subscribe. The login boolean is then zipped with the statistics fetch
        // into Pair(authSuccess, statistics). A login failure or a statistics failure both reach
        // onError, and results arrive on the main thread.
        val single = authResultSingle.doOnSubscribe {
            view?.showLoading()
        }.flatMap { authSuccess ->
            interactor.getUserStatistics().zipWith(Single.just(authSuccess), StatisticsLoginCombiner)
        }.observeOn(
            AndroidSchedulers.mainThread()
        )
        val subscription = single.subscribeBy(
            onError = {
                view?.onLoginError(platform)
            },
            onSuccess = { authResult ->
                if (authResult.first) {
                    // The statistics may be null and are passed to LoginEvent as they are, with
                    // the platform name taken from toString.
                    val (_, statistics) = authResult
                    EventBus.getDefault().post(LoginEvent(statistics, platform.toString()))
                    view?.onLoginSuccess()
                } else {
                    // A false login result gets the same view callback as a failed stream.
                    view?.onLoginError(platform)
                }
            }
        )
        subscription.addTo(compositeDisposable)
    }

    private fun observeLanguageChangePrompt() {
        // A blank tracking event is posted on every call.
        EventBus.getDefault().post(BlankTrackingEvent())
        val single = interactor.shouldPromptLanguageSelection().observeOn(
            AndroidSchedulers.mainThread()
        )
        // Any success prompts a language change without looking at the emitted value; only an
        // error falls back to the cookie-consent prompt.
        val subscribe = single.subscribeBy(
            onError = {
                Timber.w(it.localizedMessage)
                view?.promptUserToCookieConsentIfNeeded()
            },
            onSuccess = {
                view?.promptUserToChangeLanguage()
            }
        )
        subscribe.addTo(compositeDisposable)
    }

    private fun onActionHasSelectedTip(orderAttributeId: String, selectedValue: OrderAttribute.Value) {
        this.orderAttributeId = orderAttributeId
        this.selectedValue = selectedValue
    }

    private fun prefetchOnExit(action: AuthAction): Boolean {
        // Only Auth actions carry prefetchOnExit; every other action yields false.
        if (action is AuthAction.Auth) {
            return action.prefetchOnExit
        }

        return false
    }

    private fun shouldGoToLauncher(action: AuthAction): Boolean {
        // Only Login actions carry this flag; every other action yields false.
        if (action is AuthAction.Login) {
            return action.goToLauncherAfterSuccess
        }

        return false
    }

    override fun exitWithResult() {
        // Branch order matters: prefetch wins over the tip. For example, an Auth action with
        // prefetchOnExit true goes to the launcher through handleLauncherNavigation and never
        // calls an exit method.
        when {
            prefetchOnExit(action) -> {
                prefetchDataForLauncher()
            }
            orderAttributeId != null -> {
                // The non-null check in this branch allows the !!; selectedValue was stored
                // alongside it in onActionHasSelectedTip.
                view?.exitWithSuccessAndUpdateTipValue(orderAttributeId!!, selectedValue)
            }
            else -> {
                view?.exitWithSuccess()
            }
        }
    }

    override fun init(action: AuthAction?) {
        // A null argument keeps the current action, so calling init again with null reuses the
        // earlier flow.
        this.action = action ?: this.action
        // The language prompt starts for every action, before the flow is chosen.
        observeLanguageChangePrompt()
        when (val authAction = this.action) {
            is AuthAction.Auth -> {
                view?.initAuthFlow(authAction.enableBack)
            }
            is AuthAction.AuthWithTipSelection -> {
                // The tip is stored before the view starts so that a later exitWithResult can
                // return it.
                onActionHasSelectedTip(authAction.orderAttributeId, authAction.selectedValue)
                view?.initAuthFlow(authAction.enableBack)
            }
            is AuthAction.Login -> {
                view?.initLoginFlow()
            }
            is AuthAction.Logout -> {
                view?.initLogoutFlow()
            }
            AuthAction.AddMobileNumber -> {
                view?.initAddMobileNumberFlow()
            }
            AuthAction.OtpVerify -> {
                view?.initOtpVerifyFlow()
            }
            is AuthAction.ResetPassword -> {
                view?.initPasswordResetFlow(authAction.resetKey)
            }
        }
    }

    override fun onLoginSuccess() {
        // Login actions with goToLauncherAfterSuccess skip exitWithResult entirely.
        if (shouldGoToLauncher(this.action)) {
            view?.goToLauncher()
        } else {
            exitWithResult()
        }
    }

    override fun onPasswordResetSuccess() {
        interactor.resetUser()
    }

    override fun prefetchDataForLauncher() {
        // Loading shows on subscribe; any failure navigates as if the destination were LAUNCHER.
        val prefetch = interactor.prefetchDataForLauncher().doOnSubscribe {
            view?.showLoading()
        }
        prefetch.subscribeBy(
            onError = { handleLauncherNavigation(LauncherUseCase.Destination.LAUNCHER) },
            onSuccess = { destination -> handleLauncherNavigation(destination) }
        ).addTo(compositeDisposable)
    }

    override fun requestLogout(logoutSourceList: List<Completable>, screenType: String) {
        EventBus.getDefault().post(
            UserScreenParams(
                interactor.getCurrentUser(),
                screenType
            )
        )

        // Each source has its errors turned into completion so that one failure cannot end the
        // merge. interactor.logout is subscribed right after, without waiting for these.
        val disposable = Completable.merge(logoutSourceList.map {
            it.onErrorComplete()
        }).subscribe()

        disposable.addTo(compositeDisposable)

        val logout = interactor.logout(action)
        // The view receives onLogoutCompleted whether logout succeeds or fails.
        logout.subscribeBy(
            onError = { view?.onLogoutCompleted() },
            onComplete = { view?.onLogoutCompleted() }
        ).addTo(compositeDisposable)
    }

    override fun socialLogin(tokenSource: Single<DomainSocialActionResult>) {
        fetchAndOnSuccessExecute(tokenSource) { result ->
            when (result.socialPlatform) {
                DomainSocialPlatform.Facebook -> {
                    interactor.facebookLogin(result.token)
                }
                DomainSocialPlatform.Google -> {
                    interactor.googleLogin(result.token)
                }
                DomainSocialPlatform.Huawei -> {
                    interactor.huaweiLogin(result.token)
                }
            }
        }
    }

    override fun socialLogout(logoutSource: Completable) {
        // A failure here completes silently, so it is never reported.
        val disposable = logoutSource.onErrorComplete().subscribe()
        disposable.addTo(compositeDisposable)
    }
}
