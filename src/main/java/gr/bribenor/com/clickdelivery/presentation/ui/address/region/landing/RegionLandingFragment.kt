/*
 * Shows the served regions as a list and offers an autocomplete search over areas. After the view
 * is created, the fragment asks the presenter to fetch regions, and the presenter calls back with
 * two adapters that the fragment wires to the RecyclerView and to the AutoCompleteTextView.
 * Picking an area from either widget goes through the same selection path: it clears the cached
 * components and the cart's selected address, then notifies the host. The host receives the area
 * only when its context implements Callbacks. The search field's background transition and icon
 * tint follow its focus.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentRegionLandingListBinding
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.adapter.AreaAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.adapter.RegionListAdapter
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.address.DomainArea
import interactor.Interactor

class RegionLandingFragment : Hilt_RegionLandingFragment<FragmentRegionLandingListBinding,
        RegionLandingView,
        Interactor,
        RegionLandingPresenter2>(), RegionLandingView {

    /**
     * Set in onAttach and cleared in onDetach; it stays null when the host does not implement
     * Callbacks, and selections are then not forwarded.
     */
    private var callbacks: Callbacks? = null

    override val screenType: String get() = "other"

    interface Callbacks {
        fun onAreaSelected(area: DomainArea)
    }

    companion object {
        /**
         * Duration in milliseconds, passed to TransitionDrawable's start and reverse calls.
         */
        const val TRANSITION_DURATION = 250

        fun newInstance(): RegionLandingFragment {
            return RegionLandingFragment()
        }
    }

    private fun onAreaSelected(area: DomainArea) {
        area.slug
        // The cached components and the selected address are cleared before the host is notified,
        // so the host reacts to an already reset selection.
        DeliveryCache.remove(DeliveryCache.CacheKey.COMPONENTS)
        CartManager.getInstance().setSelectedAddress(null)
        callbacks?.onAreaSelected(area)
    }

    /**
     * Gaining focus runs the transition forward, and losing focus with reverse animates it back.
     * With reverse set to false, the background snaps to its first layer. The background steps run
     * only when it is a TransitionDrawable, but the search icon is re-tinted with the current text
     * colour either way.
     */
    private fun updateSearchViewColors(hasFocus: Boolean, reverse: Boolean) {
        val background = binding?.autoCompleteTextView?.background as? TransitionDrawable
        if (hasFocus) {
            background?.startTransition(TRANSITION_DURATION)
        } else if (reverse) {
            background?.reverseTransition(TRANSITION_DURATION)
        } else {
            background?.resetTransition()
        }

        context?.let {
            binding?.autoCompleteTextView?.currentTextColor?.let { textColor ->
                val icon = androidx.core.content.ContextCompat.getDrawable(it, DrawableResources.ic_search_white_24dp)?.apply {
                    setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)
                }
                binding?.autoCompleteTextView?.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }
        }
    }

    override fun onAreaAutoCompleteAdapterBuilded(areaAutocompleteAdapter: AreaAdapter) {
        binding?.autoCompleteTextView?.apply {
            setAdapter(areaAutocompleteAdapter)
            // Suggestions are filtered from the first typed character.
            threshold = 1
            // The clicked row is identified by its view tag, and rows whose tag is not a
            // DomainArea are ignored.
            setOnItemClickListener { _, view, _, _ ->
                view.tag?.let { item -> if (item is DomainArea) onAreaSelected(item) }
            }
            setOnClickListener {
                // A tap reopens a closed dropdown when the current text already meets the
                // threshold.
                if (!isPopupShowing && enoughToFilter()) {
                    showDropDown()
                }
            }
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                updateSearchViewColors(hasFocus, true)
            }

            // Applies the starting state without animation, because reverse is false.
            updateSearchViewColors(hasFocus(), false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    /**
     * A null adapter leaves the list with only a layout manager. The footer is inflated against
     * the list to get layout params, but it is not attached to the list.
     */
    override fun onRegionListAdapterBuilded(adapter: RegionListAdapter?) {
        val layoutManager = LinearLayoutManager(context)
        binding?.regionRecyclerView?.apply {
            this.layoutManager = layoutManager
            adapter?.let { this.adapter = it }
            adapter?.setFooterView(
                LayoutInflater.from(context)
                    .inflate(LayoutIds.list_footer_top_shadow_white_bg, this, false)
            )
        }

        adapter?.setOnAreaClickedListener { area ->
            onAreaSelected(area)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Fetching only after the view exists means the binding is ready when the adapter
        // callbacks arrive.
        presenter?.fetchRegions()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRegionLandingListBinding {
        return FragmentRegionLandingListBinding.inflate(inflater, container, false)
    }
}
