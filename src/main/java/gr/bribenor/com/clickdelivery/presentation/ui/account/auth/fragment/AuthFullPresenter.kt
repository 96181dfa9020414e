/*
 * Drives the full auth screen: it loads the background from provisioning, routes compliance-link
 * taps and configures the login buttons. init must run first, because it stores the back flag that
 * every background update passes to the view. Provisioning arrives asynchronously on the main
 * thread, and its subscription is held in compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment

import com.bribenor.domain.model.configuration.Provisioning
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class AuthFullPresenter(
    interactor: AuthFullInteractor
) : BasePresenter2<AuthFullView, AuthInteractor>(interactor), AuthFullMvpPresenter {

    companion object {
        private const val LINK_INFO = "information"
        private const val LINK_PRIVACY = "privacy"
        private const val LINK_TOS = "tos"
    }

    /**
     * Captured once in init and reused by every setBackground call, both from the fetch callback
     * and from loadBackground.
     */
    private var backEnabled: Boolean = false

    private fun refreshProvisioning() {
        interactor.getProvisioning()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    val provisioning: Provisioning? = it.data as Provisioning?
                    view?.setBackground(provisioning, backEnabled)
                },
                onError = {
                    Timber.w("AuthFullFragment >> Could not load provisioning " + "new provisioning")
                }
            )
            .addTo(compositeDisposable)
    }

    override fun init(backEnabled: Boolean?) {
        // The success callback reads backEnabled when it runs, not when it subscribes, so it sees
        // the value set below once delivery comes after this method returns.
        refreshProvisioning()
        this.backEnabled = backEnabled ?: false
        view?.onInit(this.backEnabled)
    }

    override fun loadBackground() {
        // Uses the cached provisioning only, which may be null if no fetch has stored any yet.
        view?.setBackground(interactor.getCurrentProvisioning(), backEnabled)
    }

    override fun onComplianceLinkClicked(url: String?) {
        // The url is matched against the short keys in the companion; null or any other value is
        // only logged.
        when (url) {
            LINK_PRIVACY -> {
                view?.showPrivacyPolicy()
            }
            LINK_TOS -> {
                view?.showTermsOfService()
            }
            LINK_INFO -> {
                view?.showComplianceLinkInfoDialog()
            }
            else -> {
                Timber.d("AuthFullPresenter > onComplianceLinkClicked > Invalid link with url = $url")
            }
        }
    }

    override fun setUpLoginMethods() {
        view?.setUpEmailLoginRegister()
        view?.setUpFacebookLogin(interactor.isFacebookLoginEnabled())
        view?.setUpGoogleLogin(interactor.isGoogleLoginEnabled())
        view?.setUpHuaweiLogin(interactor.isHuaweiLoginEnabled())
    }
}
