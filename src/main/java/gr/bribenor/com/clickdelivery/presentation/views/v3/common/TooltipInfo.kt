/*
 * Pairs a tooltip with its placement options, parcelable so it can go in a Bundle.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.common

import android.os.Parcelable
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import kotlinx.parcelize.Parcelize

@Parcelize
data class TooltipInfo(
    val tooltip: ViewTooltip,
    val tooltipPositionOptions: TooltipPositionOptions,
) : Parcelable
