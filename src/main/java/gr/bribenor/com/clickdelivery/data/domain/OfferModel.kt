/*
 * Carries an offer, with its price, transport methods, badge, tiers and images, through an Android
 * Parcel so it can be passed between components. writeToParcel writes the fields in a fixed order,
 * and createFromParcel reads them back in exactly that order. Each tier and the images object
 * write themselves and are rebuilt through their own CREATORs. Any change to the field order must
 * be made on both sides together.
 */
package gr.bribenor.com.clickdelivery.data.domain

import android.os.Parcel
import android.os.Parcelable
import gr.bribenor.com.clickdelivery.data.model.Badge

data class OfferModel(
    var id: Long,
    var title: String,
    var description: String,
    var price: Double?,
    var transportMethods: List<String>,
    var badge: Badge?,
    var tiers: List<OfferTierModel>,
    var images: ImagesModel
) : Parcelable {

    class OfferModelCreator : Parcelable.Creator<OfferModel> {
        override fun createFromParcel(parcel: Parcel): OfferModel {
            return OfferModel(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readDouble()
                },
                parcel.createStringArrayList()!!,
                parcel.readSerializable() as Badge?,
                mutableListOf<OfferTierModel>().apply {
                    val count = parcel.readInt()
                    for (i in count downTo 1) {
                        add( OfferTierModel.CREATOR.createFromParcel(parcel))
                    }
                },
                ImagesModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OfferModel?> {
            return arrayOfNulls(size);
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(description)
        when(price) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeDouble(price!!)
            }
        }
        parcel.writeStringList(transportMethods)
        parcel.writeSerializable(badge)
        // This count lets the reader tell where the tiers end and the image data begins.
        val tiersCount = tiers.size
        parcel.writeInt(tiersCount)
        tiers.forEach { it.writeToParcel(parcel, 0) }
        images.writeToParcel(parcel, 0)
    }

    companion object {
        @JvmField
        val CREATOR = OfferModelCreator()
    }
}
