/*
 * Lists three phone calling modes as a Parcelable enum. Gson reads and writes them as lowercase
 * strings instead of the constant names.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.model.payload

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PhoneCallingType : Parcelable {
    @SerializedName("masked")
    MASKED,

    @SerializedName("normal")
    NORMAL,

    @SerializedName("none")
    NONE
}
