/*
 * Holds a reminder with optional text fields and lists of products and offers, and moves it
 * through an Android Parcel. writeToParcel writes the five strings, then writes each list as a
 * count followed by its elements. createFromParcel reads them in the same order and hands each
 * element to that type's own writeToParcel or CREATOR. Both sides must change together, or every
 * field after the change is read wrongly.
 */
package com.bribenor.domain.model.configuration

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product

data class Reminder(
    val id: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val itemsTitle: String? = null,
    val logo: String? = null,
    val items: List<Product>,
    val offers: List<Offer>
) : Parcelable {

    /**
     * Only the exact id "recommendation" counts, and a null id gives false.
     */
    fun isRecommendation(): Boolean{
        return id == "recommendation"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.apply {
            writeString(id)
            writeString(title)
            writeString(subtitle)

            writeString(itemsTitle)
            writeString(logo)

            // The size comes before the elements so the reader knows how many to parse. An empty
            // list writes just 0.
            writeInt(items.size)
            items.forEach { product: Product -> product.writeToParcel(this, flags ) }
            writeInt(offers.size)
            offers.forEach { offer: Offer -> offer.writeToParcel(this, flags ) }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<Reminder> {
        override fun createFromParcel(parcel: Parcel): Reminder {
            return parcel.run {
                val id = readString()
                val title = readString()
                val subtitle = readString()

                val itemsTitle = readString()
                val logo = readString()

                val itemsCount = readInt()
                val items: MutableList<Product> = mutableListOf()
                // A count of 0 or less runs no iterations and gives an empty list.
                for (i: Int in 0 until itemsCount) {
                    items.add(Product.CREATOR.createFromParcel(this))
                }
                val offersCount = readInt()
                val offers: MutableList<Offer> = mutableListOf()
                for (i: Int in 0 until offersCount) {
                    offers.add(Offer.CREATOR.createFromParcel(this))
                }
                Reminder(id, title, subtitle, itemsTitle, logo, items, offers)
            }
        }

        override fun newArray(size: Int): Array<Reminder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Reminder> = ParcelCreator()
    }
}
