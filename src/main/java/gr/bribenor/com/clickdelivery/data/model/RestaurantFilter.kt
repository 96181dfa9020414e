/*
 * Describes a restaurant filter from the server: its key, display name, allowed values, kind
 * (boolean or string), multi-select and enabled flags, and the values already selected. It crosses
 * Android components as a Parcelable, where writeToParcel and RestaurantFilterCreator move fields
 * in the same order. The nested Type enum parcels itself by its constant name.
 */
package gr.bribenor.com.clickdelivery.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class RestaurantFilter(
    @SerializedName("key")
    var key: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("values")
    var values: List<String>? = ArrayList(),
    @SerializedName("type")
    var type: Type? = null,
    @SerializedName("multiselect")
    var isMultiSelect: Boolean = false,
    @SerializedName("operator")
    var operator: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("enabled")
    var isEnabled: Boolean = false,
    @SerializedName("selected_values")
    var selectedValues: List<String>? = null
) : Parcelable {

    /**
     * The nullable type is preceded by a 0/1 marker, booleans are stored as ints, and both string
     * lists go through writeStringList so that createStringArrayList can rebuild them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(name)
        dest.writeStringList(values)
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Type writes its own name inline in the same parcel, so the reader hands the parcel
            // to Type.CREATOR at this same point.
            type!!.writeToParcel(dest, flags)
        }
        dest.writeInt((if (isMultiSelect) 1 else 0))
        dest.writeString(operator)
        dest.writeString(image)
        dest.writeInt((if (isEnabled) 1 else 0))
        dest.writeStringList(selectedValues)
    }

    override fun describeContents(): Int {
        return 0
    }

    class RestaurantFilterCreator : Parcelable.Creator<RestaurantFilter> {
        override fun createFromParcel(parcel: Parcel): RestaurantFilter {
            // A marker of 0 means type was null and nothing else was written for it; otherwise the
            // next string is the constant name.
            return RestaurantFilter(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else Type.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<RestaurantFilter?> {
            return arrayOfNulls(size)
        }

    }

    enum class Type : Parcelable {
        @SerializedName("boolean")
        BOOLEAN,

        @SerializedName("string")
        STRING;

        /**
         * Only the constant name is stored, so BOOLEAN is written as "BOOLEAN" and not as its JSON
         * value "boolean".
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        class RestaurantFilterTypeCreator : Parcelable.Creator<Type> {
            override fun createFromParcel(parcel: Parcel): Type {
                // valueOf throws on a name that matches no constant, and the !! throws if a null
                // string is read.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Type?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Type> = RestaurantFilterTypeCreator()
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantFilter> = RestaurantFilterCreator()
    }

}
