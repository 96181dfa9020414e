/*
 * A FrameLayout that shows a banner made of a title text and a logo image. It inflates its layout
 * once at construction. A caller, such as the matching view holder, then passes a
 * BannerLogoV20DataModel to setDataModel, which fills the title, its accessibility text and font,
 * and starts loading the icon image. The model also carries insets and style, but setDataModel
 * does not read them.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner_logo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Priority
import app.binding.ViewBannerLogoV20Binding
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.setRegularFont
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class BannerLogoV20View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Model for one banner. The icon may be null and is passed to the image loader as it is. The
     * title is required.
     */
    data class BannerLogoV20DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val icon: String?,
        val title: String
    ) : ComponentDataModel(uuid = uuid, parent = parent, tooltip = tooltip) {

        /**
         * Replaces the generated data-class toString so the output starts with "DataModel" and
         * lists every field.
         */
        override fun toString(): String =
            "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, insets=$insets, style=$style, icon=$icon, title=$title)"
    }

    /**
     * Attaches the inflated layout directly to this view, so the title and logo views exist before
     * setDataModel is first called.
     */
    private val binding = ViewBannerLogoV20Binding.inflate(LayoutInflater.from(context), this, true)

    fun setDataModel(dataModel: BannerLogoV20DataModel) {
        with(binding) {
            titleTextView.setTranslatableText(dataModel.title)
            // Uses the raw title string for accessibility, not the text that setTranslatableText
            // displays.
            titleTextView.contentDescription = dataModel.title
            titleTextView.setRegularFont()
            logoImageView.loadRectImage(imageUrl = dataModel.icon, priority = Priority.NORMAL)
        }
    }
}
