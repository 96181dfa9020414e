/*
 * Holds a product's unit description, size text, image URLs and badge, filled by Gson from JSON
 * and passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the four fields in the same order: two strings, the images as a Serializable, then
 * the badge as a Parcelable.
 */
package gr.bribenor.com.clickdelivery.data.model.product

import android.os.Parcel
import android.os.Parcelable
import app.domain.catalog.ImageUrls
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bribenor.domain.model.badge.DomainBadge

open class BaseProductModel(
        @Expose @SerializedName("metric_unit_description") var metricDescription: String? = null,
        @Expose @SerializedName("size_info") var sizeInfo: String? = null,
        @Expose @SerializedName("images") var images: ImageUrls? = null,
        @Expose @SerializedName("badge") var badge: DomainBadge? = null
) : Parcelable {
    /**
     * Reads the fields back in the exact order writeToParcel wrote them. The badge is resolved
     * with this class's class loader, and a null badge or null images come back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as ImageUrls?,
            parcel.readParcelable(BaseProductModel::class.java.classLoader))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(metricDescription)
        dest.writeString(sizeInfo)
        dest.writeSerializable(images)
        dest.writeParcelable(badge, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseProductModel> {
        override fun createFromParcel(parcel: Parcel): BaseProductModel {
            return BaseProductModel(parcel)
        }

        override fun newArray(size: Int): Array<BaseProductModel?> {
            return arrayOfNulls(size)
        }
    }
}
