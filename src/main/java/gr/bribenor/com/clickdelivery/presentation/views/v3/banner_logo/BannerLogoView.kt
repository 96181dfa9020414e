/*
 * A FrameLayout that shows a single logo image whose height is taken from its data model. The
 * layout is inflated and attached at construction. setDataModel then sets the image height and
 * starts loading the logo. Insets and style are carried in the model but are not read here.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner_logo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewBannerLogoBinding
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.AppUtils.convertDpToPixel
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class BannerLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Unlike the V20 model, the logo is non-null, and the model includes a height given in dp.
     */
    data class BannerLogoDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val logo: String,
        val height: Int
    ) : ComponentDataModel(uuid = uuid, parent = parent, tooltip = tooltip) {

        /**
         * Overrides the generated toString so the output starts with "DataModel" and lists every
         * field.
         */
        override fun toString(): String =
            "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, insets=$insets, style=$style, logo=$logo, height=$height)"
    }

    private val binding = ViewBannerLogoBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDataModel(dataModel: BannerLogoDataModel) {
        with(binding) {
            // The height is converted from dp to pixels and written into the image's existing
            // layout params before the image request starts.
            imageView.layoutParams.height = convertDpToPixel(dataModel.height)
            // No priority is passed, so the loader's default priority applies, unlike the NORMAL
            // priority requested in BannerLogoV20View.
            imageView.loadRectImage(imageUrl = dataModel.logo)
        }
    }
}
