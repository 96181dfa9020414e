/*
 * Describes a status drawer with its type, title, subtitle, animation resource id and list of
 * Action buttons, built by Gson and passed on as a Parcelable. Action nests ButtonAction, and each
 * class writes its fields inline, so the whole tree flattens into one parcel in a fixed order.
 * Reading must mirror writing field for field. A change to any nested class's layout shifts every
 * later read.
 */
package gr.bribenor.com.clickdelivery.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.lottie.LottieResources

data class ComponentView(
        @SerializedName("type") var componentViewStatusType: DrawerType? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("subtitle") var subTitle: String? = null,
        internal var lottieRes: Int= LottieResources.getORDER_TIME_OUT_LOTTIE(),
        @SerializedName("actions") var actionList: List<Action?>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else DrawerType.valueOf(parcel.readString()!!) },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            // presence flag, then size, then a presence flag before each item
            parcel.readInt().let {
                if (it == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Action?>(size).apply {
                        repeat(size) {
                            // Each present item is rebuilt by Action's CREATOR, which matches the
                            // inline m.writeToParcel call on the write side.
                            add(if (parcel.readInt() == 0) null else Action.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            }) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        componentViewStatusType.also { p ->
            dest.writeInt(if (p == null) 0 else 1)
            if (p != null) dest.writeString(p.name)
        }
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeInt(lottieRes)

        // A null list writes only 0. An empty list writes 1 then 0, so it comes back as an empty
        // list, not null. For example, [a, null] is written as 1, 2, 1, a's fields, 0.
        actionList.also {the ->
            dest.writeInt(if (the == null) 0 else 1)
            if (the != null) {
                dest.writeInt(the.size)
                for (m in the) {
                    dest.writeInt(if (m == null) 0 else 1)
                    if (m != null) m.writeToParcel(dest, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComponentView> {
        override fun createFromParcel(parcel: Parcel): ComponentView {
            return ComponentView(parcel)
        }

        override fun newArray(size: Int): Array<ComponentView?> {
            return arrayOfNulls(size)
        }
    }
}
