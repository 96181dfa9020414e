/*
 * Shows the user's saved addresses in a list and passes every user action to a presenter, while
 * navigation goes to the hosting context through Callbacks. When the view is created, init hands
 * the shop id and address list from the arguments to the presenter, then sets up the toolbar, the
 * list and the add button. The presenter drives the screen back through the AddressListView
 * methods: skeleton, list contents, empty state, row removal, the delete sheet and the error
 * dialog. Callbacks is set in onAttach only when the host implements it; otherwise every
 * navigation call is dropped.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AddressListFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.adapter.AddressAction2 as AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.adapter.AddressListAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.bottom_sheet_remove_address.RemoveAddressBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import com.bribenor.domain.model.address.DomainAddress

@AndroidEntryPoint
class AddressListFragment : Hilt_AddressListFragment<AddressListFragmentBinding, AddressListView,
        AddressListInteractor2, AddressListPresenterImpl>(),
    CustomSimpleToolbar.ToolbarListener,
    AddressListAdapter.AddressActionListener,
    AddressListView,
    RemoveAddressBottomSheet.Callbacks {

    /**
     * Implemented by the host Activity and picked up in onAttach, so these events reach the host
     * only when it implements this interface.
     */
    interface Callbacks {
        fun onBackPressed()
        fun onAddAddressClicked()
        fun onEditAddressClicked(address: DomainAddress)
        fun onAddressSelected(address: DomainAddress)
    }

    private var callbacks: Callbacks? = null
    /**
     * Lazy and held by the fragment itself, so one adapter, with this fragment as its action
     * listener, is reused every time setupRecyclerView runs.
     */
    private val addressListAdapter by lazy { AddressListAdapter(this) }

    private fun hideNoResultsView() {
        binding?.apply {
            addressListRecyclerview.visibility = View.VISIBLE
            addressListContainerNoResults.enableNoResultView(false)
        }
    }

    /**
     * Runs from onViewCreated, so binding is available; the presenter receives the arguments
     * before the views are wired.
     */
    private fun init() {
        parseExtras()
        setupToolbar()
        setupRecyclerView()
        setupAddButtonListener()
    }

    private fun parseExtras() {
        arguments?.let {
            // A missing shop id or -1 means the list is not opened for a shop
            val shopId = it.getLong(ARG_SHOP_ID).takeIf { id -> it.containsKey(ARG_SHOP_ID) && id != -1L }
            // A missing list becomes an empty list, so the presenter never receives null.
            val addressList = it.getParcelableArrayList<DomainAddress>(ARG_ADDRESS_LIST) ?: emptyList()
            presenter?.init(shopId, addressList)
        }
    }

    private fun setupAddButtonListener() {
        binding?.apply {
            addressListButtonAdd?.setOnClickListener {
                callbacks?.onAddAddressClicked()
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.apply {
            addressListRecyclerview?.let { recyclerView ->
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                recyclerView.adapter = addressListAdapter
            }
        }
    }

    private fun setupToolbar() {
        binding?.apply {

            addressListToolbar?.run {
                setToolBarTitle(StringResourceIds.addresses)
                listener = this@AddressListFragment

                // The toolbar is tied to the scroll view and the title only when both views exist
                // in the layout.
                binding?.addressListScrollview?.let { scrollView ->
                    binding?.addressListTextviewTitle?.let { title ->
                        setScrollView(scrollView, title)
                    }
                }
            }
        }
    }

    private fun showNoResultsView() {
        binding?.apply {
            addressListRecyclerview.visibility = View.GONE
            addressListContainerNoResults.enableNoResultView(true)
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AddressListFragmentBinding {
        return AddressListFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Same "user_addresses" identifier that the interactor puts on its tracking events.
     */
    override val screenType: String get() {
        return "user_addresses"
    }

    override fun goToAddressEdit(address: DomainAddress) {
        callbacks?.onEditAddressClicked(address)
    }

    /**
     * true shows the list and hides the empty state; false does the reverse.
     */
    override fun handleAddressListVisibility(visible: Boolean) {
        if (visible) {
            hideNoResultsView()
        } else {
            showNoResultsView()
        }
    }

    /**
     * Restores the title and add button that showSkeletonView hides.
     */
    override fun hideSkeletonView() {
        binding?.apply {
            addressListAdapter.disableSkeleton()
            addressListTextviewTitle.visibility = View.VISIBLE
            addressListButtonAdd.visibility = View.VISIBLE
        }
    }

    override fun onAction(
        address: DomainAddress,
        action: AddressAction
    ) {
        presenter?.onAction(address, action)
    }

    /**
     * The position is ignored, and the selection goes through the presenter rather than straight
     * to the host.
     */
    override fun onAddressClicked(address: DomainAddress, position: Int) {
        presenter?.onAddressSelected(address)
    }

    override fun onAddressSelected(address: DomainAddress) {
        callbacks?.onAddressSelected(address)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves callbacks null for a host without Callbacks, so every callbacks?.
        // call becomes a no-op.
        callbacks = context as? Callbacks
    }

    override fun onDetach() {
        // Cleared so the fragment keeps no reference to the host after it detaches.
        callbacks = null
        super.onDetach()
    }

    /**
     * Called by RemoveAddressBottomSheet; the presenter performs the deletion.
     */
    override fun onRemoveAddressButtonClicked(address: DomainAddress) {
        presenter?.handleAddressDelete(address)
    }

    override fun onSubtitleClicked() {
    }

    override fun onToolbarBackPressed() {
        callbacks?.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Public so the host can ask the presenter to load the list again.
     */
    fun refreshAddressList() {
        presenter?.getAddressList()
    }

    /**
     * Visibility is worked out again from the adapter's remaining real size, so removing the last
     * address switches to the empty state.
     */
    override fun removeAddress(address: DomainAddress) {
        addressListAdapter.removeItem(address)
        handleAddressListVisibility(addressListAdapter.getRealSize() > 0)
    }

    override fun showAddressDeleteBottomSheet(address: DomainAddress) {
        // Shown on the child fragment manager, with the sheet's class name as tag, so the sheet
        // belongs to this fragment.
        RemoveAddressBottomSheet.newInstance(address).show(
            childFragmentManager,
            RemoveAddressBottomSheet::class.simpleName
        )
    }

    override fun showErrorDialog() {
        showErrorDialog(
            StringResourceIds.failure,
            StringResourceIds.address_error_list_loading_failed,
            TAG_BOTTOM_SHEET_ADDRESS_LOAD_FAILED
        )
    }

    override fun showSkeletonView() {
        binding?.apply {
            addressListAdapter.enableSkeleton()
            addressListTextviewTitle.visibility = View.GONE
            addressListButtonAdd.visibility = View.GONE
        }
    }

    /**
     * Public so the host can replace a single address in the adapter without reloading the whole
     * list.
     */
    fun updateAddress(address: DomainAddress) {
        addressListAdapter.set(address)
    }

    override fun updateAddressList(
        addressList: List<DomainAddress>,
        isServingMode: Boolean
    ) {
        // Open rows are closed and the serving mode is set before the data is replaced, so the new
        // rows bind in the current mode.
        addressListAdapter.closeAllItems()
        addressListAdapter.setIsServingMode(isServingMode)
        addressListAdapter.set(addressList.toMutableList())
        // The empty state follows the incoming list, not the adapter.
        handleAddressListVisibility(addressList.isNotEmpty())

    }

    companion object {

        private const val ARG_SHOP_ID = "arg_shop_id"
        private const val ARG_ADDRESS_LIST = "arg_address_list"

        private const val TAG_BOTTOM_SHEET_ADDRESS_LOAD_FAILED =
            "tag_bottom_sheet_addresses_load_failed_dialog"

        /**
         * The shop id key is written only when the id is not null, while the list is always
         * written, empty when null; parseExtras depends on both rules.
         */
        fun newInstance(shopId: Long? = null, addressList: List<DomainAddress>? = null): AddressListFragment {
            val fragment = AddressListFragment()
            val args = Bundle()
            shopId?.let { args.putLong(ARG_SHOP_ID, it) }
            args.putParcelableArrayList(ARG_ADDRESS_LIST, ArrayList(addressList.orEmpty()))
            fragment.arguments = args

            return fragment
        }
    }
}
