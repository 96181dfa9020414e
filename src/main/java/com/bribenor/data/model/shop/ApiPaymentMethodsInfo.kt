/*
 * Holds nullable yes/no flags that Gson fills from the JSON keys in the SerializedName
 * annotations, and lets Android pass them between components as a Parcelable. A Parcel stores no
 * field names, so the Parcel constructor must read the seven values in the same order that
 * writeToParcel writes them. CREATOR builds each instance through that constructor. A null flag is
 * kept apart from false all the way through a round trip.
 */
package com.bribenor.data.model.shop

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Because this is a data class, equals, hashCode and copy cover all seven constructor properties,
 * revolut included.
 */
data class ApiPaymentMethodsInfo (

      @SerializedName(value = "credit_card"      ) var creditCard       : Boolean?,
      @SerializedName(value = "cash"             ) var cash             : Boolean?,
      @SerializedName(value = "paypal"           ) var paypal           : Boolean?,
      @SerializedName(value = "google_pay"       ) var googlePay        : Boolean?,
      @SerializedName(value = "ticket_restaurant") var ticketRestaurant : Boolean?,
      @SerializedName(value = "pos_on_delivery"  ) var posOnDelivery    : Boolean?,
      @SerializedName(value = "revolutpay"       ) val revolut          : Boolean?

) : Parcelable {

      // Each value is a presence flag followed, when present, by the boolean as an int
      constructor(parcel: Parcel) : this(
            parcel.readInt().takeIf{it != 0}?.let{parcel.readInt() != 0},
            parcel.readInt().takeIf{it != 0}?.let{parcel.readInt() != 0},
            parcel.readInt().takeIf{it != 0}?.let{parcel.readInt() != 0},
            parcel.readInt().takeIf{it != 0}?.let{parcel.readInt() != 0},
            parcel.readInt().takeIf{it != 0}?.let{parcel.readInt() != 0},
            parcel.readInt().takeIf{it != 0}?.let{parcel.readInt() != 0},
            parcel.readInt().takeIf{it != 0}?.let{parcel.readInt() != 0}
      )

      /**
       * Writes the fields in constructor order. A null field writes the single int 0. A set field
       * writes 1 and then 1 or 0; for example, creditCard = false writes 1, 0. The elvis branch
       * runs only on null, because the let block returns Unit, which is never null.
       */
      override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                  creditCard?.let {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                  }?: writeInt(0)
                  cash?.let {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                  }?: writeInt(0)
                  paypal?.let {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                  }?: writeInt(0)
                  googlePay?.let {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                  }?: writeInt(0)
                  ticketRestaurant?.let {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                  }?: writeInt(0)
                  posOnDelivery?.let {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                  }?: writeInt(0)
                  revolut?.let {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                  }?: writeInt(0)
            }
      }

      /**
       * Returns 0 because no field holds a file descriptor or another special object.
       */
      override fun describeContents(): Int {
            return 0
      }

      /**
       * Android looks up the static CREATOR field, which a companion object named CREATOR
       * supplies, to rebuild instances from a Parcel.
       */
      companion object CREATOR : Parcelable.Creator<ApiPaymentMethodsInfo> {
            override fun createFromParcel(parcel: Parcel): ApiPaymentMethodsInfo {
                  return ApiPaymentMethodsInfo(parcel)
            }

            /**
             * The framework fills the array itself, so it starts as all nulls.
             */
            override fun newArray(size: Int): Array<ApiPaymentMethodsInfo?> {
                  return arrayOfNulls(size)
            }
      }
}
