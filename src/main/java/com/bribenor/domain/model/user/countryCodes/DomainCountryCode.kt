/*
 * Carries one country entry (flag, name, code, default marker) and flattens it into a Parcel as
 * three strings followed by an int, which the nested creator reads back in the same order.
 */
package com.bribenor.domain.model.user.countryCodes

import android.os.Parcel
import android.os.Parcelable

data class DomainCountryCode(
  val countryFlag: String = "",
  val countryName: String = "",
  val countryCode: String = "",
  val isDefault: Boolean = false
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(countryFlag)
    dest.writeString(countryName)
    dest.writeString(countryCode)
    // Booleans travel as 1 or 0, and the reader treats any non-zero value as true.
    dest.writeInt(if (isDefault) 1 else 0)
  }

  override fun describeContents() = 0

  class CountryCodeParcelCreator : Parcelable.Creator<DomainCountryCode> {
    override fun createFromParcel(parcel: Parcel): DomainCountryCode {
      return DomainCountryCode(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
      )
    }

    override fun newArray(i: Int): Array<DomainCountryCode?> = arrayOfNulls(i)
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<DomainCountryCode> = CountryCodeParcelCreator()
  }
}
