package gr.bribenor.com.clickdelivery.data.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import gr.bribenor.com.clickdelivery.data.domain.PaymentMethodsInfo

data class ApiPaymentMethodsInfo(
    @Expose
    @SerializedName("credit_card")
    var creditCard: Boolean?,
    @Expose
    @SerializedName("cash")
    var cash: Boolean?,
    @Expose
    @SerializedName("paypal")
    var paypal: Boolean?,
    @Expose
    @SerializedName("google_pay")
    var googlePay: Boolean?,
    @Expose
    @SerializedName("ticket_restaurant")
    var ticketRestaurant: Boolean?
): Parcelable {
    // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null field writes one int and a set field writes two. For example, creditCard = true
        // writes 1,1, false writes 1,0 and null writes 0. The Elvis branch runs only when the
        // field itself is null, because the let block ends in writeInt and so returns Unit, never
        // null.
        creditCard?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        cash?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        paypal?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        googlePay?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        ticketRestaurant?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ApiPaymentMethodsInfo> = object : Parcelable.Creator<ApiPaymentMethodsInfo> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Reads mirror the write order. The presence int decides whether a second int is
                // consumed, so reordering either side shifts every later field.
                ApiPaymentMethodsInfo(
                    creditCard = if (this.readInt() != 0) this.readInt() != 0 else null,
                    cash = if (this.readInt() != 0) this.readInt() != 0 else null,
                    paypal = if (this.readInt() != 0) this.readInt() != 0 else null,
                    googlePay = if (this.readInt() != 0) this.readInt() != 0 else null,
                    ticketRestaurant = if (this.readInt() != 0) this.readInt() != 0 else null
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ApiPaymentMethodsInfo>(size)
        }
    }

    /**
     * Every missing flag becomes false, so an absent JSON key and an explicit false look the same
     * in the domain model.
     */
    fun toDomainModel(): PaymentMethodsInfo {
        return PaymentMethodsInfo(
            creditCard = creditCard ?: false,
            cash = cash ?: false,
            paypal = paypal ?: false,
            googlePay = googlePay ?: false,
            ticketRestaurant = ticketRestaurant ?: false
        )
    }
}
