/*
 * Represents the three sign-in platforms as singleton objects that can pass through a Parcel.
 * toString maps each object to an AuthProvider value and lowercases its text. The when is
 * exhaustive over the sealed subclasses, so a new platform needs its own branch there.
 */
package com.bribenor.domain.model.user.social

import android.os.Parcel
import android.os.Parcelable
import user.AuthProvider

sealed class DomainSocialPlatform : Parcelable {

  override fun toString(): String =
    when (this) {
      Google -> AuthProvider.GOOGLE
      Facebook -> AuthProvider.FACEBOOK
      Huawei -> AuthProvider.HUAWEI
    }.toString().lowercase()

  object Google : DomainSocialPlatform() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // One int is written per platform, and the creator reads and discards it, so writes and
      // reads stay the same length.
      dest.writeInt(1)
    }

    override fun describeContents() = 0

    @JvmField val CREATOR: Parcelable.Creator<Google> = GoogleParcelCreator()

    class GoogleParcelCreator : Parcelable.Creator<Google> {
      override fun createFromParcel(parcel: Parcel): Google {
        parcel.readInt()
        // Returning the object itself keeps its identity, so checks such as the when in toString
        // still match after unparcelling.
        return Google
      }

      override fun newArray(size: Int): Array<Google?> = arrayOfNulls(size)
    }
  }

  object Facebook : DomainSocialPlatform() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // This uses the same one-int layout as Google, because the class name written by
      // writeParcelable, not this value, tells the platforms apart.
      dest.writeInt(1)
    }

    override fun describeContents() = 0

    @JvmField val CREATOR: Parcelable.Creator<Facebook> = FacebookParcelCreator()

    class FacebookParcelCreator : Parcelable.Creator<Facebook> {
      override fun createFromParcel(parcel: Parcel): Facebook {
        parcel.readInt()
        return Facebook
      }

      override fun newArray(size: Int): Array<Facebook?> = arrayOfNulls(size)
    }
  }

  object Huawei : DomainSocialPlatform() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    override fun describeContents() = 0

    @JvmField val CREATOR: Parcelable.Creator<Huawei> = HuaweiParcelCreator()

    class HuaweiParcelCreator : Parcelable.Creator<Huawei> {
      override fun createFromParcel(parcel: Parcel): Huawei {
        parcel.readInt()
        return Huawei
      }

      override fun newArray(size: Int): Array<Huawei?> = arrayOfNulls(size)
    }
  }
}
