package search

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.searchbar.SearchBarView

/**
 * Written from its caller (ComponentsAdapter, view type 20), in the form of its siblings: hands the
 * model to the row's SearchBarView.
 */
class SearchBarViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    private val searchBarView: SearchBarView? = itemView.findViewById(ViewIds.view_search_bar)

    init {
        itemView.setOnClickListener(this)
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.dataModel = dataModel
        this.callbacks = callbacks
        searchBarView?.setDataModel(dataModel)
    }
}
