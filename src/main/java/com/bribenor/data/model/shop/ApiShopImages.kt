/*
 * Holds the logo, cover and wide-logo strings plus three blur-hash strings for a shop, as parsed
 * by Gson, and parcels them as six strings in a fixed order. The constructor and writeToParcel
 * depend on each other only through that order.
 */
package com.bribenor.data.model.shop

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * logoBlurHash and coverBlurHash default to null, so Kotlin callers may leave these two out.
 */
data class ApiShopImages (

      @SerializedName(value = "logo"             ) var logo             : String?,
      @SerializedName("cover"                    ) var cover            : String?,
      @SerializedName("logo_wide"                ) var logoWide         : String?,
      @SerializedName(value = "logo_wide_bh"     ) var logoWideBlurHash : String?,
      @SerializedName(value = "logo_bh"          ) val logoBlurHash     : String?  = null,
      @SerializedName(value = "cover_bh"         ) val coverBlurHash    : String?  = null

) : Parcelable {
      /**
       * The strings are read by position, so this order must match writeToParcel. If the two drift
       * apart, a cover value would, for example, land in logo with no error.
       */
      constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
      )

      /**
       * Nulls need no flag int here, because writeString records null itself.
       */
      override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                  writeString(logo)
                  writeString(cover)
                  writeString(logoWide)
                  writeString(logoWideBlurHash)
                  writeString(logoBlurHash)
                  writeString(coverBlurHash)
            }
      }

      override fun describeContents(): Int {
            return 0
      }

      /**
       * Android reads this static CREATOR field to rebuild instances and to size typed arrays.
       */
      companion object CREATOR : Parcelable.Creator<ApiShopImages> {
            override fun createFromParcel(parcel: Parcel): ApiShopImages {
                  return ApiShopImages(parcel)
            }

            override fun newArray(size: Int): Array<ApiShopImages?> {
                  return arrayOfNulls(size)
            }
      }
}
