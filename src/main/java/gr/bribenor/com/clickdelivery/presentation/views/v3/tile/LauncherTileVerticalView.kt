/*
 * A vertical launcher tile that fills its layout from the shared tile DataModel using the
 * extra-large cover URL, title, subtitle and logo. It relies on the base update helpers, including
 * the inherited subtitle behaviour. Like the other tile sizes, it asks for its tooltip below the
 * tile, offset by the generic spacing.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import app.binding.TileVerticalBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipPositionOptions

class LauncherTileVerticalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LauncherTileView(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached during construction, before updateView can be called.
     */
    private val binding: TileVerticalBinding =
        TileVerticalBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Returns null when no tooltip is set, so no tooltip position is produced for tiles without
     * one.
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
     * Uses coverXLargeImageUrl, the largest cover field read by any of these tile views.
     */
    override fun updateView(dataModel: DataModel) {

        updateCoverImage(
            binding.tileVerticalImageViewCover,
            dataModel.coverXLargeImageUrl
        )

        updateTitle(
            binding.tileVerticalTextViewTitle,
            dataModel.title
        )

        updateSubtitle(
            binding.tileVerticalTextViewSubtitle,
            dataModel.subtitle
        )

        updateLogoImage(
            binding.tileVerticalImageViewLogo,
            dataModel.logoImageUrl
        )
    }
}
