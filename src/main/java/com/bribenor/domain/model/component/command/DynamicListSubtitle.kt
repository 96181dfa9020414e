/*
 * Describes a list subtitle by its type, title and an actionable flag, and moves it through a
 * Parcel. writeToParcel and the creator handle the three fields in the same order.
 */
package com.bribenor.domain.model.component.command

import android.os.Parcel
import android.os.Parcelable

public data class DynamicListSubtitle(
    val type: String?,
    val title: String?,
    val isActionable: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * DynamicListParameters calls this right after its own 1 flag, so the field order here must
     * match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(title)
        // The flag is written as an int, and the reader maps any nonzero value to true.
        dest.writeInt(if(isActionable) 1 else 0)
    }

    public class DynamicListSubtitleCreator : Parcelable.Creator<DynamicListSubtitle> {

        override fun createFromParcel(source: Parcel): DynamicListSubtitle {
            return DynamicListSubtitle(
                source.readString(),
                source.readString(),
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DynamicListSubtitle?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The type field is held as a plain String, and this class never checks it against these
     * values.
     */
    public enum class SubtitleType(public val value: String) {
        ADDRESS("address"),
        CUSTOM("custom")
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<DynamicListSubtitle> = DynamicListSubtitleCreator()
    }
}
