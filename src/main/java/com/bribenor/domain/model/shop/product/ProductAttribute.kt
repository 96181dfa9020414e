/*
 * ProductAttribute parcels itself by hand, while its nested types use generated Parcelize code.
 * writeToParcel and AttributeParcelCreator.createFromParcel must follow the same order: id, title,
 * the type's constant name, the typed list of values, then a 0/1 flag and, if the flag is 1, the
 * tracking. CREATOR exposes that creator under the field name Parcelable looks up.
 */
package com.bribenor.domain.model.shop.product

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

/**
 * A product attribute (for example a size) whose values each point at a product variant by item
 * code. Missing from the tree; written from its callers (ApiProductAttribute builds it, Product
 * parcels it with CREATOR/writeToParcel like its siblings, the product details screen reads it).
 */
data class ProductAttribute(
    val id: String,
    val title: String,
    val type: Type,
    val values: List<AttributeValue>,
    val tracking: Tracking? = null
) : Parcelable {

    /**
     * Type crosses a Parcel by its constant name and is rebuilt with valueOf, so value plays no
     * part in parcelling.
     */
    enum class Type(val value: String) {
        STANDARD("standard"),
        MINIMAL("minimal")
    }

    @Parcelize
    data class AttributeValue(
        val id: String,
        val title: String,
        val description: String,
        val image: String?,
        val shortage: Boolean,
        val selected: Boolean,
        val selectable: Boolean,
        val itemCode: String,
        val tracking: Tracking? = null
    ) : Parcelable {

        @Parcelize
        data class Tracking(
            val productId: String,
            val productName: String,
            val productPrice: Double
        ) : Parcelable
    }

    /**
     * Within ProductAttribute, the bare name Tracking means this class, not
     * AttributeValue.Tracking.
     */
    @Parcelize
    data class Tracking(val itemVariant: String) : Parcelable

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductAttribute> = AttributeParcelCreator()
    }

    class AttributeParcelCreator : Parcelable.Creator<ProductAttribute> {
        override fun newArray(size: Int): Array<ProductAttribute?> {
            return arrayOfNulls(size)
        }

        /**
         * The not-null assertions throw if a string or the list reads back as null. A flag of 0
         * gives null tracking; otherwise Tracking's creator reads the fields written right after
         * the flag.
         */
        override fun createFromParcel(parcel: Parcel): ProductAttribute {
            return ProductAttribute(
                parcel.readString()!!,
                parcel.readString()!!,
                Type.valueOf(parcel.readString()!!),
                parcel.createTypedArrayList(parcelableCreator<AttributeValue>())!!,
                if (parcel.readInt() == 0) null else parcelableCreator<Tracking>().createFromParcel(parcel)
            )
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, nFlags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(type.name)
        dest.writeTypedList(values)
        // The tracking is written inline without its class name, so the reader must call
        // Tracking's creator directly.
        if (tracking == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            tracking.writeToParcel(dest, nFlags)
        }
    }
}
