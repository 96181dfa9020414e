/*
 * Shows the user's delivery addresses in a bottom sheet where they can pick, edit, add, delete or
 * search them. newInstance packs the list and options into arguments, which onViewCreated reads,
 * sorts and hands to an AddressAdapter. Selection events go to a listener found in onAttach,
 * preferring the parent fragment over the host, and held only weakly. A delete goes through a
 * confirmation sheet, is removed locally, then passed to the presenter; onAddressDeleted asks the
 * host to refresh. With more than FULL_SCREEN_THRESHOLD addresses the sheet turns on its search
 * view, and each typed term rebuilds the adapter from the filtered list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.home.fragment

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import com.bribenor.domain.model.address.DomainAddress
import app.binding.HomeBottomSheetAddressBinding
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.bottom_sheet_remove_address.RemoveAddressBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.presentation.ui.home.adapter.AddressAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.home.adapter.AddressAdapter.AddressListItem.AddressItem
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView
import gr.bribenor.com.clickdelivery.tracker.PageTypeEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.normalizeForFiltering
import org.greenrobot.eventbus.EventBus
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import java.lang.ref.WeakReference

class HomeAddressBottomSheet :
    Hilt_HomeAddressBottomSheet<HomeBottomSheetAddressBinding, AddressDeletionView, AddressDeletionInteractorImpl, AddressDeletionPresenterImpl>(),
    BaseBottomSheet2.BottomSheetListener,
    AddressDeletionView,
    RemoveAddressBottomSheet.Callbacks,
    CustomSearchView.SearchListener {

    companion object {
        private const val ARGS_ADDRESS_LIST = "args_address_list"
        private const val ARGS_PAGE_TYPE = "args_page_type"
        private const val ARGS_CHECKOUT_FLOW = "args_checkout_flow"
        private const val ARGS_NON_SERVING_BADGE_TITLE = "args_non_serving_badge_title"
        /**
         * The count must be strictly greater than this: 5 addresses turn on full-screen mode with
         * search, 4 do not.
         */
        const val FULL_SCREEN_THRESHOLD = 4

        fun newInstance(
            addressList: List<DomainAddress>,
            pageType: String,
            checkoutFlow: Boolean = false,
            @StringRes nonServingBadgeTitle: Int? = null,
        ) = HomeAddressBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelableArray(ARGS_ADDRESS_LIST, addressList.toTypedArray())
                putString(ARGS_PAGE_TYPE, pageType)
                putBoolean(ARGS_CHECKOUT_FLOW, checkoutFlow)
                // The key is only written when a title is given, so readArguments sees getInt's 0
                // default when it is absent.
                nonServingBadgeTitle?.let { putInt(ARGS_NON_SERVING_BADGE_TITLE, it) }
            }
        }
    }

    interface AddressSelectionListener {
        fun onAddressSelected(address: DomainAddress, adapterPosition: Int)
        fun onEditButtonClicked(address: DomainAddress)
        fun onAddNewAddressSelected()
    }

    interface AddressesRefreshCallbacks {
        fun refreshAddresses()
    }

    /**
     * Set only when the host context implements AddressesRefreshCallbacks; otherwise refresh
     * requests after a deletion are dropped.
     */
    private var callbacks: AddressesRefreshCallbacks? = null
    /**
     * Held weakly so the sheet does not keep its listener alive; a collected listener makes the
     * add button do nothing but post the event and dismiss.
     */
    private var listenerWeakRef: WeakReference<AddressSelectionListener>? = null
    /**
     * Unfiltered, sorted master list; every search filters from it, and deletions remove from it
     * so a later search cannot bring a deleted address back.
     */
    private val addressList = mutableListOf<DomainAddress>()
    private var pageType: String = "discovery"
    /**
     * Lets onAfterTextChanged ignore its very first call.
     */
    private var searchViewInitiated = false
    private var checkoutFlow = false
    private var addressAdapter: AddressAdapter? = null
    private var isDialogAlwaysFullScreen: Boolean = false
    @StringRes
    private var nonServingBadgeTitle: Int? = null
    override val contentMatchParent: Boolean = true

    /**
     * Returns null when not attached to a context. The id is what initSearchView and
     * closeSearchViewKeyboard later look up through the base binding's root.
     */
    override fun getSearchView(): View? {
        val context = context ?: return null
        val searchView = CustomSearchView(context)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        searchView.layoutParams = layoutParams
        searchView.setPadding(0, 0, 0, resources.getDimensionPixelSize(ClickDeliveryDimens.generic_horizontal_spacing))
        searchView.setBackgroundColor(context.getThemeColor(AttrIds.colorMainBackground))
        searchView.id = ViewIds.searchView
        return searchView
    }

    /**
     * Pins the add button so its bottom edge sits at endY: with endY 1800 and a height of 150 the
     * button's y becomes 1650.
     */
    override fun setBottomViewEndY(endY: Int) {
        binding?.addAddressButton?.apply {
            y = (endY - height).toFloat()
            elevation = 5f
        }
    }

    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe cast, so a host that does not implement the interface leaves callbacks null.
        callbacks = context as? AddressesRefreshCallbacks

        // a listener of the parent fragment wins over one of the host
        val contextListener = context as? AddressSelectionListener
        val parentListener = parentFragment as? AddressSelectionListener
        val listener = parentListener ?: contextListener
        if (listener != null) {
            listenerWeakRef = WeakReference(listener)
        } else {
            // Drops any reference kept from an earlier attach when no listener is found now.
            listenerWeakRef?.clear()
            listenerWeakRef = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the adapter is built, because checkoutFlow and nonServingBadgeTitle are
        // passed into it.
        readArguments()
        // Without a listener selections would go nowhere, so the sheet closes instead.
        val listener = getAddressListener() ?: run {
            // avoid crashes when listener is not instance of
            dismissAllowingStateLoss()
            return
        }
        addressAdapter = getAddressAdapter(listener)
        val sheetTitle = resources.getString(StringResourceIds.home_select_address)
        setToolbarTitle(sheetTitle, 2)

        setBottomSheetListener(this)

        addressAdapter?.set(addressList.map { AddressItem(it) }.toMutableList())
        // init recycleView
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            // A zero change duration turns off change animations for updated items.
            itemAnimator?.changeDuration = 0L
            adapter = addressAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Any scroll state change, including the start of a drag, hides the keyboard.
                    closeSearchViewKeyboard()
                }
            })
        }

        binding?.addAddressButton?.setOnClickListener {
            listenerWeakRef?.get()?.onAddNewAddressSelected()
            EventBus.getDefault().post(ScreenEvent(pageType))
            onSafeDismiss()
        }

        // Search is only set up in full-screen mode; the minimum heights are set before the
        // recycler's layout params are replaced with zero height.
        if (isDialogAlwaysFullScreen) {
            initSearchView()
            calculateRecyclerMinimumHeight()
            binding?.recyclerView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        }
    }

    private fun readArguments() {
        // Entries that are not DomainAddress are dropped. If the array is missing the sheet
        // dismisses but still carries on with an empty list.
        val addressArray = arguments?.getParcelableArray(ARGS_ADDRESS_LIST)?.filterIsInstance<DomainAddress>()?.toTypedArray()
            ?: run {
                // Something wrong happened... close the dialog
                dismissAllowingStateLoss()
                emptyArray()
            }
        addressList.clear()
        addressList.addAll(sortAddresses(addressArray))
        // Falls back to the current value, "discovery", when no page type was passed.
        pageType = arguments?.getString(ARGS_PAGE_TYPE, pageType) ?: pageType
        checkoutFlow = arguments?.getBoolean(ARGS_CHECKOUT_FLOW) ?: false
        // An absent key reads as 0, which takeIf turns into null, so only a positive resource id
        // is kept.
        nonServingBadgeTitle = arguments?.getInt(ARGS_NON_SERVING_BADGE_TITLE)?.takeIf { it > 0 }

        isDialogAlwaysFullScreen = addressList.size > FULL_SCREEN_THRESHOLD
    }

    private fun getAddressListener(): AddressSelectionListener? = listenerWeakRef?.get()

    /**
     * With no argument it falls back to the weakly held listener; filterAddresses relies on this
     * when it rebuilds the adapter. A delete click first notifies the presenter, then asks for
     * confirmation.
     */
    private fun getAddressAdapter(listener: AddressSelectionListener? = null): AddressAdapter {
        return AddressAdapter(
            addressSelectedListener = listener ?: getAddressListener(),
            onAddressDeleteButtonClicked = {
                presenter?.postOnAddressDeleteClicked()
                openAddressDeleteConfirmationBottomSheet(it)
            },
            onSwipeContainerSwiped = ::closeSearchViewKeyboard,
            checkoutFlow = checkoutFlow,
            nonServingBadgeTitle = nonServingBadgeTitle
        )
    }

    private fun showAddressList() {
        binding?.apply {
            recyclerView.visibility = View.VISIBLE
            addressListContainerNoResults.enableNoResultView(false)
        }
    }

    private fun showEmptyState() {
        binding?.apply {
            recyclerView.visibility = View.GONE
            addressListContainerNoResults.enableNoResultView(true)
        }
    }

    private fun initSearchView() {
        (baseBottomSheetBinding?.root?.findViewById<CustomSearchView>(ViewIds.searchView))?.apply {
            // The listener is this sheet, so text changes and focus changes come back to
            // onAfterTextChanged and onFocusChange.
            init(6, 0L, showBackButton = false, listener = this@HomeAddressBottomSheet)
            setHint(StringResourceIds.search)
        }
    }

    private fun closeSearchViewKeyboard() {
        baseBottomSheetBinding?.root?.findViewById<CustomSearchView>(ViewIds.searchView)?.apply {
            clearSearchFocus()
            AppUtils.closeKeyboard(this)
        }
    }

    /**
     * The recycler's minimum height is the screen height minus 72 + 64 + 64 = 200 dp; where 1 dp
     * is 3 px, a 2000 px screen gives 2000 - 600 = 1400 px. The no-results view gets the full
     * screen height.
     */
    private fun calculateRecyclerMinimumHeight() {
        val screenHeight = DisplayMetrics().also {
            activity?.windowManager?.defaultDisplay?.getMetrics(it)
        }.heightPixels
        val minimumHeight = screenHeight -
            AppUtils.convertDpToPixel(72) -
            AppUtils.convertDpToPixel(64) -
            AppUtils.convertDpToPixel(64)

        _binding.recyclerView.minimumHeight = minimumHeight
        _binding.addressListContainerNoResults.minimumHeight = screenHeight
    }

    /**
     * Puts the current location first, then the address selected in the cart.
     */
    private fun sortAddresses(addressArray: Array<DomainAddress>): List<DomainAddress> {
        // Descending on a Boolean puts true before false, so current-location addresses come
        // first; the selected-address rule only breaks ties among them.
        val isCurrentLocationComparator = compareByDescending<DomainAddress> { it.isCurrentLocation }
        val isSelectedComparator = compareByDescending<DomainAddress> { address ->
            val selectedAddress = CartManager.getInstance().getSelectedAddress()
            selectedAddress != null && address.id == selectedAddress.id
        }
        // sortedWith is stable, so addresses equal under both rules keep their incoming order.
        return addressArray.sortedWith(isCurrentLocationComparator.then(isSelectedComparator))
    }

    /**
     * The row was already removed locally in initiateAddressDeletion; this only asks the host to
     * reload its addresses.
     */
    override fun onAddressDeleted(address: DomainAddress) {
        callbacks?.refreshAddresses()
    }

    /**
     * Called by the confirmation sheet once the user confirms the removal.
     */
    override fun onRemoveAddressButtonClicked(address: DomainAddress) {
        presenter?.postOnAddressDeletedEvent()
        initiateAddressDeletion(address)
    }

    override fun onAfterTextChanged(editable: String) {
        // The first call only sets the flag, so filtering starts from the second text change.
        if (!searchViewInitiated) {
            searchViewInitiated = true
            return
        }

        // load by filter search term
        filterAddresses(editable)
    }

    /**
     * An address matches when the normalized term appears, ignoring case, in its street, street
     * number, area name, zip or doorbell name; number and zip are compared without normalizing. An
     * empty term matches every address. Results keep the master list's order, and a new adapter
     * replaces the old one each time.
     */
    private fun filterAddresses(value: String) {
        val search = value.normalizeForFiltering()
        val sortedList = mutableListOf<DomainAddress>()
        addressList.forEach {
            // filter
            val street = it.street.normalizeForFiltering()
            val streetNumber = it.streetNumber
            val area = it.area?.name?.normalizeForFiltering()
            val zipcode = it.zip
            val doorbell = it.doorbellName.normalizeForFiltering()

            if ((street.contains(search, true))
                || (streetNumber.contains(search, true))
                || (area?.contains(search, true) == true)
                || (zipcode.contains(search, true))
                || (doorbell.contains(search, true))
            ) {
                sortedList.add(it)
            }
        }
        addressAdapter = getAddressAdapter().apply {
            set(sortedList.map<DomainAddress, AddressItem> { address ->
                AddressItem(address)
            }.toMutableList())
        }
        binding?.recyclerView?.adapter = addressAdapter

        // No matches hides the list and shows the no-results view; any match restores the list.
        if (sortedList.isEmpty()) {
            showEmptyState()
        } else {
            showAddressList()
        }
    }

    override fun onFocusChange(hasFocus: Boolean, captured: Boolean) {
        if (hasFocus) {
            // Post event for analytics
            EventBus.getDefault().post(PageTypeEvent(pageType))
        }
        super.onFocusChange(hasFocus, captured)
    }

    override fun inflate(inflater: LayoutInflater) =
        HomeBottomSheetAddressBinding.inflate(inflater)

    private fun initiateAddressDeletion(address: DomainAddress) {
        // removing locally this address
        addressAdapter?.removeItem(AddressItem(address))
        addressList.remove(address)

        presenter?.handleAddressDeletion(address)
    }

    private fun openAddressDeleteConfirmationBottomSheet(address: DomainAddress) {
        RemoveAddressBottomSheet.newInstance(address).apply {
            // Shown on this sheet's child fragment manager, making this sheet the confirmation
            // sheet's parent.
            show(this@HomeAddressBottomSheet.childFragmentManager, HomeAddressBottomSheet::class.simpleName)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops both references so a detached sheet cannot call into its old host or listener.
        callbacks = null
        listenerWeakRef?.clear()
        listenerWeakRef = null
    }
}
