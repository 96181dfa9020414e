/*
 * Runs the address search screen: a search field and location controls in a bottom sheet laid over
 * a full-screen animation, with suggestions listed as the user types. User actions go to the
 * presenter, which calls back through the AddressAddView methods to update predictions, show error
 * dialogs, toggle the location control or navigate, and navigation is handed to a Callbacks host.
 * A global layout pass measures the sheet's content once, sizes the animation to the space left
 * above it, installs the bottom sheet behavior with that peek height and collapses the sheet.
 * Focusing the search field expands the sheet; back presses and the search back action collapse it
 * again before the screen is left.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.add

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AddressInputBinding
import app.location2.DomainLocation
import app.lottie.LottieResources
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper2
import gr.bribenor.com.clickdelivery.presentation.ui.address.add.adapter.AddressSuggestionAdapter
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.dpToPx
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.fadeOutView
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.lang.ref.WeakReference

class AddressInputFragment :
    Hilt_AddressInputFragment<AddressInputBinding, AddressAddView, AddressInteractorImpl, AddressAddPresenterImpl>(),
    AddressAddView, CustomSearchView.SearchListener,
    LocationHelper2.Callback,
    AddressSuggestionAdapter.AddressAdapterListener {

    companion object {

        /**
         * The flag is read back in onViewCreated; if arguments are null it defaults to true, but
         * an arguments bundle without this key reads as false.
         */
        fun newInstance(showBackButton: Boolean) =
            AddressInputFragment().apply {
                arguments = bundleOf(
                    ARG_SHOW_BACK_BUTTON to showBackButton
                )
            }

        private const val SEARCH_DEBOUNCE = 300L
        private const val BOTTOM_SHEET_MIN_HEIGHT = 305f
        private const val LOTTIE_ANIMATION_MIN_HEIGHT = 1000f
        private const val ARG_SHOW_BACK_BUTTON = "arg_show_back_button"
        private const val BOTTOM_SHEET_TAG_ON_ERROR = "on_error_drawer"
    }

    /**
     * Created on first use and shared by setupRecyclerView and the prediction updates; the adapter
     * holds this fragment only through a weak reference.
     */
    private val addressAdapter: AddressSuggestionAdapter by lazy {
        AddressSuggestionAdapter(WeakReference(this))
    }

    /**
     * Set in onAttach and cleared in onDetach, so every navigation call made while detached does
     * nothing.
     */
    private var callbacks: Callbacks? = null

    /**
     * Looked up on each access rather than stored; returns null before setupBottomSheetBehavior
     * has installed a behavior, because BottomSheetBehavior.from throws when the view's layout
     * params carry none.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>?
        get() = binding?.addAddressInfoScrollview?.let {
            try {
                BottomSheetBehavior.from(it)
            } catch (e: Exception) {
                null
            }
        }

    override val screenType: String get() {
        return "address_search"
    }


    /**
     * The host performs the navigation; the keyboard is hidden even when no host is attached.
     */
    override fun goToAddressMap(address: DomainAddress, isPinEnabled: Boolean) {
        callbacks?.onGoToAddressMap(address, isPinEnabled)
        hideKeyboard()
    }


    override fun goToAddressVerification(address: DomainAddress?) {
        callbacks?.onGoToAddressVerification(address)
        hideKeyboard()
    }

    override fun onAddressSuggestionSelected(address: DomainAddress) {
        presenter?.onAddressSelected(address)
    }

    /**
     * Queries are forwarded only while the field has focus, so text set without focus does not
     * start a prediction search.
     */
    override fun onAfterTextChanged(editable: String) {
        if (binding?.addressInputViewSearch?.hasFocus() == true) {
            presenter?.onQueryChanged(editable)
        }
    }


    /**
     * A parent fragment implementing Callbacks takes precedence over the hosting activity; if
     * neither implements it, callbacks stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
        if (parentFragment as? Callbacks != null) {
            callbacks = parentFragment as Callbacks
        }
    }

    override fun onClosePressed() {
        addressAdapter.clearData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the view is created so the base class can lay this screen out full screen.
        isViewFullScreen = true
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    /**
     * Expands only when the field gains focus while the sheet is collapsed; focus changes in the
     * expanded state, or before a behavior exists, leave it alone.
     */
    override fun onFocusChange(hasFocus: Boolean, didGainFocus: Boolean) {
        val isCollapsed = bottomSheetBehavior?.state == STATE_COLLAPSED
        if (hasFocus && isCollapsed) {
            transitionToExpandedState()
        }
    }

    /**
     * A null location is passed through unchanged, leaving the decision to the presenter.
     */
    override fun onLocation(location: DomainLocation?) {
        presenter?.onLocationFetched(location)
    }

    override fun onLocationError() {
        showGeolocationErrorDialog()
    }

    /**
     * Passing null, instead of a chosen suggestion, tells the presenter the user wants to enter
     * the address manually.
     */
    override fun onManualSubmitAddress() {
        presenter?.onAddressSelected(null)
    }

    /**
     * Pausing and resuming the animation with the fragment lifecycle keeps it from running while
     * the screen is not in the foreground.
     */
    override fun onPause() {
        binding?.lottieAnimationView?.pauseAnimation()
        super.onPause()
    }


    /**
     * Several supertypes declare onProgress, so the CustomSearchView.SearchListener default is named
     * explicitly.
     */
    override fun onProgress() {
        super<CustomSearchView.SearchListener>.onProgress()
    }


    override fun onResume() {
        super.onResume()
        binding?.lottieAnimationView?.resumeAnimation()

    }

    override fun onSearchBackPressed() {
        hideKeyboard()
        transitionToCollapsedState()
    }

    override fun onSearchDone(query: String) {
        // Close the keyboard & perform the search
        activity?.let { AppUtils.closeKeyboard(it) }
        presenter?.onImeActionDone(query)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAddressSearchView()
        setupViews()
        setupLottieView()
        setupRecyclerView()
        // Listeners are attached after the views are configured, and the height listener
        // registered here runs on the next layout pass.
        setupListeners(showBackButton = arguments?.getBoolean(ARG_SHOW_BACK_BUTTON) ?: true)
        addOnBackPressedCallback()
    }

    /**
     * Re-applies the texts and re-attaches the adapter so a resource change shows up without
     * recreating the fragment.
     */
    override fun refreshContentAndResources() {
        super.refreshContentAndResources()
        setupViews()
        setupRecyclerView()
    }

    /**
     * Disabling takes effect immediately, while re-enabling waits one second so a fresh tap right
     * after a location request is not accepted.
     */
    override fun setLocationEnabled(enabled: Boolean) {
        binding?.addressInputContainerFindLocation?.layoutFindLocationContainer?.apply {
            if (!enabled) {
                isClickable = false
            } else {
                // Enable pressing after a small delay
                postDelayed({
                    isClickable = true
                }, 1000L)
            }
        }
    }

    /**
     * Both flags are true: check a saved location first, and show an error on failure; the weak
     * reference keeps the host from holding this fragment.
     */
    override fun setupLocationHelper() {
        callbacks?.onLocationHelperSetup(WeakReference(this), true, true)
    }

    /**
     * Both error dialogs share one tag, so each is identified the same way by the dialog code.
     */
    override fun showErrorDialog() {
        showErrorDialog(
            title = StringResourceIds.failure,
            description = StringResourceIds.map_address_convert_failed,
            tag = BOTTOM_SHEET_TAG_ON_ERROR
        )
    }

    override fun showGeolocationErrorDialog() {
        showErrorDialog(
            title = StringResourceIds.deep_link_unknown_web_uri_title,
            description = StringResourceIds.geolocation_failure_message,
            tag = BOTTOM_SHEET_TAG_ON_ERROR
        )
    }

    /**
     * The predictions are passed to the adapter as a new mutable list.
     */
    override fun updateAddressPredictions(predictions: List<DomainAddress>) {
        addressAdapter.set(predictions.toMutableList())
    }

    /**
     * Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
     */
    private fun addOnBackPressedCallback() {
        // On back pressed
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            // An expanded sheet consumes the first back press by collapsing; otherwise the
            // callback disables itself and re-dispatches, letting the next handler leave the
            // screen.
            if (bottomSheetBehavior?.state == STATE_EXPANDED) {
                transitionToCollapsedState()
            } else if (isEnabled) {
                isEnabled = false
                activity?.onBackPressed()
            }
        }
    }

    /**
     * The same toolbar icon is used either as a back button or as the user profile entry,
     * depending on the newInstance flag.
     */
    private fun setupActionIconPlaceholder(showBackButton: Boolean) {
        if (showBackButton) {
            setupBackButton()
        } else {
            setupUserAccountButton()
        }
    }

    private fun setupAddressSearchListener() {
        // Registers this fragment as the listener together with the SEARCH_DEBOUNCE value of 300.
        binding?.addressInputViewSearch?.let { searchView ->
            searchView.init(
                6, SEARCH_DEBOUNCE,
                listener = this
            )
        }
    }

    private fun setupAddressSearchView() {
        binding?.addressInputViewSearch?.showBackButton(false)
    }

    /**
     * The top margin is the status bar height plus spacing_normal, because the screen is drawn
     * full screen under the status bar.
     */
    private fun setupBackButton() {
        binding?.toolbarIconPlaceholder?.let { actionIconPlaceholder ->
            actionIconPlaceholder.setMarginTop(
                getStatusBarHeight() +
                        actionIconPlaceholder.resources.getDimensionPixelSize(ClickDeliveryDimens.spacing_normal)
            )
            actionIconPlaceholder.contentDescription = getString(StringResourceIds.back)
            actionIconPlaceholder.setImageResource(DrawableResources.ic_back_button)
            actionIconPlaceholder.singleClick { callbacks?.onBackPressed() }
        }
    }

    /**
     * Builds a fresh, non-hideable behavior that does not fit to contents, so the collapsed height
     * comes only from peekHeight.
     */
    private fun setupBottomSheetBehavior(actualBottomSheetHeight: Int? = null) {
        binding?.addAddressInfoScrollview?.let { sheetView ->
            val behavior = BottomSheetBehavior<NestedScrollView>(sheetView.context, null)
            behavior.isHideable = false
            behavior.isFitToContents = false
            (sheetView.layoutParams as? CoordinatorLayout.LayoutParams)?.let { params ->
                binding?.root?.let { root ->
                    if (root.isLaidOut && !root.isLayoutRequested) {
                        // Peek height is the measured content height when given; otherwise 305 dp
                        // converted to pixels, falling back to 0 if the root is missing.
                        if (root.height > 0) {
                            val minPeek = binding?.root?.let {
                                it.dpToPx(BOTTOM_SHEET_MIN_HEIGHT)
                            } ?: 0
                            behavior.peekHeight = actualBottomSheetHeight ?: minPeek
                        }
                    } else {
                        // If the root has not been laid out yet, peek height is set on the first
                        // layout change, and the listener removes itself so it runs only once.
                        root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int,
                            ) {
                                v.removeOnLayoutChangeListener(this)
                                if (v.height > 0) {
                                    val minPeek = binding?.root?.let {
                                        it.dpToPx(BOTTOM_SHEET_MIN_HEIGHT)
                                    } ?: 0
                                    behavior.peekHeight = actualBottomSheetHeight ?: minPeek
                                }
                            }
                        })
                    }
                }
                // The behavior is attached right away, even when its peek height is still waiting
                // for the deferred layout.
                params.behavior = behavior
            }
            // Scrolls the sheet's content back to the top over 300 ms.
            sheetView.smoothScrollTo(0, 0, 300)
        }
    }

    /**
     * Runs once, after the first global layout, when the child views have real heights.
     */
    private fun setupBottomSheetHeightCalculationListener() {
        binding?.addAddressInfoScrollview?.viewTreeObserver?.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val titleHeight = binding?.addressInputTitle?.height ?: 0
                    val subtitleHeight = binding?.addressInputSubtitle?.height ?: 0
                    val searchViewHeight = binding?.addressInputViewSearch?.height ?: 0
                    val findLocationButtonHeight = binding?.detectLocationButton?.height ?: 0
                    // The collapsed sheet height is the sum of the four visible children plus the
                    // fixed spacings between them, all in pixels.
                    val actualBottomSheetHeight = titleHeight +
                            subtitleHeight +
                            searchViewHeight +
                            findLocationButtonHeight +
                            resources.getDimensionPixelSize(ClickDeliveryDimens.generic_extra_big_vertical_spacing) +
                            resources.getDimensionPixelSize(ClickDeliveryDimens.generic_extra_small_spacing) +
                            resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing) +
                            resources.getDimensionPixelSize(ClickDeliveryDimens.generic_medium_spacing) +
                            resources.getDimensionPixelSize(ClickDeliveryDimens.generic_extra_big_vertical_spacing)
                    binding?.root?.let { root ->
                        val lottieHeightVer2 =
                            root.height - actualBottomSheetHeight +
                                    resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing)

                        // Update the lottie view height dynamically to be as large as possible without
                        // hiding the other components
                        binding?.lottieAnimationView?.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            lottieHeightVer2
                        )
                        binding?.lottieAnimationView?.scaleType =
                            // Use FIT_XY for very small screens to avoid cropping the lottie view too much
                            // and instead squeeze it a bit on smaller window
                            if (lottieHeightVer2 < LOTTIE_ANIMATION_MIN_HEIGHT) ImageView.ScaleType.FIT_XY
                            else ImageView.ScaleType.CENTER_CROP
                    }

                    // The behavior must be installed before collapsing, since the collapse sets
                    // state through the bottomSheetBehavior getter.
                    setupBottomSheetBehavior(actualBottomSheetHeight)
                    transitionToCollapsedState()

                    // The calculation is only needed once
                    binding?.addAddressInfoScrollview?.viewTreeObserver?.removeOnGlobalLayoutListener(
                        this
                    )
                }
            })
    }

    /**
     * The detect button and the find-location row trigger the same presenter action; only the row
     * hides the keyboard first, and only the row uses singleClick.
     */
    private fun setupFindLocationButtonListener() {
        binding?.detectLocationButton?.setOnClickListener { presenter?.onFindLocationClicked() }
    }

    private fun setupFindLocationTextListener() {
        binding
            ?.addressInputContainerFindLocation
            ?.layoutFindLocationContainer
            ?.singleClick {
                hideKeyboard()
                presenter?.onFindLocationClicked()
            }
    }

    private fun setupListeners(showBackButton: Boolean) {
        setupAddressSearchListener()
        setupFindLocationButtonListener()
        setupFindLocationTextListener()
        setupActionIconPlaceholder(showBackButton)
        setupBottomSheetHeightCalculationListener()
    }

    /**
     * The animation starts as soon as the view is created, before the sheet height is known.
     */
    private fun setupLottieView() {
        binding?.lottieAnimationView?.apply {
            setAnimation(LottieResources.getADDRESS_RIDER_LOTTIE())
            playAnimation()
        }
    }

    /**
     * setHasFixedSize tells the list its own size does not depend on the adapter's contents.
     */
    private fun setupRecyclerView() {
        binding?.addressInputRecyclerView?.let { recycler ->
            recycler.layoutManager = LinearLayoutManager(recycler.context)
            recycler.setHasFixedSize(true)
            recycler.adapter = addressAdapter
        }
    }

    /**
     * Same margin rule as the back button, but the click opens the user profile through the host.
     */
    private fun setupUserAccountButton() {
        binding?.toolbarIconPlaceholder?.let { userFavoritesPlaceholder ->
            userFavoritesPlaceholder.setMarginTop(
                getStatusBarHeight() +
                        userFavoritesPlaceholder.resources.getDimensionPixelSize(ClickDeliveryDimens.spacing_normal)
            )
            userFavoritesPlaceholder.contentDescription =
                getString(StringResourceIds.drawer_toolbar_title)
            userFavoritesPlaceholder.setImageResource(DrawableResources.ic_profile)
            userFavoritesPlaceholder.singleClick { callbacks?.onUserProfileClicked() }
        }
    }

    private fun setupViews() {
        binding?.let { b ->
            b.addressInputTitle.text =
                resources.getString(StringResourceIds.home_delivery_without_selected_address)
            b.addressInputSubtitle.text =
                resources.getString(StringResourceIds.initial_address_info_subtitle)
            b.addressInputViewSearch.setHint(StringResourceIds.address_search_placeholder)
            b.detectLocationButton.setText(StringResourceIds.find_location)
            b.addressInputContainerFindLocation.textView.text =
                resources.getString(StringResourceIds.find_location)
        }
    }

    /**
     * Returns early when the view is gone, so callbacks arriving after the view is destroyed are
     * ignored.
     */
    private fun transitionToCollapsedState() {
        if (binding?.addAddressInfoScrollview == null) {
            return
        }
        // Focus is cleared first so the collapsed search field does not immediately trigger
        // onFocusChange and expand again.
        binding?.addressInputViewSearch?.clearSearchFocus()
        binding?.addressInputViewSearch?.showBackButton(false)

        // Collapsing shows the intro title, subtitle and detect button and hides the suggestion
        // list and find-location row; transitionToExpandedState does the reverse.
        bottomSheetBehavior?.state = STATE_COLLAPSED
        binding?.addressInputTitle?.fadeInView(duration = 100L)
        binding?.addressInputSubtitle?.fadeInView(duration = 100L)
        binding?.detectLocationButton?.fadeInView(duration = 100L)
        binding?.addressInputViewSearch?.setMarginTop(
            resources.getDimensionPixelSize(
                ClickDeliveryDimens.generic_spacing
            )
        )
        binding?.addressInputContainerFindLocation?.layoutFindLocationContainer?.fadeOutView(
            duration = 100L
        )
        binding?.addressInputRecyclerView?.fadeOutView(duration = 100L)
    }

    /**
     * BottomSheetBehavior.from is called directly here, so this relies on setupBottomSheetBehavior
     * having attached a behavior to the sheet.
     */
    private fun transitionToExpandedState() {
        binding?.addAddressInfoScrollview?.let {
            val behavior = BottomSheetBehavior.from(it)
            val toolbarsExtraPadding = getStatusBarHeight()

            binding?.addressInputViewSearch?.showBackButton(true)
            behavior.state = STATE_EXPANDED
            binding?.addressInputTitle?.fadeOutView(duration = 100L)
            binding?.addressInputSubtitle?.fadeOutView(duration = 100L)
            binding?.detectLocationButton?.fadeOutView(duration = 100L)
            // In the expanded state the search field sits just below the status bar, offset by
            // generic_medium_spacing.
            binding?.addressInputViewSearch?.setMarginTop(
                (toolbarsExtraPadding) +
                        resources.getDimensionPixelSize(
                            ClickDeliveryDimens.generic_medium_spacing
                        )
            )
            binding?.addressInputContainerFindLocation?.layoutFindLocationContainer?.fadeInView(
                duration = 100L
            )
            binding?.addressInputRecyclerView?.fadeInView(duration = 100L)
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): AddressInputBinding =
        AddressInputBinding.inflate(inflater, container, false)

    /**
     * Implemented by the parent fragment or the activity; all navigation and location setup from
     * this screen goes through it.
     */
    interface Callbacks {

        fun onBackPressed()

        fun onGoToAddressMap(address: DomainAddress, isPinEnabled: Boolean)

        fun onGoToAddressVerification(address: DomainAddress?)

        // The flags ask the host to check a saved location before a fresh one and to show an error
        // if locating fails.
        fun onLocationHelperSetup(
            callback: WeakReference<LocationHelper2.Callback?>,
            checkSavedLocationFirst: Boolean,
            showError: Boolean,
        )

        fun onUserProfileClicked()
    }
}
