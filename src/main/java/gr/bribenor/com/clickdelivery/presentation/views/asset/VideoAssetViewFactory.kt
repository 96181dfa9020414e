/*
 * Builds an AssetVideoView for a video asset. inflateView sets the callbacks, which may be null,
 * before the data model and does not use params; updateView sets the model again on a reused view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.asset

import android.content.Context
import android.view.View
import com.bribenor.domain.model.asset.DomainAsset
import gr.bribenor.com.clickdelivery.video.VideoCallbacks

class VideoAssetViewFactory(
    val dataModel: DomainAsset.Video
) : AssetViewSpec {

    override val viewType: Class<AssetVideoView>
        get() = AssetVideoView::class.java

    override fun inflateView(context: Context, params: AssetViewSpec.Params, callbacks: VideoCallbacks?): View {
        val view = AssetVideoView(context)
        view.setCallBacks(callbacks)
        view.setDataModel(dataModel)
        return view
    }

    /**
     * The as? cast skips views of any other class, so nothing happens for them.
     */
    override fun updateView(view: View) {
        (view as? AssetVideoView)?.setDataModel(dataModel)
    }
}
