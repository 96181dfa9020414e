/*
 * A full-width launcher tile that fills its own layout with the large cover image, title, subtitle
 * and logo from the shared tile DataModel. It uses the helpers inherited from LauncherTileView. It
 * overrides subtitle handling so that a missing subtitle hides its text view entirely. Its tooltip
 * sits with bottom vertical gravity, offset by the generic spacing.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.binding.TileFullWidthBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipPositionOptions

class LauncherTileFullWidthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LauncherTileView(context, attrs, defStyleAttr) {

    private val binding: TileFullWidthBinding = TileFullWidthBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Returns null when no tooltip is set. Otherwise the pixel offset is read from the dimension
     * resource on every call.
     */
    override fun getTooltipInfo(): TooltipInfo? {
        val tooltip = tooltip ?: return null
        return TooltipInfo(
            tooltip = tooltip,
            tooltipPositionOptions = TooltipPositionOptions(
                verticalGravity = Gravity.BOTTOM,
                verticalOffsetInPixels = context.resources.getDimensionPixelSize(
                    ClickDeliveryDimens.generic_spacing
                )
            )
        )
    }

    /**
     * A null or empty subtitle sets GONE rather than INVISIBLE, so the line takes no space.
     * Visibility is set on both branches, so a reused tile cannot keep a previous state.
     */
    override fun updateSubtitle(view: TextView?, s: String?) {
        view?.apply {
            if (!s.isNullOrEmpty()) {
                text = s
                visibility = View.VISIBLE
            } else {
                visibility = GONE
            }
        }
    }

    /**
     * The large cover URL is used here, while the other tile sizes use their own cover field.
     */
    override fun updateView(dataModel: DataModel) {

        updateCoverImage(
            binding.tileFullWidthImageViewCover,
            dataModel.coverLargeImageUrl
        )

        updateTitle(
            binding.tileFullWidthTextViewTitle,
            dataModel.title
        )

        updateSubtitle(
            binding.tileFullWidthTextViewSubtitle,
            dataModel.subtitle
        )

        updateLogoImage(
            binding.tileFullWidthImageViewLogo,
            dataModel.logoImageUrl
        )

    }

}
