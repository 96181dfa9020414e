/*
 * Holds one shop's details in a form that can be built as an empty placeholder, mapped from a
 * Restaurant API object, or passed between Android components as a Parcelable. The Restaurant
 * constructor flattens API fields into nested info objects and fills defaults where the API gives
 * null or nothing. writeToParcel and ShopInfoModelParcelCreator.createFromParcel must handle the
 * fields in exactly the same order and with matching types, because a Parcel carries no field
 * names. The creator then passes every value it read to the full constructor.
 */
package gr.bribenor.com.clickdelivery.data.domain

import android.os.Parcel
import android.os.Parcelable
import gr.bribenor.com.clickdelivery.data.model.Badge
import gr.bribenor.com.clickdelivery.data.model.Restaurant
import gr.bribenor.com.clickdelivery.utils.AppUtils

class ShopInfoModel : Parcelable {

    /**
     * The no-argument constructor sets -1 here, which isValid reports as invalid.
     */
    var id: Long = 0
    var title: String? = null
    var isServing: Boolean = false

    var ratings: RatingsInfo
    var minimumOrder: Double = 0.toDouble()
    var hasMinimumOrderTiers: Boolean = false
    var workphone: String? = null
    var deliveryCost: DeliveryCostInfo
    var paymentMethods: PaymentMethodsInfo
    var hasCoupons: Boolean = false
    var isOpen: Boolean = false
    var messages: MessagesInfo
    var view: ShopType
    var address: ShopInfoAddress
    var isFavorite: Boolean = false
    var timetable: List<TimetableInfo>
    var slug: String? = null
    var tags: List<String>
    var customerCarePhone: String? = null
    var chain: ChainInfo
    var images: ShopImages
    var badges: List<Badge>
    /**
     * The Restaurant constructor fills this with "delivery" and/or "takeaway", always in that
     * order, and leaves it empty when neither applies.
     */
    var transportMethods: List<String>
    var topCategory: String? = null
    var categories: List<String>
    var isNew: Boolean = false
    var hasOwnDelivery: Boolean = false

    var jokerIncludesDeliveryFee: Boolean = false

    /**
     * This returns null on an empty list instead of calling first(), which would throw
     * NoSuchElementException.
     */
    val firstBadge: Badge?
        get() = if (badges.isEmpty()) {
            null
        } else badges.first()

    /**
     * This is true when the chain has a slug or a name that is neither null nor empty. Both fields
     * must be blank for it to be false.
     */
    val isChainModel: Boolean
        get() = !(chain.slug.isNullOrEmpty() && chain.name.isNullOrEmpty())

    /**
     * Any id of 0 or more counts as valid. Only negative ids, such as the -1 placeholder, do not.
     */
    val isValid: Boolean
        get() = id > -1

    /**
     * The parcel creator uses this constructor to rebuild the model. It stores every argument as
     * given, with no checks. The isServing default of true applies only when a caller leaves that
     * argument out.
     */
    constructor(
            id: Long,
            title: String?,
            isServing: Boolean = true,
            ratings: RatingsInfo,
            minimumOrder: Double,
            hasMinimumOrderTiers: Boolean,
            workphone: String?,
            deliveryCost: DeliveryCostInfo,
            paymentMethods: PaymentMethodsInfo,
            hasCoupons: Boolean,
            isOpen: Boolean,
            messages: MessagesInfo,
            view: ShopType,
            address: ShopInfoAddress,
            isFavorite: Boolean,
            timetable: List<TimetableInfo>,
            slug: String?,
            tags: List<String>,
            customerCarePhone: String?,
            chain: ChainInfo,
            images: ShopImages,
            badges: List<Badge>,
            transportMethods: List<String>,
            topCategory: String?,
            categories: List<String>,
            isNew: Boolean,
            hasOwnDelivery: Boolean,
            jokerIncludesDeliveryFee: Boolean) {
        this.id = id
        this.title = title
        this.isServing = isServing
        this.ratings = ratings
        this.minimumOrder = minimumOrder
        this.hasMinimumOrderTiers = hasMinimumOrderTiers
        this.workphone = workphone
        this.deliveryCost = deliveryCost
        this.paymentMethods = paymentMethods
        this.hasCoupons = hasCoupons
        this.isOpen = isOpen
        this.messages = messages
        this.view = view
        this.address = address
        this.isFavorite = isFavorite
        this.timetable = timetable
        this.slug = slug
        this.tags = tags
        this.customerCarePhone = customerCarePhone
        this.chain = chain
        this.images = images
        this.badges = badges
        this.transportMethods = transportMethods
        this.topCategory = topCategory
        this.categories = categories
        this.isNew = isNew
        this.hasOwnDelivery = hasOwnDelivery
        this.jokerIncludesDeliveryFee = jokerIncludesDeliveryFee
    }

