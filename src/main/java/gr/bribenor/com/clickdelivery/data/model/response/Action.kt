/*
 * Describes one server-driven button with its style, label and triggered action, parsed by Gson
 * and passed on as a Parcelable. Each nullable enum or object is written as a 0/1 presence flag,
 * and the value follows only when the flag is 1. The Parcel constructor reads back the same
 * sequence.
 */
package gr.bribenor.com.clickdelivery.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Action(@SerializedName("component") var componentActionType: ButtonStyle? = null,
                  @SerializedName("title") var title: String? = null,
                  @SerializedName("action") var buttonAction : ButtonAction? = null
) : Parcelable {
    /**
     * The style is stored by enum name, and valueOf throws if the name matches no ButtonStyle
     * constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else ButtonStyle.valueOf(parcel.readString()!!) },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else ButtonAction(parcel) })

    override fun writeToParcel(dest: Parcel, flags: Int) {
        componentActionType.also { c ->
            dest.writeInt(if (c == null) 0 else 1)
            if (c != null) dest.writeString(c.name)
        }
        dest.writeString(title)
        buttonAction.also { f ->
            dest.writeInt(if (f == null) 0 else 1)
            // ButtonAction writes its fields inline with no class header, so the reader calls
            // ButtonAction(parcel) straight after the flag.
            if (f != null) f.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Action> {
        override fun createFromParcel(parcel: Parcel): Action {
            return Action(parcel)
        }

        override fun newArray(size: Int): Array<Action?> {
            return arrayOfNulls(size)
        }
    }
}
