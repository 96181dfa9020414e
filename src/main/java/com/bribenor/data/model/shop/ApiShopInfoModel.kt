/*
 * Holds a shop's details as parsed from JSON by Gson and flattens them into an Android Parcel, so
 * the record can travel between components and be rebuilt field by field. The Parcel constructor
 * and writeToParcel are mirror images: each reads exactly what the other writes, in the same field
 * order, so both must change together. Nullable scalars, nested Parcelables and lists are preceded
 * by an int marker, 0 for null and 1 for present. CREATOR is the entry point Android calls to
 * rebuild the record.
 */
package com.bribenor.data.model.shop

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.models_from_main_project.ApiMessagesInfo

/**
 * The SerializedName keys bind each property to its JSON field, so a property can be renamed in
 * Kotlin without breaking parsing. Every property is nullable, and any JSON field that is absent
 * arrives as null.
 */
data class ApiShopInfoModel(
    @SerializedName("id")
    var id: Long?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("ratings")
    var ratings: ApiRatingsInfo?,
    @SerializedName("minimum_order")
    var minimumOrder: Double?,
    @SerializedName("workphone")
    var workphone: String?,
    @SerializedName("delivery_cost")
    var deliveryCost: ApiDeliveryCostInfo?,
    @SerializedName("payment_methods")
    var paymentMethods: ApiPaymentMethodsInfo?,
    @SerializedName("accepts_coupons")
    var hasCoupons: Boolean?,
    @SerializedName("messages")
    var messages: ApiMessagesInfo?,
    @SerializedName("address")
    var address: ApiShopInfoAddress?,
    @SerializedName("timetable")
    var timetable: List<ApiTimetableInfo>?,
    @SerializedName("slug")
    var slug: String?,
    @SerializedName("tags")
    var tags: List<String>?,
    @SerializedName("customer_care_phone")
    var customerCarePhone: String?,
    @SerializedName("chain")
    var chain: ApiChainInfo?,
    @SerializedName("images")
    var images: ApiShopImages?,
    @SerializedName("badges")
    var badges: List<ApiBadge>?,
    @SerializedName("transport_methods")
    var transportMethods: List<String>?,
    @SerializedName("basic_category")
    var basicCategory: ApiShopCategoryInfo?,
    @SerializedName("categories")
    var categories: List<ApiShopCategoryInfo>?,
    @SerializedName("is_new")
    var isNew: Boolean?,
    @SerializedName("vertical")
    var vertical: ApiShopVertical?,
    @SerializedName("video")
    val video: ApiMedia?

) : Parcelable {
    // Reads values in strictly the same sequence writeToParcel wrote them. Each `if
    // (parcel.readInt() == 0)` consumes the presence marker before deciding whether to read the
    // value. Reading one value too many or too few shifts every later field. Strings and string
    // lists have no marker because readString and createStringArrayList carry their own null
    // encoding.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0)
            null
        else
            parcel.readLong() as? Long,
        parcel.readString(),
        if (parcel.readInt() == 0)
            null
        else
            ApiRatingsInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0)
            null
        else
            parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0)
            null
        else
            ApiDeliveryCostInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0)
            null
        else
            ApiPaymentMethodsInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0)
            null
        else
            parcel.readInt() != 0,
        parcel.readParcelable(ApiShopInfoModel::class.java.classLoader),
        if (parcel.readInt() == 0)
            null
        else
            ApiShopInfoAddress.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0)
            null
        else
            MutableList(parcel.readInt()) {
                // List elements carry their own presence marker, so a list written as [a, null] is
                // read back with a null in the second slot.
                if (parcel.readInt() == 0)
                    null
                else
                    ApiTimetableInfo.CREATOR.createFromParcel(parcel)
            } as List<ApiTimetableInfo>,
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        if (parcel.readInt() == 0)
            null
        else
            ApiChainInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0)
            null
        else
            ApiShopImages.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0)
            null
        else
            MutableList(parcel.readInt()) {
                if (parcel.readInt() == 0)
                    null
                else
                    ApiBadge.CREATOR.createFromParcel(parcel)
            } as List<ApiBadge>,
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0)
            null
        else
            ApiShopCategoryInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0)
            null
        else
            MutableList(parcel.readInt()) {
                if (parcel.readInt() == 0)
                    null
                else
                    ApiShopCategoryInfo.CREATOR.createFromParcel(parcel)
            } as List<ApiShopCategoryInfo>,
        if (parcel.readInt() == 0)
            null
        else
            parcel.readInt() != 0,
        if (parcel.readInt() == 0)
            null
        else
            ApiShopVertical.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0)
            null
        else
            ApiMedia.CREATOR.createFromParcel(parcel),
    )

    // Writes each field in declaration order. For a nullable field it writes 0 alone when the
    // value is null, or 1 followed by the value. For example, minimumOrder = 12.5 writes 1, then
    // 12.5, and a null id writes just 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The marker comes first so the reader knows whether a long follows. A present id of
            // 42 occupies two slots, 1 then 42.
            parcel.writeLong(id as Long)
        }
        // writeString handles null itself, so title, workphone, slug and customerCarePhone need no
        // marker of their own.
        parcel.writeString(title)
        if (ratings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ratings!!.writeToParcel(parcel, flags)
        }
        if (minimumOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(minimumOrder!!)
        }
        parcel.writeString(workphone)
        if (deliveryCost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryCost!!.writeToParcel(parcel, flags)
        }
        if (paymentMethods == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentMethods!!.writeToParcel(parcel, flags)
        }
        if (hasCoupons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean takes two ints: the presence marker and then the value. hasCoupons =
            // false writes 1, 0. The reader sees marker 1, reads 0 and yields false, while null
            // writes only 0.
            parcel.writeInt(if (hasCoupons == true) 1 else 0)
        }
        // messages is written through writeParcelable, which records the object together with its
        // class. The constructor therefore reads it back with readParcelable and a class loader,
        // rather than with a marker and a CREATOR call.
        parcel.writeParcelable(messages, flags)
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address!!.writeToParcel(parcel, flags)
        }
        if (timetable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written after the presence marker so the reader can size MutableList
            // before reading elements. A two-entry timetable writes 1, 2, then 1 plus each entry.
            parcel.writeInt(timetable!!.size)
            timetable!!.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(slug)
        // writeStringList writes the list in the form createStringArrayList reads back. tags and
        // transportMethods use the same pairing.
        parcel.writeStringList(tags)
        parcel.writeString(customerCarePhone)
        if (chain == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            chain!!.writeToParcel(parcel, flags)
        }
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            images!!.writeToParcel(parcel, flags)
        }
        if (badges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The badges list uses the same layout as timetable: presence marker, count, then a
            // marker and a body for each element.
            parcel.writeInt(badges!!.size)
            badges!!.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeStringList(transportMethods)
        if (basicCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            basicCategory!!.writeToParcel(parcel, flags)
        }
        if (categories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // categories follows the same layout, with ApiShopCategoryInfo elements.
            // basicCategory, just above, is a single instance of that type with its own marker.
            parcel.writeInt(categories!!.size)
            categories!!.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        if (isNew == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // isNew uses the same two-int Boolean encoding as hasCoupons.
            parcel.writeInt(if (isNew == true) 1 else 0)
        }
        if (vertical == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vertical!!.writeToParcel(parcel, flags)
        }
        if (video == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // video is a val, so the compiler smart-casts it after the null check and no `!!` is
            // needed here, unlike the var fields.
            video.writeToParcel(parcel, flags)
        }
    }

    // Returns 0, meaning the written content declares no special objects such as file descriptors.
    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, where the Android Parcelable
         * machinery looks it up by name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ApiShopInfoModel> {
            // Delegates to the Parcel constructor, which does all of the reading.
            override fun createFromParcel(parcel: Parcel): ApiShopInfoModel {
                return ApiShopInfoModel(parcel)
            }

            // Supplies a typed array of nulls for the Parcel framework to fill when it unparcels
            // arrays of this type.
            override fun newArray(size: Int): Array<ApiShopInfoModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
