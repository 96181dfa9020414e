/*
 * Holds a user's preferred language and the supported languages as a parcelable value, with none
 * supported by default.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.model.payload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Translation(
    val userPreferredLanguage: String,
    val supportedLanguages: List<String> = emptyList()
) : Parcelable