    /**
     * This builds a placeholder: id -1, so isValid is false, with blank strings, zero amounts and
     * fresh empty ArrayLists on each call.
     */
    constructor() : this(
            -1L,
            "",
            false,
            RatingsInfo(RatingType.STANDARD, 0.toDouble(), 0),
            0.0,
            false,
            "",
            DeliveryCostInfo(0.0, false, DeliveryCostPayer.CUSTOMER),
            PaymentMethodsInfo(false, true, false, false, false),
            false,
            false,
            MessagesInfo("", "", "", ""),
            ShopType.CATEGORIES,
            ShopInfoAddress(),
            false,
            ArrayList(),
            "",
            ArrayList(),
            "",
            ChainInfo(),
            ShopImages(),
            ArrayList(),
            ArrayList(),
            "",
            ArrayList(),
            false,
            false,
            false)

    /**
     * This secondary constructor does not delegate to another constructor. It must therefore
     * assign every property that has no initializer (ratings, deliveryCost, messages and the rest)
     * itself, or the class will not compile.
     */
    constructor(apiModel: Restaurant) {

        this.id = apiModel.id
        this.title = apiModel.title
        this.isServing = apiModel.isServing
        // The rating type is always STANDARD in this mapping. Only the average and the count come
        // from the API.
        this.ratings = RatingsInfo(
                RatingType.STANDARD,
                apiModel.getAverageRating(),
                apiModel.getNumRatings())
        this.minimumOrder = apiModel.minimumOrder
        // A null tier flag from the API is treated as false. The same applies to
        // hasDeliveryCostTiers below.
        this.hasMinimumOrderTiers = apiModel.hasMinimumOrderTiers
                ?: false
        this.workphone = apiModel.workphone
        this.deliveryCost = DeliveryCostInfo(
                apiModel.deliveryCost,
                apiModel.hasDeliveryCostTiers ?: false,
                DeliveryCostPayer.CUSTOMER)
        // The credit flag goes into both the first and third slots, and the cash flag into the
        // second. The last two slots are always false here.
        this.paymentMethods = PaymentMethodsInfo(apiModel.hasCredit(),
                apiModel.hasCash(),
                apiModel.hasCredit(),
                false,
                false)
        this.hasCoupons = apiModel.hasCoupons()
        this.isOpen = apiModel.isOpen
        // Null API texts become empty strings. The general message also has its HTML stripped
        // through AppUtils.stripHtml before it is stored.
        this.messages = MessagesInfo(
                apiModel.deliveryCustomMessage ?: "",
                apiModel.getClosedMessage() ?: "",
                AppUtils.stripHtml(apiModel.message ?: "", false),
                apiModel.description ?: "")
        this.view = ShopType.CATEGORIES

        // Safe calls mean that when the API address is null, every part passed to ShopInfoAddress
        // is null.
        this.address = ShopInfoAddress(
                apiModel.address?.street,
                apiModel.address?.zip,
                apiModel.address?.longitude,
                apiModel.address?.latitude,
                apiModel.address?.description,
                apiModel.address?.mapSnapShot)

        this.isFavorite = apiModel.isFavorite
        // Timetable, chain and categories are not mapped from the Restaurant. They start empty or
        // default, and view is fixed to CATEGORIES above.
        this.timetable = ArrayList()
        this.slug = apiModel.slug
        this.tags = apiModel.tags
        this.customerCarePhone = apiModel.customerCarePhone
        this.chain = ChainInfo()

        this.images = ShopImages(apiModel.logo, apiModel.cover)
        this.badges = apiModel.getmBadgesList()

        // For example, a shop with both delivery and pickup gets ["delivery", "takeaway"], and one
        // with pickup only gets ["takeaway"].
        val transportMethods = ArrayList<String>()
        if (apiModel.hasDelivery()) {
            transportMethods.add("delivery")
        }
        if (apiModel.hasPickup()) {
            transportMethods.add("takeaway")
        }
        this.transportMethods = transportMethods

        this.topCategory = apiModel.basicCuisine
        this.categories = ArrayList()
        // isNew and jokerIncludesDeliveryFee are always false when the model is built from a
        // Restaurant.
        this.isNew = false
        this.hasOwnDelivery = apiModel.hasOwnDelivery()

        this.jokerIncludesDeliveryFee = false
    }


