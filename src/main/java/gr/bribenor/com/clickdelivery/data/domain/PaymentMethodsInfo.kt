/*
 * Carries which payment methods are accepted, as five boolean flags, through an Android Parcel.
 * Each flag is written as an int, 1 for true and 0 for false, in the order credit card, cash,
 * PayPal, Google Pay, restaurant ticket. createFromParcel reads them back in that same order and
 * treats any nonzero int as true, so reordering the writes without the reads would swap the flags.
 */
package gr.bribenor.com.clickdelivery.data.domain

import android.os.Parcel
import android.os.Parcelable

data class PaymentMethodsInfo(
    var creditCard: Boolean,
    var cash: Boolean,
    var paypal: Boolean,
    var googlePay: Boolean,
    var ticketRestaurant: Boolean
) : Parcelable {
    class PaymentMethodsInfoCreator : Parcelable.Creator<PaymentMethodsInfo> {
        override fun createFromParcel(parcel: Parcel?): PaymentMethodsInfo {
            return PaymentMethodsInfo(
                parcel!!.readInt()!=0,
                parcel.readInt()!=0,
                parcel.readInt()!=0,
                parcel.readInt()!=0,
                parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<PaymentMethodsInfo?> {
            return arrayOfNulls(size);
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel!!.writeInt(if (this.creditCard) {1} else {0})
        parcel.writeInt(if (this.cash) {1} else {0})
        parcel.writeInt(if (this.paypal) {1} else {0})
        parcel.writeInt(if (this.googlePay) {1} else {0})
        parcel.writeInt(if (this.ticketRestaurant) {1} else {0})
    }

    companion object {
        @JvmField val CREATOR = PaymentMethodsInfoCreator()

    }
}
