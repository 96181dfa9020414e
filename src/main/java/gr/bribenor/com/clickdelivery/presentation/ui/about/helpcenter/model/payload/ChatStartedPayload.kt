/*
 * Carries a chat id and a chat type, both as required non-null strings.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.model.payload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatStartedPayload(
    val chatId: String,
    val chatType: String,
) : Parcelable
