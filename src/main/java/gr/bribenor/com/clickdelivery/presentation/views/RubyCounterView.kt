/*
 * A row of ruby icons showing how many out of a total are active, driven by the component data
 * model passed to setDataModel. updateView checks the model type and the counts, hides the view
 * when they do not fit, and otherwise rebuilds the inner flexbox with the active rubies first and
 * the inactive ones after. Tooltip lookup is left to the TooltipProvider default.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.binding.RubyCounterBinding
import com.google.android.flexbox.FlexboxLayout
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import java.util.UUID

class RubyCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FlexboxLayout(context, attrs, defStyleAttr), TooltipProvider {

    private val binding = RubyCounterBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The model for this view; uuid defaults to a fresh random value, so two models built without
     * one normally differ under data class equality.
     */
    data class RubyCounterDataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val totalRubies: Int,
        val activeRubies: Int,
    ) : ComponentDataModel(uuid, parent, tooltip) {

        override fun toString(): String {
            return "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, insets=$insets, style=$style, " +
                "totalRubies=$totalRubies, activeRubies=$activeRubies)"
        }
    }

    fun setDataModel(dataModel: ComponentDataModel) {
        updateView(dataModel)
    }

    override fun getTooltipInfo(): TooltipInfo? {
        return super.getTooltipInfo()
    }

    private fun updateView(dataModel: ComponentDataModel) {
        // Any other model type hides the view instead of failing.
        if (dataModel !is RubyCounterDataModel) {
            visibility = View.GONE
            return
        }

        with(dataModel) {
            // A total of zero, or more active than total, hides the whole counter and leaves the
            // previous icons in place.
            if (totalRubies > 0 && activeRubies <= totalRubies) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
                return
            }
            val rootRuby = binding.flexboxViewRootRuby
            // Clearing first keeps repeated setDataModel calls from stacking icons; with a total
            // of 5 and 2 active, it adds two active icons, then three inactive ones.
            rootRuby.removeAllViews()
            addRubies(rootRuby, activeRubies, true)
            addRubies(rootRuby, totalRubies - activeRubies, false)
        }
    }

    private fun addRubies(layout: FlexboxLayout, count: Int, state: Boolean) {
        repeat(count) {
            layout.addView(generateRuby(state))
        }
    }

    private fun generateRuby(state: Boolean): ImageView {
        return ImageView(context).apply {
            id = View.generateViewId()
            val currentState =
                if (state) DrawableResources.ic_ruby_active else DrawableResources.ic_ruby_inactive
            setImageResource(currentState)
        }
    }
}
