/*
 * Handles a language change for a screen. It opens a language picker drawer, and once a different
 * language is picked it applies the localized context and clears cached components and addresses.
 * It then reloads provisioning and, for a logged-in user, the address list, combining both in one
 * zip. Whether that zip succeeds or fails, the activity is finished with a language-changed result
 * and relaunched, and a LanguageChangedEvent is posted. The delegate observes its activity's
 * lifecycle: it attaches on ON_CREATE, and on ON_DESTROY it disposes the pending refresh held in
 * dataDisposable and detaches.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.bribenor.domain.cache.MemoryCache
import com.bribenor.domain.repository.UserManagerRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase

import gr.bribenor.com.clickdelivery.Language
import gr.bribenor.com.clickdelivery.presentation.base.PresenterBase
import gr.bribenor.com.clickdelivery.presentation.global.AppState
import gr.bribenor.com.clickdelivery.presentation.helper.LocalizationHelper
import gr.bribenor.com.clickdelivery.presentation.ui.account.language.LanguageChangeDrawer
import gr.bribenor.com.clickdelivery.tracker.LanguageChangedEvent
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.utils.logging.Logger

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

import com.bribenor.domain.model.ProvisioningOptional

class LanguageDelegate(
    observer: LanguageView,
    private val appState: AppState,
    private val memoryCache: MemoryCache,
    private val configurationUseCase: ConfigurationUseCase,
    private val addressUseCase: AddressUseCase,
    internal val cartUseCase: CartUseCase,
    private val userManagerRepository: UserManagerRepository,
    private val eventBus: EventBus
) : PresenterBase<LanguageView>(observer), LifecycleEventObserver {

    /**
     * Holds at most one in-flight refresh; it is replaced on each refresh and disposed on destroy.
     */
    private var dataDisposable: Disposable? = null

    init {
        // If the view has no activity at construction, no observer is registered and this delegate
        // receives no lifecycle events.
        observer.fragmentActivity?.lifecycle?.addObserver(this)
    }

    /**
     * Shows the [LanguageChangeDrawer]
     *
     * @param changeToolbarTitle passed on to [LanguageChangeDrawer.newInstance]
     */
    fun onLanguageClicked(changeToolbarTitle: Boolean = true) {
        // Prefers the attached fragment's child manager, falls back to the activity's manager, and
        // shows nothing when neither exists.
        val fragmentManager =
            reference?.attachedFragment?.childFragmentManager ?: reference?.fragmentActivity?.supportFragmentManager ?: return

        val drawerFragment = LanguageChangeDrawer.newInstance(changeToolbarTitle)
        drawerFragment.show(fragmentManager, drawerFragment.tag)
    }

    /**
     * on language selected
     *
     * @param language The selected language
     */
    fun onLanguageSelected(language: Language?) {
        val selectedLanguage = language ?: return
        val fragmentActivity = reference?.fragmentActivity ?: return
        // Picking the language already in use does nothing: no cache reset, no reload, no
        // relaunch.
        if (selectedLanguage == appState.language) return

        LocalizationHelper.applyLocalizedContext(fragmentActivity)
        // Runs before the reload so the cache keeps no components or addresses fetched before the
        // switch.
        resetSession()
        refreshProvisioningAndAddresses(selectedLanguage)
    }

    /**
     * Attaches on create; disposes pending work and detaches on destroy
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> reference?.let { attach(it) }
            Lifecycle.Event.ON_DESTROY -> {
                // Disposing first means the zip callbacks cannot relaunch or post events after the
                // activity is destroyed.
                dataDisposable?.dispose()
                reference?.let { detach() }
            }
            else -> {}
        }
    }

    /**
     * Refreshes provisioning and user addresses depending on new language
     *
     * @param language The selected language
     */
    fun refreshProvisioningAndAddresses(language: Language) {
        val provisioningObservable = getProvisioningObservable(language)
        val addressObservable = getAddressObservable()

        // Cancels any earlier refresh, so after several quick selections only the last one
        // relaunches the activity.
        dataDisposable?.dispose()
        // Zip waits for both sources and keeps only the provisioning value; an error in either one
        // goes to onError, which still relaunches the activity.
        dataDisposable = Single.zip(provisioningObservable, addressObservable) { provisioningOpt, _ ->
            provisioningOpt
        }.subscribeBy(onSuccess = { provisioningOpt ->
            provisioningOpt.value?.let { provisioning ->
                Logger.info("Provisioning for language [${language.value}] is refreshed")
                // Written only when the optional holds a value; an empty result leaves
                // appState.provisioning as it was.
                appState.provisioning = provisioning
            }

            emitRefreshEvents(language.value)
        }, onError = { t ->
            emitRefreshEvents(language.value)
            Logger.error(t, "Could not refresh provisioning and addressed upon language [${language.value}] change")
        })
    }

    /**
     * Returns an observable which emits [ProvisioningOptional]
     *
     * @param language The selected language
     * @return Single that emits [ProvisioningOptional]
     */
    private fun getProvisioningObservable(language: Language): Single<ProvisioningOptional> {
        return configurationUseCase.getProvisioning()
            .map { ProvisioningOptional(it.data) }
            .doOnSubscribe {
                // The language is committed when the zip subscribes, before the request completes,
                // so it stays set even if the fetch fails.
                appState.language = language
                // Passes null to updateProvisioning before the fetch starts.
                configurationUseCase.updateProvisioning(null)
            }
    }

    /**
     * Finishes the current activity with a language changed result and starts it again
     */
    private fun refreshFragmentActivity() {
        reference?.fragmentActivity?.apply {
            val intent = Intent().apply {
                // This extra in the result tells the caller that the language changed.
                putExtra("arg_language_changed", true)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
            // Adds the extras to the activity's own launch intent, so the relaunched copy skips
            // the transition and knows the language changed.
            this.intent.apply {
                putExtra("arg_has_transition", false)
                putExtra("arg_language_changed", true)
            }
            startActivity(this.intent)
        }
    }

    /**
     * Caches the addresses of the logged in user and refreshes the selected address
     *
     * @return Single that emits [Unit]
     */
    private fun getAddressObservable(): Single<Unit> {
        // Guests skip all address work; an immediate Unit keeps the zip from waiting.
        if (!userManagerRepository.isLoggedIn()) return Single.just(Unit)
        return addressUseCase.getAddressList().flatMap { addresses ->

            memoryCache.set(MemoryCache.Key.ADDRESSES, addresses)

            val selectedAddressId = cartUseCase.selectedAddress()?.id
            // A selected address whose id is null, 0 or below is not refetched, and the chain ends
            // with Unit.
            if (selectedAddressId != null && selectedAddressId.toLong() > 0L) {
                return@flatMap addressUseCase.getAddressById(selectedAddressId.toLong())
                    .doOnSuccess {
                        // Replaces the cart's selected address with the freshly loaded copy before
                        // mapping to Unit.
                        cartUseCase.setSelectedAddress(it.data)
                    }
                    .flatMap {
                        Single.just(Unit)
                    }
            } else {
                return@flatMap Single.just(Unit)
            }
        }
    }

    /**
     * Refreshes the activity and emits a language changed event
     *
     * @param language The selected language
     */
    private fun emitRefreshEvents(language: String) {
        // The relaunch is started before the event is posted.
        refreshFragmentActivity()
        emitLanguageChangedEvent(language)
    }

    /**
     * Emits a language changed event
     *
     * @param language The selected language
     */
    private fun emitLanguageChangedEvent(language: String) {
        eventBus.post(LanguageChangedEvent(language))
    }

    /**
     * Removes the cached components and addresses.
     */
    private fun resetSession() {
        // Only these two keys are cleared; any other cached entries are kept across the language
        // change.
        memoryCache.remove(MemoryCache.Key.COMPONENTS)
        memoryCache.remove(MemoryCache.Key.ADDRESSES)
    }
}
