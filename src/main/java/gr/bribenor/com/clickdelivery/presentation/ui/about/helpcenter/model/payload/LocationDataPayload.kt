/*
 * Holds lat and lng as doubles, together with a source string, as a Parcelable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.model.payload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationDataPayload(
    val lat: Double,
    val lng: Double,
    val source: String
) : Parcelable
