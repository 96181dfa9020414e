/*
 * Holds one menu entry (prices, flags, tags, images, quantity limit) and passes it between Android
 * components as a Parcelable. writeToParcel emits the fields in constructor order, and
 * createFromParcel reads them back by position, so both lists must change together. Nullable
 * numbers travel behind an int flag: 1 then the value, or 0 alone. Booleans travel as 1 or 0.
 * getGroceriesTags and isQuickAddItem derive views from the stored fields, while getMaxQuantity
 * may rewrite maxItemCount before it is parcelled.
 */
package gr.bribenor.com.clickdelivery.data.domain

import android.os.Parcel
import android.os.Parcelable
import gr.bribenor.com.clickdelivery.data.model.Badge
import app.product.ProductTag as GroceryTag

data class MenuItemModel(
    var code: String,
    var name: String,
    var fullPrice: Double? = null,
    var price: Double,
    var description: String? = null,
    var badge: Badge? = null,
    var shortage: Boolean = false,
    var images: ImagesModel = ImagesModel(),
    var tags: MutableList<String> = arrayListOf(),
    var needServerCalculation: Boolean = false,
    var allowComments: Boolean = true,
    var quickAdd: Boolean = false,
    var hasVariations: Boolean = false,
    var hasOptions: Boolean = false,
    var metricUnitDescription: String? = null,
    var sizeInfo: String? = null,
    var maxItemCount: Int? = null,
    var isPopular: Boolean = false,
    var requiresConsent: Boolean = false
) : Parcelable {
    /**
     * Maps each raw tag string to a GroceryTag by comparing it with the BIO, GLUTEN_FREE and WEIGH
     * values; other strings are dropped, order is kept, and a repeated string yields a repeated
     * tag.
     */
    fun getGroceriesTags(): List<GroceryTag> {
        val groceriesTags = mutableListOf<GroceryTag>()

        this.tags.forEach { tag ->
            when {
                tag == GroceryTag.BIO.value -> {
                    groceriesTags.add(GroceryTag.BIO)
                }
                tag == GroceryTag.GLUTEN_FREE.value -> {
                    groceriesTags.add(GroceryTag.GLUTEN_FREE)
                }
                tag == GroceryTag.WEIGH.value -> {
                    groceriesTags.add(GroceryTag.WEIGH)
                }
            }
        }

        return groceriesTags
    }

    // A max item count of zero (or none) means there is no limit.
    fun getMaxQuantity(): Int {
        // A zero is written back into the field, so after one call maxItemCount holds
        // Int.MAX_VALUE and writeToParcel sends that instead of 0; for example, 0 returns
        // Int.MAX_VALUE and 5 returns 5.
        if (maxItemCount != null && maxItemCount == 0) {
            maxItemCount = Int.MAX_VALUE
        }
        return maxItemCount ?: Int.MAX_VALUE
    }

    /**
     * True only when quickAdd is set and the item is neither server-calculated nor popular;
     * quickAdd true with isPopular true gives false.
     */
    val isQuickAddItem: Boolean
        get() = quickAdd && !needServerCalculation && !isPopular

    companion object CREATOR : Parcelable.Creator<MenuItemModel> {
        override fun createFromParcel(parcel: Parcel): MenuItemModel {
            return MenuItemModel(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readDouble(),
                parcel.readString(),
                parcel.readSerializable() as Badge?,
                parcel.readInt() != 0,
                ImagesModel.createFromParcel(parcel),
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<MenuItemModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        if (fullPrice != null) {
            dest.writeInt(1)
            dest.writeDouble(fullPrice!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeDouble(price)
        dest.writeString(description)
        dest.writeSerializable(badge)
        dest.writeInt(if (shortage) 1 else 0)
        images.writeToParcel(dest, 0)
        dest.writeStringList(tags)
        dest.writeInt(if (needServerCalculation) 1 else 0)
        dest.writeInt(if (allowComments) 1 else 0)
        dest.writeInt(if (quickAdd) 1 else 0)
        dest.writeInt(if (hasVariations) 1 else 0)
        dest.writeInt(if (hasOptions) 1 else 0)
        dest.writeString(metricUnitDescription)
        dest.writeString(sizeInfo)
        if (maxItemCount != null) {
            dest.writeInt(1)
            dest.writeInt(maxItemCount!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (isPopular) 1 else 0)
        dest.writeInt(if (requiresConsent) 1 else 0)
    }
}
