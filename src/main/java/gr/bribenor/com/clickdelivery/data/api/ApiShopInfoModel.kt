/*
 * Maps a shop JSON payload through Gson into nullable fields, converts it into the app's
 * `ShopInfoModel` with a fallback for every missing value, and lets the shop travel between
 * Android components as a `Parcelable`. `writeToParcel` and
 * `ShopInfoParcelCreator.createFromParcel` form one binary layout, so both must handle the same
 * fields in the same order. Each nullable value is preceded by an int presence flag, and each list
 * is preceded by its size. If a field is added, removed or reordered on one side only, every later
 * read takes bytes meant for another field.
 */
package gr.bribenor.com.clickdelivery.data.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import gr.bribenor.com.clickdelivery.data.domain.ChainInfo
import gr.bribenor.com.clickdelivery.data.domain.DeliveryCostInfo
import gr.bribenor.com.clickdelivery.data.domain.DeliveryCostPayer
import gr.bribenor.com.clickdelivery.data.domain.MessagesInfo
import gr.bribenor.com.clickdelivery.data.domain.PaymentMethodsInfo
import gr.bribenor.com.clickdelivery.data.domain.RatingType
import gr.bribenor.com.clickdelivery.data.domain.RatingsInfo
import gr.bribenor.com.clickdelivery.data.domain.ShopImages
import gr.bribenor.com.clickdelivery.data.domain.ShopInfoAddress
import gr.bribenor.com.clickdelivery.data.domain.ShopInfoModel
import gr.bribenor.com.clickdelivery.data.domain.ShopType
import gr.bribenor.com.clickdelivery.data.model.Badge

