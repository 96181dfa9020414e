/*
 * Describes a name and slug with an optional flag for whether it is a chain, and carries them as a
 * Parcelable. Because isChain is a nullable Boolean, it takes up to two ints: one for presence,
 * then one for the value.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcel
import android.os.Parcelable

data class DomainChainInfo(
    val name: String? = null,
    val slug : String? = null,
    val isChain : Boolean? = false

) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DomainChainInfo> = object : Parcelable.Creator<DomainChainInfo> {
            override fun createFromParcel(source: Parcel): DomainChainInfo {
                // Trace: isChain = true is written as 1 then 1 and read back as true; null is
                // written only as 0, so the second readInt is skipped.
                return DomainChainInfo(
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else {
                        val bool = source.readInt()
                        // Any nonzero int reads as true, though writeToParcel only writes 1 or 0.
                        bool != 0
                    }
                )
            }

            override fun newArray(size: Int): Array<DomainChainInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(slug)
        // Presence flag, followed by the value only when set
        dest.writeInt(if (isChain == null) 0 else 1)
        isChain?.let { dest.writeInt(if (it) 1 else 0) }
    }
}
