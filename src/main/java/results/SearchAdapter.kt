package results

import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsManager
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchSuggestionViewHolder
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool
import shop.layout.ComponentsToggleable

/**
 * The search screen's components adapter (missing from the tree; written from SearchV3Fragment,
 * which names it as its adapter type, passes itself as the listener and removes deleted recent
 * searches through it). Recent-search and suggestion rows are bound with the listener, as
 * RestaurantAdapter binds them; every other row is bound by ComponentsAdapter.
 */
class SearchAdapter(
    componentsList: MutableList<ComponentDataModel>,
    componentsCallbacks: ComponentCallbacks?,
    toggleable: ComponentsToggleable? = null,
    sharedPool: RecyclerView.RecycledViewPool?,
    playerProvider: VideoPlayerPool? = null,
    private val searchAdapterListener: SearchAdapterListener? = null
) : ComponentsAdapter(componentsList, componentsCallbacks, toggleable, sharedPool, playerProvider) {

    interface SearchAdapterListener : ComponentsManager.AdapterOptions, RestaurantAdapter.RecentSearchListener

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        if (!bindSuggestionRow(holder, position)) super.onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int, payloads: MutableList<Any>) {
        if (!bindSuggestionRow(holder, position)) super.onBindViewHolder(holder, position, payloads)
    }

    private fun bindSuggestionRow(holder: ComponentViewHolder, position: Int): Boolean {
        val component = getComponent(position) as? SearchSuggestionViewHolder.SearchSuggestionItem ?: return false
        (holder as? SearchSuggestionViewHolder)?.bind(component, componentsCallbacks, searchAdapterListener)
        componentsCallbacks?.onRender(component.uuid)
        return true
    }
}
