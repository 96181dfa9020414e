/*
 * Supplies a bare View for a color asset: inflateView uses only the context and ignores params,
 * callbacks and dataModel, and updateView changes nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.views.asset

import android.content.Context
import android.view.View
import com.bribenor.domain.model.asset.DomainAsset
import gr.bribenor.com.clickdelivery.video.VideoCallbacks

class ColorAssetViewFactory(
    val dataModel: DomainAsset.Color
) : AssetViewSpec {

    override val viewType: Class<View>
        get() = View::class.java

    override fun inflateView(context: Context, params: AssetViewSpec.Params, callbacks: VideoCallbacks?): View {
        return View(context)
    }

    override fun updateView(view: View) {
    }
}
