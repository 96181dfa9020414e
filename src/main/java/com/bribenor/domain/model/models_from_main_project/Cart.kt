/*
 * Cart carries one order in progress: Gson maps its fields to snake_case JSON keys, and Parcelable
 * lets it pass between Android components. writeToParcel writes the fields in a fixed order, and
 * CartCreator.createFromParcel must read them back in exactly that order, because a Parcel has no
 * field names. Each nullable object or number is preceded by an int flag, 0 for null and 1 for
 * present, which the reader checks before reading the value. The nested Coordinates and Csr
 * classes use the same flag-and-order scheme through their own CREATORs. The coupon and discount
 * properties show the first entry of a list.
 */
package com.bribenor.domain.model.models_from_main_project

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class Cart(
	@SerializedName("user_id") var sessionId: String? = null,
	@SerializedName("restaurant_id") var restaurantId: Long = 0,
	@SerializedName("address_id") var addressId: Long = 0,
	@SerializedName("created") var created: String? = null,
	@SerializedName("products") var products: MutableList<CartProduct?>? = null,
	@SerializedName("coupons") var mCoupons: MutableList<String?>? = null,
	@SerializedName("discount") var mDiscounts: MutableList<String?>? = null,
	@SerializedName("amount") var amount: Double = 0.0,
	@SerializedName("payment_method") var paymentMethod: String? = null,
	@SerializedName("payment_token") var paymentToken: String? = null,
	@SerializedName("payment_data") var paymentData: Any? = null,
	@SerializedName("transport_method") var transportMethod: DomainDeliveryMethodOption? = null,
	@SerializedName("coordinates") var coordinates: Coordinates? = null,
	@SerializedName("csr")var csr: Csr? = null,
	@SerializedName("attributes") var orderAttributes: MutableList<String>? = null,
	@SerializedName("small_order_fee") var smallOrderFee: Double? = null,
	@SerializedName("comments") var comment: String? = null,
	@SerializedName("step") var orderStep: String? = null
) : Parcelable {
	/**
	 * The getter returns the first coupon, or null when the list is null or empty; the setter
	 * replaces the whole list with a single entry, so a list of three coupons becomes one, and
	 * setting null stores a one-element list holding null rather than an empty list.
	 */
	var coupon: String?
		get() = if (mCoupons != null) mCoupons!!.firstOrNull() else null
		set(coupon) {
			if (mCoupons == null) {
				mCoupons = ArrayList<String?>()
			} else {
				mCoupons?.clear()
			}
			mCoupons?.add(coupon)
		}

	/**
	 * Same single-value view as coupon, over mDiscounts: only the first discount is read, and
	 * assigning one discards all the others.
	 */
	var discount: String?
		get() = if (mDiscounts != null) mDiscounts!!.firstOrNull() else null
		set(discount) {
			if (mDiscounts == null) {
				mDiscounts = ArrayList<String?>()
			} else {
				mDiscounts!!.clear()
			}
			mDiscounts!!.add(discount)
		}

	/**
	 * Builds a new Coordinates object each time instead of changing the existing one, so other
	 * code that holds the old object does not see the change.
	 */
	fun setCoordinates(latitude: Double, longitude: Double) {
		coordinates =
			Coordinates(latitude, longitude)
	}

	/**
	 * A null method leaves the current transportMethod as it is, so this setter cannot clear it;
	 * assign the property directly to set it to null.
	 */
	fun setTransportMethod(method: DomainSelectedTransportMethod?) {
		if (method != null) {
			transportMethod = method.option
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The order of the writes below is the parcel format; any field added, removed or moved here
	 * must be changed the same way in CartCreator.createFromParcel.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(sessionId)
		dest.writeLong(restaurantId)
		dest.writeLong(addressId)
		dest.writeString(created)
		// Products use a presence flag, then the list size, then one flag per element followed by
		// the element's own data; for example, a list [a, null] is written as 1, 2, 1, <a>, 0.
		if (products == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(products!!.size)
			for (product in products!!) {
				if (product == null) {
					dest.writeInt(0)
				} else {
					dest.writeInt(1)
					product.writeToParcel(dest, flags)
				}
			}
		}
		// writeStringList records a null list as -1, and createStringArrayList reads that back as
		// null, so these lists need no separate flag.
		dest.writeStringList(mCoupons)
		dest.writeStringList(mDiscounts)
		dest.writeDouble(amount)
		dest.writeString(paymentMethod)
		dest.writeString(paymentToken)
		// writeValue writes a type tag before the value, so paymentData must hold a type that
		// Parcel.writeValue supports; the reader passes Cart's class loader to rebuild it.
		dest.writeValue(paymentData)
		if (transportMethod == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			transportMethod!!.writeToParcel(dest, flags)
		}
		if (coordinates == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			coordinates!!.writeToParcel(dest, flags)
		}
		if (csr == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			csr!!.writeToParcel(dest, flags)
		}
		dest.writeStringList(orderAttributes)
		// The flag keeps a null fee separate from a fee of 0.0 after the round trip.
		if (smallOrderFee == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeDouble(smallOrderFee!!)
		}
		dest.writeString(comment)
		dest.writeString(orderStep)
	}

	/**
	 * Both fields are non-null doubles, so the parcel holds just latitude then longitude, with no
	 * flags.
	 */
	class Coordinates(
		@SerializedName("latitude") var latitude: Double,
		@SerializedName("longitude") var longitude: Double
	) : Parcelable {
		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeDouble(latitude)
			dest.writeDouble(longitude)
		}

		class CoordinatesCreator : Parcelable.Creator<Coordinates> {
			override fun createFromParcel(parcel: Parcel): Coordinates {
				val latitude = parcel.readDouble()
				val longitude = parcel.readDouble()
				return Cart.Coordinates(latitude, longitude)
			}

			override fun newArray(size: Int): Array<Coordinates?> {
				return arrayOfNulls(size)
			}
		}

		companion object {
			@JvmField
            val CREATOR: Parcelable.Creator<Coordinates> = CoordinatesCreator()
		}
	}

    class Csr(
		@SerializedName("id")
        var id: String? = null,
		@SerializedName("amount")
        var mAmount: Double? = null,
		@SerializedName("type")
        var type: CsrType? = null
    ) : Parcelable {
        /**
         * Returns 0.0 when mAmount is null; the parcel still stores null and 0.0 differently.
         */
        val amount: Double
            get() = mAmount ?: 0.0

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The layout is the id string, then a flag and double for mAmount, then a flag and the
         * type's own data; CsrCreator reads them in this same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            if (mAmount == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeDouble(mAmount!!)
            }
            if (type == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                type?.writeToParcel(dest, flags)
            }
        }

        class CsrCreator : Parcelable.Creator<Csr> {
            override fun createFromParcel(parcel: Parcel): Csr {
                val id = parcel.readString()
                var amount: Double? = null
                if (parcel.readInt() != 0) {
                    amount = parcel.readDouble()
                }
                val type: CsrType? = if (parcel.readInt() == 0) {
                    null
                } else {
                    CsrType.CREATOR.createFromParcel(parcel)
                }
                return Csr(id, amount, type)
            }

            override fun newArray(size: Int): Array<Csr?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Csr> = CsrCreator()
        }
    }

    /**
     * Mirrors Cart.writeToParcel step by step; each read takes the next value, so one read out of
     * order shifts every field after it.
     */
    class CartCreator : Parcelable.Creator<Cart> {
        override fun createFromParcel(parcel: Parcel): Cart {
            val sessionId = parcel.readString()
            val restaurantId = parcel.readLong()
            val addressId = parcel.readLong()
            val created = parcel.readString()

            var products: MutableList<CartProduct?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The list is created with room for size entries, and the loop reads exactly size
                // flag-and-element pairs.
                products = ArrayList(size)

                for (i in 0 until size) {
                    val product: CartProduct? = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Gets CartProduct's creator through kotlinx.parcelize and reads the
                        // product data that CartProduct.writeToParcel wrote.
                        parcelableCreator<CartProduct>().createFromParcel(parcel)
                    }
                    products.add(product)
                }
            }
            val mCoupons = parcel.createStringArrayList()

            val discounts = parcel.createStringArrayList()
            val amount = parcel.readDouble()
            val paymentMethod = parcel.readString()
            val paymentToken = parcel.readString()
            // Uses Cart's class loader so that readValue can rebuild the custom class types
            // written by writeValue.
            val data = parcel.readValue(Cart::class.java.classLoader)
            val method =
                if (parcel.readInt() == 0) null else DomainDeliveryMethodOption.CREATOR.createFromParcel(parcel)
            val coordinates =
                if (parcel.readInt() == 0) null else Coordinates.CREATOR.createFromParcel(parcel)
            val csr = if (parcel.readInt() == 0) null else Csr.CREATOR.createFromParcel(parcel)

            val orderAttributes = parcel.createStringArrayList()
            // A 0 flag gives a null fee; otherwise the next double is the fee.
            val orderFee = if (parcel.readInt() != 0) parcel.readDouble() else null
            val comment = parcel.readString()
            val orderStep = parcel.readString()

            return Cart(
                sessionId, restaurantId, addressId, created, products, mCoupons, discounts, amount,
                paymentMethod, paymentToken, data, method, coordinates, csr, orderAttributes,
                orderFee, comment, orderStep
            )
        }

        override fun newArray(size: Int): Array<Cart?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cart> = CartCreator()
    }
}
