/*
 * Lists the states a Jalnetec view can receive: a timer update in milliseconds, info text with a
 * maximum-tier flag, and the Dismiss and Ignore singletons.
 */
package gr.bribenor.com.clickdelivery.presentation.views.jalnetec

import android.os.Parcelable
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import kotlinx.parcelize.Parcelize
import state.PinataState

sealed class ViewJalnetecStateNew : Parcelable, PinataState {

    @Parcelize
    data class UpdateTimer(val millisLeft: Long) : ViewJalnetecStateNew()

    @Parcelize
    data class ShowInfo(
        val viewText: ViewText,
        val hasReachedMaximumTier: Boolean = false
    ) : ViewJalnetecStateNew()

    @Parcelize
    object Dismiss : ViewJalnetecStateNew()

    @Parcelize
    object Ignore : ViewJalnetecStateNew()
}
