/*
 * Holds the checkout list split into two sections and parcels them by hand. Each section is
 * written as its item count followed by that many items, and createFromParcel reads them back in
 * exactly that order. Because of this, writeToParcel and createFromParcel must change together.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class CheckoutItemData(
    val firstSectionItemList: List<CheckoutItem>,
    val secondSectionItemList: List<CheckoutItem>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(firstSectionItemList.size)
        // writeParcelable also records each item's class name, which lets readParcelable find the
        // matching CheckoutItem subclass CREATOR. For example, sections of two items and zero
        // items are written as 2, item, item, 0.
        firstSectionItemList.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(secondSectionItemList.size)
        secondSectionItemList.forEach { parcel.writeParcelable(it, flags) }
    }

    companion object CREATOR : Parcelable.Creator<CheckoutItemData> {
        override fun createFromParcel(parcel: Parcel): CheckoutItemData {
            val firstSize = parcel.readInt()
            val firstSectionItemList = ArrayList<CheckoutItem?>(firstSize)
            for (index in 0 until firstSize) {
                firstSectionItemList.add(parcel.readParcelable(CheckoutItemData::class.java.classLoader))
            }
            val secondSize = parcel.readInt()
            val secondSectionItemList = ArrayList<CheckoutItem?>(secondSize)
            for (index in 0 until secondSize) {
                secondSectionItemList.add(parcel.readParcelable(CheckoutItemData::class.java.classLoader))
            }
            // The lists were filled with nullable items, and this cast passes them on without
            // checking any entry.
            @Suppress("UNCHECKED_CAST")
            return CheckoutItemData(
                firstSectionItemList as List<CheckoutItem>,
                secondSectionItemList as List<CheckoutItem>
            )
        }

        override fun newArray(size: Int): Array<CheckoutItemData?> {
            return arrayOfNulls(size)
        }
    }
}
