/*
 * Holds a restaurant record that Gson fills from JSON through the @SerializedName keys, and that
 * moves between Android components as a Parcelable. writeToParcel writes the fields in one fixed
 * sequence, and RestaurantCreator reads them back in exactly that sequence. Non-string nullable
 * values go in behind an int presence flag, and lists go in as a flag, a size, then the elements.
 * The nested DeliveryCostBuyer, AutoClosed and TimeTableEntry types write themselves inline, and
 * the outer creator reads each one by calling that type's CREATOR directly. The getters turn the
 * nullable raw fields into defaults or domain badge types.
 */
package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable
import badge.toDomainModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.shop.ApiBadge
import com.bribenor.domain.model.badge.DomainBadge
import com.bribenor.domain.model.models_from_main_project.Discount
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum

/**
 * Restaurant model, deserialized from JSON and parcelable.
 */
@Suppress("MemberVisibilityCanBePrivate", "PropertyName", "unused", "SpellCheckingInspection")
data class Restaurant constructor(
  @SerializedName("id") var id: Long = 0L,
  @SerializedName("title") var title: String? = null,
  @SerializedName("message") var message: String? = null,
  @SerializedName("description") var description: String? = null,
  @SerializedName("cover") var cover: String? = null,
  @SerializedName("cover_bh") val coverBlurHash: String? = null,
  @SerializedName("logo") var logo: String? = null,
  @SerializedName("logo_bh") val logoBlurHash: String? = null,
  @SerializedName("slug") var slug: String? = null,
  @SerializedName("average_rating") var mAverageRating: Double? = null,
  @SerializedName("num_ratings") var mNumRatings: Int? = null,
  @SerializedName("basic_cuisine") var basicCuisine: String? = null,
  @SerializedName("cuisines") var cuisines: MutableList<String>? = null,
  @SerializedName("delivery_eta") var deliveryEta: Int = 0,
  @SerializedName("delivery_custom_message") val deliveryCustomMessage: String? = null,
  @SerializedName("minimum_order") var minimumOrder: Double = 0.0,
  @SerializedName("delivery_cost") var deliveryCost: Double = 0.0,
  @SerializedName("delivery_cost_buyer") var mDeliveryCostBuyer: DeliveryCostBuyer? = null,
  @SerializedName("has_own_delivery") var mHasOwnDelivery: Boolean = false,
  @SerializedName("distance") var distance: Double = 0.0,
  @SerializedName("workphone") var workphone: String? = null,
  @SerializedName("customer_care_phone") var customerCarePhone: String? = null,
  @SerializedName("has_offers") var mHasOffers: Boolean = false,
  @SerializedName("has_pickup") var mHasPickup: Boolean = false,
  @SerializedName("has_credit") var mHasCredit: Boolean = false,
  @SerializedName("has_cash_on_delivery") var mHasCash: Boolean = false,
  @SerializedName("has_delivery") var mHasDelivery: Boolean = false,
  @SerializedName("has_coupons") var mHasCoupons: Boolean = false,
  @SerializedName("has_discounts") var mHasDiscounts: Boolean = false,
  @SerializedName("is_new") var isNew: Boolean = false,
  @SerializedName("is_open") var isOpen: Boolean = false,
  @SerializedName("is_promoted") var isPromoted: Boolean = false,
  @SerializedName("is_favorite") var isFavorite: Boolean = false,
  @SerializedName("is_chain_model") var isChainModel: Boolean = false,
  @SerializedName("chain_id") var chainId: Long? = null,
  @SerializedName("chain") var mChain: Chain? = null,
  @SerializedName("offer_tags") var offerTags: MutableList<String>? = null,
  @SerializedName("address") var address: RestaurantAddress? = null,
  @SerializedName("offer") var offer: RestaurantOffer? = null,
  @SerializedName("offers") var offers: MutableList<RestaurantOffer>? = null,
  @SerializedName("timetable") var timeTableEntries: MutableList<TimeTableEntry>? = null,
  @SerializedName("discount") var discount: Discount? = null,
  @SerializedName("auto_closed") var autoClosed: AutoClosed? = null,
  @SerializedName("badges") var mBadgesList: ArrayList<ApiBadge>? = null,
  @SerializedName("tags") var tags: ArrayList<String>? = null,
  @SerializedName("has_delivery_cost_tiers") var hasDeliveryCostTiers: Boolean? = null,
  @SerializedName("has_minimum_order_tiers") var hasMinimumOrderTiers: Boolean? = null,
) : Parcelable {

  // These two properties are declared in the body, not the constructor, so Kotlin leaves them out
  // of the data class equals, hashCode, toString and copy. writeToParcel never writes them, so
  // after a parcel round trip they fall back to false and null.
  var isServing: Boolean = false
  var discounts: List<Discount>? = null

  // Returns 0.0 when the JSON had no average_rating.
  fun getAverageRating() = mAverageRating ?: 0.toDouble()

  fun getNumRatings() = mNumRatings ?: 0

  // Only the first API badge is converted. This gives null when the list is null or empty.
  fun getBadge(): DomainBadge? = mBadgesList?.firstOrNull()?.let { it.toDomainModel() }

  fun getClosedMessage() = autoClosed?.message

  // mapNotNull drops any badge whose conversion yields null. A null list stays null and an empty
  // list gives an empty list.
  fun getmBadgesList(): List<DomainBadge>? = mBadgesList?.mapNotNull { it.toDomainModel() }

  // The comparison with true also covers null tags, so GRID is chosen only when tags holds the
  // GRID identifier, and LIST is chosen in every other case.
  fun getShopType() = if (tags?.contains(DomainShopInfoViewEnum.GRID.identifier) == true) {
    DomainShopInfoViewEnum.GRID
  } else {
    DomainShopInfoViewEnum.LIST
  }

  fun hasCash(): Boolean = mHasCash

  fun hasCoupons(): Boolean = mHasCoupons

  fun hasCredit(): Boolean = mHasCredit

  fun hasDelivery(): Boolean = mHasDelivery

  // Both parts must hold. A true has_offers flag with a null or empty offers list still gives
  // false. writeToParcel stores the raw mHasOffers, so a round trip keeps the flag unchanged.
  fun hasOffers(): Boolean = mHasOffers && !offers.isNullOrEmpty()

  fun hasOwnDelivery(): Boolean = mHasOwnDelivery

  fun hasPickup(): Boolean = mHasPickup

  override fun describeContents() = 0

  // Every write here must have a read at the same position in RestaurantCreator.createFromParcel.
  // Adding, removing or reordering a field on only one side shifts every later read onto the wrong
  // bytes.
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.apply {
      writeLong(id)
      writeString(title)
      writeString(message)
      writeString(description)
      writeString(cover)
      writeString(coverBlurHash)
      writeString(logo)
      writeString(logoBlurHash)
      writeString(slug)
      // A nullable primitive becomes a presence int and then the value. For example, a rating of
      // 4.5 is written as int 1 and then double 4.5, while null is written as a single int 0 with
      // nothing after it.
      if (mAverageRating == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeDouble(mAverageRating!!)
      }
      if (mNumRatings == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(mNumRatings!!)
      }
      writeString(basicCuisine)
      // This is paired with createStringArrayList on the read side, which rebuilds the list
      // including the null case.
      writeStringList(cuisines)
      writeInt(deliveryEta)
      writeString(deliveryCustomMessage)
      writeDouble(minimumOrder)
      writeDouble(deliveryCost)
      if (mDeliveryCostBuyer == null) {
        writeInt(0)
      } else {
        writeInt(1)
        // Nested parcelables are written inline without a class name. The reader therefore has to
        // call the matching CREATOR itself once it sees flag 1.
        mDeliveryCostBuyer?.writeToParcel(dest, flags)
      }
      // hasOwnDelivery() and hasCoupons() return their raw fields unchanged, so these writes match
      // the raw-field reads in the creator.
      writeInt(if (hasOwnDelivery()) 1 else 0)
      writeDouble(distance)
      writeString(workphone)
      writeString(customerCarePhone)
      writeInt(if (mHasOffers) 1 else 0)
      writeInt(if (mHasPickup) 1 else 0)
      writeInt(if (mHasCredit) 1 else 0)
      writeInt(if (mHasCash) 1 else 0)
      writeInt(if (mHasDelivery) 1 else 0)
      writeInt(if (hasCoupons()) 1 else 0)
      writeInt(if (mHasDiscounts) 1 else 0)
      writeInt(if (isNew) 1 else 0)
      writeInt(if (isOpen) 1 else 0)
      writeInt(if (isPromoted) 1 else 0)
      writeInt(if (isFavorite) 1 else 0)
      writeInt(if (isChainModel) 1 else 0)
      if (chainId == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeLong(chainId!!)
      }
      if (mChain == null) {
        writeInt(0)
      } else {
        writeInt(1)
        mChain?.writeToParcel(dest, flags)
      }
      writeStringList(offerTags)
      if (address == null) {
        writeInt(0)
      } else {
        writeInt(1)
        address?.writeToParcel(dest, flags)
      }
      if (offer == null) {
        writeInt(0)
      } else {
        writeInt(1)
        offer?.writeToParcel(dest, flags)
      }
      if (offers == null) {
        writeInt(0)
      } else {
        writeInt(1)
        // A list is written as a presence flag, then its size, then each element. For example, two
        // offers give 1, 2, offer, offer, and an empty list gives 1, 0.
        writeInt(offers!!.size)
        offers!!.forEach { it.writeToParcel(dest, flags) }
      }
      if (timeTableEntries == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(timeTableEntries!!.size)
        timeTableEntries!!.forEach { it.writeToParcel(dest, flags) }
      }
      // writeParcelable records the class itself and handles null. That is why discount has no
      // separate flag and is read back with readParcelable and a class loader.
      writeParcelable(discount, flags)
      if (autoClosed == null) {
        writeInt(0)
      } else {
        writeInt(1)
        autoClosed?.writeToParcel(dest, flags)
      }
      if (mBadgesList == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(mBadgesList!!.size)
        mBadgesList!!.forEach { writeParcelable(it, flags) }
      }
      writeStringList(tags)
      // A nullable Boolean takes two ints, presence and then 1 or 0, so the three states null,
      // true and false all survive. For example, false is written as 1, 0.
      if (hasDeliveryCostTiers == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(if (hasDeliveryCostTiers!!) 1 else 0)
      }

      if (hasMinimumOrderTiers == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(if (hasMinimumOrderTiers!!) 1 else 0)
      }
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<Restaurant> = RestaurantCreator()
  }

  // Gson maps the lowercase JSON strings to the constants. The parcel instead carries the constant
  // name, for example "RESTAURANT", which valueOf turns back into the constant.
  enum class DeliveryCostBuyer : Parcelable {
    @SerializedName("customer") @Expose CUSTOMER,
    @SerializedName("restaurant") @Expose RESTAURANT,
    @SerializedName("brand") @Expose BRAND;

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<DeliveryCostBuyer> = DeliveryCostBuyerCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(name)
    }

    class DeliveryCostBuyerCreator : Parcelable.Creator<DeliveryCostBuyer> {
      /**
       * An unknown name makes valueOf throw, and a null string fails at the not-null assertion.
       * The outer creator calls this only after reading presence flag 1.
       */
      override fun createFromParcel(parcel: Parcel): DeliveryCostBuyer = valueOf(parcel.readString()!!)

      override fun newArray(size: Int): Array<DeliveryCostBuyer?> = arrayOfNulls(size)
    }
  }

  // Holds the message shown when the restaurant is closed automatically. getClosedMessage reads it
  // through the nullable autoClosed field.
  class AutoClosed(
    @SerializedName("message") @Expose var message: String? = null
  ) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(message)
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<AutoClosed> = AutoClosedCreator()
    }

    class AutoClosedCreator : Parcelable.Creator<AutoClosed> {
      override fun createFromParcel(parcel: Parcel): AutoClosed = AutoClosed(parcel.readString())

      override fun newArray(size: Int): Array<AutoClosed?> = arrayOfNulls(size)
    }
  }

  class TimeTableEntry(
    @SerializedName("status") var mStatus: String? = null,
    @SerializedName("day") var day: String? = null,
    @SerializedName("times") var times: String? = null,
  ) : Parcelable {

    /**
     * Returns an empty string when the JSON had no status.
     */
    fun getStatus(): String = mStatus ?: ""

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // The order status, day, times must match the positional constructor arguments read in
      // TimeTableEntryCreator.
      dest.writeString(mStatus)
      dest.writeString(day)
      dest.writeString(times)
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<TimeTableEntry> = TimeTableEntryCreator()
    }

    class TimeTableEntryCreator : Parcelable.Creator<TimeTableEntry> {
      override fun createFromParcel(parcel: Parcel): TimeTableEntry {
        return TimeTableEntry(
          parcel.readString(),
          parcel.readString(),
          parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<TimeTableEntry?> {
        return arrayOfNulls(size)
      }
    }
  }

  // The suppression covers the readParcelable calls that take a class loader.
  @Suppress("DEPRECATION")
  class RestaurantCreator : Parcelable.Creator<Restaurant> {
    /**
     * Kotlin evaluates named arguments in the order they are written, so the order of this
     * argument list is the read order. Reordering the arguments breaks the match with
     * writeToParcel even though the parameter names still line up.
     */
    override fun createFromParcel(parcel: Parcel): Restaurant {
      return Restaurant(
        id = parcel.readLong(),
        title = parcel.readString(),
        message = parcel.readString(),
        description = parcel.readString(),
        cover = parcel.readString(),
        coverBlurHash = parcel.readString(),
        logo = parcel.readString(),
        logoBlurHash = parcel.readString(),
        slug = parcel.readString(),
        mAverageRating = if (parcel.readInt() == 0) null else parcel.readDouble(),
        mNumRatings = if (parcel.readInt() == 0) null else parcel.readInt(),
        basicCuisine = parcel.readString(),
        cuisines = parcel.createStringArrayList(),
        deliveryEta = parcel.readInt(),
        deliveryCustomMessage = parcel.readString(),
        minimumOrder = parcel.readDouble(),
        deliveryCost = parcel.readDouble(),
        mDeliveryCostBuyer = if (parcel.readInt() == 0) null else DeliveryCostBuyer.CREATOR.createFromParcel(parcel),
        mHasOwnDelivery = parcel.readInt() != 0,
        distance = parcel.readDouble(),
        workphone = parcel.readString(),
        customerCarePhone = parcel.readString(),
        mHasOffers = parcel.readInt() != 0,
        mHasPickup = parcel.readInt() != 0,
        mHasCredit = parcel.readInt() != 0,
        mHasCash = parcel.readInt() != 0,
        mHasDelivery = parcel.readInt() != 0,
        mHasCoupons = parcel.readInt() != 0,
        mHasDiscounts = parcel.readInt() != 0,
        isNew = parcel.readInt() != 0,
        isOpen = parcel.readInt() != 0,
        isPromoted = parcel.readInt() != 0,
        isFavorite = parcel.readInt() != 0,
        isChainModel = parcel.readInt() != 0,
        chainId = if (parcel.readInt() == 0) null else parcel.readLong(),
        mChain = if (parcel.readInt() == 0) null else Chain.CREATOR.createFromParcel(parcel),
        offerTags = parcel.createStringArrayList(),
        address = if (parcel.readInt() == 0) null else RestaurantAddress.CREATOR.createFromParcel(parcel),
        offer = if (parcel.readInt() == 0) null else RestaurantOffer.CREATOR.createFromParcel(parcel),
        offers = if (parcel.readInt() == 0) null else {
          val  offers = mutableListOf<RestaurantOffer>()
          // The size follows the presence flag. A size of 0 runs repeat zero times and gives an
          // empty list, which is distinct from the null produced by flag 0.
          val size = parcel.readInt()
          repeat(size) {
            offers.add(RestaurantOffer.CREATOR.createFromParcel(parcel))
          }
          offers
        },
        timeTableEntries = if (parcel.readInt() == 0) null else {
          val  entries = mutableListOf<TimeTableEntry>()
          // This follows the same flag, size, elements layout as offers, with each entry read
          // through TimeTableEntry's creator.
          val size = parcel.readInt()
          repeat(size) {
            entries.add(TimeTableEntry.CREATOR.createFromParcel(parcel))
          }
          entries
        },
        discount = parcel.readParcelable(Restaurant::class.java.classLoader),
        autoClosed = if (parcel.readInt() == 0) null else AutoClosed.CREATOR.createFromParcel(parcel),
        mBadgesList = if (parcel.readInt() == 0) null else {
          val  entries = arrayListOf<ApiBadge?>()
          // Each badge is read with readParcelable, because the writer used writeParcelable per
          // element, which carries the class.
          val size = parcel.readInt()
          repeat(size) {
            entries.add(parcel.readParcelable(Restaurant::class.java.classLoader))
          }
          // Null entries are kept as read, like the written list
          @Suppress("UNCHECKED_CAST")
          entries as ArrayList<ApiBadge>
        },
        tags = parcel.createStringArrayList(),
        hasDeliveryCostTiers = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        hasMinimumOrderTiers = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      )
    }

    /**
     * Returns an array of nulls of the requested length, which the framework fills when
     * unparcelling Restaurant arrays.
     */
    override fun newArray(size: Int): Array<Restaurant?> {
      return arrayOfNulls(size)
    }
  }
}
