/*
 * Holds one user order's details as an immutable value and converts it to and from an Android
 * Parcel. writeToParcel writes every property in declaration order, and the private Parcel
 * constructor reads them back in that same order, so the two must always be edited together. Most
 * nullable fields are preceded by an int flag, 0 for absent and 1 for present, and lists add an
 * element count after the flag. The CREATOR companion routes Parcel reads into the private
 * constructor, while two helper methods answer tracking questions from trackingState and
 * trackingType.
 */
package com.bribenor.domain.model.order

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.models_from_main_project.ValidatedCart
import com.bribenor.domain.model.order.status.DomainOrderStatus
import com.bribenor.domain.model.payments.DomainPaymentMethod
import com.bribenor.domain.model.rating.DomainRating
import java.util.ArrayList
import java.util.Date
import app.order.summary.DeliveryType

/**
 * Every property has a default, so DomainUserOrder() yields an order with id 0, price 0.0, CASH
 * payment, Accepted status, DeliveryType.NONE and every optional field null.
 */
data class DomainUserOrder(
  val id: Long = 0,
  val price: Double = 0.0,
  val platform: String? = null,
  val canBeRated: Boolean = false,
  val trackingState: DomainTrackingState? = null,
  val isPickup: Boolean = false,
  val isFavorite: Boolean = false,
  val isRated: Boolean = false,
  val isOpen: Boolean = false,
  val submissionDate: Date? = null,
  val deliveryTime: Int? = null,
  val paymentType: DomainPaymentMethod = DomainPaymentMethod.CASH,
  val paymentDescription: String? = null,
  val restaurant: DomainUserOrderShop? = null,
  val products: List<DomainUserOrderProduct>? = null,
  val csr: DomainUserOrderCsr? = null,
  val jokerDiscount: Double? = null,
  val bags: DomainBags? = null,
  val deliveryAddress: DomainUserOrderAddress? = null,
  val contactPhone: String? = null,
  val rating: DomainRating? = null,
  val tip: Double? = null,
  val transportMethod: DomainUserOrderTransportMethod? = null,
  val coupon: DomainUserOrderCoupon? = null,
  val deliveryCost: Double? = null,
  val hasFreeDelivery: Boolean = false,
  val smallOrderFee: Double? = null,
  val addons: List<ValidatedCart.Addon>? = null,
  val trackingType: DeliveryType = DeliveryType.NONE,
  val comment: String? = null,
  val orderStatus: DomainOrderStatus = DomainOrderStatus.Accepted,
  val serviceFee: Double? = null,
  val replacement: DomainUserOrderReplacement? = null,
  val resendReceipt: Boolean = false,
) : Parcelable {
  /**
   * Arguments are positional and must follow the constructor's parameter order and the write order
   * exactly; reading one value of the wrong type or size would shift every later read and corrupt
   * the rest of the order.
   */
  private constructor(parcel: Parcel) : this(
    parcel.readLong(),
    parcel.readDouble(),
    parcel.readString(),
    parcel.readInt() != 0,
    parcel.readParcelable(DomainUserOrder::class.java.classLoader),
    parcel.readInt() != 0,
    parcel.readInt() != 0,
    parcel.readInt() != 0,
    parcel.readInt() != 0,
    parcel.readSerializable() as Date?,
    if (parcel.readInt() == 0) null else parcel.readInt(),
    DomainPaymentMethod.CREATOR.createFromParcel(parcel),
    parcel.readString(),
    if (parcel.readInt() == 0) null else DomainUserOrderShop.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else ArrayList<DomainUserOrderProduct>().apply {
      // The count comes from the size written just after the presence flag, so an empty list
      // arrives as flag 1 and count 0 and becomes an empty list, not null.
      repeat(parcel.readInt()) {
        add(DomainUserOrderProduct.CREATOR.createFromParcel(parcel))
      }
    },
    if (parcel.readInt() == 0) null else DomainUserOrderCsr.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else parcel.readDouble(),
    if (parcel.readInt() == 0) null else DomainBags.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else DomainUserOrderAddress.CREATOR.createFromParcel(parcel),
    parcel.readString(),
    if (parcel.readInt() == 0) null else DomainRating.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else parcel.readDouble(),
    if (parcel.readInt() == 0) null else DomainUserOrderTransportMethod.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else DomainUserOrderCoupon.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else parcel.readDouble(),
    parcel.readInt() != 0,
    if (parcel.readInt() == 0) null else parcel.readDouble(),
    if (parcel.readInt() == 0) null else ArrayList<ValidatedCart.Addon>().apply {
      // Addons use the same flag-then-count layout as products, for example flag 1, count 2, then
      // two Addon payloads.
      repeat(parcel.readInt()) {
        add(ValidatedCart.Addon.CREATOR.createFromParcel(parcel))
      }
    },

    DeliveryType.valueOf(parcel.readString()!!),
    parcel.readString(),
    parcel.readParcelable<DomainOrderStatus>(DomainUserOrder::class.java.classLoader)!!,
    if (parcel.readInt() == 0) null else parcel.readDouble(),
    if (parcel.readInt() == 0) null else DomainUserOrderReplacement.CREATOR.createFromParcel(parcel),
    parcel.readInt() != 0,

  ) {
  }

  /**
   * Booleans become ints 1 or 0, and a nullable number writes its flag before the value:
   * deliveryTime 30 writes 1 then 30, while null writes only 0 and the reader skips the value.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)
    parcel.writeDouble(price)
    parcel.writeString(platform)
    parcel.writeInt(if (canBeRated) 1 else 0)
    // writeParcelable records null on its own, so trackingState needs no separate presence flag;
    // the constructor reads it with readParcelable to match.
    parcel.writeParcelable(trackingState, flags)
    parcel.writeInt(if (isPickup) 1 else 0)
    parcel.writeInt(if (isFavorite) 1 else 0)
    parcel.writeInt(if (isRated) 1 else 0)
    parcel.writeInt(if (isOpen) 1 else 0)
    // submissionDate goes through Java serialization, which also handles null, and is cast back to
    // Date? on read.
    parcel.writeSerializable(submissionDate)
    if (deliveryTime == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(deliveryTime)
    }
    // paymentType is non-null, so it writes its payload directly with no flag, and the reader
    // calls DomainPaymentMethod.CREATOR unconditionally.
    paymentType.writeToParcel(parcel, flags)
    parcel.writeString(paymentDescription)
    if (restaurant == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      restaurant.writeToParcel(parcel, flags)
    }
    if (products == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The size must be written before the elements because the reader loops exactly that many
      // times.
      parcel.writeInt(products.size)
      products.forEach { it.writeToParcel(parcel, flags) }
    }
    if (csr == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      csr.writeToParcel(parcel, flags)
    }
    if (jokerDiscount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(jokerDiscount)
    }
    if (bags == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      bags.writeToParcel(parcel, flags)
    }
    if (deliveryAddress == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      deliveryAddress.writeToParcel(parcel, flags)
    }
    parcel.writeString(contactPhone)
    if (rating == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      rating.writeToParcel(parcel, flags)
    }
    if (tip == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(tip)
    }
    if (transportMethod == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      transportMethod.writeToParcel(parcel, flags)
    }
    if (coupon == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      coupon.writeToParcel(parcel, flags)
    }
    if (deliveryCost == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(deliveryCost)
    }
    // hasFreeDelivery sits between deliveryCost and smallOrderFee in both methods; moving it in
    // only one would misalign the stream.
    parcel.writeInt(if (hasFreeDelivery) 1 else 0)
    if (smallOrderFee == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(smallOrderFee)
    }
    if (addons == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(addons.size)
      addons.forEach { it.writeToParcel(parcel, flags) }
    }
    // The enum is stored by its constant name and rebuilt with DeliveryType.valueOf, so the read
    // side depends on the name still matching a DeliveryType constant.
    parcel.writeString(trackingType.name)
    parcel.writeString(comment)
    // The reader asserts non-null with !! here, which holds because orderStatus is a non-null
    // property.
    parcel.writeParcelable(orderStatus, flags)
    if (serviceFee == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(serviceFee)
    }
    if (replacement == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      replacement.writeToParcel(parcel, flags)
    }
    // resendReceipt is the last value written and must stay the last value read.
    parcel.writeInt(if (resendReceipt) 1 else 0)
  }

  /**
   * Returning 0 declares that the parcel carries no special objects such as file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * True only for a set trackingState that is neither Delivered nor Canceled; a null state returns
   * false.
   */
  fun canBeTracked(): Boolean {
    return trackingState != null && trackingState != DomainTrackingState.Delivered &&
        trackingState != DomainTrackingState.Canceled
  }

  /**
   * Looks only at trackingType and ignores trackingState, so an order can support tracking while
   * canBeTracked() is false; the default NONE returns false.
   */
  fun supportsOrderTracking(): Boolean {
    return trackingType != DeliveryType.NONE
  }

  /**
   * Parcelable requires a static CREATOR field; naming the companion CREATOR provides it, and
   * newArray returns an array of nulls for the framework to fill.
   */
  companion object CREATOR : Parcelable.Creator<DomainUserOrder> {
    override fun createFromParcel(parcel: Parcel): DomainUserOrder {
      return DomainUserOrder(parcel)
    }

    override fun newArray(size: Int): Array<DomainUserOrder?> {
      return arrayOfNulls(size)
    }
  }
}
