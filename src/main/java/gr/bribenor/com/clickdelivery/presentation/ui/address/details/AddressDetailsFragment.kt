/*
 * Shows a screen for completing a delivery address's details (phone, floor, doorbell, comment,
 * country code and label) over a map preview, and hands user input to the presenter. Startup reads
 * the address from the fragment arguments, gives it to the presenter, then sets up the map, status
 * bar, toolbar and listeners, in that order. Text changes and button clicks go to the presenter,
 * which calls back through the view methods to fill fields, mark errors, toggle the continue
 * button or open other screens. Results and navigation reach the host activity through the
 * callbacks interface.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.details

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentAddressDetailsBinding
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.ViewAddressDetails
import gr.bribenor.com.clickdelivery.data.model.ViewPhoneNumber
import gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes.CountryCodesDrawerBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification.AddressMapVerificationFragment
import gr.bribenor.com.clickdelivery.presentation.views.CustomCommentBox
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.scrollToBottom
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import javax.inject.Inject
import app.mapresult.MapController
import timber.log.Timber

@AndroidEntryPoint
class AddressDetailsFragment :
    Hilt_AddressDetailsFragment<
        FragmentAddressDetailsBinding,
        AddressDetailsView,
        AddressDetailsInteractor,
        AddressDetailsPresenter2>(),
    AddressDetailsView,
    CustomSimpleToolbar.ToolbarListener,
    CountryCodesDrawerBottomSheet.CountryCodeSelectionListener {

    /**
     * Set in onAttach and cleared in onDetach; null when the host does not implement the
     * interface, which makes every callback call a no-op.
     */
    private var callbacks: AddressDetailsCallbacks? = null
    /**
     * Read from the arguments in parseExtras before setupMap uses it to show or hide the edit-pin
     * link.
     */
    private var showEditPin: Boolean = true
    /**
     * The address passed in the arguments; the map setup, label default and map-verification
     * screen all read it after parseExtras stores it.
     */
    private var address: DomainAddress? = null

    @Inject
    lateinit var checkoutMapPreviewHelper: MapController

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddressDetailsBinding {
        return FragmentAddressDetailsBinding.inflate(inflater, container, false)
    }

    override val screenType: String get() = "address_details"

    /**
     * Builds a fresh snapshot from the current view contents on every read, so each continue click
     * sends what is on screen at that moment; every field is null while the binding is gone.
     */
    private val viewAddressDetails: ViewAddressDetails
        get() {
            val d = ViewAddressDetails(
                binding?.addressDetailsViewPhoneNumber?.getText(),
                binding?.addressDetailsViewFloor?.getText(),
                binding?.addressDetailsViewDoorbell?.getText(),
                binding?.addressDetailsViewComment?.commentText,
                phoneNumberPrefix = binding?.addressDetailsTextviewCountryCode?.text?.toString(),
                label = binding?.addressTypeSelectionView?.getSelectedAddressLabel()
            )
            Timber.d("ViewAddressDetails: $d")
            return d
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the flag is in place before the view is created.
        isViewFullScreen = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map view is driven by hand: each lifecycle method below forwards the same event to
        // it, and it gets the saved state here at creation.
        binding?.mapView?.onCreate(savedInstanceState)
        init()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that does not implement the callbacks leaves the field null
        // instead of throwing.
        callbacks = context as? AddressDetailsCallbacks
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onToolbarBackPressed() {
        // The toolbar listener routes back through the host callbacks, while the back button set
        // up in setupToolbar calls the activity directly.
        callbacks?.onBackPressed()
    }

    override fun onSubtitleClicked() {}

    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
    }

    override fun onPause() {
        binding?.mapView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        binding?.mapView?.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        binding?.mapView?.onLowMemory()
        super.onLowMemory()
    }

    override fun onStart() {
        super.onStart()
        binding?.mapView?.onStart()
    }

    override fun onStop() {
        // Hides the keyboard before the map and the fragment stop, so it does not stay open after
        // the screen leaves the foreground.
        hideKeyboard()
        binding?.mapView?.onStop()
        super.onStop()
    }

    override fun addressSaveCompleted(address: DomainAddress) {
        callbacks?.onAddressSaved(address)
    }

    /**
     * Passing true marks each field valid, which clears its error state on all three inputs.
     */
    override fun clearInputErrors() {
        binding?.run {
            setInputError(addressDetailsViewPhoneNumber, true)
            setInputError(addressDetailsViewFloor, true)
            setInputError(addressDetailsViewDoorbell, true)
        }
    }

    override fun goToAddressMapVerificationFragment() {
        // Passes the address from the arguments, which is null if they held none.
        openFragment(AddressMapVerificationFragment.newInstance(address), true)
    }

    override fun initView(viewAddressDetails: ViewAddressDetails) {
        binding?.run {
            // The subtitle is the street and street number formatted into a string resource; the
            // other fields are filled from the presenter's view model.
            addressDetailsTextviewSubtitle.text = getString(
                StringResourceIds.address_street_placeholder,
                viewAddressDetails.street,
                viewAddressDetails.streetNumber
            )
            addressDetailsViewPhoneNumber.setText(viewAddressDetails.phoneNumber)
            addressDetailsViewFloor.setText(viewAddressDetails.floor)
            addressDetailsViewDoorbell.setText(viewAddressDetails.doorbell)
            addressDetailsViewComment.commentText = viewAddressDetails.comment
        }
    }

    override fun onCountryCodeSelected(selectedCountryCode: DomainCountryCode) {
        presenter?.onCountryCodeSelected(selectedCountryCode)
    }

    override fun setContinueButtonEnabled(isEnabled: Boolean) {
        binding?.addressDetailsButtonContinue?.isEnabled = isEnabled
    }

    override fun showCountryCodesBottomSheet(countryCodes: List<DomainCountryCode>) {
        val countryCodesDrawerBottomSheetFragment = CountryCodesDrawerBottomSheet.newInstance(
            countryCodesList = countryCodes
        )
        countryCodesDrawerBottomSheetFragment.show(
            childFragmentManager,
            countryCodesDrawerBottomSheetFragment.tag
        )
    }

    override fun showError(titleStringCode: Int, messageStringCode: Int) {
        showErrorDialog(titleStringCode, messageStringCode)
    }

    /**
     * Each validation error marks only its matching input as invalid; clearInputErrors clears them
     * all again.
     */
    override fun showInputError(errorType: ViewAddressDetails.ValidationError) {
        when (errorType) {
            ViewAddressDetails.ValidationError.PHONE ->
                setInputError(binding?.addressDetailsViewPhoneNumber, false)

            ViewAddressDetails.ValidationError.FLOOR ->
                setInputError(binding?.addressDetailsViewFloor, false)

            ViewAddressDetails.ValidationError.DOORBELL ->
                setInputError(binding?.addressDetailsViewDoorbell, false)
        }
    }

    override fun updatePhoneNumberViews(viewPhoneNumber: ViewPhoneNumber) {
        // Only parts that are non-null overwrite the current views, so a partial update keeps the
        // rest as it is.
        viewPhoneNumber.countryCode?.let { binding?.addressDetailsTextviewCountryCode?.text = it }
        viewPhoneNumber.phoneNumber?.let { binding?.addressDetailsViewPhoneNumber?.setText(it) }
        viewPhoneNumber.flag?.let { binding?.addressDetailsTextviewFlag?.text = it }
    }

    private fun init() {
        // parseExtras must come first, because setupMap and setupAddressTypeSelections read the
        // address and showEditPin fields it sets.
        parseExtras()
        enableResize()
        setupStatusBar()
        setupToolbar()
        setupMap()
        setupAddressTypeSelections()
        setupListeners()
    }

    private fun parseExtras() {
        // The lambda ends with an assignment, so it yields Unit and the elvis branch runs only
        // when the address argument is missing; the host is then asked to go back, and the map
        // falls back to 0.0 coordinates.
        arguments?.getParcelable<DomainAddress>(ARG_ADDRESS)?.let {
            presenter?.init(it)
            address = it
        } ?: callbacks?.onBackPressed()
        // getBoolean returns false for a missing key, so the true default applies only when the
        // arguments bundle itself is null.
        showEditPin = arguments?.getBoolean(ARG_SHOW_EDIT_PIN) ?: true
    }

    /**
     * isValid true clears the field's error, false shows it; a null view is ignored.
     */
    private fun setInputError(view: CustomInputView?, isValid: Boolean) {
        view?.apply {
            if (isValid) {
                clearError()
            } else {
                showError()
            }
        }
    }

    private fun setupAddressTypeSelections() {
        // Preselects the saved label of the incoming address, if it has one.
        binding?.addressTypeSelectionView?.setDefaultSelectedAddressLabel(address?.label)
    }

    private fun setupCommentBoxListeners() {
        binding?.run {
            // Focusing the comment box runs the motion layout to its end state.
            addressDetailsViewComment.getEditTextView().setOnFocusChangeListener { _, isFocused ->
                if (isFocused) {
                    motionLayout.transitionToEnd()
                }
            }
            addressDetailsViewComment.setOnKeyboardStateListener(object : CustomCommentBox.CommentBoxStateListener {
                override fun onStateChange(isOpen: Boolean) {
                    // When the keyboard closes while the comment box still has focus, the focus is
                    // dropped, so the next tap raises the focus change listener again.
                    if (addressDetailsViewComment.hasFocus() && !isOpen) {
                        addressDetailsViewComment.clearFocus()
                    }
                }
            })
        }
    }

    private fun setupContinueButtonListener() {
        binding?.addressDetailsButtonContinue?.setOnClickListener {
            // Hides the keyboard first, then sends the presenter the current snapshot of all
            // fields.
            hideKeyboard()
            presenter?.onContinueClicked(viewAddressDetails)
        }
    }

    private fun setupCountryCodeListener() {
        binding?.addressDetailsContainerCountryCode?.singleClick { presenter?.onCountryCodeClicked() }
    }

    private fun setupDoorbellViewListener() {
        binding?.addressDetailsViewDoorbell?.getEditTextView()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Each of the three text watchers sends all three inputs, taking its own field
                // from the edited text and the other two from the views.
                presenter?.onInputUpdated(
                    phoneNumber = binding?.addressDetailsViewPhoneNumber?.getText(),
                    label = binding?.addressDetailsViewFloor?.getText(),
                    doorbell = s?.toString()
                )
            }
        })
    }

    private fun setupEditAddressPinListener() {
        binding?.editPinTextView?.singleClick {
            presenter?.onEditAddressPinClicked()
        }
    }

    private fun setupFloorViewListener() {
        binding?.addressDetailsViewFloor?.getEditTextView()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                presenter?.onInputUpdated(
                    phoneNumber = binding?.addressDetailsViewPhoneNumber?.getText(),
                    label = s?.toString(),
                    doorbell = binding?.addressDetailsViewDoorbell?.getText()
                )
            }
        })
    }

    private fun setupInputViewsListeners() {
        setupPhoneNumberViewListener()
        setupFloorViewListener()
        setupDoorbellViewListener()
    }

    private fun setupListeners() {
        setupContinueButtonListener()
        setupInputViewsListeners()
        setupCommentBoxListeners()
        setupMotionLayoutListeners()
        setupCountryCodeListener()
        setupEditAddressPinListener()
    }

    private fun setupMap() {
        // The label string is resolved once here and captured by the map click lambda.
        val addressLabel = context?.getString(StringResourceIds.checkout_map_preview_delivery_map_label)
        // Missing coordinates become 0.0; the scroll offset constant is passed as the last
        // argument.
        checkoutMapPreviewHelper.setupMap(
            binding?.mapView,
            address?.latitude ?: 0.0,
            address?.longitude ?: 0.0,
            MAP_Y_AXIS_SCROLL_OFFSET
        ) {
            // Tapping the map asks the host to open a full map, labelled with the string resource,
            // else the area name, else an empty string.
            callbacks?.openMap(address?.latitude ?: 0.0, address?.longitude ?: 0.0, addressLabel ?: address?.area?.name ?: "")
        }
        binding?.run {
            pinIndicatorView.visibility = View.VISIBLE
            pinIndicatorTextView.visibility = View.VISIBLE
            // The pin indicators are always shown; only the edit link depends on the argument
            // flag.
            editPinTextView.visibility = if (showEditPin) View.VISIBLE else View.GONE
        }
    }

    private fun setupMotionLayoutListeners() {
        binding?.run {
            motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
                override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
                    // After a transition ends fully at the end state (progress 1) with the comment
                    // box focused, the scroll view moves to the bottom, passing the address type
                    // selector's height, or 0 if unavailable.
                    if (addressDetailsViewComment.getEditTextView().hasFocus() && motionLayout?.progress == 1f) {
                        binding?.addressDetailsScrollview?.scrollToBottom(binding?.addressTypeSelectionView?.height ?: 0)
                    }
                }

                override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) = Unit
                override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) = Unit
                override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) = Unit
            })
        }
    }

    private fun setupPhoneNumberViewListener() {
        binding?.addressDetailsViewPhoneNumber?.getEditTextView()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                presenter?.onInputUpdated(
                    phoneNumber = s?.toString(),
                    label = binding?.addressDetailsViewFloor?.getText(),
                    doorbell = binding?.addressDetailsViewDoorbell?.getText()
                )
            }
        })
    }

    private fun setupStatusBar() {
        binding?.run {
            motionLayout?.run {
                // The placeholder gets the status bar height in both the start and end constraint
                // sets, so its height stays the same throughout the transition.
                getConstraintSet(ViewIds.start)?.constrainHeight(ViewIds.statusBarPlaceholder, getStatusBarHeight())
                getConstraintSet(ViewIds.end)?.constrainHeight(ViewIds.statusBarPlaceholder, getStatusBarHeight())
            }
        }
    }

    private fun setupToolbar() {
        binding?.toolbarBackBtn?.singleClick {
            // Closes the keyboard before going back.
            AppUtils.closeKeyboard(activity)
            activity?.onBackPressed()
        }
    }

    /**
     * Must be implemented by the host activity to receive saved addresses, back requests and
     * map-open requests.
     */
    interface AddressDetailsCallbacks {
        fun onAddressSaved(address: DomainAddress)
        fun onBackPressed()
        fun openMap(latitude: Double, longitude: Double, address: String)
    }

    companion object {
        private const val MAP_Y_AXIS_SCROLL_OFFSET = -50f
        private const val ARG_SHOW_EDIT_PIN = "arg_show_edit_pin"

        private const val ARG_ADDRESS = "arg_address"
        /**
         * Stores the address and the edit-pin flag in the arguments, which parseExtras reads back
         * once the view is created.
         */
        fun newInstance(address: DomainAddress, showEditPin: Boolean) = AddressDetailsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_ADDRESS, address)
                putBoolean(ARG_SHOW_EDIT_PIN, showEditPin)
            }
        }
    }
}
