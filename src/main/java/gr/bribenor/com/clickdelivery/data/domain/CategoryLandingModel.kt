/*
 * Carries a category's display data and its shop list as a Parcelable. writeToParcel writes the
 * scalar fields, then the alias list, then a shop count followed by each shop's own parcel data.
 * The Parcel constructor, reached through CREATOR, reads them back in that same order, so any
 * change to field order or types must be made on both sides.
 */
package gr.bribenor.com.clickdelivery.data.domain

import android.os.Parcel
import android.os.Parcelable

data class CategoryLandingModel(var name: String,
                                var vertical: String,
                                var primaryAlias: String,
                                var description: String,
                                var rank: Int,
                                var image: String,
                                var aliases: List<String>,
                                var shops: List<ShopLandingModel>): Parcelable {
    /**
     * Every string read is asserted non-null, which holds because the matching properties are
     * non-null types and so are never written as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            // shops are written as a count followed by each shop's own parcel data
            parcel.readInt().let { count ->
                ArrayList<ShopLandingModel>(count).apply {
                    repeat(count) {
                        // Each shop consumes exactly the data its own writeToParcel produced,
                        // leaving the parcel positioned at the next shop.
                        add(ShopLandingModel.CREATOR.createFromParcel(parcel) as ShopLandingModel)
                    }
                }
            })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(vertical)
        parcel.writeString(primaryAlias)
        parcel.writeString(description)
        parcel.writeInt(rank)
        parcel.writeString(image)
        parcel.writeStringList(aliases)

        // The count lets the reader size its list and know how many shop records follow; with no
        // shops only a 0 is written.
        parcel.writeInt(shops.size)
        shops.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryLandingModel> {
        override fun createFromParcel(parcel: Parcel): CategoryLandingModel {
            return CategoryLandingModel(parcel)
        }

        override fun newArray(size: Int): Array<CategoryLandingModel?> {
            return arrayOfNulls(size)
        }
    }
}
