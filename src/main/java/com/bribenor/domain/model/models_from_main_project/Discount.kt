/*
 * Holds one discount as parsed from JSON by Gson, where each field's JSON key is given by its
 * SerializedName, and passes it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must use the same field order: id, title, description, type, amount,
 * mode presence flag and mode, logo, minimum order value, exclusions. The nested Mode enum is
 * Parcelable too and travels as its constant name inside the same parcel. getMode hides a missing
 * mode behind NONE.
 */
package com.bribenor.domain.model.models_from_main_project

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class Discount(
    @SerializedName("id")
    @Expose
    var mId: Long = 0,
    @SerializedName("title")
    @Expose
    var mTitle: String? = null,
    @SerializedName("description")
    @Expose
    var mDescription: String? = null,
    @SerializedName("type")
    @Expose
    var mType: String? = null,
    @SerializedName("amount")
    @Expose
    var amount: Double = 0.0,
    @SerializedName("mode")
    @Expose
    var mMode: Mode? = null,
    @SerializedName("logo")
    @Expose
    var logo: String? = null,
    @SerializedName("minimum_order_value")
    @Expose
    var minimumOrderValue: Double = 0.0,
    @SerializedName("exclusions")
    @Expose
    var exclusions: ArrayList<String>? = null

) : Parcelable {

    /**
     * A mode missing from the JSON leaves mMode null; callers get NONE, while the field stays null
     * so the parcel flag still records that it was absent.
     */
    fun getMode() = mMode ?: Mode.NONE

    /**
     * Gson matches the lowercase JSON strings through SerializedName, but a parcel carries the
     * Kotlin constant name, e.g. "AUTO_FREE_DELIVERY" rather than "auto_free_delivery".
     */
    enum class Mode : Parcelable {

        @SerializedName("none")
        @Expose
        NONE,

        @SerializedName("auto")
        @Expose
        AUTO,
        @SerializedName("pickup")
        @Expose
        PICKUP,
        @SerializedName("manual")
        @Expose
        MANUAL,

        @SerializedName("auto_free_delivery")
        @Expose
        AUTO_FREE_DELIVERY;

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Mode> = object : Parcelable.Creator<Mode> {

                override fun createFromParcel(source: Parcel): Mode {
                    // valueOf needs the exact constant name written by writeToParcel; a string
                    // matching no constant makes it throw IllegalArgumentException.
                    return Mode.valueOf(source.readString())
                }

                override fun newArray(size: Int): Array<Mode?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Discount> = object : Parcelable.Creator<Discount> {

            override fun createFromParcel(source: Parcel): Discount {
                // Arguments are read in the order writeToParcel wrote them, so reordering either
                // side shifts every later field; the mode's int flag is read first, and 0 means
                // null with no mode string after it.
                return Discount(
                        source.readLong(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readDouble(),
                        if (source.readInt() == 0) null else Mode.CREATOR.createFromParcel(source),
                        source.readString(),
                        source.readDouble(),
                        source.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<Discount?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(mId)
        dest.writeString(mTitle)
        dest.writeString(mDescription)
        dest.writeString(mType)
        dest.writeDouble(amount)
        // Presence flag, followed by the mode itself when set
        dest.writeInt(if (mMode == null) 0 else 1)
        // Called directly rather than through writeParcelable, so no class name is written and the
        // reader must call Mode.CREATOR itself.
        mMode?.writeToParcel(dest, flags)
        dest.writeString(logo)
        dest.writeDouble(minimumOrderValue)
        // Pairs with createStringArrayList on read; a null list is written as a null marker and
        // read back as null.
        dest.writeStringList(exclusions)
    }
}
