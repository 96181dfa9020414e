/*
 * Runs the splash screen's start-up decision and turns it into one navigation target that the
 * screen observes through uiState. setup() clears the cart, the jalnetec state and the launcher
 * session, loads theming assets, strips the splash query parameter from the incoming link, and
 * then starts either the logged-in or the logged-out path. Each path runs its network requests in
 * parallel with short waits for the location and animation signals, which the screen sends through
 * onLocationFetched() and onAnimationFinished(). handleNavigation() then preloads launcher
 * component data into the memory cache before publishing Success. Failures and timeouts fall back
 * to the provisioning or launcher target rather than leaving the state at Loading.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.splash

import android.content.Context
import android.net.Uri
import android.text.Spanned
import androidx.core.text.parseAsHtml
import androidx.lifecycle.viewModelScope
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.address.DomainArea
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import app.component.OfferComponent as LauncherComponent
import dagger.hilt.android.lifecycle.HiltViewModel
import deeplink.DeeplinkUseCase
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.lottie.LocalLottie
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.tracker.AppOpenedEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenNameEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeSelection
import gr.bribenor.com.clickdelivery.tracker.UserEvent
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.tracker.firebase.setConsent
import gr.bribenor.com.clickdelivery.utils.extensions.fileSize
import javax.inject.Inject
import app.navigation2.NavigationTarget
import app.domain.result.ApiError
import app.tracing.TraceEvent
import app.tracing.TraceHandler
import app.testing.TestUserSeeder
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import java.util.Locale
import kotlinx.coroutines.rx3.await
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAdidReadListener
import com.adjust.sdk.OnAttributionReadListener
import com.taltedex.perseus.PerseusApp
import gr.bribenor.com.clickdelivery.tracker.DeepLinkAttributionInfo
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val userUseCase: UserUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val authenticationUseCase: AuthenticationUseCase,
    private val addressUseCase: AddressUseCase,
    private val launcherUseCase: LauncherUseCase,
    private val deeplinkUseCase: DeeplinkUseCase,
    private val cartUseCase: CartUseCase,
    private val jalnetecUseCase: JalnetecUseCase,
    private val remoteConfigManager: RemoteConfigFlags,
    private val memoryCache: DeliveryCache,
    private val eventBus: EventBus,
    private val benchmarkAutoLogin: TestUserSeeder,
    private val storageRepository: StorageRepository,
    private val dispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val performanceTracker: TraceHandler,
) : BaseViewModel() {

    /**
     * Supplies launcher component data to handleNavigation(); if it is never set, no component
     * data is preloaded and navigation still proceeds.
     */
    private var componentsDelegate: ComponentsDelegate? = null

    /**
     * Each handle*User call cancels the stored job before it starts a new one, so a repeated
     * setup() does not leave two flows racing to set uiState; onCleared() cancels both.
     */
    private var loggedInJob: Job? = null
    private var loggedOutJob: Job? = null

    /**
     * Starts as Loading and is set to Success once, by handleNavigation(), when a path finishes or
     * falls back.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    override val uiState = _uiState.asStateFlow()

    /**
     * Neither flow replays or buffers, so a signal sent before its collector has started is
     * dropped. The matching wait then ends only when its timeout expires, 800 ms for location or
     * 3000 ms for the animation.
     */
    private val locationFlow = MutableSharedFlow<Boolean>()
    private val animationFlow = MutableSharedFlow<Boolean>()

    sealed interface UiState {
        data object Loading : UiState

        data class Success(val value: NavigationTarget) : UiState
    }

    /**
     * Takes milliseconds and prints seconds with two decimals in the device locale; for example,
     * 1500f gives "1.50s", or "1,50s" in locales that use a decimal comma.
     */
    fun formatAnimationDuration(duration: Float): String {
        return String.format(Locale.getDefault(), "%.2fs", duration / 1000.0)
    }

    fun getLocalLottie(): LocalLottie? {
        return storageRepository.loadObjectData(
            "pref_local_splash_lottie",
            LocalLottie::class.java
        )
    }

    /**
     * Builds an HTML caption of the stored local splash animation's file size and duration. It
     * returns null when no local animation or URI is stored, and also when reading or parsing
     * throws.
     */
    fun getSplashAnimationPresentableMetaData(
        context: Context,
        duration: Float,
    ): Spanned? {
        return try {
            val localLottie = getLocalLottie()
            val uriString = localLottie?.uriString
            if (uriString != null) {
                val uri = Uri.parse(uriString)
                val size = uri.fileSize(context)
                val formattedDuration = formatAnimationDuration(duration)
                "Size: <b>$size</b> - Duration: <b>$formattedDuration</b>".parseAsHtml()
            } else {
                null
            }
        } catch (e: Exception) {
            Timber.w("Could not read lottie metadata")
            null
        }
    }

    fun logBrazeScreenTrackEvent(screenName: String) {
        eventBus.post(ScreenNameEvent(screenName))
    }

    fun onAnimationFinished() {
        Timber.d("SPLASH > viewModel > onAnimationFinished()")
        viewModelScope.launch {
            animationFlow.emit(true)
        }
    }

    /**
     * Only true runs the test user seeding; false does nothing.
     */
    fun onBenchmarkAutoLogin(isAutoLogin: Boolean) {
        if (isAutoLogin) {
            benchmarkAutoLogin.setup()
        }
    }

    override fun onCleared() {
        super.onCleared()

        loggedInJob?.cancel()
        loggedOutJob?.cancel()
    }

    fun onLocationFetched() {
        Timber.d("SPLASH > viewModel > onLocationFetched()")

        viewModelScope.launch {
            locationFlow.emit(true)
        }
    }

    fun onUiTestingScenario(scenario: Int, enabled: Boolean) {
        configurationUseCase.setUiTestingScenario(scenario, enabled)
    }

    /**
     * Consent is applied to the Firebase tracker synchronously, before the opened event is posted.
     * The post runs on the injected dispatcher in GlobalScope, so clearing the ViewModel does not
     * cancel it.
     */
    fun postOpenedEvent(uri: Uri?, referrer: Uri?, appTheme: String) {
        val privacyLevel = userUseCase.getUserCookiePrivacyLevel()

        FirebaseEventTracker.sInstance.setConsent(privacyLevel)

        GlobalScope.launch(dispatcher) {
            eventBus.post(AppOpenedEvent(uri, referrer, appTheme, privacyLevel))
        }
    }

    fun postShortcutOpenedEvent(event: ScreenTypeSelection) {
        eventBus.post(event)
    }

    fun setComponentsDelegate(componentsDelegate: ComponentsDelegate) {
        this.componentsDelegate = componentsDelegate
    }

    /**
     * The session reset must come before handleUserState(), because the logged-in path later sets
     * the selected address on the cart that reset(true) has just cleared.
     */
    fun setup(uri: Uri?) {
        clearSession()
        loadThemingAssets()
        handleUserState(removeFromSplashParam(uri))
    }

    private fun clearSession() {
        cartUseCase.reset(true)

        jalnetecUseCase.reset()

        launcherUseCase.clearSession()
    }

    /**
     * A missing user on the server side is treated as a dead session: local logout runs instead of
     * updating the cached user and posting a UserEvent.
     */
    private suspend fun fetchAndUpdateCurrentUser() {
        Timber.d("SPLASH > viewModel > fetchAndUpdateCurrentUser()")

        val currentUser = userUseCase.getUserSuspend()
        if (currentUser != null) {
            userUseCase.setCurrentUser(currentUser)
            eventBus.post(UserEvent(currentUser))
        } else {
            authenticationUseCase.logoutLocal()
        }
    }

    /**
     * The provisioning result itself is not used; the call is awaited for its side effects, and
     * the target is then chosen from the login state alone.
     */
    private suspend fun fetchProvisioningNavigation(): NavigationTarget {
        Timber.d("SPLASH > viewModel > fetchProvisioning()")

        configurationUseCase.getProvisioningSuspend()

        return getNavigation()
    }

    /**
     * Launcher targets carry extras in a map; any key that is missing or holds a value of another
     * type yields null rather than throwing.
     */
    private fun getAreaSlug(navigation: NavigationTarget?): String? {
        val launcher = navigation as? NavigationTarget.Launcher

        return (launcher?.data?.get("extra_area") as? DomainArea)?.slug
    }

    private fun getCategorySlug(navigation: NavigationTarget?): String? {
        val launcher = navigation as? NavigationTarget.Launcher

        return launcher?.data?.get("extra_category_slug") as? String
    }

    @Suppress("UNCHECKED_CAST")
    private fun getDeeplinkParameters(navigation: NavigationTarget?): Map<String, Any>? {
        val launcher = navigation as? NavigationTarget.Launcher

        return launcher?.data
            ?.get("extra_deeplink_parameters")
            as? Map<String, Any>
    }

    private fun getLoadingTimeout(): Int {
        return remoteConfigManager.getDeviceResourcesConfig().loadingTimeout
    }

    /**
     * Logged-out users go to authentication; otherwise a null destination falls into the else
     * branch of toSplashNavigation(), giving a Launcher with empty data and whatever components
     * are cached.
     */
    private fun getNavigation(): NavigationTarget {
        return if (isUserLoggedIn().not()) {
            NavigationTarget.UserAuthentication()
        } else {
            null.toSplashNavigation()
        }
    }

    /**
     * A target that asks to add an address, or one that is tied to a specific area, must not open
     * with a previously selected address, so the cart selection is cleared. Because this runs
     * after sortAndUpdateAddresses(), it overrides the address selected there.
     */
    private fun handleAClearAddressesExceptions(navigation: NavigationTarget?) {
        val isAddAddress = navigation is NavigationTarget.AddAddress
        val hasArea = getAreaSlug(navigation) != null
        if (isAddAddress || hasArea) {
            cartUseCase.setSelectedAddress(null)
        }
    }

    private suspend fun handleDeeplinkNavigation(uri: Uri?): NavigationTarget? =
        withContext(dispatcher) {
            val navigation = resolveDeeplink(uri)
            handleAClearAddressesExceptions(navigation)
            navigation
        }

    /**
     * The session id is read before the requests so that a change made by
     * fetchAndUpdateCurrentUser() can be detected afterwards.
     */
    private fun handleLoggedInUser(uri: Uri?) {
        Timber.d("SPLASH > viewModel > handleLoggedInUser()")

        performanceTracker.startTrace(arrayOf(TraceEvent.AppStartSplashRequestsEvent))
        val sessionId = userUseCase.getCurrentUserCached()?.sessionId

        loggedInJob?.cancel()
        loggedInJob = viewModelScope.launch {
            try {
                // The whole logged-in chain is bounded by the remote-config loading timeout in
                // milliseconds. On a timeout or any other error, the screen falls back to the
                // provisioning target, and that fallback has no time limit of its own.
                val navigation = withTimeout(getLoadingTimeout().milliseconds) {
                    loggedInNavigation(uri)
                }

                Timber.d("SPLASH > viewModel > handleLoggedInUser() > componentsPreloaded > $navigation")

                // A different session id after the user refresh means the launcher content belongs
                // to another session, so a refresh flag is set through the DeliveryCache companion
                // setter.
                if (sessionId != userUseCase.getCurrentUserCached()?.sessionId) {
                    DeliveryCache[DeliveryCache.CacheKey.SHOULD_REFRESH_LAUNCHER] = true
                }

                handleNavigation(navigation)
            } catch (e: TimeoutCancellationException) {
                Timber.d("SPLASH > viewModel > handleLoggedInUser() > requests timeout")
                handleNavigation(fetchProvisioningNavigation())
            } catch (e: Exception) {
                Timber.e(e)
                handleNavigation(fetchProvisioningNavigation())
            } finally {
                performanceTracker.stopTrace(arrayOf(TraceEvent.AppStartSplashRequestsEvent))
            }
        }
    }

    /**
     * Cancels any logged-in job as well, so only one path can publish a target.
     */
    private fun handleLoggedOutUser(uri: Uri?) {
        Timber.d("SPLASH > viewModel > handleLoggedOutUser()")

        loggedInJob?.cancel()
        loggedOutJob?.cancel()
        loggedOutJob = viewModelScope.launch {
            val navigation = try {
                loggedOutNavigation(uri)
            } catch (e: Exception) {
                Timber.e(e)
                // If provisioning fails, the target still comes from the login state, which here
                // normally means UserAuthentication.
                getNavigation()
            }

            handleNavigation(navigation)
        }
    }

    /**
     * Only Launcher targets that carry a component trigger preloading. The component is wrapped as
     * an ApiPayloadError for the delegate, and only a non-empty result is stored in the memory
     * cache.
     */
    private suspend fun handleNavigation(navigation: NavigationTarget) {
        val navigationVerified = try {
            val launcher = (navigation as? NavigationTarget.Launcher)
            val component = launcher?.component
            if (component == null) {
                navigation
            } else {
                performanceTracker.startTrace(arrayOf(TraceEvent.AppStartComponentsHandlingEvent))
                val componentsData = componentsDelegate?.getComponentsDataModelSuspend(
                    ApiError.ApiPayloadError(component),
                )
                if (!componentsData.isNullOrEmpty()) {
                    storeComponentDataModels(componentsData)
                }
                performanceTracker.stopTrace(arrayOf(TraceEvent.AppStartComponentsHandlingEvent))
                navigation
            }
        } catch (e: Exception) {
            Timber.e(e)
            // Any failure during preloading replaces the target with a bare Launcher, so the
            // screen always leaves Loading.
            NavigationTarget.Launcher() // force UI state to navigate with Launcher
        }

        Timber.d("SPLASH > viewModel > handleNavigation > $navigationVerified")

        _uiState.value = UiState.Success(navigationVerified)
    }

    private fun handleUserState(uri: Uri?) {
        if (isUserLoggedIn().not()) {
            handleLoggedOutUser(uri)
        } else {
            handleLoggedInUser(uri)
        }
    }

    private fun isUserLoggedIn(): Boolean {
        return authenticationUseCase.isLoggedIn()
    }

    /**
     * Non-launcher targets from a deeplink, such as AddAddress, pass through unchanged. A null or
     * Launcher target triggers a forced launcher fetch that uses the category, area and deeplink
     * extras of the incoming launcher. A fetch failure becomes null, which still yields a Launcher
     * target that keeps the original extras.
     */
    private suspend fun loadComponents(navigation: NavigationTarget?): NavigationTarget {
        if (navigation != null && navigation !is NavigationTarget.Launcher) {
            return navigation
        }

        val launcher = try {
            launcherUseCase.getLauncherDataSuspend(
                userLogged = isUserLoggedIn(),
                forceUpdate = true,
                categorySlug = getCategorySlug(navigation),
                areaSlug = getAreaSlug(navigation),
                deeplinkParameters = getDeeplinkParameters(navigation),
            )
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

        return launcher.toSplashNavigation(
            (navigation as? NavigationTarget.Launcher)?.data,
        )
    }

    private fun loadThemingAssets() {
        configurationUseCase.loadThemingAssetsToMemory()
    }

    /**
     * coroutineScope makes a failure in any of the three parallel requests cancel the others and
     * propagate to handleLoggedInUser(). The location result is ignored; it only delays the chain
     * by up to 800 ms so that a fetched location can arrive first.
     */
    private suspend fun loggedInNavigation(uri: Uri?): NavigationTarget = coroutineScope {
        val addressesDeferred = async { addressUseCase.getAddressListSuspend() }
        val currentUserDeferred = async { fetchAndUpdateCurrentUser() }
        val locationDeferred = async {
            withTimeoutOrNull(LOCATION_REQUEST_TIMEOUT) { locationFlow.first() }
        }

        val addresses = addressesDeferred.await()
        currentUserDeferred.await()
        locationDeferred.await()

        // Addresses are sorted and selected before the deeplink is resolved, so the deeplink's
        // address rule can still clear the selection afterwards.
        sortAndUpdateAddresses(addresses)

        val target = handleDeeplinkNavigation(uri)

        loadComponents(target)
    }

    /**
     * supervisorScope keeps a failing child from cancelling its siblings, but await() still
     * rethrows. A failed provisioning request therefore discards a resolved deeplink, and the
     * caller then uses getNavigation().
     */
    private suspend fun loggedOutNavigation(uri: Uri?): NavigationTarget = supervisorScope {
        val navigationDeferred = async { fetchProvisioningNavigation() }
        val deeplinkDeferred = async { handleDeeplinkNavigation(uri) }
        val animationDeferred = async {
            withTimeoutOrNull(ANIMATION_TIMEOUT) { animationFlow.first() }
        }

        // The splash animation is allowed up to 3000 ms to finish before any target is returned.
        animationDeferred.await()

        val provisioningNavigation = navigationDeferred.await()
        // A resolved deeplink takes priority; provisioning is used only when the link is absent or
        // could not be resolved.
        deeplinkDeferred.await() ?: provisioningNavigation
    }

    private fun removeFromSplashParam(uri: Uri?): Uri? {
        if (uri == null) return null

        fun checkParam(uri: Uri?): Boolean {
            val param = uri?.getQueryParameter("proceed")
            return param != null
        }

        // removing splash param to handle deeplink
        return if (checkParam(uri)) {
            val builder = uri?.buildUpon()?.clearQuery()
            uri?.queryParameterNames?.filter {
                !it.equals("proceed")
            }?.forEach { key ->
                uri.getQueryParameters(key).forEach {
                    builder?.appendQueryParameter(key, it)
                }
            }
            builder?.build()
        } else {
            uri
        }
    }

    private suspend fun sortAndUpdateAddresses(
        addresses: List<DomainAddress>,
    ) {
        Timber.d("SPLASH > viewModel > sortAndUpdateAddresses()")

        // Sorting runs on the default dispatcher; the first address after sorting becomes the
        // selected one, or null when the list is empty.
        val selectedAddress =
            withContext(defaultDispatcher) { addressUseCase.sortAddresses(addresses) }.firstOrNull()

        cartUseCase.setSelectedAddress(selectedAddress)
    }

    private fun storeComponentDataModels(componentDataModels: List<ComponentDataModel>) {
        memoryCache[DeliveryCache.CacheKey.COMPONENT_DATA_MODELS] = componentDataModels
    }

    /**
     * Only the two explicit destinations map to their own targets. A null receiver and every other
     * value produce a Launcher that carries the given extras, or an empty map, and the components
     * currently in the memory cache.
     */
    private fun LauncherUseCase.Destination?.toSplashNavigation(
        data: Map<String, Any>? = null,
    ): NavigationTarget {
        return when (this) {
            LauncherUseCase.Destination.USER_AUTHENTICATION -> NavigationTarget.UserAuthentication()
            LauncherUseCase.Destination.ADD_ADDRESS -> NavigationTarget.AddAddress()
            else -> NavigationTarget.Launcher(
                data ?: emptyMap(),
                memoryCache.get(DeliveryCache.CacheKey.COMPONENTS, false) as LauncherComponent?,
            )
        }
    }

    /**
     * Resolution failures are logged and treated as "no deeplink", so a bad link never blocks the
     * splash.
     */
    private suspend fun resolveDeeplink(uri: Uri?): NavigationTarget? {
        if (uri == null) return null
        return try {
            deeplinkUseCase.getDeeplinkNavigation(uri).await().also {
                handleAClearAddressesExceptions(it)
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Waits for both the logged-in chain and the up-to-3000 ms animation wait, then returns the
     * logged-in target. A failure in either cancels the other.
     */
    private suspend fun parallelNavigation(deepLinkUri: Uri?) = coroutineScope{
        val loggedIn = async { loggedInNavigation(deepLinkUri) }
        val animation = async { animationTimeout() }

        animation.await()
        loggedIn.await()
    }

    // Waits for the splash animation while resolving either the deeplink or the provisioning target
    private suspend fun provisioningNavigation(deepLinkUri: Uri?) = coroutineScope{
        val animation = async { animationTimeout() }
        val navigation = if (deepLinkUri != null) {
            async { handleDeeplinkNavigation(deepLinkUri) }
        } else {
            async { fetchProvisioningNavigation() }
        }

        animation.await()
        navigation.await()
    }

    /**
     * Returns true if the animation signal arrives within 3000 ms, otherwise null.
     */
    private suspend fun animationTimeout(): Boolean? {
        return withTimeoutOrNull(3000) {
            animationFlow.first()
        }
    }

    private suspend fun fetchAddresses(): List<DomainAddress> {
        return addressUseCase.getAddressListSuspend()
    }

    /**
     * Returns true if a location signal arrives within 800 ms, otherwise null.
     */
    private suspend fun locationDelay(): Boolean? {
        return withTimeoutOrNull(800L.milliseconds){
            locationFlow.first()
        }
    }

    private suspend fun fetchCurrentUser() {
        fetchAndUpdateCurrentUser()
    }


    // Reads the Adjust id and attribution, caches them and posts them together with the deep link data.
    private suspend fun fetchAdjustDataSuspend(referrer: Uri?, uri: Uri?, appTheme: String?, cookiePrivacyLevel: String?) {
        // The two Adjust reads run one after the other, with the attribution read starting only
        // after the id callback resumes. Each callback resumes its continuation with the value it
        // receives, which may be null.
        val adid = suspendCancellableCoroutine<String?> { continuation ->
            Adjust.getAdid(AdidReadCallback(continuation))
        }
        val attribution = suspendCancellableCoroutine<AdjustAttribution?> { continuation ->
            Adjust.getAttribution(AttributionReadCallback(continuation))
        }
        // Only non-null values are cached, but the event below is posted in every case, including
        // with null attribution or id.
        if (attribution != null) {
            memoryCache[DeliveryCache.CacheKey.ADJUST_ATTRIBUTION] = attribution
        }
        if (adid != null) {
            memoryCache[DeliveryCache.CacheKey.ADJUST_ID] = adid
            PerseusApp.l(adid)
        }
        eventBus.post(
            DeepLinkAttributionInfo(
                referrer,
                uri,
                attribution,
                adid,
                appTheme,
                userUseCase.getUserCookiePreference(),
                cookiePrivacyLevel
            )
        )
    }

    /**
     * Adapts Adjust's id callback to a coroutine. AdidErrorLogger is passed as the cancellation
     * handler, so a resume that lands on a cancelled continuation is logged instead of delivering
     * the value.
     */
    private class AdidReadCallback(private val continuation: CancellableContinuation<String?>
    ) : OnAdidReadListener {
        override fun onAdidRead(adid: String?) {
            continuation.resume(adid, AdidErrorLogger)
        }
    }

    /**
     * Same adapter for the attribution callback, paired with AttributionErrorLogger.
     */
    private class AttributionReadCallback(private val continuation: CancellableContinuation<AdjustAttribution?>
    ) : OnAttributionReadListener {
        override fun onAttributionRead(adjustAttribution: AdjustAttribution?) {
            continuation.resume(adjustAttribution, AttributionErrorLogger)
        }
    }

    /**
     * Implemented as Function1 objects so that a single shared instance can be passed to resume()
     * as the onCancellation handler.
     */
    private object AdidErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(it: Throwable) {
            Timber.w(it, "Could not retrieve AdjustId inside SplashViewModel")
        }
    }

    private object AttributionErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(it: Throwable) {
            Timber.w(it, "Could not retrieve Adjust Attribution inside SplashViewModel")
        }
    }

    companion object {
        /**
         * Both values are milliseconds, as passed to withTimeoutOrNull(Long).
         */
        private const val ANIMATION_TIMEOUT = 3000L
        private const val LOCATION_REQUEST_TIMEOUT = 800L
    }
}
