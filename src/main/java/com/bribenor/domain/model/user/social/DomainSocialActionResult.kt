/*
 * Models the outcome of a social sign-in attempt as one of three Parcelable cases, each tied to
 * the DomainSocialPlatform it came from. Every case writes its platform first with writeParcelable
 * and then its own fields, and its creator reads them back in that order. Reordering a write
 * therefore requires the matching read to change as well.
 */
package com.bribenor.domain.model.user.social

import android.os.Parcel
import android.os.Parcelable

sealed class DomainSocialActionResult : Parcelable {

  abstract val socialPlatform: DomainSocialPlatform

  data class Success(override val socialPlatform: DomainSocialPlatform, val token: String) :
    DomainSocialActionResult() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // writeParcelable records the platform's class name before its data, so the read side can
      // find the matching singleton's CREATOR.
      dest.writeParcelable(socialPlatform, flags)
      dest.writeString(token)
    }

    override fun describeContents() = 0

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<Success> = SuccessParcelCreator()
    }

    class SuccessParcelCreator : Parcelable.Creator<Success> {
      override fun createFromParcel(parcel: Parcel): Success =
        Success(
          parcel.readParcelable<DomainSocialPlatform>(Success::class.java.classLoader)!!,
          parcel.readString()!!
        )

      override fun newArray(size: Int): Array<Success?> = arrayOfNulls(size)
    }
  }

  data class Error(
    override val socialPlatform: DomainSocialPlatform,
    val isNetworkError: Boolean = false,
    val errorMessage: String? = null
  ) : DomainSocialActionResult() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeParcelable(socialPlatform, flags)
      dest.writeInt(if (isNetworkError) 1 else 0)
      // errorMessage may be null, so unlike the platform it is read back without a non-null
      // assertion.
      dest.writeString(errorMessage)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<Error> = ErrorParcelCreator()
    }

    class ErrorParcelCreator : Parcelable.Creator<Error> {
      override fun createFromParcel(parcel: Parcel): Error {
        return Error(
          parcel.readParcelable<DomainSocialPlatform>(Error::class.java.classLoader)!!,
          parcel.readInt() != 0,
          parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<Error?> = arrayOfNulls(size)
    }
  }

  data class Canceled(override val socialPlatform: DomainSocialPlatform) :
    DomainSocialActionResult() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Only the platform is stored, because a cancellation carries no other data.
      dest.writeParcelable(socialPlatform, flags)
    }

    override fun describeContents() = 0

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<Canceled> = CanceledParcelCreator()
    }

    class CanceledParcelCreator : Parcelable.Creator<Canceled> {
      override fun createFromParcel(parcel: Parcel): Canceled =
        Canceled(parcel.readParcelable<DomainSocialPlatform>(Canceled::class.java.classLoader)!!)

      override fun newArray(size: Int): Array<Canceled?> = arrayOfNulls(size)
    }
  }
}
