/*
 * Lists three header sizes, each with a lowercase string value, and flattens the chosen constant
 * into a Parcel and rebuilds it from it. Only the constant's name is written, not its value field.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcel
import android.os.Parcelable

enum class DomainHeaderTypeEnum(val value: String) : Parcelable {
    SMALL("small"),
    MEDIUM("medium"),
    LARGE("large");

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The name, such as "MEDIUM", is written rather than value, because valueOf in the creator
        // looks constants up by name.
        dest.writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainHeaderTypeEnum> = DomainHeaderTypeEnumCreator()
    }
    class DomainHeaderTypeEnumCreator : Parcelable.Creator<DomainHeaderTypeEnum> {
        override fun createFromParcel(parcel: Parcel): DomainHeaderTypeEnum {
            // This throws if the string is null or does not match a constant's name.
            return DomainHeaderTypeEnum.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DomainHeaderTypeEnum?> {
            return arrayOfNulls(size)
        }
    }
}
