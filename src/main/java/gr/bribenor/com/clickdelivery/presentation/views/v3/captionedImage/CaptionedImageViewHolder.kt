/*
 * Connects CaptionedImageView to the shared component holder. The constructor finds the view and
 * sends item clicks to the inherited onClick, and bind stores the model and callbacks before
 * drawing a matching model.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.captionedImage

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class CaptionedImageViewHolder(itemView: View): ComponentViewHolder(itemView) {

    /**
     * Null when the item layout lacks this id, in which case bind draws nothing.
     */
    private val captionedImageView: CaptionedImageView?

    init {
        captionedImageView = itemView.findViewById(ViewIds.captionedImageView)

        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callback: ComponentCallbacks?) {
        super.bind(dataModel, callback)

        this.dataModel = dataModel
        this.callbacks = callback

        (dataModel as? CaptionedImageView.DataModel)?.let {
            // No listener is passed, so clicks reach only the item-level handler set in init.
            captionedImageView?.setDataModel(it)
        }
    }
}
