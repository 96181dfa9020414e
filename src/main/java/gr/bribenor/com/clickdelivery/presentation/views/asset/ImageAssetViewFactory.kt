/*
 * Builds an AssetImageView for an image asset. inflateView applies params before the data model,
 * and updateView later sets the same model again on a reused view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.asset

import android.content.Context
import android.view.View
import com.bribenor.domain.model.asset.DomainAsset
import gr.bribenor.com.clickdelivery.video.VideoCallbacks

class ImageAssetViewFactory(
    val dataModel: DomainAsset.Image
) : AssetViewSpec {

    override val viewType: Class<AssetImageView>
        get() = AssetImageView::class.java

    override fun inflateView(context: Context, params: AssetViewSpec.Params, callbacks: VideoCallbacks?): View {
        val view = AssetImageView(context)
        view.setParams(params)
        view.setDataModel(dataModel)
        return view
    }

    /**
     * The as? cast turns this into a no-op for any view that is not an AssetImageView.
     */
    override fun updateView(view: View) {
        (view as? AssetImageView)?.setDataModel(dataModel)
    }
}
