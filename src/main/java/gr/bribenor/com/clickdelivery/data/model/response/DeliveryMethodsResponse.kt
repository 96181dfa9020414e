/*
 * Wraps the delivery methods reply, where the JSON "data" object carries the method list and the
 * preselected key. Both are exposed as read-only properties that return null when "data" is
 * absent. Parceling writes only a presence flag and the nested Data, so cart is not carried and is
 * null on any instance rebuilt by CREATOR.
 */
package gr.bribenor.com.clickdelivery.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import gr.bribenor.com.clickdelivery.data.model.Cart

data class DeliveryMethodsResponse(
    @Expose @SerializedName("data") private val mData: Data? = null
) : BasicResponse(), Parcelable {

    /**
     * Not written by writeToParcel, so it comes back null after a parcel round trip.
     */
    var cart: Cart? = null

    val deliveryMethods get() = mData?.deliveryMethods

    val preselectedKey get() = mData?.preselectedKey

    companion object CREATOR : Parcelable.Creator<DeliveryMethodsResponse> {
        /**
         * Reads the flag written by writeToParcel; a nonzero value means a Data payload follows.
         */
        override fun createFromParcel(parcel: Parcel) = DeliveryMethodsResponse(
            if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<DeliveryMethodsResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val mData = this.mData
        if (mData != null) {
            parcel.writeInt(1)
            mData.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    data class Data(
        @Expose @SerializedName("delivery_methods") var deliveryMethods: List<DeliveryMethod>? = null,
        @Expose @SerializedName("selected") var preselectedKey: String? = null
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Data> {
            /**
             * Reads the list first and the preselected key second, mirroring the write order in
             * writeToParcel below.
             */
            override fun createFromParcel(parcel: Parcel) = Data(
                // presence flag, then item count followed by the items
                if (parcel.readInt() != 0) {
                    var size = parcel.readInt()
                    val list = ArrayList<DeliveryMethod>(size)
                    while (size != 0) {
                        list.add(DeliveryMethod.CREATOR.createFromParcel(parcel) as DeliveryMethod)
                        size--
                    }
                    list
                } else null,
                with(parcel) { readString() }
            )

            override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val deliveryMethods = this.deliveryMethods
            if (deliveryMethods != null) {
                parcel.writeInt(1)
                parcel.writeInt(deliveryMethods.size)
                for (method in deliveryMethods) {
                    method.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
            // Written after the list, so the reader reaches it only once every method has been
            // consumed; a null key is written as a null string and read back as null.
            parcel.writeString(preselectedKey)
        }
    }


}
