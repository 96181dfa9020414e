/*
 * Carries one item of an offer tier through an Android Parcel. The three boolean flags are written
 * as ints, 1 for true and 0 for false, and any nonzero int reads back as true. The badge goes
 * through Java serialization and may be null. Reading must follow the same field order as
 * writeToParcel, because a Parcel keeps no field names.
 */
package gr.bribenor.com.clickdelivery.data.domain

import android.os.Parcel
import android.os.Parcelable
import gr.bribenor.com.clickdelivery.data.model.Badge

data class OfferTierItemModel(
    var code: String,
    var name: String,
    var hasVariations: Boolean,
    var hasOptions: Boolean,
    var shortage: Boolean,
    var badge: Badge?
): Parcelable {

    class OfferTierItemModelCreator : Parcelable.Creator<OfferTierItemModel> {
        override fun createFromParcel(parcel: Parcel): OfferTierItemModel {
            return OfferTierItemModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()!=0,
                parcel.readInt()!=0,
                parcel.readInt()!=0,
                parcel.readSerializable() as Badge?
            )
        }

        override fun newArray(size: Int): Array<OfferTierItemModel?> {
            return arrayOfNulls(size);
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeInt(if (this.hasVariations) {1} else {0})
        parcel.writeInt(if (this.hasOptions) {1} else {0})
        parcel.writeInt(if (this.shortage) {1} else {0})
        // The badge written here is read back in createFromParcel with a cast to Badge?, so a null
        // badge round-trips as null.
        parcel.writeSerializable(badge)
    }

    companion object {
        @JvmField
        val CREATOR = OfferTierItemModelCreator()
    }
}
