/*
 * Binds a component model to an item layout that may hold an ImageCaptionedView, which is looked
 * up once, with clicks on the whole item sent to onClick.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ImageCaptionedViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    /**
     * Null when the layout lacks this view; bind then skips rendering.
     */
    private val imageCaptionedView: ImageCaptionedView? = itemView.findViewById(ViewIds.imageCaptionedView)

    init {
        // Click handling is attached once per holder, at construction, not on each bind.
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.callbacks = callbacks
        this.dataModel = dataModel
        imageCaptionedView?.setDataModel(dataModel)
    }
}
