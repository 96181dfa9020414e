/*
 * Shows a story product inside a list row by handing matching data models to the StoryProductView
 * found in the row's layout. Clicks anywhere on the row go to the base holder's onClick. Each bind
 * stores the model and callbacks on the holder first, so they hold the latest values before any
 * later click.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.stories

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class StoryProductViewHolder constructor(itemView: View) :
    ComponentViewHolder(itemView) {

    /**
     * This is nullable, so a layout without this child still binds without error and simply shows
     * nothing.
     */
    private val storyProductView: StoryProductView? = itemView
        .findViewById<StoryProductView>(ViewIds.view_story_product)

    init {

        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        this.dataModel = dataModel
        this.callbacks = callbacks

        // Models of any other type are still stored above, but nothing is drawn for them.
        when (dataModel) {
            is StoryProductView.DataModel -> {
                storyProductView?.setDataModel(dataModel)
            }
        }
    }
}
