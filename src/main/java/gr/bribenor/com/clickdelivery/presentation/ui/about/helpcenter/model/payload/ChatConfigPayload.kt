/*
 * Bundles a Delivery, a Translation and a PhoneCallingType into one Parcelable value, and none of
 * the three may be null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.model.payload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatConfigPayload(
    val delivery: Delivery,
    val translation: Translation,
    val phoneCallingType: PhoneCallingType
) : Parcelable
