/*
 * Groups featured items under an optional string resource title and parcels the whole group,
 * writing each item inline through ViewFeaturedItem's own writeToParcel.
 */
package gr.bribenor.com.clickdelivery.data.model.restaurant.featuredItem

import android.os.Parcel
import android.os.Parcelable

data class ViewFeaturedItemContainer(
    val titleRes: Int?,
    val items: List<ViewFeaturedItem>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence flag precedes the optional title resource
        if (titleRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(titleRes)
        }
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ViewFeaturedItemContainer> {
        override fun createFromParcel(parcel: Parcel): ViewFeaturedItemContainer {
            // The flag tells a null title apart from a real value: null writes only 0, while a
            // title of 0 writes 1 then 0 and reads back as 0.
            val titleRes = if (parcel.readInt() == 0) null else parcel.readInt()
            val items = mutableListOf<ViewFeaturedItem>().apply {
                // The count written first sets how many items are read. For example, the sequence
                // 0, 2 followed by two item blocks yields a null title and two items.
                repeat(parcel.readInt()) { add(ViewFeaturedItem.CREATOR.createFromParcel(parcel)) }
            }

            return ViewFeaturedItemContainer(
                titleRes = titleRes,
                items = items
            )
        }

        override fun newArray(size: Int): Array<ViewFeaturedItemContainer?> = arrayOfNulls(size)
    }
}
