/*
 * Hosts the Compose address flow. A navigation graph of screens (add, list, details, pin edit,
 * map, verification, region select and a cached-list route) sends each user action as an intent to
 * the shared AddressViewModel. The view model answers in two ways: uiState, which holds the start
 * destination, the error drawer and the loading flag, and a uiEvent stream of one-off events. The
 * activity turns those events into back-stack moves, activity results, location updates or
 * launches of other activities. Location results from LocationHelper2 and picks from
 * HomeAddressBottomSheet also come back into the same view model as intents.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.bribenor.domain.model.address.DomainAddress
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.ErrorDrawer
import gr.bribenor.com.clickdelivery.compose.composable.LoadingDialog
import gr.bribenor.com.clickdelivery.compose.composable.extension.enterLeft
import gr.bribenor.com.clickdelivery.compose.composable.extension.enterRight
import gr.bribenor.com.clickdelivery.compose.composable.extension.exitLeft
import gr.bribenor.com.clickdelivery.compose.composable.extension.exitRight
import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper2
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.AddressAddViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.AddressAddScreen
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.CheckoutFlow
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailScreen
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailsViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.AddressListScreen
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.AddressListViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.RefreshRequested
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapScreen
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinScreen
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationScreen
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.RegionSelectedIntent
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectScreen
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.HomeAddressBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.RegionType
import gr.bribenor.com.clickdelivery.utils.extensions.makeStatusBarTransparent
import gr.bribenor.com.clickdelivery.utils.extensions.openMapsNavigation
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.location2.DomainLocation
import timber.log.Timber
import app.tracing.TraceEvent
import app.tracing.TraceHandler
import transition.TransitionType

/**
 * Single Activity host for the Compose-based address management flow.
 */
