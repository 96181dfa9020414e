/*
 * Parcelable data for progress toward a target: a text label, a progress value of 0 out of a
 * maximum of 100 by default, and an arrow flag that stays null unless set.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.os.Parcelable
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import kotlinx.parcelize.Parcelize

@Parcelize
data class ViewTargetProgressModel(
    val text: ViewText = ViewTextString(""),
    val maxProgress: Int = 100,
    val progress: Int = 0,
    val showArrow: Boolean? = null
) : Parcelable
