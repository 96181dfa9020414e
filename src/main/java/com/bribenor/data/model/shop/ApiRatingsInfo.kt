/*
 * Holds a rating summary, made of a nullable view string and an optional average and total, parsed
 * by Gson and parcelled for Android. The Parcel constructor reads in exactly the order that
 * writeToParcel writes.
 */
package com.bribenor.data.model.shop

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ApiRatingsInfo (

      @SerializedName(value = "view"   ) var view    : String?,
      @SerializedName(value = "average") var average : Double?,
      @SerializedName(value = "total"  ) var total   : Int?

) : Parcelable {

      /**
       * view is read directly as a nullable string. average and total each read a presence int
       * first, then read their value only when that int is nonzero.
       */
      constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
      )

      /**
       * A null average writes only 0, while an average of 4.5 writes 1 and then the double 4.5.
       * total follows the same pattern with an int.
       */
      override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                  writeString(view)
                  average?.let {
                        writeInt(1)
                        writeDouble(it)
                  }?: writeInt(0)
                  total?.let {
                        writeInt(1)
                        writeInt(it)
                  }?: writeInt(0)
            }
      }

      override fun describeContents(): Int {
            return 0
      }

      companion object CREATOR : Parcelable.Creator<ApiRatingsInfo> {
            override fun createFromParcel(parcel: Parcel): ApiRatingsInfo {
                  return ApiRatingsInfo(parcel)
            }

            override fun newArray(size: Int): Array<ApiRatingsInfo?> {
                  return arrayOfNulls(size)
            }
      }
}
