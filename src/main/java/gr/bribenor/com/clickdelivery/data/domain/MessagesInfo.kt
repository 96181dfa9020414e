/*
 * Carries four message strings (delivery information, closed reason, information, description)
 * across Android components as a Parcelable.
 */
package gr.bribenor.com.clickdelivery.data.domain

import android.os.Parcel
import android.os.Parcelable

data class MessagesInfo(
    var deliveryInformation: String,
    var closedReason: String,
    var information: String,
    var description: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MessagesInfo> {
        /**
         * Reads the strings back in the order writeToParcel wrote them; each read is asserted
         * non-null, which the non-null property types guarantee on the writing side.
         */
        override fun createFromParcel(parcel: Parcel): MessagesInfo {
            return MessagesInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MessagesInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deliveryInformation)
        dest.writeString(closedReason)
        dest.writeString(information)
        dest.writeString(description)
    }
}
