/*
 * Models a user's rating of a restaurant as parsed by Gson and moves it between Android components
 * as a Parcelable. A rating holds scores for quality, service, delivery time and overall, plus a
 * decimal overall score, the rated restaurant and an editable flag. writeToParcel and
 * RatingCreator share one layout: first name, the created date via Java serialization, and
 * comment. Next comes each nullable number, and then the nested Restaurant, each behind an int
 * presence flag, and finally the editable flag as an int. Restaurant writes its own fields inline
 * and is read back through Restaurant.CREATOR directly, so both readers must change in step with
 * both writers.
 */
package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

class Rating(@field:SerializedName("first_name")
             var firstName: String?, @field:SerializedName("created")
             var created: Date?, @field:SerializedName("comment")
             var comment: String?, @field:SerializedName("quality")
             var quality: Int?, @field:SerializedName("service")
             var service: Int?, @field:SerializedName("delivery_time")
             var deliveryTime: Int?, @field:SerializedName("overall")
             var overall: Int?, @field:SerializedName("overall_numeric")
             var overallDecimal: Double?, @field:SerializedName("restaurant")
             var restaurant: Restaurant?, @field:SerializedName("can_be_edited")
             var isEditable: Boolean = false) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeSerializable(created)
        dest.writeString(comment)
        // Each nullable Int is written as a flag then its value: quality 4 writes 1 and then 4,
        // while null writes only 0. The reader therefore checks the flag before reading a value.
        if (quality == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quality!!)
        }
        if (service == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(service!!)
        }
        if (deliveryTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deliveryTime!!)
        }
        if (overall == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(overall!!)
        }
        // Same flag scheme, but the value is a double; 4.5 writes 1 and then 4.5.
        if (overallDecimal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(overallDecimal!!)
        }
        // The restaurant is inlined through its own writeToParcel rather than writeParcelable, so
        // no class name goes into the parcel and the reader calls Restaurant.CREATOR itself.
        if (restaurant == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            restaurant!!.writeToParcel(dest, flags)
        }
        // The Boolean is stored as an int and read back as true for any nonzero value.
        dest.writeInt(if (isEditable) 1 else 0)
    }

    /**
     * The rated restaurant: id and shopId are primitive Longs defaulting to 0, and name, address
     * and logo default to null. Its parcel layout is id, name, address, logo, shopId.
     */
    class Restaurant(@field:SerializedName("id")
                     var id: Long = 0, @field:SerializedName("name")
                     var name: String? = null, @field:SerializedName("address")
                     var address: String? = null, @field:SerializedName("logo")
                     var logo: String? = null, @field:SerializedName("shop_id")
                     var shopId: Long = 0) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeString(name)
            dest.writeString(address)
            dest.writeString(logo)
            dest.writeLong(shopId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Restaurant> = RestaurantCreator()
        }

        class RestaurantCreator : Parcelable.Creator<Restaurant> {
            override fun createFromParcel(`in`: Parcel): Restaurant {
                // Reads in writeToParcel's order: id, name, address, logo, shopId.
                return Restaurant(
                        `in`.readLong(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readLong()
                )
            }

            override fun newArray(size: Int): Array<Restaurant?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rating> = RatingCreator()
    }

    class RatingCreator : Parcelable.Creator<Rating> {
        override fun createFromParcel(`in`: Parcel): Rating {
            // Each nullable value is preceded by a presence flag
            return Rating(
                    `in`.readString(),
                    `in`.readSerializable() as Date?,
                    `in`.readString(),
                    if (`in`.readInt() == 0) {
                        // A 0 flag means nothing else was written for this field, so no value is
                        // read.
                        null
                    } else {
                        // The blocks follow constructor order: quality, service, deliveryTime,
                        // overall. Swapping any of them would shift every later value.
                        `in`.readInt()
                    },
                    if (`in`.readInt() == 0) {
                        null
                    } else {
                        `in`.readInt()
                    },
                    if (`in`.readInt() == 0) {
                        null
                    } else {
                        `in`.readInt()
                    },
                    if (`in`.readInt() == 0) {
                        null
                    } else {
                        `in`.readInt()
                    },
                    if (`in`.readInt() == 0) {
                        null
                    } else {
                        // readDouble matches the writeDouble used for overallDecimal; reading an
                        // int here would misalign the restaurant and editable flag that follow.
                        `in`.readDouble()
                    },
                    if (`in`.readInt() == 0) {
                        null
                    } else {
                        Restaurant.CREATOR.createFromParcel(`in`)
                    },
                    `in`.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Rating?> {
            return arrayOfNulls(size)
        }
    }

}
