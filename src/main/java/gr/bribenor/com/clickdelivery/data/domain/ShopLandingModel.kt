/*
 * Carries a shop's id, title, logo, cover, slug and ratings across Android parcels. writeToParcel
 * writes the fields in a fixed order, and the nested creator reads them back in exactly that
 * order. The ratings part is handed to RatingsInfo's own writer and CREATOR, so its layout is
 * defined there.
 */
package gr.bribenor.com.clickdelivery.data.domain

import android.os.Parcel
import android.os.Parcelable

data class ShopLandingModel(var id: Long,
                            var title: String,
                            var logo: String,
                            var cover: String,
                            var slug: String,
                            var ratings: RatingsInfo
                            ) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeString(this.title)
        dest.writeString(this.logo)
        dest.writeString(this.cover)
        dest.writeString(this.slug)
        // Ratings go last, so createFromParcel must read them after the four strings. Any reorder
        // here must be mirrored there, because the parcel carries no field names.
        ratings.writeToParcel(dest, 0)
    }

    class ShopLandingModelCreator : Parcelable.Creator<ShopLandingModel> {

        override fun createFromParcel(dest: Parcel): ShopLandingModel {
            return ShopLandingModel(
                    dest.readLong(),
                    dest.readString(),
                    dest.readString(),
                    dest.readString(),
                    dest.readString(),
                    RatingsInfo.CREATOR.createFromParcel(dest)
            )
        }

        override fun newArray(size: Int): Array<ShopLandingModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShopLandingModel> = ShopLandingModelCreator()
    }
}
