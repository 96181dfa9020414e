/*
 * A medium launcher tile that maps the shared tile DataModel onto its own layout. It uses the
 * medium cover URL, the title, the subtitle and the logo. It relies on the base class helpers,
 * including the inherited subtitle handling. Its tooltip is placed with bottom gravity, offset by
 * the generic spacing.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import app.binding.TileMidBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipPositionOptions

class LauncherTileMidView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LauncherTileView(context, attrs, defStyleAttr) {

    /**
     * Inflated into this view at construction, so every binding field used by updateView already
     * exists.
     */
    private val binding: TileMidBinding = TileMidBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Returns no tooltip info unless a tooltip is set. The offset is resolved in pixels from the
     * generic spacing dimension.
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
     * The order of the four update calls does not matter, because each one writes a different
     * child view.
     */
    override fun updateView(dataModel: DataModel) {

        updateCoverImage(
            binding.tileMidImageViewCover,
            dataModel.coverMediumLImageUrl
        )

        updateTitle(
            binding.tileMidTextViewTitle,
            dataModel.title
        )

        updateSubtitle(
            binding.tileMidTextViewSubtitle,
            dataModel.subtitle
        )

        updateLogoImage(
            binding.tileMidImageViewLogo,
            dataModel.logoImageUrl
        )
    }

}
