/*
 * Binds a carousel component model to the CarouselComponentView found in the item layout and
 * implements StartStopComponent so playback can be driven directly. On each bind, the model's
 * action field chooses what happens: set up the carousel with the model and callbacks, start it,
 * or stop it. Clicks on the whole item view go to the inherited onClick handler.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.carousel

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.StartStopComponent
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.video.PlaybackCommand

class CarouselComponentViewHolder internal constructor(
    itemView: View
) : ComponentViewHolder(itemView), StartStopComponent {

    /**
     * This is nullable, so if the layout lacks this id, every call below does nothing.
     */
    private val carouselComponentView: CarouselComponentView? =
        itemView.findViewById(ViewIds.carouselComponentView)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    private fun setupCarousel(
        model: CarouselComponentView.DataModel,
        callbacks: CarouselComponentView.Callbacks
    ) {
        carouselComponentView?.setDataModel(model, callbacks)
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        this.dataModel = dataModel
        this.callbacks = callbacks

        // If either the model or the callbacks has another type, only the stored fields change.
        if (dataModel is CarouselComponentView.DataModel && callbacks is CarouselComponentView.Callbacks) {
            // Only NONE passes a new model to the view. START and STOP just toggle playback on
            // whatever model it already holds.
            when (dataModel.action) {
                PlaybackCommand.STOP -> stop()

                PlaybackCommand.START -> start()

                PlaybackCommand.NONE -> setupCarousel(dataModel, callbacks)
            }
        }
    }

    override fun start() {
        carouselComponentView?.start()
    }

    override fun stop() {
        carouselComponentView?.stop()
    }
}
