/*
 * Carries an offer tier, with its optional quantity and its list of items, through an Android
 * Parcel. writeToParcel puts down the line id, the title, a marker for the quantity, the item
 * count and then each item. createFromParcel reads these in the same order and rebuilds each item
 * through OfferTierItemModel.CREATOR. OfferModel calls both methods for each tier, so the two must
 * stay in step.
 */
package gr.bribenor.com.clickdelivery.data.domain

import android.os.Parcel
import android.os.Parcelable

data class OfferTierModel(
    var offerLine: Long,
    var title: String,
    var quantity: Int?,
    var items: List<OfferTierItemModel>
) : Parcelable {

    class OfferTierModelCreator : Parcelable.Creator<OfferTierModel> {
        override fun createFromParcel(parcel: Parcel): OfferTierModel {
            return OfferTierModel(
                parcel.readLong(),
                parcel.readString()!!,
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                mutableListOf<OfferTierItemModel>().apply {
                    // The loop runs count times, counting down only as a repeat counter, and each
                    // pass reads one item in the order it was written.
                    val count = parcel.readInt()
                    for (i in count downTo 1) {
                        add( OfferTierItemModel.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<OfferTierModel?> {
            return arrayOfNulls(size);
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(offerLine)
        parcel.writeString(title)
        when(quantity) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(quantity!!)
            }
        }
        // The count is written before the items so the reader knows how many to read back.
        val itemsCount = items.size
        parcel.writeInt(itemsCount)
        items.forEach { it.writeToParcel(parcel, 0) }
    }

    companion object {
        @JvmField
        val CREATOR = OfferTierModelCreator()
    }
}
