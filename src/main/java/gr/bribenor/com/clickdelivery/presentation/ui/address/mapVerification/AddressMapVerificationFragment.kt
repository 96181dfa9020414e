/*
 * Shows a map centred on an address passed in the arguments. The user pans the map, and on confirm
 * the camera target's coordinates go to the presenter. onViewCreated starts the map view and
 * requests the map asynchronously, then hands the address to the presenter, or leaves the screen
 * if there is none. Once the map is ready it is stored in mapWrapper and the presenter is told, so
 * its later updateMap call can pad the map, move the camera and drive the tooltip. A save result
 * reaches the host through Callbacks. The fragment's lifecycle calls are forwarded to the map view
 * throughout.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentAddressMapVerificationBinding
import com.huawei.hms.maps.HuaweiMap
import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.data.model.DeliveryAddressModel
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.data.model.MapWrapper
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackerEventA
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.services.applyMapStyle
import gr.bribenor.com.clickdelivery.services.toLatLngZoomCameraUpdate
import org.greenrobot.eventbus.EventBus

class AddressMapVerificationFragment :
    Hilt_AddressMapVerificationFragment<FragmentAddressMapVerificationBinding, AddressMapVerificationView, AddressMapVerificationInteractor, MapVerificationPresenter>(),
    AddressMapVerificationView {

    /**
     * The host Activity implements this, found by casting the context in onAttach. If the host
     * does not implement it, callbacks stays null and both navigation events are dropped.
     */
    interface Callbacks {
        fun onBackPressed()
        fun onAddressCompleted(address: DomainAddress)
    }

    companion object {
        // arguments
        private const val ARG_ADDRESS = "arg_address"

        // dialogs
        private const val TAG_BOTTOM_SHEET_ADDRESS_SAVE_FAILED = "tag_ address_save_failed_drawer"

        /**
         * @return A new instance of fragment [AddressMapVerificationFragment].
         */
        fun newInstance(address: DomainAddress? = null) = AddressMapVerificationFragment().apply {
            // An empty bundle is always set. When no address is given, parseExtras finds arguments
            // but no address and falls back to leaving the screen.
            val bundle = Bundle()
            address?.let { bundle.putParcelable(ARG_ADDRESS, it) }
            arguments = bundle
        }
    }

    // region Private behavior methods

    private var callbacks: Callbacks? = null
    /**
     * Stays null until the asynchronous map is ready. updateMap returns early while it is null.
     */
    private var mapWrapper: MapWrapper? = null

    /**
     * The map view gets onCreate before anything else touches it. The map itself only becomes
     * ready later, so presenter init may run before onMapReady.
     */
    private fun init(savedInstanceState: Bundle?) {
        initializeMapView(savedInstanceState)
        parseExtras()
        setupBackButtonTopMargin()
        setupListeners()
    }

    private fun initializeMapView(savedInstanceState: Bundle?) {
        val mapView = binding?.addressMapViewMap
        mapView?.apply {
            // MapView needs the host's onCreate forwarded, with the saved state, before
            // getMapAsync and the later lifecycle calls.
            onCreate(savedInstanceState)

            getMapAsync {
                mapWrapper = MapWrapper(it)

                with(it.uiSettings) {
                    isZoomControlsEnabled = false
                    isMyLocationButtonEnabled = false
                }

                it.applyMapStyle(context)

                // Called only after mapWrapper is set, so an updateMap triggered from here has a
                // map to work on.
                presenter?.onMapReady()
            }
        }
    }

    private fun parseExtras() {
        arguments?.getParcelable<DomainAddress>(ARG_ADDRESS)?.let { address ->
            presenter?.let {
                it.init(address)
                // The return skips the fallback below. The screen therefore stays open only when
                // both an address argument and a presenter exist.
                return
            }
        }

        // Leave the screen when there is no address or no presenter to hand it to
        callbacks?.onBackPressed()
    }

    private fun setupBackButtonListener() {
        binding?.addressMapButtonBack?.apply {
            singleClick {
                callbacks?.onBackPressed()
            }
        }
    }

    private fun setupBackButtonTopMargin() {
        binding?.addressMapButtonBack?.apply {
            applyStatusBarTopMargin()
        }
    }

    private fun setupConfirmButtonListener() {
        binding?.addressMapViewMap?.apply {
            // The click listener is attached only once the map is ready, so taps before that do
            // nothing. The camera target is read at the moment of the click, so it reflects where
            // the user panned to.
            getMapAsync { map ->
                binding?.confirmButton?.setOnClickListener {
                    presenter?.onConfirmClicked(
                        ViewLocation(
                            latitude = map.cameraPosition.target.latitude,
                            longitude = map.cameraPosition.target.longitude
                        )
                    )
                }
            }
        }
    }

    private fun setupListeners() {
        setupBackButtonListener()
        setupConfirmButtonListener()
    }

    /**
     * The tooltip and its arrow are hidden together while the camera moves and shown again when it
     * settles.
     */
    private fun toggleTooltipVisibility(isVisible: Boolean) {
        binding?.tooltipContainerView?.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        binding?.arrowDownImage?.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    // endregion

    // region AddressMapVerificationView Interface methods

    override fun addressSaveCompleted(address: DomainAddress) {
        callbacks?.onAddressCompleted(address)
    }

    // endregion

    // region BaseFragment methods

    override val screenType: String get() {
        return "address_map_verification"
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAddressMapVerificationBinding {
        return FragmentAddressMapVerificationBinding.inflate(inflater, container, false)
    }

    /**
     * Only GenericError shows a bottom sheet. Every other error type is ignored here.
     */
    override fun showErrorDialog(errorType: DeliveryAddressModel.AddressValidationError) {
        when (errorType) {
            is DeliveryAddressModel.AddressValidationError.GenericError -> {
                showErrorDialog(
                    errorType.errorTitleRes,
                    errorType.errorMessageRes,
                    TAG_BOTTOM_SHEET_ADDRESS_SAVE_FAILED
                )
            }
            else -> {}
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null instead of throwing when the host does not implement Callbacks.
        callbacks = context as? Callbacks
        parentFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isViewFullScreen = true
    }

    /**
     * The map view is destroyed before the base class handles the view's destruction.
     */
    override fun onDestroyView() {
        binding?.addressMapViewMap?.apply {
            onDestroy()
        }

        super.onDestroyView()
    }

    override fun onDetach() {
        callbacks = null

        super.onDetach()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding?.addressMapViewMap?.apply {
            onLowMemory()
        }
    }

    override fun onPause() {
        binding?.addressMapViewMap?.apply {
            onPause()
        }

        super.onPause()
    }

    override fun onResume() {
        binding?.addressMapViewMap?.apply {
            onResume()
        }

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init(savedInstanceState)

        // Clear focus to all the views
        (view.rootView as? ViewGroup)?.apply {
            clearFocus()
        }
    }

    /**
     * The bottom padding is the confirm button's height minus the back button's bottom edge. For
     * example, a 200 px button and a back button ending at 120 px give 80 px of padding. If the
     * button has no final size yet, the padding waits for its next layout.
     */
    override fun updateMap(mapConfig: MapConfig) {
        val map = mapWrapper?.map ?: return

        binding?.confirmButton?.let { confirmButton ->
            if (confirmButton.isLaidOut && !confirmButton.isLayoutRequested) {
                val backButtonBottom = binding?.addressMapButtonBack?.bottom ?: 0
                map.setPadding(0, 0, 0, confirmButton.height - backButtonBottom)
                // Offset the Google logo view once the padding has been applied
                binding?.addressMapViewMap?.let {
                    it.post(GoogleLogoOffsetRunnable(it, confirmButton))
                }
            } else {
                confirmButton.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so the padding is applied once per
                        // updateMap call.
                        confirmButton.removeOnLayoutChangeListener(this)
                        val backButtonBottom = binding?.addressMapButtonBack?.bottom ?: 0
                        map.setPadding(0, 0, 0, (v?.height ?: 0) - backButtonBottom)
                        // Offset the Google logo view once the padding has been applied
                        binding?.addressMapViewMap?.let {
                            // Posting delays the logo offset until after the current layout work
                            // on the map view.
                            it.post(GoogleLogoOffsetRunnable(it, v as View))
                        }
                    }
                })
            }
        }

        // The camera moves right away, even while the padding is still waiting for layout.
        map.moveCamera(mapConfig.toLatLngZoomCameraUpdate())

        // This flag is local to each updateMap call and captured by the listener below. The
        // tracker event therefore fires at most once per call.
        var userMovedCamera = false

        map.setOnCameraMoveStartedListener {
            // Only gesture-driven moves count, so the programmatic moveCamera above does not fire
            // the event.
            if (it == HuaweiMap.OnCameraMoveStartedListener.REASON_GESTURE && !userMovedCamera) {
                EventBus.getDefault().post(EmptyTrackerEventA())
                userMovedCamera = true
            }

            // Any move, whatever its reason, hides the tooltip.
            toggleTooltipVisibility(false)
        }
        map.setOnCameraIdleListener {
            toggleTooltipVisibility(true)
        }
    }

    // endregion
}