@AndroidEntryPoint
class AddressComposeActivity : Hilt_AddressComposeActivity(),
    HomeAddressBottomSheet.AddressSelectionListener, LocationHelper2.Callback {

    /**
     * Bound in onStart and unbound in onStop, but it only starts producing locations after a
     * StartLocationUpdates event calls setup.
     */
    @Inject
    lateinit var locationHelper: LocationHelper2

    /**
     * Used only when leaving for the explore-shops screen, to start a trace just before that
     * activity launches.
     */
    @Inject
    lateinit var performanceTracker: TraceHandler

    /**
     * Scoped to the activity, so it outlives every destination. Each screen's own view model comes
     * from hiltViewModel inside its composable and is scoped to that back-stack entry.
     */
    private val viewModel: AddressViewModel by viewModels()

    @Composable
    override fun ProvideComposeContent() {
        // The controller is remembered across recompositions. The same instance is handed to the
        // event collector, so events and screens act on one back stack.
        val navController = rememberNavController()
        // collectAsStateWithLifecycle stops collecting while the activity is below STARTED and
        // resumes with the latest value afterwards.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // A null initialNavigation means there is no start destination, so the activity closes.
        // finish is called from composition, so it runs again on each recomposition while the
        // value stays null.
        uiState.initialNavigation?.let { initialNav ->
            NavigationHost(navController, initialNav)
        } ?: run {
            finish()
        }

        // The drawer shows while errorDrawer is non-null. Dismissing it only sends
        // ErrorDrawerDismissed; hiding it is left to the view model's next state.
        uiState.errorDrawer?.let { drawer ->
            ErrorDrawer(
                onDismissRequest = { viewModel.processIntent(ErrorDrawerDismissed.INSTANCE) },
                title = stringResource(drawer.titleRes),
                message = stringResource(drawer.messageRes),
            )
        }

        if (uiState.loading) {
            // The dialog can be dismissed by the user, and dismissal is reported as
            // LoadingDismissed rather than changing any local flag.
            LoadingDialog(dismissible = true, onDismiss = { viewModel.processIntent(LoadingDismissed.INSTANCE) })
        }

        // The collector is launched in lifecycleScope, not in this effect's scope, so it keeps
        // running for the activity's lifetime even if this composable leaves composition. Each
        // time this content enters composition, the effect launches another collector.
        LaunchedEffect(Unit) {
            observeUiState(navController)
        }
    }

    @Composable
    private fun NavigationHost(
        navController: NavHostController,
        initialNavigation: NavArg,
    ) {
        // Routes are type-safe NavArg classes. Forward navigation slides in from the right and out
        // to the left, and popping reverses both directions.
        NavHost(
            navController = navController,
            startDestination = initialNavigation,
            enterTransition = { enterRight() },
            exitTransition = { exitLeft() },
            popEnterTransition = { enterLeft() },
            popExitTransition = { exitRight() },
        ) {
            composable<NavArg.Address.Add> { backStackEntry ->
                val args = backStackEntry.toRoute<NavArg.Address.Add>()

                val addAddressViewModel = hiltViewModel<AddressAddViewModel>()

                // Runs when this destination enters composition. It gives the add screen's view
                // model the activity-level checkout flag before the user acts.
                LaunchedEffect(Unit) {
                    addAddressViewModel.processIntent(CheckoutFlow(viewModel.checkoutFlow))
                }
                // onManualInput sends DetectLocationClicked, and onAddressSelected reports
                // AddressAdded. Back goes through handleBackPress, like every other destination.
                AddressAddScreen(
                    showBack = args.showBackButton,
                    viewModel = addAddressViewModel,
                    onBack = { handleBackPress(navController) },
                    onAddressSelected = { address ->
                        viewModel.processIntent(
                            AddressAdded(address),
                        )
                    },
                    onManualInput = {
                        viewModel.processIntent(DetectLocationClicked.INSTANCE)
                    },
                    onUserAccountClick = {
                        viewModel.processIntent(UserProfileClicked.INSTANCE)
                    },
                    modifier = Modifier.fillMaxSize(),
                )
            }

            composable<NavArg.Address.List> {
                // The Refresh and UpdateEditedAddress events later fetch this same instance from
                // the List entry's ViewModelStore to push updates into it.
                val listViewModel = hiltViewModel<AddressListViewModel>()
                AddressListScreen(
                    viewModel = listViewModel,
                    onAddressSelected = { address ->
                        viewModel.processIntent(AddressSelected(address))
                    },
                    onAddClick = {
                        viewModel.processIntent(AddAddressClicked.INSTANCE)
                    },
                    onEditAddressClicked = { address ->
                        viewModel.processIntent(EditAddressClicked(address))
                    },
                    onBackClick = {
                        handleBackPress(navController)
                    },
                    modifier = Modifier.fillMaxSize(),
                )
            }

            composable<NavArg.Address.Details> {
                val model = hiltViewModel<AddressDetailsViewModel>()
                // Resolved here because stringResource is composable and cannot be called inside
                // the onNavigate lambda.
                val deliveryMapLabel = stringResource(R.string.checkout_map_preview_delivery_map_label)
                // onEditAddress sends EditPinClicked and onEditPin sends DeliveryAddressClicked.
                // The screen's callback names and the intents are paired exactly as written.
                AddressDetailScreen(
                    viewModel = model,
                    onAddressConfirmed = { address ->
                        viewModel.processIntent(
                            AddressSaved(address),
                        )
                    },
                    onEditAddress = { address ->
                        viewModel.processIntent(
                            EditPinClicked(address),
                        )
                    },
                    onEditPin = {
                        viewModel.processIntent(DeliveryAddressClicked.INSTANCE)
                    },
                    onNavigate = { location ->
                        openMapsNavigation(
                            latitude = location.latitude,
                            longitude = location.longitude,
                            label = deliveryMapLabel,
                        )
                    },
                    onBack = { handleBackPress(navController) },
                    modifier = Modifier.fillMaxSize(),
                )
            }

            composable<NavArg.Address.EditMapPin> {
                val model = hiltViewModel<EditPinViewModel>()
                // A verified pin is reported as AddressConfirmed, the same intent the map screen
                // sends on confirmation.
                EditPinScreen(
                    viewModel = model,
                    onPinVerified = { address ->
                        viewModel.processIntent(
                            AddressConfirmed(address),
                        )
                    },
                    onBackClicked = { handleBackPress(navController) },
                    modifier = Modifier.fillMaxSize(),
                )
            }

            composable<NavArg.Address.Map> {
                val model = hiltViewModel<AddressMapViewModel>()
                AddressMapScreen(
                    viewModel = model,
                    onAddressConfirmed = { address ->
                        viewModel.processIntent(
                            AddressConfirmed(address),
                        )
                    },
                    onEditAddress = { address ->
                        viewModel.processIntent(
                            AddressEdit(address),
                        )
                    },
                    onBackClicked = { handleBackPress(navController) },
                    modifier = Modifier.fillMaxSize(),
                )
            }

            composable<NavArg.Address.Verification> {
                // The RegionSelect destination fetches this view model again through the
                // Verification back-stack entry, so it must stay on the stack beneath region
                // selection.
                val model = hiltViewModel<AddressVerificationViewModel>()
                AddressVerificationScreen(
                    viewModel = model,
                    onVerified = { address ->
                        viewModel.processIntent(
                            AddressVerified(address),
                        )
                    },
                    onSelectCityClicked = {
                        viewModel.processIntent(SelectCityClicked.INSTANCE)
                    },
                    onSelectAreaClicked = { city ->
                        viewModel.processIntent(
                            SelectAreaClicked(city),
                        )
                    },
                    onBackClicked = { handleBackPress(navController) },
                    modifier = Modifier.fillMaxSize(),
                )
            }

            // Shows HomeAddressBottomSheet unless it is already visible, then pops this route.
            composable<NavArg.Address.CachedList> { backStackEntry ->
                val args = backStackEntry.toRoute<NavArg.Address.CachedList>()
                // This route draws nothing. The effect does its work once, when the route enters
                // composition.
                LaunchedEffect(Unit) {
                    val bottomSheet = getBottomSheet()
                    // Guards against stacking a second sheet under the same tag if this route is
                    // reached while one is already showing.
                    if (bottomSheet == null || !bottomSheet.isVisible) {
                        // getComplexData returns untyped data stored under the key, so the cast is
                        // unchecked. A missing value (null) falls back to an empty list.
                        @Suppress("UNCHECKED_CAST")
                        val addresses = viewModel
                            .getComplexData(args.addressesNavigationKey) as List<DomainAddress>?
                        val sheet = HomeAddressBottomSheet.newInstance(
                            addressList = addresses ?: emptyList(),
                            pageType = args.screenName,
                            checkoutFlow = true,
                            nonServingBadgeTitle = args.nonServingBadgeTitle,
                        )
                        // The tag is the class's simpleName, which is the same tag getBottomSheet
                        // uses to find the sheet again.
                        sheet.show(
                            supportFragmentManager,
                            HomeAddressBottomSheet::class.simpleName,
                        )
                    }
                    // Popped whether or not a sheet was shown, so this invisible route never stays
                    // on the back stack.
                    handleBackPress(navController)
                }
            }

            composable<NavArg.Address.RegionSelect> {
                val model = hiltViewModel<RegionSelectViewModel>()
                // getBackStackEntry throws IllegalArgumentException when no Verification entry is
                // on the stack. In that case region selection backs out without drawing anything.
                val verificationEntry = try {
                    navController.getBackStackEntry<NavArg.Address.Verification>()
                } catch (e: IllegalArgumentException) {
                    Timber.e(e, "Verification entry not found. Popping to previous screen.")
                    LaunchedEffect(Unit) { handleBackPress(navController) }
                    return@composable
                }
                // Passing the entry returns the exact view model the verification screen uses, so
                // a selected region updates that screen directly.
                val verificationViewModel = hiltViewModel<AddressVerificationViewModel>(verificationEntry)
                RegionSelectScreen(
                    viewModel = model,
                    onRegionSelected = { type, value ->
                        verificationViewModel.processIntent(RegionSelectedIntent(type, value))
                        if (type == RegionType.CITY) {
                            // Picking a city goes straight on to choosing an area in that city,
                            // via the main view model.
                            viewModel.processIntent(SelectAreaClicked(value))
                        } else {
                            // For other region types, the stack pops back to the verification
                            // screen and keeps it (inclusive = false). If its route is null,
                            // nothing is popped.
                            verificationEntry.destination.route?.let {
                                navController.popBackStack(it, inclusive = false)
                            }
                        }
                    },
                    onBackClicked = { handleBackPress(navController) },
                )
            }
        }
    }

    private fun observeUiState(navController: NavHostController) {
        lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on start, so events are only handled
            // while the UI is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEvent.collect { event ->
                    handleUiEvent(navController, event)
                }
            }
        }
    }

    private fun handleUiEvent(
        navController: NavHostController,
        event: AddressViewModel.AddressUiEvent,
    ) {
        Timber.d("collected state: $event")
        when (event) {
            is AddressViewModel.AddressUiEvent.SetResult -> {
                event.address?.let { setResult(it) }
                if (event.shouldFinish) finish()
            }
            is AddressViewModel.AddressUiEvent.Refresh -> {
                // Clears everything above the start destination but keeps it. The refresh only
                // reaches the list when a List entry is still on the stack.
                navController.popBackStack(navController.graph.startDestinationId, inclusive = false)
                val listViewModel = try {
                    val entry = navController.getBackStackEntry<NavArg.Address.List>()
                    // ViewModelProvider on the entry returns the instance the list screen created
                    // in that entry's store. If there is no List entry, getBackStackEntry throws,
                    // the lookup yields null and the refresh is skipped.
                    ViewModelProvider(entry)[AddressListViewModel::class.java]
                } catch (e: Exception) {
                    null
                }
                listViewModel?.processIntent(
                    RefreshRequested.INSTANCE,
                )
            }
            is AddressViewModel.AddressUiEvent.RefreshCachedAddresses -> {
                // After unwinding to the start destination, the view model is asked for the
                // delivery-address step again, and it decides where to go next.
                navController.popBackStack(navController.graph.startDestinationId, inclusive = false)
                viewModel.processIntent(DeliveryAddressClicked.INSTANCE)
            }
            is AddressViewModel.AddressUiEvent.UpdateEditedAddress -> {
                navController.popBackStack(navController.graph.startDestinationId, inclusive = false)
                // Same lookup as Refresh, but it hands the edited address to the list instead of
                // triggering a reload.
                val listViewModel = try {
                    val entry = navController.getBackStackEntry<NavArg.Address.List>()
                    ViewModelProvider(entry)[AddressListViewModel::class.java]
                } catch (e: Exception) {
                    null
                }
                listViewModel?.processIntent(
                    gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.EditAddress(
                        event.address,
                    ),
                )
            }
            is AddressViewModel.AddressUiEvent.StartLocationUpdates -> {
                // Setup of the helper happens only on demand from the view model, not when the
                // activity starts.
                startLocationUpdates()
            }
            is AddressViewModel.AddressUiEvent.StopLocationUpdates -> {
                stopLocationUpdates()
            }
            is AddressViewModel.AddressUiEvent.ExploreShops -> handleExploreShopsEvent()
            is AddressViewModel.AddressUiEvent.Navigation -> handleInternalNavigationEvent(navController, event)
            is AddressViewModel.AddressUiEvent.UserProfile -> handleUserProfile()
        }
    }

    private fun handleUserProfile() {
        // This activity is not finished, so pressing back from the account screen returns here.
        startActivity(Intent(this, UserAccountActivity::class.java))
    }

    override val transitionType: TransitionType = TransitionType.RIGHT_TO_LEFT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate so the window exists when the status bar is changed.
        makeStatusBarTransparent()
    }

    override fun onStart() {
        super.onStart()
        // Bound after super.onStart and unbound before super.onStop. This pairs the binding with
        // the visible lifecycle, which matches the window in which uiEvent is collected.
        locationHelper.bind(this)
    }

    override fun onStop() {
        locationHelper.unbind(this)
        super.onStop()
    }

    override fun onAddNewAddressSelected() {
        // Called by the bottom sheet when the user chooses to add a new address, and routed
        // through the same intent the list screen's add button uses.
        viewModel.processIntent(AddAddressClicked.INSTANCE)
    }

    override fun onAddressSelected(address: DomainAddress, index: Int) {
        // The sheet is dismissed before the selection is forwarded. The index is passed along with
        // the address, unlike the list screen's selection.
        getBottomSheet()?.onSafeDismiss()
        address?.let { viewModel.processIntent(AddressSelected(it, index)) }
    }

    /**
     * Edit requests from the bottom sheet are ignored here.
     */
    override fun onEditButtonClicked(address: DomainAddress) {}

    // ── LocationHelper2.Callback ──────────────────────────────────────────────────

    override fun onLocation(location: DomainLocation?) {
        // The location may be null, and it is passed on as is, so the view model handles the
        // missing value.
        viewModel.processIntent(LocationDetected(location))
    }

    override fun onLocationError() {
        viewModel.processIntent(LocationDetectionError())
    }

    // ── Internal helpers ─────────────────────────────────────────────────────────

    private fun startLocationUpdates() {
        // The activity is passed as a WeakReference, so the helper does not keep it alive. Only
        // the main-app, foreground mode is requested.
        locationHelper.setup(
            WeakReference(this),
            isMainApp = true,
            isBackgroundService = false
        )
    }

    private fun stopLocationUpdates() {
        locationHelper.stopLocationUpdates()
    }

    /**
     * Inside apply, this refers to the Intent, so setResult(RESULT_OK, this) calls Activity's
     * two-argument method rather than recursing into this overload.
     */
    private fun setResult(domainAddress: DomainAddress) {
        Intent().apply {
            // The key is private, so this result can only be read by code inside this class.
            putExtra(RESULT_DATA_ADDRESS, domainAddress)
            setResult(Activity.RESULT_OK, this)
        }
    }

    /**
     * Returns null when no fragment has this tag or when the tagged fragment is not a
     * HomeAddressBottomSheet.
     */
    private fun getBottomSheet(): HomeAddressBottomSheet? =
        supportFragmentManager.findFragmentByTag(HomeAddressBottomSheet::class.simpleName)
            as? HomeAddressBottomSheet

    companion object {
        /**
         * The ACTION and EVENT_ORIGIN keys are public so that code reading this activity's intent
         * can use the same names getIntent writes.
         */
        const val ACTION = "action"
        const val EVENT_ORIGIN = "event_origin"
        private const val RESULT_DATA_ADDRESS = "result_data_address"

        /**
         * Each flag is OR-ed in with addFlags. For example, passing two flags sets both, and an
         * empty array adds none.
         */
        fun getIntent(packageContext: Context, action: AddressAction, flags: IntArray, eventOrigin: String): Intent {
            return Intent(packageContext, AddressComposeActivity::class.java).apply {
                putExtra(ACTION, action)
                putExtra(EVENT_ORIGIN, eventOrigin)
                flags.forEach { addFlags(it) }
            }
        }
    }

    private fun handleInternalNavigationEvent(
        navController: NavHostController,
        event: AddressViewModel.AddressUiEvent.Navigation,
    ) {
        // Whether a copy of the destination already on top is reused is decided per event by its
        // singleTop flag.
        navController.navigate(event.value) {
            launchSingleTop = event.singleTop
        }
    }

    private fun handleExploreShopsEvent() {
        // The trace is started before the next activity launches, so that activity's startup falls
        // inside the trace.
        performanceTracker.startTrace(arrayOf<TraceEvent>(TraceEvent.HomeLoadedEvent), "user_addresses")
        startActivity(Intent(this, ExploreShopsActivity::class.java))
        // finishAffinity closes this activity and every activity below it with the same affinity
        // in the task, so the user cannot go back into the address flow.
        finishAffinity()
    }
}
