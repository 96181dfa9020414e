/*
 * Switches the app language from the shop info screen. It opens a language drawer, and when a
 * different language is picked it applies the localized context, drops cached components and
 * addresses, then reloads provisioning and, for logged-in users, the address list and selected
 * address. Both reloads are zipped, so the activity restarts and a LanguageEvent is posted only
 * after both end, whether they succeed or fail. The presenter observes the host activity's
 * lifecycle: it attaches the view on create, and on destroy it disposes the pending reload and
 * detaches.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.domain.shop.Optional
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.helper.LocaleHelper
import gr.bribenor.com.clickdelivery.presentation.ui.account.language.LanguageChangeDrawer
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.tracker.LanguageEvent

import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.configuration.Provisioning
import com.bribenor.domain.repository.UserManagerRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase

import transition.TransitionType

import attachment.ActivityAttachment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

import language.Language

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class LanguageChangePresenter(
    observer: ShopInfoView,
    private val appState: AppSession,
    private val memoryCache: DeliveryCache,
    private val configurationUseCase: ConfigurationUseCase,
    private val addressUseCase: AddressUseCase,
    private val cartUseCase: CartUseCase,
    private val userManagerRepository: UserManagerRepository,
    private val eventBus: EventBus
) : ActivityAttachment<ShopInfoView>(observer), LifecycleEventObserver {

    /**
     * Holds the one in-flight reload. It is replaced on each new selection and disposed on
     * destroy.
     */
    private var dataDisposable: Disposable? = null

    init {
        // If fragmentActivity is null at construction, no lifecycle events arrive, so attach and
        // detach never run.
        observer.fragmentActivity?.lifecycle?.addObserver(this)
    }

    private fun emitLanguageChangedEvent(language: String) {
        eventBus.post(LanguageEvent(language))
    }

    /**
     * The activity restart is started before the event is posted.
     */
    private fun emitRefreshEvents(language: String) {
        refreshFragmentActivity()
        emitLanguageChangedEvent(language)
    }

    /**
     * Always ends in Unit so the zip has a value to wait for. Guests skip both address calls.
     */
    private fun getAddressObservable(): Single<Unit> {
        return if (userManagerRepository.isLoggedIn()) {
            addressUseCase
                .getAddressList()
                .flatMap {
                    // Re-fills the addresses cache that resetSession cleared.
                    memoryCache.set(DeliveryCache.CacheKey.ADDRESSES, it)
                    // Ids of zero or below count as no selection. For example, id 0 skips the
                    // fetch by id and emits Unit at once.
                    val selectedAddressId = cartUseCase.selectedAddress()?.id?.toLong()
                    if (selectedAddressId != null && selectedAddressId > 0) {
                        addressUseCase
                            .getAddressById(selectedAddressId)
                            .doOnSuccess {
                                // Replaces the cart's selected address with the copy fetched by
                                // id.
                                cartUseCase.setSelectedAddress(it.data as DomainAddress)
                            }.flatMap {
                                Single.just(Unit)
                            }
                    } else {
                        Single.just(Unit)
                    }
                }
        } else {
            Single.just(Unit)
        }
    }

    private fun getProvisioningObservable(language: Language): Single<Optional> {
        return configurationUseCase
            .getProvisioning()
            .map { Optional(it.data) }
            .doOnSubscribe {
                // These run when the zip subscribes, not when the Single is built. The session
                // language changes and stored provisioning is cleared only once the reload starts.
                appState.language = language
                configurationUseCase.updateProvisioning(null)
            }
    }

    // Finishes the activity with a language-changed result and starts it again
    private fun refreshFragmentActivity() {
        getReference()?.fragmentActivity?.apply {
            // The result intent carries the language-changed flag back to whoever started this
            // activity.
            Intent().apply {
                putExtra("arg_language_changed", true)
                setResult(Activity.RESULT_OK, this)
            }
            finish()
            // Reuses the activity's own intent, so the restarted screen keeps its original extras
            // plus these two flags.
            intent.apply {
                putExtra("arg_has_transition", false)
                putExtra("arg_language_changed", true)
            }.also {
                startActivity(it)
            }
        }
    }

    private fun resetSession() {
        // Without this, data cached under the old language could be reused after the switch.
        memoryCache.remove(DeliveryCache.CacheKey.COMPONENTS)
        memoryCache.remove(DeliveryCache.CacheKey.ADDRESSES)
    }

    fun onLanguageClicked() {
        // The drawer is a bottom sheet: shown over the screen, as the activities show their other sheets
        getReference()?.fragmentActivity?.supportFragmentManager?.let { LanguageChangeDrawer.newInstance().show(it, LanguageChangeDrawer::class.java.simpleName) }
    }

    fun onLanguageSelected(language: Language?) {
        language?.let {
            getReference()?.fragmentActivity?.apply {
                // Picking the current language does nothing: no reload and no restart.
                if (it != appState.language) {
                    LocaleHelper.applyLocalizedContext(this)
                    resetSession()
                    refreshProvisioningAndAddresses(it)
                }
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // Attaching on ON_CREATE pairs with the detach on ON_DESTROY.
                getReference()?.also { attach(it) }
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Disposing here keeps a late reload from restarting or posting events for an
                // activity already being destroyed.
                dataDisposable?.dispose()
                getReference()?.also { detach() }
            }
            else -> Unit
        }
    }

    fun openFragment(fragment: Fragment) {
        (getReference()?.fragmentActivity as? BaseActivity<*>)?.apply {
            openFragment(
                fragment = fragment,
                shouldAddToBackstack = true,
                transitionType = TransitionType.FADE,
                hasTransition = false
            )
        }
    }

    fun refreshProvisioningAndAddresses(language: Language) {
        val provisioningSingle = getProvisioningObservable(language)
        val addressSingle = getAddressObservable()

        // A quick second selection cancels the first reload, so only the latest language's results
        // reach the session.
        dataDisposable?.dispose()
        // An error from either source goes to onError, which still restarts the screen and posts
        // the event; only the provisioning update is skipped.
        dataDisposable = Single
            .zip(
                provisioningSingle,
                addressSingle,
                { provisioning, _ -> provisioning }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    emitRefreshEvents(language.value)
                    Timber.e(it, "Could not refresh provisioning and addressed upon language [${language.value}] change")
                },
                onSuccess = {
                    (it.value as? Provisioning)?.also {
                        // If the emitted value is not a Provisioning, the session keeps its
                        // previous provisioning.
                        Timber.d("Provisioning for language [${language.value}] is refreshed")
                        appState.provisioning = it
                    }
                    emitRefreshEvents(language.value)
                }
            )
    }
}
