/*
 * Models one product line in the cart, serialized to JSON by Gson for the fields with exposed keys
 * and flattened into a Parcel by hand for every field. writeToParcel and CartProductCreator must
 * write and read the same sequence, and nullable values are preceded by a 1/0 presence flag. A
 * copy constructor duplicates a line under a new uuid, resetQuantity sets the quantity back to the
 * minimum, and hasMaterials and hasTag treat a null list as holding nothing.
 */
package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * The first four properties carry Expose with both directions off, so a Gson instance that honors
 * Expose leaves them out of JSON, yet they still go through the Parcel. offerLine defaults to -1
 * rather than null, and uuid is random for each instance unless one is passed in.
 */
class CartProduct constructor(
        @Expose(deserialize = false, serialize = false)
        var materialNames: MutableMap<String, String>? = null,
        @Expose(deserialize = false, serialize = false)
        var name: String = "",
        @Expose(deserialize = false, serialize = false)
        var image: String = "",
        @Expose(deserialize = false, serialize = false)
        var tags: MutableList<String>? = mutableListOf(),
        @Expose
        @SerializedName("product_id")
        var productId: String,
        @Expose
        @SerializedName("materials")
        var materials: MutableList<String?>? = mutableListOf(),
        @Expose
        @SerializedName("description")
        var description: String? = null,
        @Expose
        @SerializedName("metric_unit_description")
        var metricDescription: String? = null,
        @Expose
        @SerializedName("size_info")
        var sizeInfo: String? = null,
        @Expose
        @SerializedName("comment")
        var comment: String? = null,
        @Expose
        @SerializedName("quantity")
        var quantity: Int = 0,
        @Expose
        @SerializedName("offer")
        var offerLine: Long? = -1L,
        @Expose
        @SerializedName("price")
        var price: Double = 0.0,
        @Expose
        @SerializedName("full_price")
        var priceWithoutDiscount: Double = 0.0,
        @Expose
        @SerializedName("total")
        var total: Double = 0.0,
        @Expose
        @SerializedName("badge")
        var badge: Badge? = null,
        @Expose
        @SerializedName("isQuickAdd")
        var isQuickAdd: Boolean = false,
        @Expose
        @SerializedName("uuid")
        var uuid: String = UUID.randomUUID().toString(),
        @Expose
        @SerializedName("allowComments")
        var allowComments: Boolean? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartProduct> = CartProductCreator()
        /**
         * Lower bound that resetQuantity restores a line's quantity to.
         */
        const val MINIMUM_QUANTITY_ITEM = 1
    }

    // Copies every field except uuid, which falls back to its default, so the copy gets a new
    // random UUID. The map, the lists and the badge are passed as the same references, so edits to
    // them show in both objects.
    constructor(cartProduct: CartProduct) : this(
            cartProduct.materialNames,
            cartProduct.name,
            cartProduct.image,
            cartProduct.tags,
            cartProduct.productId,
            cartProduct.materials,
            cartProduct.description,
            cartProduct.metricDescription,
            cartProduct.sizeInfo,
            cartProduct.comment,
            cartProduct.quantity,
            cartProduct.offerLine,
            cartProduct.price,
            cartProduct.priceWithoutDiscount,
            cartProduct.total,
            cartProduct.badge,
            cartProduct.isQuickAdd,
            allowComments = cartProduct.allowComments
    )

    fun hasMaterials(): Boolean {
        // Gives false for both a null and an empty list.
        return materials != null && materials?.isNotEmpty() == true
    }

    fun hasTag(tag: String?): Boolean {
        // A null tags list gives false; the lookup is an exact, case-sensitive match on the whole
        // string.
        return tags != null && tags?.contains(tag) == true
    }

    class CartProductCreator : Parcelable.Creator<CartProduct> {
        override fun createFromParcel(parcel: Parcel): CartProduct {
            // The map is preceded by a presence flag and an entry count; if a key repeats in the
            // parcel, the later value wins.
            val materialNames = when {
                parcel.readInt() != 0 -> {
                    val materialNamesMap = mutableMapOf<String, String>()
                    val size = parcel.readInt()
                    for (i in size downTo 1) {
                        val key = parcel.readString()
                        val value = parcel.readString()
                        materialNamesMap[key] = value
                    }
                    materialNamesMap
                }
                else -> null
            }
            // Named arguments are evaluated in the order written here, which matches
            // writeToParcel's field order; moving a line here without changing the writer changes
            // which value lands in which field.
            return CartProduct(
                    materialNames = materialNames,
                    name = parcel.readString(),
                    image = parcel.readString(),
                    tags = parcel.createStringArrayList(),
                    productId = parcel.readString(),
                    materials = parcel.createStringArrayList(),
                    description = parcel.readString(),
                    metricDescription = parcel.readString(),
                    sizeInfo = parcel.readString(),
                    comment = parcel.readString(),
                    quantity = parcel.readInt(),
                    offerLine = if (parcel.readInt() != 0) parcel.readLong() else null,
                    price = parcel.readDouble(),
                    priceWithoutDiscount = parcel.readDouble(),
                    total = parcel.readDouble(),
                    badge = parcel.readSerializable() as Badge?,
                    isQuickAdd = parcel.readInt() != 0,
                    uuid = parcel.readString(),
                    allowComments = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<CartProduct?> {
            return arrayOfNulls(size)
        }
    }

    fun resetQuantity() {
        // Sets the quantity to 1 whatever its current value.
        this.quantity = MINIMUM_QUANTITY_ITEM
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (materialNames != null) {
            parcel.writeInt(1)
            // The entry count comes first so the reader knows how many key/value string pairs
            // follow; entries are written in the map's iteration order.
            parcel.writeInt(materialNames?.size!!)
            val map = materialNames
            map?.let {
                for ((key, value) in it) {
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(this.name)
        parcel.writeString(this.image)
        // writeStringList stores -1 for a null list, which createStringArrayList turns back into
        // null, so no extra flag is needed here.
        parcel.writeStringList(this.tags)
        parcel.writeString(this.productId)
        parcel.writeStringList(this.materials)
        parcel.writeString(this.description)
        parcel.writeString(this.metricDescription)
        parcel.writeString(this.sizeInfo)
        parcel.writeString(this.comment)
        parcel.writeInt(this.quantity)
        // offerLine gets a presence flag so that null stays distinct from the default -1.
        if (this.offerLine != null) {
            parcel.writeInt(1)
            this.offerLine?.let { parcel.writeLong(it) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeDouble(this.price)
        parcel.writeDouble(this.priceWithoutDiscount)
        parcel.writeDouble(this.total)
        // Badge goes through Java serialization rather than its Parcelable wrapper, matching
        // readSerializable in the creator.
        parcel.writeSerializable(this.badge)
        parcel.writeInt(if (this.isQuickAdd) 1 else 0)
        parcel.writeString(this.uuid)
        if (this.allowComments != null) {
            parcel.writeInt(1)
            this.allowComments?.let { parcel.writeInt(if (it) 1 else 0) }
        } else {
            parcel.writeInt(0)
        }
    }
}
