/*
 * Holds Google Pay data as a raw Gson JSON tree plus optional browser info, with keys given by
 * SerializedName, and parcels them by hand. The JSON goes out as text and is parsed back into a
 * JsonElement by PaymentDataCreator. browserInfo is framed by a 0/1 presence int and delegated to
 * its own writeToParcel and CREATOR.
 */
package com.bribenor.domain.model.models_from_main_project

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonElement
import com.google.gson.JsonParser

data class PaymentData(

        @SerializedName("google_pay")
        var googlePay: JsonElement? = null,
        @SerializedName("browser_info")
        var browserInfo: BrowserInfo? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // googlePay goes as its JSON text (null stays null), as Parcel cannot write a JsonElement.
            writeString(googlePay?.toString())
            // When browserInfo is present this writes 1 and then its data. The elvis branch runs
            // only when browserInfo is null, because let returns Unit from writeToParcel and Unit
            // is non-null.
            browserInfo?.let {
                parcel.writeInt(1)
                it.writeToParcel(this, flags)
            } ?: parcel.writeInt(0)


        }
    }

    class PaymentDataCreator : Parcelable.Creator<PaymentData> {
        override fun createFromParcel(parcel: Parcel): PaymentData {
            return PaymentData(
                    parcel.readString()?.let { JsonParser.parseString(it) },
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
