/*
 * Summarises a submitted order (shop, submission date, payment method, price, products and
 * vertical type) so it can be passed between Android components as a Parcelable. writeToParcel
 * lays the fields out in constructor order, and the CREATOR companion reads them back in exactly
 * that sequence. The date goes through Java serialization. Payment method, products and vertical
 * type are nested parcelables loaded with this class's class loader.
 */
package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.order.DomainUserOrderProduct
import com.bribenor.domain.model.payments.DomainPaymentMethod
import java.util.ArrayList
import java.util.Date

data class OrderInfo(val orderId: Long,
                     val shopName: String,
                     val shopId: Long,
                     val shopLogo: String?,
                     val submissionDate: Date?,
                     val paymentType: DomainPaymentMethod,
                     val price: Double,
                     val products: List<DomainUserOrderProduct>,
                     val verticalType: DomainShopInfoViewEnum = DomainShopInfoViewEnum.LIST): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(orderId)
        parcel.writeString(shopName)
        parcel.writeLong(shopId)
        parcel.writeString(shopLogo)
        parcel.writeSerializable(submissionDate)
        parcel.writeParcelable(paymentType, flags)
        parcel.writeDouble(price)
        // The count goes first so the reader knows how many entries follow; three products write
        // the int 3, then three parcelables.
        parcel.writeInt(products.size)
        products.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeParcelable(verticalType, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the static CREATOR field that Android looks up to rebuild
     * instances.
     */
    companion object CREATOR: Parcelable.Creator<OrderInfo> {
        override fun createFromParcel(parcel: Parcel): OrderInfo {
            return OrderInfo(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readParcelable<DomainPaymentMethod>(OrderInfo::class.java.classLoader)!!,
                    parcel.readDouble(),
                    parcel.let {
                        // Uses the count written by writeToParcel; an order with no products reads
                        // 0 and yields an empty list.
                        val count = it.readInt()
                        val resultArray = ArrayList<DomainUserOrderProduct?>(count)
                        for(i in 0 until count) {
                            resultArray.add(it.readParcelable(OrderInfo::class.java.classLoader))
                        }
                        // The cast is unchecked at runtime, so the entries stay whatever
                        // readParcelable returned.
                        resultArray as List<DomainUserOrderProduct>
                    },
                    parcel.readParcelable<DomainShopInfoViewEnum>(OrderInfo::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<OrderInfo?> {
            return arrayOfNulls(size)
        }
    }

}
