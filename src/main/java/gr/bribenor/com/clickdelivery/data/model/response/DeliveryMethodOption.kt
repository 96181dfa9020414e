/*
 * Describes one selectable delivery option: key, title, value, an optional enabled flag, a badge
 * and a view. Gson parses it, and it is parceled by hand in a fixed field order that
 * createFromParcel reads back.
 */
package gr.bribenor.com.clickdelivery.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import gr.bribenor.com.clickdelivery.data.model.Badge

data class DeliveryMethodOption(
    @Expose
    @SerializedName("key")
    var key: String? = null,

    @Expose
    @SerializedName("title")
    var title: String? = "",

    @Expose
    @SerializedName("value")
    var value: String? = "",

    @Expose
    @SerializedName("enabled")
    var enabled: Boolean? = null,

    @Expose
    @SerializedName("badge")
    var badge: Badge? = null,

    @Expose
    @SerializedName("view")
    var view: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(key)
            writeString(title)
            writeString(value)
            // enabled has three states: null writes 0, true writes 1 then 1, and false writes 1
            // then 0.
            enabled?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            // A null badge is written too, and readSerializable returns it as null.
            writeSerializable(badge)
            writeString(view)
        }
    }

    class DeliveryMethodOptionCreator : Parcelable.Creator<DeliveryMethodOption> {
        override fun createFromParcel(parcel: Parcel): DeliveryMethodOption =
            parcel.run {
                // A null title or value written to the parcel comes back as null; the empty-string
                // defaults apply only when the constructor call leaves a field out.
                DeliveryMethodOption(
                    key = readString(),
                    title = readString(),
                    value = readString(),
                    enabled = readInt().takeIf { it != 0 }?.let { readInt() != 0 },
                    badge = parcel.readSerializable() as Badge?,
                    view = readString()
                )
            }

        override fun newArray(size: Int): Array<DeliveryMethodOption?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryMethodOption> = DeliveryMethodOptionCreator()
    }

}
