/*
 * Carries a button's action type and URI for Gson parsing and Parcelable transfer. The type is
 * written as a presence flag plus its enum name, and the URI as a nullable string.
 */
package gr.bribenor.com.clickdelivery.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ButtonAction(@SerializedName("type") var customActionType: ActionType? = null,
                        @SerializedName("uri") var customUri: String? = null
) : Parcelable {
    /**
     * For example, type null with uri "x" is written as 0 then "x". On reading, the 0 skips the
     * name read, and "x" is then read as the URI.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else ActionType.valueOf(parcel.readString()!!)},
            parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        customActionType.also { t ->
            dest.writeInt(if (t == null) 0 else 1)
            if (t != null) dest.writeString(t.name)
        }
        dest.writeString(customUri)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ButtonAction> {
        override fun createFromParcel(parcel: Parcel): ButtonAction {
            return ButtonAction(parcel)
        }

        override fun newArray(size: Int): Array<ButtonAction?> {
            return arrayOfNulls(size)
        }
    }
}
