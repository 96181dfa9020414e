/*
 * Shows one address on a map, with a bottom panel to confirm or edit it, and forwards the outcome
 * to the host activity. newInstance packs the address and a fromLocation flag. On view creation
 * the map view is created and the arguments go to the presenter. When the map is delivered
 * asynchronously, it is wrapped, its default buttons are hidden, it is styled, and the presenter
 * is told it is ready. The presenter then drives the screen through the AddressMapView overrides,
 * which this fragment turns into map updates, text, an error sheet or host callbacks. The map
 * view's lifecycle is forwarded by hand from the fragment's own lifecycle methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.map

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.AddressMapviewBinding
import com.bribenor.domain.model.address.DomainAddress
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.data.model.MapWrapper
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment2
import gr.bribenor.com.clickdelivery.services.HuaweiServicesHelper
import gr.bribenor.com.clickdelivery.services.applyMapStyle
import gr.bribenor.com.clickdelivery.services.toLatLngZoomCameraUpdate
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

@AndroidEntryPoint
class AddressMapFragment :
    Hilt_AddressMapFragment<
            AddressMapviewBinding,
            AddressMapView,
            AddressMapInteractor,
            AddressMapPresenter2
            >(),
    AddressMapView {

    interface Callbacks {
        fun onGoToAddressVerification(address: DomainAddress?)
        fun onAddressCompleted(address: DomainAddress)
        fun onBackPressed()
    }

    // Taken only from the activity in onAttach; when the activity does not implement Callbacks,
    // every navigation request is silently dropped.
    private var callbacks: Callbacks? = null

    // Null until the getMapAsync callback fires, so updateMap does nothing if it is called
    // earlier.
    private var mapWrapper: MapWrapper? = null

    /** Map ************************************************************************************* */

    private fun init(savedInstanceState: Bundle?) {
        // The map view receives the saved state first. After that, the arguments reach the
        // presenter and the back button and listeners are prepared.
        initializeMapView(savedInstanceState)
        parseExtras()
        setupBackButtonTopMargin()
        setupListeners()
    }

    private fun initializeMapView(savedInstanceState: Bundle?) {
        binding?.addressMapViewMap?.let {
            it.onCreate(savedInstanceState)

            it.getMapAsync { presenterGoogleMap ->

                mapWrapper = MapWrapper(presenterGoogleMap)

                // Hide default map view objects
                presenterGoogleMap.uiSettings.isZoomControlsEnabled = false
                presenterGoogleMap.uiSettings.isMyLocationButtonEnabled = false

                // Apply style
                presenterGoogleMap.applyMapStyle(it.context)

                // Notify
                presenter?.onMapReady()
            }
        }
    }

    // Pads the map's bottom by the part of the bottom panel below the back button, adds the
    // optional marker and moves the camera. If the panel is not measured yet, padding and logo
    // placement are deferred to its next layout, so they then land after the camera move.
    override fun updateMap(mapConfig: MapConfig) {

        mapWrapper?.map?.let { googleMap ->

            // Set map view padding for screen items
            binding?.addressMapContainerBottom?.bottomView?.let { bottomView ->

                // Wait bottom view to get it measured
                if (bottomView.isLaidOut && !bottomView.isLayoutRequested) {
                    // Set google map padding for screen items
                    val topPadding = binding?.addressMapButtonBack?.bottom ?: 0
                    // Example: a panel 600 px tall with the back button's bottom edge at 150 px
                    // gives 450 px of bottom padding. With no binding, topPadding is 0 and the
                    // whole panel height is used.
                    val bottomPadding = bottomView.height - topPadding
                    googleMap.setPadding(0, 0, 0, bottomPadding)

                    // Hide logo
                    binding?.addressMapViewMap?.let { mapView ->
                        mapView.post(
                            GoogleLogoMarginRunnable(
                                mapView,
                                bottomView
                            )
                        )
                    }
                } else {
                    // Each call to updateMap that arrives before layout adds its own one-shot
                    // listener.
                    bottomView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removed first so this padding and logo adjustment run once per
                            // registration, not on every later layout change.
                            v.removeOnLayoutChangeListener(this)

                            // Set google map padding for screen items
                            val topPadding = binding?.addressMapButtonBack?.bottom ?: 0
                            val bottomPadding = v.height - topPadding
                            googleMap.setPadding(0, 0, 0, bottomPadding)

                            // Hide logo
                            binding?.addressMapViewMap?.let { mapView ->
                                mapView.post(
                                    GoogleLogoMarginRunnable(
                                        mapView,
                                        v
                                    )
                                )
                            }
                        }
                    })
                }

            }

            // Add marker
            mapConfig.markerOptions?.let { markerOptions ->
                val marker = googleMap.addMarker(markerOptions)

                // The default marker icon is replaced only while the fragment has a context;
                // otherwise the marker keeps its default look.
                context?.let { context ->
                    marker?.setIcon(
                        HuaweiServicesHelper.getBitmapDescriptorFromVector(context)
                    )
                }
            }

            // Move camera to current latitude, longitude
            googleMap.moveCamera(
                mapConfig.toLatLngZoomCameraUpdate()
            )
        }

    }

    /** Internals ******************************************************************************* */
    private fun parseExtras() {
        // With no arguments nothing happens and the presenter is never initialised. A missing flag
        // reads as false.
        arguments?.let {
            val address = it.getParcelable<DomainAddress>(ARG_ADDRESS)
            val fromLocation = it.getBoolean(ARG_ADDRESS_FROM_LOCATION)

            if (address == null) {
                // Callbacks were already set in onAttach, so a missing address sends the host back
                // right away.
                callbacks?.onBackPressed()
            } else {
                presenter?.init(address, fromLocation)
            }
        }
    }

    private fun setupBackButtonListener() {
        binding?.addressMapButtonBack?.singleClick {
            callbacks?.onBackPressed()
        }
    }

    private fun setupBackButtonTopMargin() {
        binding?.addressMapButtonBack?.applyStatusBarTopMargin()
    }

    private fun setupConfirmButtonListener() {
        binding?.addressMapContainerBottom?.addressButtonConfirm?.setOnClickListener {
            presenter?.onAddressConfirmClicked()
        }
    }

    private fun setupEditButtonListener() {
        binding?.addressMapContainerBottom?.addressButtonEdit?.setOnClickListener {
            presenter?.onEditAddressClicked()
        }
    }

    private fun setupListeners() {
        setupBackButtonListener()
        setupConfirmButtonListener()
        setupEditButtonListener()
    }

    // The area format receives area, city and zip in that order, and the street format receives
    // name then number. For example, streetName "Main" and streetNumber "5" fill the two
    // placeholders of the street format in that order.
    override fun setupAddressViews(area: String, city: String, zip: String, streetName: String, streetNumber: String) {

        // Area line
        val areaFormat = getString(StringResourceIds.address_area_placeholder)
        val areaText = String.format(areaFormat, area, city, zip)
        binding?.addressMapContainerBottom?.addressTextViewArea?.text = areaText

        // Street line
        val streetFormat = getString(StringResourceIds.address_street_placeholder)
        val streetText = String.format(streetFormat, streetName, streetNumber)
        binding?.addressMapContainerBottom?.addressTextViewName?.text = streetText

    }

    override val screenType: String get() {
        return "address_map"
    }

    /** Presenter Callback ********************************************************************** */
    override fun goToAddressVerification(address: DomainAddress) {
        callbacks?.onGoToAddressVerification(address)
    }

    override fun addressSaveCompleted(address: DomainAddress) {
        callbacks?.onAddressCompleted(address)
    }

    // The tag names the error bottom sheet that the base class shows.
    override fun showSaveError() {
        showErrorDialog(
            title = StringResourceIds.failure,
            description = StringResourceIds.address_save_failed,
            tag = BOTTOM_SHEET_TAG_ADDRESS_ERROR
        )
    }

    /** Lifecycle ******************************************************************************* */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Unlike RemoveAddressBottomSheet, a parent fragment is never consulted here.
        this.callbacks = context as? Callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate, before the view is inflated.
        isViewFullScreen = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init(savedInstanceState)
    }

    override fun onDestroyView() {
        // The map view is destroyed before the base fragment tears down its view.
        binding?.addressMapViewMap?.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()

        binding?.addressMapViewMap?.onLowMemory()
    }

    override fun onResume() {
        // The map view resumes before the fragment's super call, and in onPause it pauses before
        // it.
        binding?.addressMapViewMap?.onResume()
        super.onResume()
    }

    override fun onPause() {
        binding?.addressMapViewMap?.onPause()
        super.onPause()
    }

    override fun onDetach() {
        // Cleared before super.onDetach so no presenter callback can reach a detached host.
        this.callbacks = null
        super.onDetach()
    }

    /** Views *********************************************************************************** */
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AddressMapviewBinding {
        return AddressMapviewBinding.inflate(inflater, container, false)
    }

    /** Companion Object ************************************************************************ */
    companion object {
        private const val BOTTOM_SHEET_TAG_ADDRESS_ERROR = "address_error_drawer"

        private const val ARG_ADDRESS = "arg_address"
        private const val ARG_ADDRESS_FROM_LOCATION = "arg_address_from_location"

        /**
         * The only shown way to supply the address and flag that parseExtras reads.
         */
        fun newInstance(
            address: DomainAddress,
            fromLocation: Boolean
        ): AddressMapFragment {
            return AddressMapFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_ADDRESS, address)
                    putBoolean(ARG_ADDRESS_FROM_LOCATION, fromLocation)
                }
            }
        }
    }
}
