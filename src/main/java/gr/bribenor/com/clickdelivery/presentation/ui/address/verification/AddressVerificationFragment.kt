/*
 * Shows an editable delivery-address form and passes each user action to the presenter, which
 * calls back into the view methods to fill fields, flag errors, change city or area, or report a
 * finished save. Navigation leaves the fragment only through Callbacks, taken from the host
 * context on attach and cleared on detach, so navigation requests made while detached are dropped.
 * When the view is created, init runs its setup steps in a fixed order. Choosing a city clears the
 * area and reopens area selection after a short delay, so the two region pickers run one after the
 * other.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.verification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import com.bribenor.domain.model.address.DomainAddress
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AddressVerificationBinding
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.DeliveryAddressModel
import gr.bribenor.com.clickdelivery.data.model.DeliveryAddressModel.AddressValidationError
import gr.bribenor.com.clickdelivery.data.model.ViewRegionType
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import androidx.core.text.HtmlCompat

@AndroidEntryPoint
class AddressVerificationFragment :
    Hilt_AddressVerificationFragment<AddressVerificationBinding, AddressVerificationView, AddressVerificationInteractorImpl, AddressVerificationPresenterImpl>(),
    AddressVerificationView, CustomSimpleToolbar.ToolbarListener {

    /**
     * Navigation hooks the host must implement; onAttach reads them from the host context.
     */
    interface Callbacks {

        fun onBackPressed()

        fun onGoToAddressMapVerification(address: DomainAddress)

        fun onGoToRegionSelect(action: ViewRegionType, items: List<String>)
    }

    /**
     * Null when the host does not implement Callbacks or the fragment is detached; every use is a
     * safe call, so the request is silently skipped.
     */
    private var callbacks: Callbacks? = null

    /**
     * Shared by the area field's click listener and the delayed call in updateCity. It sends the
     * current city text so the presenter can offer areas for that city.
     */
    private val areaClickListener: () -> Unit = {
        hideKeyboard()
        presenter?.onAreaViewClicked(
            city = binding?.addressVerificationViewCity?.getText()
        )
    }

    companion object {

        /**
         * With no address, ARG_ADDRESS is not written, so parseExtras reads null and the presenter
         * is initialised with null.
         */
        fun newInstance(address: DomainAddress? = null): AddressVerificationFragment {
            return AddressVerificationFragment().apply {
                arguments = Bundle().apply {
                    address?.let { putParcelable(ARG_ADDRESS, it) }
                }
            }
        }

        private const val ARG_ADDRESS = "arg_address"
        private const val TAG_BOTTOM_SHEET_ADDRESS_SAVE_FAILED = "tag_ address_save_failed_drawer"
        private const val TAG_BOTTOM_SHEET_MISSING_CITY = "tag_missing_city_drawer"
        /**
         * Delay in milliseconds before updateCity reopens area selection.
         */
        private const val AREA_CALLBACK_DELAY = 300L
    }

    override val screenType: String get() = "address_verification"

    /**
     * Only CityError and GenericError open a dialog, each under its own tag; every other error
     * type is ignored here and shown as a field error by showFieldError.
     */
    override fun showErrorDialog(errorType: AddressValidationError) {
        when (errorType) {
            is AddressValidationError.CityError -> showErrorDialog(
                title = errorType.errorTitleRes,
                description = errorType.errorMessageRes,
                tag = TAG_BOTTOM_SHEET_MISSING_CITY,
            )
            is AddressValidationError.GenericError -> showErrorDialog(
                title = errorType.errorTitleRes,
                description = errorType.errorMessageRes,
                tag = TAG_BOTTOM_SHEET_ADDRESS_SAVE_FAILED,
            )
            else -> Unit
        }
    }

    override fun addressSaveCompleted(address: DomainAddress) {
        callbacks?.onGoToAddressMapVerification(address = address)
    }

    /**
     * Each setFieldError call with valid true clears that field's error and hides the shared error
     * label.
     */
    override fun clearFieldErrors() {
        binding?.let {
            setFieldError(view = it.addressVerificationViewStreet, valid = true)
            setFieldError(view = it.addressVerificationViewNumber, valid = true)
            setFieldError(view = it.addressVerificationViewCity, valid = true)
            setFieldError(view = it.addressVerificationViewArea, valid = true)
            setFieldError(view = it.addressVerificationViewZip, valid = true)
            it.addressVerificationViewError.isVisible = false
        }
    }

    /**
     * Copies the presenter's model into the five text fields and the address-type selector.
     */
    override fun initView(viewModel: DeliveryAddressModel) {
        binding?.let {
            it.addressVerificationViewStreet.setText(viewModel.street)
            it.addressVerificationViewNumber.setText(viewModel.streetNumber)
            it.addressVerificationViewCity.setText(viewModel.city)
            it.addressVerificationViewArea.setText(viewModel.area)
            it.addressVerificationViewZip.setText(viewModel.zip)
            it.addressTypeSelectionView.setDefaultSelectedAddressLabel(viewModel.label)
        }
    }

    /**
     * Forwards the presenter's region request to the host, which owns the picker and later answers
     * through onRegionSelect.
     */
    override fun goToRegionSelect(type: ViewRegionType, items: List<String>) {
        callbacks?.onGoToRegionSelect(action = type, items = items)
    }

    override fun onToolbarBackPressed() {
        hideKeyboard()
        callbacks?.onBackPressed()
    }

    override fun onSubtitleClicked() {
        // do nothing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves callbacks null instead of throwing when the host does not implement
        // Callbacks.
        callbacks = context as? Callbacks
        parentFragment
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    /**
     * Entry point for the host once a region is picked. The current city text goes with the
     * choice, and the presenter answers through updateCity or updateArea.
     */
    fun onRegionSelect(action: ViewRegionType, selectedItem: String) {
        presenter?.onRegionSelect(
            type = action,
            current = binding?.addressVerificationViewCity?.getText(),
            selectedItem = selectedItem
        )
    }

    /**
     * Reads the live field values; while the binding is null every field of the model is null.
     */
    private fun getViewAddressVerification(): DeliveryAddressModel {
        return DeliveryAddressModel(
            city = binding?.addressVerificationViewCity?.getText(),
            area = binding?.addressVerificationViewArea?.getText(),
            street = binding?.addressVerificationViewStreet?.getText(),
            streetNumber = binding?.addressVerificationViewNumber?.getText(),
            zip = binding?.addressVerificationViewZip?.getText(),
            label = binding?.addressTypeSelectionView?.getSelectedAddressLabel()
        )
    }

    /**
     * parseExtras hands the arguments to the presenter, which may call initView straight away;
     * this is possible because the binding already exists in onViewCreated.
     */
    private fun init() {
        enableResize()
        parseExtras()
        setupInfoText()
        setupToolbar()
        setupListeners()
    }

    private fun parseExtras() {
        val address = arguments?.getParcelable<DomainAddress>(ARG_ADDRESS)
        presenter?.init(address = address)
    }

    /**
     * All fields share one error label, so its visibility follows the most recent call. Example:
     * flagging the street and then clearing the zip hides the label while the street field still
     * shows its error. The label text is announced for accessibility on every call, including when
     * it is hidden.
     */
    private fun setFieldError(view: CustomInputView?, valid: Boolean) {
        binding?.addressVerificationViewError?.let {
            it.isVisible = when (valid) {
                true -> {
                    view?.clearError()
                    false
                }
                false -> {
                    view?.showError()
                    true
                }
            }
            // Reads the label's existing text; this method never changes it.
            it.announceForAccessibility(it.text)
        }
    }

    private fun setupAreaViewClickListener() {
        binding?.addressVerificationViewArea?.setOnClickListener { areaClickListener() }
    }

    private fun setupCityViewClickListener() {
        binding?.addressVerificationViewCity?.setOnClickListener {
            hideKeyboard()
            presenter?.onCityViewClicked()
        }
    }

    private fun setupConfirmButtonListener() {
        binding?.addressVerificationButtonConfirm?.setOnClickListener {
            hideKeyboard()
            presenter?.onConfirmClicked(viewModel = getViewAddressVerification())
        }
    }

    private fun setupInfoText() {
        binding?.addressVerificationViewInfo?.let {
            val text = resources.getString(StringResourceIds.address_more_details_later)
            // Flag 0 is legacy HTML mode; the null image getter and tag handler leave images and
            // unknown tags unhandled.
            it.text = HtmlCompat.fromHtml(text, 0, null, null)
        }
    }

    private fun setupListeners() {
        setupConfirmButtonListener()
        setupCityViewClickListener()
        setupAreaViewClickListener()
        setupZipViewEditorActionListener()
    }

    private fun setupToolbar() {
        binding?.addressVerificationToolbar?.let {
            it.setToolBarTitle(titleResId = StringResourceIds.new_address_title)
            it.setToolBarTitleVisibility(visible = true)
            // Sends the toolbar's back and subtitle events to onToolbarBackPressed and
            // onSubtitleClicked.
            it.listener = this@AddressVerificationFragment
            binding?.addressVerificationScrollView?.let { scrollView ->
                it.setScrollView(nestedScrollView = scrollView)
            }
        }
    }

    private fun setupZipViewEditorActionListener() {
        binding?.addressVerificationViewZip?.let {
            // Pressing Done on the zip keyboard clicks the confirm button, so it takes the same
            // path: the keyboard is hidden and the presenter gets the current field values.
            it.getEditTextView().setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener when (actionId) {
                    // Returning true consumes Done; other actions return false and keep their
                    // default handling.
                    EditorInfo.IME_ACTION_DONE -> {
                        binding?.addressVerificationButtonConfirm?.performClick()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * Maps each validation error to its input field. GenericError has no field and is shown as a
     * dialog by showErrorDialog instead.
     */
    override fun showFieldError(errorType: AddressValidationError) {
        when (errorType) {
            AddressValidationError.MissingStreetError -> {
                setFieldError(view = binding?.addressVerificationViewStreet, valid = false)
            }
            AddressValidationError.MissingStreetNumberError -> {
                setFieldError(view = binding?.addressVerificationViewNumber, valid = false)
            }
            is AddressValidationError.CityError -> {
                setFieldError(view = binding?.addressVerificationViewCity, valid = false)
            }
            AddressValidationError.MissingAreaError -> {
                setFieldError(view = binding?.addressVerificationViewArea, valid = false)
            }
            AddressValidationError.MissingZipError -> {
                setFieldError(view = binding?.addressVerificationViewZip, valid = false)
            }
            is AddressValidationError.GenericError -> Unit
        }
    }

    override fun updateArea(updatedArea: String) {
        binding?.addressVerificationViewArea?.setText(updatedArea)
    }

    /**
     * The area is emptied so that no area from the earlier city remains. The area picker is then
     * reopened after AREA_CALLBACK_DELAY, and areaClickListener reads the city text that was just
     * set.
     */
    override fun updateCity(updatedCity: String) {
        binding?.addressVerificationViewCity?.setText(updatedCity)
        binding?.addressVerificationViewArea?.apply {
            setText("")
            postDelayed({ areaClickListener() }, AREA_CALLBACK_DELAY)
        }
    }

    /**
     * attachToParent is false because the fragment returns the inflated view itself.
     */
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): AddressVerificationBinding = AddressVerificationBinding.inflate(inflater, container, false)
}
