/*
 * Holds the asset header. It wraps the incoming callbacks and a video player pool in a
 * DynamicHeaderCallbacks before handing the model to the view, and relays start and stop to the
 * view's video playback.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.StartStopComponent
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool

class DynamicHeaderAssetViewHolder(itemView: View) :
    ComponentViewHolder(itemView),
    StartStopComponent {

    private val dynamicHeaderView: DynamicHeaderAssetView? = itemView.findViewById(ViewIds.view_dynamic_header_asset)

    /**
     * Not an override: it adds the pool parameter, while super.bind is the two-argument base bind.
     */
    fun bind(
        dataModel: ComponentDataModel,
        callbacks: ComponentCallbacks?,
        mediaPlayerProvider: VideoPlayerPool?
    ) {
        super.bind(dataModel, callbacks)
        // A new wrapper is built on each bind, so the view always holds the latest callbacks and
        // pool.
        dynamicHeaderView?.setDataModel(dataModel, DynamicHeaderCallbacks(callbacks, mediaPlayerProvider))
    }

    /**
     * start and stop do nothing when the layout lacks the header view id.
     */
    override fun start() {
        dynamicHeaderView?.start()
    }

    override fun stop() {
        dynamicHeaderView?.stop()
    }
}
