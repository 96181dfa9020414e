/*
 * Pairs a list of supported message type strings with a full-screen flag, as a Parcelable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.model.payload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HostReadyPayload(
    val supportedMessageTypes: List<String>,
    val isHelpcenterFullScreen: Boolean
) : Parcelable
