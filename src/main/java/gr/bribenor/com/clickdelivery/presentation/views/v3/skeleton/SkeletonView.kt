/*
 * Shows a loading skeleton whose shape is picked from a placeholder type and a layout type. All
 * variants are inflated once. setDataModel first hides every variant and clears padding through
 * resetView, then reveals at most one variant and sets container padding. Finally it attaches a
 * click handler reporting the model's uuid when a listener is given. The reset step matters
 * because the same view is rebound to different models, so a variant shown for an earlier model
 * would otherwise stay visible alongside the new one.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.skeleton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.SkeletonItemBinding
import app.component.ComponentPlaceholder
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens as DimenResources
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import shop.layout.LayoutType

class SkeletonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This attaches to this frame at construction, so later calls only toggle visibility and
     * padding.
     */
    private val binding: SkeletonItemBinding = SkeletonItemBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    interface SkeletonClickListener {
        fun onClick(uuid: String)
    }

    /**
     * Only uuid, parent and tooltip are forwarded to ComponentDataModel. type and layoutType
     * decide which skeleton setupView shows.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        override var insets: ViewInsets? = null,
        override var style: ViewStyle? = null,
        val type: ComponentPlaceholder,
        val layoutType: LayoutType,
    ) : ComponentDataModel(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip,
    )

    /**
     * Hides all four variants so setupView can start from a blank state on every rebind.
     */
    private fun resetView() {
        binding.run {
            shopsView.root.visibility = View.GONE
            shopsViewLegacy.root.visibility = View.GONE
            swimlaneView.root.visibility = View.GONE
            notificationView.root.visibility = View.GONE

            container.setPadding(0, 0, 0, 0)
        }
    }

    private fun setupCallbacks(uuid: String, callback: SkeletonClickListener?) {
        // With a null callback no listener is set, so a listener attached by an earlier
        // setDataModel call stays in place.
        callback?.let {
            singleClick { it.onClick(uuid) }
        }
    }

    private fun setupView(dataModel: DataModel) {
        // The spacing is applied to all four sides for the card shop and notification skeletons.
        // The other cases use zero padding.
        val spacing = resources.getDimensionPixelSize(DimenResources.generic_small_spacing)

        resetView()

        when (dataModel.type) {
            ComponentPlaceholder.SHOPS -> {
                // CARD selects the padded card skeleton, and any other layout type selects the
                // unpadded legacy list skeleton.
                if (dataModel.layoutType == LayoutType.CARD) {
                    binding.container.setPadding(spacing, spacing, spacing, spacing)
                    binding.shopsView.root.visibility = View.VISIBLE
                } else {
                    binding.container.setPadding(0, 0, 0, 0)
                    binding.shopsViewLegacy.root.visibility = View.VISIBLE
                }
            }

            ComponentPlaceholder.SWIMLANE -> {
                binding.container.setPadding(0, 0, 0, 0)
                binding.swimlaneView.root.visibility = View.VISIBLE
            }

            ComponentPlaceholder.NOTIFICATION -> {
                binding.container.setPadding(spacing, spacing, spacing, spacing)
                binding.notificationView.root.visibility = View.VISIBLE
            }

            // No variant is made visible here, so the view shows only an empty container.
            ComponentPlaceholder.PLACEHOLDER -> {
                binding.container.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * callback defaults to null. SkeletonViewHolder calls this without one, so its rows get no
     * uuid click listener from this view.
     */
    fun setDataModel(dataModel: DataModel, callback: SkeletonClickListener? = null) {
        setupView(dataModel)
        setupCallbacks(dataModel.uuid, callback)
    }
}
