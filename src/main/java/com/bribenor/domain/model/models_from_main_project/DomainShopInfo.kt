/*
 * Holds a shop's details as a mutable data class and carries it between Android components through
 * a hand-written Parcelable implementation. writeToParcel emits every property in one fixed
 * sequence and CREATOR.createFromParcel reads them back in exactly that sequence, so any property
 * added, removed or moved must be changed in both places at the same position. Nested models write
 * themselves inline and are read back through their own creator. Lists of parcelables are prefixed
 * with their size, and some nullable values carry a 0/1 presence flag. A few small predicates
 * derive shop state from the stored fields.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import gr.bribenor.com.clickdelivery.data.domain.DeliveryCostPayer as CoveredBy
import gr.bribenor.com.clickdelivery.data.domain.RatingType
import app.domain.catalog.VerticalType
import app.textstring.toDomainModel
import com.bribenor.domain.model.badge.DomainBadge

/**
 * Every property has a default, so DomainShopInfo() builds a placeholder whose id of -1 makes
 * isValid return false.
 */
data class DomainShopInfo(
    var id: Long = -1,
    var title: String? = "",
    var isServing: Boolean = true,
    var ratings: DomainRatingsInfo = DomainRatingsInfo(RatingType.valueOf("STANDARD"), 0.0, 0),
    var minimumOrder: Double = 0.0,
    var hasMinimumOrderTiers: Boolean = false,
    var workphone: String? = "",
    var deliveryCost: DomainDeliveryCostInfo = DomainDeliveryCostInfo(0.0, false, CoveredBy.valueOf("CUSTOMER")),
    var initialDeliveryCost: DomainDeliveryCostInfo = DomainDeliveryCostInfo(0.0, false, CoveredBy.valueOf("CUSTOMER")),
    var paymentMethods: DomainPaymentMethodsInfo = DomainPaymentMethodsInfo(false, true, false, false, false, false, false),
    var hasCoupons: Boolean = false,
    var isOpen: Boolean = false,
    var messages: DomainMessagesInfo = DomainMessagesInfo("".toDomainModel(), "", "", ""),
    var view: DomainShopView = DomainShopView(),
    var address: DomainShopInfoAddress = DomainShopInfoAddress(),
    var isFavorite: Boolean = false,

    var timetable: List<DomainTimetableInfo> = emptyList(),
    var slug: String? = "",
    var tags: List<String> = emptyList(),
    var customerCarePhone: String? = "",
    var chain: DomainChainInfo = DomainChainInfo(),
    var images: DomainShopImages = DomainShopImages(),
    var badges: List<DomainBadge> = emptyList(),
    var transportMethods: List<String> = emptyList(),
    var topCategory: String? = "",
    var categories: List<String> = emptyList(),
    var isNew: Boolean = false,
    var hasOwnDelivery: Boolean = false,
    var jokerIncludesDeliveryFee: Boolean = false,
    var shouldHideOffers: Boolean = false,
    val isPromoted: Boolean = false,
    var hideAddress: Boolean = false,
    var hideOrderComments: Boolean = false,
    val vertical: String = VerticalType.FOOD.value,
    var shopState: String? = "",
    var supportsPosWithCash: Boolean = false,
    var shouldInformForPosUnavailability: Boolean = false,
    var supportsProductRecommendations: Boolean = false,
    var supportsSearchSuggestions: Boolean = false,
    var closingAt: String? = null,
    var duplicateOrdersCheckThreshold: Int? = null,
    var displayDeliveryMethodsDrawer: Boolean = false,
    var domainMedia: DomainMedia? = null,
    val globalTrackingToken: String? = null,
    val timeEstimation: TimeEstimation? = null,
) : Parcelable {

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents() = 0

    // True when the chain has a non-empty slug or a non-empty name; for example, a null slug with
    // the name "X" gives true, while both null or empty gives false.
    fun isChainModel(): Boolean {
        return (chain.slug.isNullOrEmpty() == false) || (chain.name.isNullOrEmpty() == false)
    }

    // Both flags must hold, so a shop that is open but not serving counts as unavailable.
    fun isOpenAndServing() = isServing && isOpen

    // Matches only a whole tag equal to "red-selection", case-sensitively; "Red-Selection" or
    // "red-selection-2" would not count.
    fun isRedSelection(): Boolean {
        return tags.contains("red-selection")
    }

    // Any id of 0 or more is accepted; only negative ids, such as the default -1, are rejected.
    fun isValid(): Boolean {
        return id > -1
    }

    // Returns null when there are no badges; otherwise the first badge in list order, which
    // survives parcelling because badges are written and read in sequence.
    fun getFirstBadge(): DomainBadge? {
        return badges.firstOrNull()
    }

    // Booleans are written as 1 or 0 because the reader turns each int back into a Boolean with !=
    // 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeString(title)
            writeInt(if (isServing) 1 else 0)
            // Nested models are written without any type marker, so the reader must call the
            // matching concrete creator at the same point.
            ratings.writeToParcel(dest, flags)
            writeDouble(minimumOrder)
            writeInt(if (hasMinimumOrderTiers) 1 else 0)
            writeString(workphone)
            deliveryCost.writeToParcel(dest, flags)
            initialDeliveryCost.writeToParcel(dest, flags)
            paymentMethods.writeToParcel(dest, flags)
            writeInt(if (hasCoupons) 1 else 0)
            writeInt(if (isOpen) 1 else 0)
            messages.writeToParcel(dest, flags)
            view.writeToParcel(dest, flags)
            address.writeToParcel(dest, flags)
            writeInt(if (isFavorite) 1 else 0)
            // The element count goes first so the reader knows how many timetable entries to read
            // before moving on to slug.
            writeInt(timetable.size)
            timetable.forEach {
                it.writeToParcel(dest, flags)
            }
            writeString(slug)
            // tags is never null, so a real list is always written; the reader depends on this
            // when it applies !! to createStringArrayList.
            writeStringList(tags)
            writeString(customerCarePhone)
            chain.writeToParcel(dest, flags)
            images.writeToParcel(dest, flags)
            writeInt(badges.size)
            badges.forEach {
                it.writeToParcel(dest, flags)
            }
            writeStringList(transportMethods)
            writeString(topCategory)
            writeStringList(categories)
            writeInt(if (isNew) 1 else 0)
            writeInt(if (hasOwnDelivery) 1 else 0)
            writeInt(if (jokerIncludesDeliveryFee) 1 else 0)
            writeInt(if (shouldHideOffers) 1 else 0)
            writeInt(if (isPromoted) 1 else 0)
            writeInt(if (hideAddress) 1 else 0)
            writeInt(if (hideOrderComments) 1 else 0)
            // vertical is non-null, which the reader relies on when it applies !! to readString.
            writeString(vertical)
            writeString(shopState)
            writeInt(if (supportsPosWithCash) 1 else 0)
            writeInt(if (shouldInformForPosUnavailability) 1 else 0)
            writeInt(if (supportsProductRecommendations) 1 else 0)
            writeInt(if (supportsSearchSuggestions) 1 else 0)
            writeString(closingAt)
            // A presence flag precedes the optional value: 5 is written as 1 then 5, while null is
            // written as a single 0 with nothing after it.
            if (duplicateOrdersCheckThreshold == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(duplicateOrdersCheckThreshold!!)
            }
            writeInt(if (displayDeliveryMethodsDrawer) 1 else 0)
            if (domainMedia == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // domainMedia is a var, so Kotlin cannot smart-cast it after the null check, and
                // !! is needed here.
                domainMedia!!.writeToParcel(dest, flags)
            }
            writeString(globalTrackingToken)
            // timeEstimation is a val, so the null check smart-casts it and no !! is needed when
            // writing it.
            if (timeEstimation == null) {
                writeInt(0)
            } else {
                writeInt(1)
                timeEstimation.writeToParcel(dest, flags)
            }
        }
    }

    // Naming the companion CREATOR produces the static CREATOR field that Android looks up when it
    // rebuilds a DomainShopInfo from a parcel.
    companion object CREATOR : Parcelable.Creator<DomainShopInfo> {
        /**
         * Reads must follow writeToParcel exactly; a single missing or extra read shifts every
         * later value and corrupts the whole object.
         */
        override fun createFromParcel(parcel: Parcel): DomainShopInfo {
            with(parcel) {
                val id = readLong()
                val title = readString()
                // Any non-zero int reads as true, which mirrors the writer's 1/0 encoding.
                val isServing: Boolean = readInt() != 0
                // parcelableCreator and an explicit CREATOR both read the nested object inline
                // from the current position of the same parcel.
                val ratings: DomainRatingsInfo =
                    parcelableCreator<DomainRatingsInfo>().createFromParcel(parcel)
                val minimumOrder: Double = readDouble()
                val hasMinimumOrderTiers: Boolean = readInt() != 0
                val workphone = readString()
                val deliveryCost: DomainDeliveryCostInfo =
                    DomainDeliveryCostInfo.CREATOR.createFromParcel(parcel)
                val initialDeliveryCost: DomainDeliveryCostInfo =
                    DomainDeliveryCostInfo.CREATOR.createFromParcel(parcel)
                val paymentMethods: DomainPaymentMethodsInfo =
                    parcelableCreator<DomainPaymentMethodsInfo>().createFromParcel(parcel)
                val hasCoupons: Boolean = readInt() != 0
                val isOpen: Boolean = readInt() != 0
                val messages: DomainMessagesInfo =
                    parcelableCreator<DomainMessagesInfo>().createFromParcel(parcel)
                val view: DomainShopView = DomainShopView.CREATOR.createFromParcel(parcel)
                val address: DomainShopInfoAddress =
                    DomainShopInfoAddress.CREATOR.createFromParcel(parcel)
                val isFavorite: Boolean = readInt() != 0
                // The count written before the timetable entries controls how many entries are
                // read; 0 yields an empty list.
                val timetableSize = readInt()
                val timetable = mutableListOf<DomainTimetableInfo>().also { list ->
                    repeat(timetableSize) {
                        list.add(DomainTimetableInfo.CREATOR.createFromParcel(parcel))
                    }
                }
                val slug = readString()
                // The !! throws if the parcel held a null list at this point, which the writer
                // never produces for tags.
                val tags: MutableList<String> = createStringArrayList()!!
                val customerCarePhone: String? = readString()
                val chain: DomainChainInfo =
                    DomainChainInfo.CREATOR.createFromParcel(parcel)
                val images: DomainShopImages =
                    DomainShopImages.CREATOR.createFromParcel(parcel)
                // The badge count is read first, and repeat then reads exactly that many badges.
                val size = readInt()
                val badgesList = mutableListOf<DomainBadge>().also { list ->
                    repeat(size) {
                        list.add(DomainBadge.CREATOR.createFromParcel(parcel))
                    }
                }
                val transportMethods = createStringArrayList()!!
                val topCategory = readString()
                val categories = createStringArrayList()!!
                val isNew = readInt() != 0
                val hasOwnDelivery = readInt() != 0
                val jokerIncludesDeliveryFee = readInt() != 0
                val shouldHideOffers = readInt() != 0
                val isPromoted = readInt() != 0
                val hideAddress = readInt() != 0
                val hideOrderComments = readInt() != 0
                // This read throws on null, which matches the writer always sending a non-null
                // vertical.
                val vertical = readString()!!
                val shopState = readString()
                val supportsPosWithCash = readInt() != 0
                val shouldInformForPosUnavailability = readInt() != 0
                val supportsProductRecommendations = readInt() != 0
                val supportsSearchSuggestions = readInt() != 0
                val closingAt = readString()
                // A flag of 0 means the threshold was null and no value follows, so no second int
                // is read.
                val isNullable = readInt()
                val duplicateOrdersCheckThreshold =
                    if (isNullable == 0) null else readInt()
                val displayDeliveryMethodsDrawer = readInt() != 0
                // A flag of 0 means no media object was written; otherwise the media is read
                // inline from this same parcel.
                val domainMedia = if (readInt() == 0) {
                    null
                } else {
                    parcelableCreator<DomainMedia>().createFromParcel(this)
                }
                val globalTrackingToken = readString()
                // Any non-zero flag means a TimeEstimation follows; 0 leaves it null.
                val timeEstimation = if (readInt() != 0) {
                    parcelableCreator<TimeEstimation>().createFromParcel(this)
                } else null

                // Arguments are passed by position in constructor order, so reordering the class
                // properties would silently swap values of the same type, such as the many
                // Booleans, unless this list is reordered too.
                return DomainShopInfo(
                    id,
                    title,
                    isServing,
                    ratings,
                    minimumOrder,
                    hasMinimumOrderTiers,
                    workphone,
                    deliveryCost,
                    initialDeliveryCost,
                    paymentMethods,
                    hasCoupons,
                    isOpen,
                    messages,
                    view,
                    address,
                    isFavorite,
                    timetable,
                    slug,
                    tags,
                    customerCarePhone,
                    chain,
                    images,
                    badgesList,
                    transportMethods,
                    topCategory,
                    categories,
                    isNew,
                    hasOwnDelivery,
                    jokerIncludesDeliveryFee,
                    shouldHideOffers,
                    isPromoted,
                    hideAddress,
                    hideOrderComments,
                    vertical,
                    shopState,
                    supportsPosWithCash,
                    shouldInformForPosUnavailability,
                    supportsProductRecommendations,
                    supportsSearchSuggestions,
                    closingAt,
                    duplicateOrdersCheckThreshold,
                    displayDeliveryMethodsDrawer,
                    domainMedia,
                    globalTrackingToken,
                    timeEstimation,
                )
            }
        }

        /**
         * Array slots start as null; the framework fills them with instances it reads.
         */
        override fun newArray(size: Int): Array<DomainShopInfo?> {
            return arrayOfNulls(size)
        }
    }
}
