/*
 * Carries an optional order id and an optional event origin through a Parcel. The writer and the
 * creator follow the same order: a presence flag, the long if it is present, then the string.
 */
package com.bribenor.domain.model.component.command

import android.os.Parcel
import android.os.Parcelable

public data class ItemReplacementParameters(
    val orderId: Long?,
    val eventOrigin: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Parcel has no nullable long, so a 0 or 1 int comes first. A null id writes only the 0,
        // and an id of 42 writes 1 and then 42.
        if (orderId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(orderId)
        }
        dest.writeString(eventOrigin)
    }

    public class ItemReplacementParametersCreator : Parcelable.Creator<ItemReplacementParameters> {

        override fun createFromParcel(source: Parcel): ItemReplacementParameters {
            return ItemReplacementParameters(
                if (source.readInt() == 0) {
                    null
                } else source.readLong(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<ItemReplacementParameters?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ItemReplacementParameters> = ItemReplacementParametersCreator()
    }
}
