/*
 * Shows the takeaway checkout screen: a map preview of the shop, the shop's name, logo and
 * address, and a comment box for the user's address details. newInstance puts both models into the
 * arguments, and onViewCreated reads them before init builds the UI. Pressing continue copies the
 * user's address with the comment as its details and hands the copy to the presenter. The
 * presenter answers through onAddressUpdated, which posts an AddressScreenEvent on the default
 * EventBus and goes back. The embedded map view receives the fragment's lifecycle calls, and a tap
 * on the map asks the host, through MapCallbacks, to open a full map.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bribenor.domain.model.address.DomainAddress
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.mapper.cart.ShopMapModel
import gr.bribenor.com.clickdelivery.presentation.views.CustomCommentBox
import gr.bribenor.com.clickdelivery.tracker.AddressScreenEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import interactor.Interactor
import javax.inject.Inject
import app.mapresult.MapController
import app.binding.TakeawayBinding

@AndroidEntryPoint
class TakeAwayFragment : Hilt_TakeAwayFragment<TakeawayBinding, TakeAwayView, Interactor, TakeAwayAddressPresenter>(), TakeAwayView, CustomCommentBox.CommentFocusListener {

    @Inject
    lateinit var checkoutMapPreviewHelper: MapController

    /**
     * Either model may be null, and then the views it feeds are left empty.
     */
    private var shopModel: ShopMapModel? = null
    private var selectedAddressModel: DomainAddress? = null
    /**
     * Set only when the host context implements MapCallbacks; otherwise map taps do nothing. It is
     * cleared again in onDetach.
     */
    private var callbacks: MapCallbacks? = null

    interface MapCallbacks {
        fun openMap(latitude: Double, longitude: Double, address: String)
    }

    companion object {
        /**
         * Passed to the map helper as the vertical scroll offset of the preview.
         */
        private const val MAP_Y_AXIS_SCROLL_OFFSET = -140f
        const val USER_ADDRESS = "key_store_user_address"
        const val STORE_ADDRESS = "key_store_address"

        fun newInstance(storeAddressModel: ShopMapModel?, userAddressModel: DomainAddress?): TakeAwayFragment =
            TakeAwayFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(STORE_ADDRESS, storeAddressModel)
                    putParcelable(USER_ADDRESS, userAddressModel)
                }
            }
    }

    override val screenType: String get() = "takeaway_map"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        enableResize()

        // The models must be read before init runs, because every setup step reads them.
        selectedAddressModel = arguments?.getParcelable(USER_ADDRESS)
        shopModel = arguments?.getParcelable(STORE_ADDRESS)
        // The map view needs onCreate with the saved state before setupMap can use it.
        binding?.mapView?.onCreate(savedInstanceState)

        init()
    }

    override fun inflateViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): TakeawayBinding {
        return TakeawayBinding.inflate(inflater, viewGroup, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? MapCallbacks
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so the flag is already in place before the view is created.
        isViewFullScreen = true
    }

    override fun onDestroyView() {
        binding?.mapView?.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        binding?.mapView?.onLowMemory()
        super.onLowMemory()
    }

    override fun onPause() {
        binding?.mapView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
    }

    /**
     * Reached after the presenter has updated the address. It closes the keyboard before leaving,
     * so it does not stay open over the previous screen.
     */
    override fun onAddressUpdated() {
        org.greenrobot.eventbus.EventBus.getDefault().post(AddressScreenEvent(selectedAddressModel, "takeaway_map"))
        AppUtils.closeKeyboard(binding?.commentView)
        activity?.onBackPressed()
    }

    /**
     * Errors are ignored, and the screen stays as it is.
     */
    override fun onError(errorMessage: String) {
        // NO OP
    }

    private fun init() {
        setupStatusBar()
        initToolbar()
        setUpView()
        setupListeners()
        setupMap()
    }

    private fun initToolbar() {
        binding?.apply {
            toolbarTitle.text = shopModel?.name
            toolbarBackBtn.singleClick {
                AppUtils.closeKeyboard(binding?.commentView)
                activity?.onBackPressed()
            }
        }
    }

    private fun setUpView() {
        binding?.apply {
            storeTitleTextView.text = shopModel?.name
            storeLogoImageView.loadCircleImage(shopModel?.logo)
            descriptionAddressTextView.text = shopModel?.address?.description
        }

        // The comment box is prefilled, and the focus listener is attached, only when a user
        // address was passed.
        selectedAddressModel?.let { addressModel ->
            binding?.commentView?.apply {
                commentText = addressModel.details
                setOnFocusChangeListener(this@TakeAwayFragment)
            }
        }
    }

    private fun setupListeners() {
        binding?.continueButton?.setOnClickListener {
            // Without a user address, the continue button does nothing.
            selectedAddressModel?.let { addressModel ->
                val commentText = binding?.commentView?.commentText.orEmpty()
                val updatedAddress = addressModel.copy(details = commentText)
                presenter?.updateAddress(updatedAddress)
            }
        }
    }

    private fun setupMap() {
        // Missing shop coordinates fall back to 0.0, which centres the map at latitude 0,
        // longitude 0.
        val latitude = shopModel?.address?.latitude ?: 0.0
        val longitude = shopModel?.address?.longitude ?: 0.0

        checkoutMapPreviewHelper.setupMap(
            binding?.mapView,
            latitude,
            longitude,
            MAP_Y_AXIS_SCROLL_OFFSET
        ) {
            // A missing shop name is passed as an empty string.
            callbacks?.openMap(latitude, longitude, shopModel?.name.orEmpty())
        }

        // The pin and its label are shown only after the map helper has been called.
        binding?.pinIndicatorView?.visibility = View.VISIBLE
        binding?.pinIndicatorTextView?.visibility = View.VISIBLE
    }

    // Gives the status bar placeholder the status bar height in both motion states
    private fun setupStatusBar() {
        binding?.motionLayout?.apply {
            getConstraintSet(ViewIds.start)?.constrainHeight(ViewIds.statusBarPlaceholder, getStatusBarHeight())
            getConstraintSet(ViewIds.end)?.constrainHeight(ViewIds.statusBarPlaceholder, getStatusBarHeight())
        }
    }

    /**
     * Focusing the comment box moves the motion layout to its end state; losing focus does not
     * reverse it.
     */
    override fun onFocusChange(hasFocus: Boolean) {
        if (hasFocus) {
            binding?.motionLayout?.transitionToEnd()
        }
    }
}
