package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.model

import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.UUID
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Each instance built without an id gets its own random UUID, and payload defaults to a new empty
 * object rather than null.
 */
@Parcelize
data class Message(
    val type: String? = null,
    val id: String? = UUID.randomUUID().toString(),
    // Written to the parcel as a raw value with writeValue/readValue
    val payload: @RawValue JsonElement? = JsonObject()
) : Parcelable
