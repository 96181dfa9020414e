/*
 * Builds the default tooltip view: it inflates the string tooltip layout against the parent
 * without attaching it, and puts the tooltip data's text into its text view. Positioning is left
 * to TooltipPositioner.
 */
package gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.ViewIds

internal class DefaultTooltipViewProvider : TooltipPositioner() {

    override fun getTooltipView(
        anchorView: View,
        parentView: ViewGroup,
        tooltipData: TooltipData
    ): View {

        // This cast throws if data is not a String.
        val tooltipText = tooltipData.data as String

        val tooltipView = LayoutInflater
            .from(anchorView.context)
            .inflate(LayoutIds.layout_dynamic_tooltip_string, parentView, false)

        tooltipView.findViewById<AppCompatTextView>(ViewIds.tooltipTextView).text = tooltipText

        return tooltipView
    }
}
