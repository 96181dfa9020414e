/*
 * Binds an empty-state row made of a container background, an animated asset and a title, all read
 * from the nested DataModel. bind always hands the model to the base holder first. It sets the
 * views only when the model is this holder's DataModel, so any other model leaves them unchanged.
 * Each view lookup may return null, and every setter is then skipped for that view.
 */
package emptystate

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import java.util.UUID

class EmptyStateViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    private val emptyStateContainer: LinearLayout? = itemView.findViewById(ViewIds.empty_state_container)
    private val emptyStateAnimatedAsset: AnimatedAssetView? = itemView.findViewById(ViewIds.empty_state_animated_asset)
    private val emptyStateTitle: TextView? = itemView.findViewById(ViewIds.empty_state_description)

    fun bind(dataModel: ComponentDataModel) {
        super.bind(dataModel, null)
        if (dataModel is DataModel) {
            setupContainerBackground(dataModel.containerDrawableResource)
            setupAnimatedAsset(dataModel.animatedAssetResource)
            setupTitle(dataModel.titleStringResource)
            setupListeners()
        }
    }

    private fun setupAnimatedAsset(animatedAsset: Int) {
        // The animation is set in a posted task on the view's queue, so it runs later instead of
        // inside bind.
        emptyStateAnimatedAsset?.post {
            emptyStateAnimatedAsset.setAnimation(animatedAsset)
        }
    }

    // Any non-null resource selects the rounded bottom background; otherwise the theme's secondary background colour is used.
    private fun setupContainerBackground(containerDrawableResource: Int?) {
        if (containerDrawableResource != null) {
            emptyStateContainer?.setBackgroundResource(DrawableResources.background_color_main_radius_bottom_12dp)
        } else {
            emptyStateContainer?.context?.let { context ->
                emptyStateContainer.setBackgroundColor(context.getThemeColor(AttrIds.colorSecondaryBackground))
            }
        }
    }

    private fun setupTitle(titleStringResource: Int) {
        // Resources.getString throws if the id is not a string resource.
        emptyStateTitle?.text = itemView.context.resources.getString(titleStringResource)
    }

    private fun setupListeners() {
        // Tapping the asset pauses and replays it. setOnClickListener replaces any earlier
        // listener, so repeated binds don't stack handlers.
        emptyStateAnimatedAsset?.setOnClickListener {
            emptyStateAnimatedAsset.apply {
                pauseAnimation()
                playAnimation()
            }
        }
    }

    /**
     * Each instance gets a new random uuid unless one is passed. Only the
     * containerDrawableResource field may be null, and its nullness picks the background.
     */
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        override var style: ViewStyle? = null,
        val animatedAssetResource: Int,
        val titleStringResource: Int,
        val containerDrawableResource: Int?
    ) : ComponentDataModel(uuid, parent, tooltip, style)
}
