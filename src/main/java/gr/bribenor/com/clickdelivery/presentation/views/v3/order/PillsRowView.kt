/*
 * Renders a row of PillView children from a list of pill models, rebuilding the whole container on
 * each setDataModel call.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.PillsRowContainerBinding
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class PillsRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's root is added to this FrameLayout
     * during construction.
     */
    private val binding = PillsRowContainerBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDataModel(dataModel: DataModel, callbacks: ComponentCallbacks? = null) {
        // Clearing first keeps a rebind, as in a recycled list row, from stacking new pills onto
        // old ones. An empty pills list leaves the container empty.
        binding.pillsContainer.removeAllViews()
        dataModel.pills.forEach { pillModel ->
            val pillView = PillView(context)
            pillView.setDataModel(pillModel, callbacks)
            binding.pillsContainer.addView(pillView)
        }
    }

    /**
     * Only uuid, parent and tooltip reach the ComponentDataModel constructor; insets and style are
     * carried as overridden properties.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val pills: List<PillView.DataModel>
    ) : ComponentDataModel(uuid, parent, tooltip)
}
