/*
 * Holds the data for one category row and writes it to and reads it back from a Parcel by hand.
 * writeToParcel writes code, title and image, then an int flag, and writes imageRes only when the
 * flag is 1. createFromParcel reads the values in that same order, so any new field must go at the
 * same position on both sides.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.datamodel

import android.os.Parcel
import android.os.Parcelable

data class ShopCategoriesDataViewModel(
    var code: String = "",
    var title: String = "",
    var image: String? = null,
    var imageRes: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopCategoriesDataViewModel> = object : Parcelable.Creator<ShopCategoriesDataViewModel> {
                // The !! on code and title relies on writeToParcel always writing these non-null
                // String properties.
                override fun createFromParcel(parcel: Parcel) = ShopCategoriesDataViewModel(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        }
                    )

                override fun newArray(size: Int) = arrayOfNulls<ShopCategoriesDataViewModel>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(title)
        dest.writeString(image)
        // A nullable Int cannot be written directly: a null imageRes becomes a single 0, while
        // imageRes 5 becomes 1 followed by 5.
        if (imageRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because a var property cannot be smart cast after the null check.
            dest.writeInt(imageRes!!)
        }
    }
}
