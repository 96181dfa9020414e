/*
 * A small launcher tile that shows the small cover URL, title, subtitle and logo from the shared
 * tile DataModel in its own layout. It uses only the inherited update helpers and does not change
 * subtitle handling. Its tooltip info matches the other tile sizes: bottom gravity with a generic
 * spacing offset.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import app.binding.TileSmallBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipPositionOptions

class LauncherTileSmallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LauncherTileView(context, attrs, defStyleAttr) {

    /**
     * Created together with the view, so updateView can reach the small tile's child views
     * straight away.
     */
    private val binding: TileSmallBinding = TileSmallBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * With no tooltip set this returns null. Otherwise the offset is the generic spacing converted
     * to whole pixels.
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
     * Reads coverSmallLImageUrl. The cover field chosen is what sets this tile apart from the
     * other sizes in updateView.
     */
    override fun updateView(dataModel: DataModel) {

        updateCoverImage(
            binding.tileSmallImageViewCover,
            dataModel.coverSmallLImageUrl
        )

        updateTitle(
            binding.tileSmallTextViewTitle,
            dataModel.title
        )

        updateSubtitle(
            binding.tileSmallTextViewSubtitle,
            dataModel.subtitle
        )

        updateLogoImage(
            binding.tileSmallImageViewLogo,
            dataModel.logoImageUrl
        )
    }

}
