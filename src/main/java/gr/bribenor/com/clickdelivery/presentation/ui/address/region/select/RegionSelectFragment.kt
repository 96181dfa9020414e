/*
 * Shows a full-screen, searchable list of region names and reports the chosen one to the hosting
 * Activity. newInstance stores a ViewRegionType and the list in the arguments, and once the view
 * exists parseExtras passes them to presenter.init. setupAdapter and setupHeader are the view
 * methods that fill the adapter, the title and the search hint. Search text changes filter the
 * adapter and closing the search clears the filter. A tapped row, the close button and goBack all
 * report through Callbacks, which is taken from the Activity in onAttach and dropped in onDetach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.select

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentRegionSelectBinding
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.data.model.ViewRegionType
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import interactor.Interactor

@AndroidEntryPoint
class RegionSelectFragment : Hilt_RegionSelectFragment<FragmentRegionSelectBinding, RegionSelectView, Interactor, RegionSelectPresenterImpl>(),
    RegionSelectView,
    CustomSearchView.SearchListener {

    /**
     * The host Activity must implement this; if it does not, callbacks stays null and selections
     * and back presses do nothing.
     */
    interface Callbacks {
        fun onBackPressed()
        fun onRegionSelect(type: ViewRegionType, value: String)
    }

    /**
     * A tap is ignored if the presenter or its cachedType is null.
     */
    private val regionAdapter = RegionAdapter { region ->
        presenter?.cachedType?.let { regionSelectViewType ->
            callbacks?.onRegionSelect(regionSelectViewType, region)
        }
    }

    private var callbacks: Callbacks? = null

    /**
     * regionAdapter exists from construction, so items set on it before setupRecyclerView attaches
     * it are still shown once attached.
     */
    private fun init() {
        parseExtras()
        setupSearchView()
        setupCloseButtonListener()
        setupRecyclerView()
    }

    private fun parseExtras() {
        arguments?.let {
            // A missing value or a value of another type gives null, and that null is passed on to
            // presenter.init.
            val type = it.getParcelable<Parcelable>(ARG_REGION_TYPE) as? ViewRegionType
            val list = it.getStringArrayList(ARG_REGION_ITEM_LIST)
            // Without arguments the presenter is never initialised.
            presenter?.init(type, list)
        }
    }

    private fun setupCloseButtonListener() {
        binding?.regionSelectButtonClose?.let { button ->
            button.singleClick {
                callbacks?.onBackPressed()
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.regionSelectRecyclerview?.let {
            with(it) {
                layoutManager = LinearLayoutManager(context)
                // The list's own size does not depend on its contents, so filtering does not force
                // the RecyclerView itself to be measured again.
                setHasFixedSize(true)
                adapter = regionAdapter
            }
        }
    }

    private fun setupSearchView() {
        binding?.regionSelectViewSearch?.init(listener = this)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentRegionSelectBinding.inflate(inflater, parent, false)

    override fun setupAdapter(list: List<String>) = regionAdapter.setItems(list)

    override fun setupHeader(titleRes: Int, hintRes: Int) {
        binding?.regionSelectTextviewTitle?.let {
            it.setText(titleRes)
        }
        binding?.regionSelectViewSearch?.let {
            it.setHint(hintRes)
        }
    }

    /**
     * The elvis operator keeps the result Unit when no host is attached.
     */
    override fun goBack() = callbacks?.onBackPressed() ?: Unit

    override val screenType: String get() = "other"

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        init()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that does not implement Callbacks leaves it null rather than
        // throwing.
        callbacks = context as? Callbacks
    }

    override fun onDetach() {
        // Cleared so the detached fragment no longer refers to the Activity.
        callbacks = null
        super.onDetach()
    }

    override fun onAfterTextChanged(query: String) {
        regionAdapter.applyFilter(query)
    }

    override fun onClosePressed() {
        regionAdapter.clearFilter()
    }

    /**
     * These search events are not used by this screen.
     */
    override fun onProgress() {}
    override fun onFocusChange(hasFocus: Boolean, from: Boolean) {}
    override fun onSearchDone(query: String) {}
    override fun onSearchBackPressed() {}

    companion object {
        /**
         * These keys must match between newInstance and parseExtras.
         */
        private const val ARG_REGION_TYPE = "arg_region_action"
        private const val ARG_REGION_ITEM_LIST = "arg_item_list"

        fun newInstance(action: ViewRegionType, itemList: List<String>) =
            RegionSelectFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_REGION_TYPE, action)
                    // putStringArrayList takes an ArrayList, so the given List is wrapped in a new
                    // one.
                    putStringArrayList(ARG_REGION_ITEM_LIST, ArrayList(itemList))
                }
            }
    }
}
