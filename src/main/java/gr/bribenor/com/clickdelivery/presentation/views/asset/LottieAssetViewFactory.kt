/*
 * Builds an AssetLottieView for a Lottie asset. inflateView applies params before the data model,
 * and updateView later sets the same model again on a reused view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.asset

import android.content.Context
import android.view.View
import com.bribenor.domain.model.asset.DomainAsset
import gr.bribenor.com.clickdelivery.video.VideoCallbacks

class LottieAssetViewFactory(
    val dataModel: DomainAsset.Lottie
) : AssetViewSpec {

    override val viewType: Class<AssetLottieView>
        get() = AssetLottieView::class.java

    override fun inflateView(context: Context, params: AssetViewSpec.Params, callbacks: VideoCallbacks?): View {
        val view = AssetLottieView(context)
        view.setParams(params)
        view.setDataModel(dataModel)
        return view
    }

    /**
     * The as? cast turns this into a no-op for any view that is not an AssetLottieView.
     */
    override fun updateView(view: View) {
        (view as? AssetLottieView)?.setDataModel(dataModel)
    }
}
