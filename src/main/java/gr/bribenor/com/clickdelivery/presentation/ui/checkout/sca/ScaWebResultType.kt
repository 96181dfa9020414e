/*
 * Lists the outcomes an SCA web flow can report and makes them Parcelable so they can be put in a
 * Bundle or Intent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca

import android.os.Parcel
import android.os.Parcelable

/**
 * SCA web view result type.
 */
enum class ScaWebResultType : Parcelable {

    /**
     * SCA transaction succeeded
     */
    SUCCESS,

    /**
     *  SCA transaction failed
     */
    ERROR,

    /**
     * SCA transaction was cancelled
     */
    CANCEL,

    /**
     * SCA transaction expired
     */
    EXPIRE;

    override fun describeContents() = 0

    override fun toString(): String = when (this) {
        SUCCESS -> "success"
        ERROR -> "error"
        CANCEL -> "cancel"
        EXPIRE -> "expire"
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Writes the constant name, for example "EXPIRE", not the lowercase toString text.
        // createFromParcel reads it back with valueOf, which matches names only and throws on
        // anything else.
        dest.writeString(name)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ScaWebResultType> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<ScaWebResultType?> = arrayOfNulls(size)
        }
    }
}