data class ApiShopInfoModel(
    @SerializedName("id")
    @Expose
    var id: Long?,
    @SerializedName("title")
    @Expose
    var title: String?,
    @SerializedName("ratings")
    @Expose
    var ratings: ApiRatingsInfo?,
    @SerializedName("minimum_order")
    @Expose
    var minimumOrder: Double?,
    @SerializedName("workphone")
    @Expose
    var workphone: String?,
    @SerializedName("delivery_cost")
    @Expose
    var deliveryCost: ApiDeliveryCostInfo?,
    @SerializedName("payment_methods")
    @Expose
    var paymentMethods: ApiPaymentMethodsInfo?,
    @SerializedName("accepts_coupons")
    @Expose
    var hasCoupons: Boolean?,
    @SerializedName("messages")
    @Expose
    var messages: ApiMessagesInfo?,
    @SerializedName("address")
    @Expose
    var address: ApiShopInfoAddress?,
    @SerializedName("timetable")
    @Expose
    var timetable: List<ApiTimetableInfo?>?,
    @SerializedName("slug")
    @Expose
    var slug: String?,
    @SerializedName("tags")
    @Expose
    var tags: List<String?>?,
    @SerializedName("customer_care_phone")
    @Expose
    var customerCarePhone: String?,
    @SerializedName("chain")
    @Expose
    var chain: ApiChainInfo?,
    @SerializedName("images")
    @Expose
    var images: ApiShopImages?,
    @SerializedName("badges")
    @Expose
    var badges: List<Badge?>?,
    @SerializedName("transport_methods")
    @Expose
    var transportMethods: List<String?>?,
    @SerializedName("basic_category")
    @Expose
    var basicCategory: ApiShopCategoryInfo?,
    @SerializedName("categories")
    @Expose
    var categories: List<ApiShopCategoryInfo?>?,
    @SerializedName("is_new")
    @Expose
    var isNew: Boolean?,
    @SerializedName("vertical")
    @Expose
    var vertical: ApiShopVertical?
) : Parcelable {
    // Builds the domain model positionally, so each argument's place must match the
    // `ShopInfoModel` constructor. Nulls become neutral defaults, for example a null id becomes -1
    // and a null minimum order becomes 0.0. The positions passed a literal `false` do not depend
    // on this payload.
    fun toDomainModel(): ShopInfoModel {
        // The shop type is the first `ShopType` whose `value` equals `vertical?.view`. If none
        // matches, including when `vertical` is null and no type has a null value, the type is
        // `CATEGORIES`. The own-delivery flag is true only when `tags` contains the exact string
        // "own_delivery". Lists drop null elements and are copied into new mutable lists.
        // Categories shrink to their names, and a category with a null name is dropped.
        return ShopInfoModel(
            this.id ?: -1,
            this.title ?: "",
            false,
            this.ratings?.toDomainModel() ?: RatingsInfo(RatingType.STANDARD, 0.0, 0),
            this.minimumOrder ?: 0.0,
            false,
            this.workphone ?: "",
            this.deliveryCost?.toDomainModel() ?: DeliveryCostInfo(0.0, false, DeliveryCostPayer.CUSTOMER),
            this.paymentMethods?.toDomainModel() ?: PaymentMethodsInfo(false, true, false, false, false),
            this.hasCoupons ?: false,
            false,
            this.messages?.toDomainModel() ?: MessagesInfo("", "", "", ""),
            ShopType.values().firstOrNull { type ->
                type.value == this.vertical?.view
            } ?: ShopType.CATEGORIES,
            this.address?.toDomainModel() ?: ShopInfoAddress(),
            false,
            this.timetable?.mapNotNull { it?.toDomainModel() }?.toMutableList() ?: mutableListOf(),
            this.slug ?: "",
            this.tags?.filterNotNull()?.toMutableList() ?: mutableListOf(),
            this.customerCarePhone ?: "",
            this.chain?.toDomainModel() ?: ChainInfo(),
            this.images?.toDomainModel() ?: ShopImages(),
            this.badges?.filterNotNull()?.toMutableList() ?: mutableListOf(),
            this.transportMethods?.filterNotNull()?.toMutableList() ?: mutableListOf(),
            this.basicCategory?.name ?: "",
            this.categories?.mapNotNull { it?.name }?.toMutableList() ?: mutableListOf(),
            this.isNew ?: false,
            this.tags?.contains("own_delivery") ?: false,
            false
        )
    }

    // Nested objects are written inline through their own `writeToParcel`, so no class name goes
    // into the parcel. The reader has to call the matching `CREATOR` at the same position.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val id = this.id
        // Layout for a nullable primitive: a flag of 1 followed by the value, or a single 0 with
        // nothing after it.
        if (id != null) {
            dest.writeInt(1)
            dest.writeLong(id)
        } else {
            dest.writeInt(0)
        }

        // `writeString` encodes null itself, so strings need no separate presence flag.
        dest.writeString(this.title)

        val ratings = this.ratings
        if (ratings != null) {
            dest.writeInt(1)
            ratings.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        val minimumOrder = this.minimumOrder
        if (minimumOrder != null) {
            dest.writeInt(1)
            dest.writeDouble(minimumOrder)
        } else {
            dest.writeInt(0)
        }

        dest.writeString(this.workphone)

        val deliveryCost = this.deliveryCost
        if (deliveryCost != null) {
            dest.writeInt(1)
            deliveryCost.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        val paymentMethods = this.paymentMethods
        if (paymentMethods != null) {
            dest.writeInt(1)
            paymentMethods.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        val hasCoupons = this.hasCoupons
        if (hasCoupons != null) {
            dest.writeInt(1)
            // A Boolean takes two ints when present. For example, false writes 1, 0, true writes
            // 1, 1, and null writes a single 0.
            dest.writeInt(if (hasCoupons) 1 else 0)
        } else {
            dest.writeInt(0)
        }

        val messages = this.messages
        if (messages != null) {
            dest.writeInt(1)
            messages.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        val address = this.address
        if (address != null) {
            dest.writeInt(1)
            address.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        val timetable = this.timetable
        if (timetable != null) {
            dest.writeInt(1)
            // List layout: a presence flag, the size, then a flag per element. For example, [a,
            // null] writes 1, 2, 1, then a's fields, then 0.
            dest.writeInt(timetable.size)
            timetable.forEach {
                if (it != null) {
                    dest.writeInt(1)
                    it.writeToParcel(dest, 0)
                } else {
                    dest.writeInt(0)
                }
            }
        } else {
            dest.writeInt(0)
        }

        dest.writeString(this.slug)
        // `writeStringList` records a null list itself, and `createStringArrayList` on the reading
        // side returns null for it. Null elements inside the list survive as null.
        dest.writeStringList(this.tags)
        dest.writeString(this.customerCarePhone)

        val chain = this.chain
        if (chain != null) {
            dest.writeInt(1)
            chain.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        val images = this.images
        if (images != null) {
            dest.writeInt(1)
            images.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        val badges = this.badges
        if (badges != null) {
            dest.writeInt(1)
            dest.writeInt(badges.size)
            badges.forEach {
                // Badges get no per-element flag because `writeSerializable` encodes null itself.
                // Each badge is serialized whole, and the reader casts it back to `Badge`.
                dest.writeSerializable(it)
            }
        } else {
            dest.writeInt(0)
        }

        // Read back with `createStringArrayList` right after the badges, so this must stay between
        // badges and basic category.
        dest.writeStringList(this.transportMethods)

        val basicCategory = this.basicCategory
        if (basicCategory != null) {
            dest.writeInt(1)
            basicCategory.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        // Same flag, size and per-element-flag layout as the timetable list.
        val categories = this.categories
        if (categories != null) {
            dest.writeInt(1)
            dest.writeInt(categories.size)
            categories.forEach {
                if (it != null) {
                    dest.writeInt(1)
                    it.writeToParcel(dest, 0)
                } else {
                    dest.writeInt(0)
                }
            }
        } else {
            dest.writeInt(0)
        }

        val isNew = this.isNew
        if (isNew != null) {
            dest.writeInt(1)
            // Same two-int Boolean encoding as `hasCoupons`.
            dest.writeInt(if (isNew) 1 else 0)
        } else {
            dest.writeInt(0)
        }

        // Last field written, so it is also the last one read in `createFromParcel`.
        val vertical = this.vertical
        if (vertical != null) {
            dest.writeInt(1)
            vertical.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    // Returns 0, which declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Rebuilds the model by reading fields in exactly the order `writeToParcel` wrote them,
    // checking each presence flag before reading a value.
    class ShopInfoParcelCreator : Parcelable.Creator<ApiShopInfoModel> {
        override fun createFromParcel(source: Parcel): ApiShopInfoModel {
            val id =
                if (source.readInt() != 0) {
                    source.readLong()
                } else {
                    null
                }

            val title = source.readString()

            val ratings =
                if (source.readInt() != 0) {
                    ApiRatingsInfo.CREATOR.createFromParcel(source)
                } else {
                    null
                }

            val minimumOrder =
                if (source.readInt() != 0) {
                    source.readDouble()
                } else {
                    null
                }

            val workphone = source.readString()

            val deliveryCost =
                if (source.readInt() != 0) {
                    ApiDeliveryCostInfo.CREATOR.createFromParcel(source)
                } else {
                    null
                }

            val paymentMethods =
                if (source.readInt() != 0) {
                    ApiPaymentMethodsInfo.CREATOR.createFromParcel(source)
                } else {
                    null
                }

            val hasCoupons =
                if (source.readInt() != 0) {
                    // The second int holds the value, and any nonzero int reads as true.
                    source.readInt() != 0
                } else {
                    null
                }

            val messages =
                if (source.readInt() != 0) {
                    ApiMessagesInfo.CREATOR.createFromParcel(source)
                } else {
                    null
                }

            val address =
                if (source.readInt() != 0) {
                    ApiShopInfoAddress.CREATOR.createFromParcel(source)
                } else {
                    null
                }

            val timetable =
                if (source.readInt() != 0) {
                    // The size is read before any element, and it also sets the initial capacity
                    // of the list. A size of 0 gives an empty list, which is different from the
                    // null produced when the outer flag is 0.
                    val size = source.readInt()

                    val list = ArrayList<ApiTimetableInfo?>(size)

                    repeat(size) {
                        list.add(
                            if (source.readInt() != 0) {
                                ApiTimetableInfo.CREATOR.createFromParcel(source)
                            } else {
                                null
                            }
                        )
                    }

                    list
                } else {
                    null
                }

            val slug = source.readString()

            // Returns null when `writeToParcel` wrote a null list, which keeps null distinct from
            // an empty list.
            val tags = source.createStringArrayList()

            val customerCarePhone = source.readString()

            val chain =
                if (source.readInt() != 0) {
                    ApiChainInfo.CREATOR.createFromParcel(source)
                } else {
                    null
                }

            val images =
                if (source.readInt() != 0) {
                    ApiShopImages.CREATOR.createFromParcel(source)
                } else {
                    null
                }

            val badges =
                if (source.readInt() != 0) {
                    val size = source.readInt()

                    val list = ArrayList<Badge?>(size)

                    repeat(size) {
                        // A null badge comes back as null. The cast fails if the stream at this
                        // position holds something other than a `Badge`.
                        list.add(source.readSerializable() as Badge?)
                    }

                    list
                } else {
                    null
                }

            // Mirrors the `writeStringList` call that follows the badges block in `writeToParcel`.
            val transportMethods = source.createStringArrayList()

            val basicCategory =
                if (source.readInt() != 0) {
                    ApiShopCategoryInfo.CREATOR.createFromParcel(source)
                } else {
                    null
                }

            val categories =
                if (source.readInt() != 0) {
                    val size = source.readInt()

                    val list = ArrayList<ApiShopCategoryInfo?>(size)

                    repeat(size) {
                        list.add(
                            if (source.readInt() != 0) {
                                ApiShopCategoryInfo.CREATOR.createFromParcel(source)
                            } else {
                                null
                            }
                        )
                    }

                    list
                } else {
                    null
                }

            val isNew =
                if (source.readInt() != 0) {
                    // Mirrors the two-int Boolean encoding: a presence flag, then 1 or 0.
                    source.readInt() != 0
                } else {
                    null
                }

            val vertical =
                if (source.readInt() != 0) {
                    ApiShopVertical.CREATOR.createFromParcel(source)
                } else {
                    null
                }

            // Passes values positionally, so this order must match the primary constructor as well
            // as the parcel layout.
            return ApiShopInfoModel(
                id,
                title,
                ratings,
                minimumOrder,
                workphone,
                deliveryCost,
                paymentMethods,
                hasCoupons,
                messages,
                address,
                timetable,
                slug,
                tags,
                customerCarePhone,
                chain,
                images,
                badges,
                transportMethods,
                basicCategory,
                categories,
                isNew,
                vertical
            )
        }

        /**
         * Allocates an array filled with nulls so Android can unparcel arrays of this type.
         */
        override fun newArray(size: Int): Array<ApiShopInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiShopInfoModel> = ShopInfoParcelCreator()
    }
}