    /**
     * This returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the wire format that createFromParcel reads back. Booleans are
     * written as int 1 or 0. Nested objects call their own writeToParcel inline, so no class name
     * is written, and the reader must use each type's CREATOR directly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.id)
        parcel.writeString(this.title)
        parcel.writeInt(if (this.isServing) 1 else 0)
        this.ratings.writeToParcel(parcel, 0)
        parcel.writeDouble(this.minimumOrder)
        parcel.writeInt(if (this.hasMinimumOrderTiers) 1 else 0)
        parcel.writeString(this.workphone)
        this.deliveryCost.writeToParcel(parcel, 0)
        this.paymentMethods.writeToParcel(parcel, 0)
        parcel.writeInt(if (this.hasCoupons) 1 else 0)
        parcel.writeInt(if (this.isOpen) 1 else 0)
        this.messages.writeToParcel(parcel, 0)
        // The enum is stored by its constant name. ShopType.valueOf on the reading side throws
        // IllegalArgumentException if that name is not found.
        parcel.writeString(this.view.name)
        this.address.writeToParcel(parcel, 0)
        parcel.writeInt(if (this.isFavorite) 1 else 0)
        // The count goes first so the reader knows how many TimetableInfo entries follow.
        parcel.writeInt(this.timetable.size)
        for (bean in timetable) {
            bean.writeToParcel(parcel, 0)
        }
        parcel.writeString(this.slug)
        parcel.writeStringList(this.tags)
        parcel.writeString(this.customerCarePhone)
        this.chain.writeToParcel(parcel, 0)
        this.images.writeToParcel(parcel, 0)
        // Badges are written as a count followed by one Serializable per badge, not as a
        // Parcelable list.
        parcel.writeInt(this.badges.size)
        for (bean in badges) {
            parcel.writeSerializable(bean)
        }
        parcel.writeStringList(this.transportMethods)
        parcel.writeString(this.topCategory)
        parcel.writeStringList(this.categories)
        parcel.writeInt(if (this.isNew) 1 else 0)
        parcel.writeInt(if (this.hasOwnDelivery) 1 else 0)
        parcel.writeInt(if (this.jokerIncludesDeliveryFee) 1 else 0)
    }

    class ShopInfoModelParcelCreator : Parcelable.Creator<ShopInfoModel> {

        /**
         * This reads fields in the same sequence as writeToParcel. Adding, removing or reordering
         * a field on one side without the other shifts every later read and corrupts the result or
         * throws.
         */
        override fun createFromParcel(`in`: Parcel): ShopInfoModel {
            val id = `in`.readLong()
            val title = `in`.readString()
            // Any non-zero int reads as true, matching the 1/0 encoding used when writing.
            val isServing = `in`.readInt() != 0
            val ratings = RatingsInfo.CREATOR.createFromParcel(`in`) as RatingsInfo
            val minimumOrder = `in`.readDouble()
            val hasMinimumOrderTiers = `in`.readInt() != 0
            val workphone = `in`.readString()
            val deliveryCost = DeliveryCostInfo.CREATOR.createFromParcel(`in`) as DeliveryCostInfo
            val paymentMethods = PaymentMethodsInfo.CREATOR.createFromParcel(`in`) as PaymentMethodsInfo
            val hasCoupons = `in`.readInt() != 0
            val isOpen = `in`.readInt() != 0
            val messages = MessagesInfo.CREATOR.createFromParcel(`in`) as MessagesInfo
            // writeToParcel always writes a non-null enum name. A null here means the parcel is
            // misaligned, and the !! throws NullPointerException.
            val view = ShopType.valueOf(`in`.readString()!!)
            val address = ShopInfoAddress.CREATOR.createFromParcel(`in`) as ShopInfoAddress
            val isFavorite = `in`.readInt() != 0
            val timetableSize = `in`.readInt()
            val timetable = ArrayList<TimetableInfo>(timetableSize)
            for (i in 0 until timetableSize) {
                val bean = TimetableInfo.CREATOR.createFromParcel(`in`) as TimetableInfo
                timetable.add(bean)
            }
            val slug = `in`.readString()
            // The tags list written by writeToParcel is a non-null property, so a parcel produced
            // there yields a non-null list and this !! holds. The same reasoning applies to
            // transportMethods and categories.
            val tags = `in`.createStringArrayList()!!
            val customerCarePhone = `in`.readString()
            val chain = ChainInfo.CREATOR.createFromParcel(`in`) as ChainInfo
            val images = ShopImages.CREATOR.createFromParcel(`in`) as ShopImages
            val badgesSize = `in`.readInt()
            val badges = ArrayList<Badge>(badgesSize)
            for (i in 0 until badgesSize) {
                // Each entry is cast back to Badge. ClassCastException signals that the stream
                // holds something other than what writeToParcel wrote.
                val bean = `in`.readSerializable() as Badge
                badges.add(bean)
            }
            val transportMethods = `in`.createStringArrayList()!!
            val topCategory = `in`.readString()
            val categories = `in`.createStringArrayList()!!
            val isNew = `in`.readInt() != 0
            val hasOwnDelivery = `in`.readInt() != 0
            val jokerIncludesDeliveryFee = `in`.readInt() != 0
            return ShopInfoModel(id, title, isServing, ratings, minimumOrder, hasMinimumOrderTiers, workphone,
                    deliveryCost, paymentMethods, hasCoupons, isOpen, messages, view, address, isFavorite,
                    timetable, slug, tags, customerCarePhone, chain, images, badges, transportMethods,
                    topCategory, categories, isNew, hasOwnDelivery, jokerIncludesDeliveryFee)
        }

        /**
         * This returns an array of nulls of the requested size for the Parcelable framework to
         * fill.
         */
        override fun newArray(size: Int): Array<ShopInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShopInfoModel> = ShopInfoModelParcelCreator()
    }
}
