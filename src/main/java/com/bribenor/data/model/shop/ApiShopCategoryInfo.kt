/*
 * Wraps one nullable category name from JSON and parcels it as a single string.
 */
package com.bribenor.data.model.shop

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ApiShopCategoryInfo(

        @SerializedName(value = "name") var name: String?

) : Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readString()
        )

        /**
         * writeString accepts null and readString returns it, so a missing name round-trips as
         * null without a presence flag.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<ApiShopCategoryInfo> {
                override fun createFromParcel(parcel: Parcel): ApiShopCategoryInfo {
                        return ApiShopCategoryInfo(parcel)
                }

                override fun newArray(size: Int): Array<ApiShopCategoryInfo?> {
                        return arrayOfNulls(size)
                }
        }
}
