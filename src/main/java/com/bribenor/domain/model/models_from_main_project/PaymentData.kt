package com.bribenor.domain.model.models_from_main_project

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonElement

data class PaymentData(

        @SerializedName("google_pay")
        var googlePay: JsonElement? = null,
        @SerializedName("browser_info")
        var browserInfo: BrowserInfo? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // writeValue records the value's type along with it, so googlePay needs no separate
            // flag. Reading it back depends on the class loader passed to readValue.
            writeValue(googlePay)
            // browserInfo is preceded by a 1/0 flag, and the creator reads BrowserInfo data only
            // when the flag is non-zero.
            browserInfo?.let {
                parcel.writeInt(1)
                it.writeToParcel(this, flags)
            } ?: parcel.writeInt(0)


        }
    }

    class PaymentDataCreator : Parcelable.Creator<PaymentData> {
        override fun createFromParcel(parcel: Parcel): PaymentData {
            return PaymentData(
                    parcel.readValue(PaymentData::class.java.classLoader) as JsonElement?,
                    parcel.readInt().takeIf { it != 0 }?.run {
                        BrowserInfo.CREATOR.createFromParcel(parcel)
                    }
            )
        }

        override fun newArray(size: Int): Array<PaymentData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentData> = PaymentDataCreator()
    }
}
