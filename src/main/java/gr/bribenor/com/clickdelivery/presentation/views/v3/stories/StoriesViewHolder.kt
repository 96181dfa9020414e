/*
 * Binds a StoriesView, looked up by ViewIds.view_stories inside the item view. The model and
 * callbacks are stored on the holder first. A model that is not a StoriesView.DataModel, or a
 * layout without that view, is skipped without error.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.stories

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class StoriesViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    private val storiesView: StoriesView? = itemView.findViewById(ViewIds.view_stories)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        this.dataModel = dataModel
        this.callbacks = callbacks

        (dataModel as? StoriesView.DataModel)?.let {
            storiesView?.setDataModel(it, callbacks)
        }
    }

}
