/*
 * Defines a fixed set of tracking states, each a singleton object with a string value, and lets
 * each one travel through a Parcel. Every object writes a single Int 1, and its creator reads and
 * discards that Int and then returns the same singleton. The state's identity therefore comes from
 * which CREATOR the reader uses, not from the parcel data, and the value string is never written.
 * All eight objects repeat this pattern, so a new state needs its own object, creator and CREATOR
 * field.
 */
package com.bribenor.domain.model.order

import android.os.Parcel
import android.os.Parcelable

/**
 * value is the state's string code, set only through the constructor. For example, Canceled
 * carries "CANCELLED".
 */
sealed class DomainTrackingState(val value: String): Parcelable {

	object ArrivingSoon : DomainTrackingState("ARRIVING_SOON") {
		/**
		 * Returns the existing object rather than building a new one, so identity checks against
		 * ArrivingSoon still hold after unparcelling.
		 */
		class ArrivingSoonParcelCreator : Parcelable.Creator<ArrivingSoon> {
			override fun createFromParcel(parcel: Parcel): ArrivingSoon {
				// skips the placeholder int written by writeToParcel
				parcel.readInt()
				return ArrivingSoon
			}

			override fun newArray(size: Int): Array<ArrivingSoon?> = arrayOfNulls(size)
		}

		override fun describeContents(): Int = 0

		/**
		 * Writes one Int so the parcel position advances by a fixed amount that createFromParcel
		 * consumes; the 1 itself carries no state.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

		@JvmField
		val CREATOR: Parcelable.Creator<ArrivingSoon> = ArrivingSoonParcelCreator()
	}

	/**
	 * Uses the same one-Int protocol, so the read in its creator must stay paired with the write
	 * below.
	 */
	object Canceled : DomainTrackingState("CANCELLED") {
		class CanceledParcelCreator : Parcelable.Creator<Canceled> {
			override fun createFromParcel(parcel: Parcel): Canceled {
				// skips the placeholder int written by writeToParcel
				parcel.readInt()
				return Canceled
			}

			override fun newArray(size: Int): Array<Canceled?> = arrayOfNulls(size)
		}

		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

		@JvmField
		val CREATOR: Parcelable.Creator<Canceled> = CanceledParcelCreator()
	}

	object Delivered : DomainTrackingState("DELIVERED") {
		class DeliveredParcelCreator : Parcelable.Creator<Delivered> {
			override fun createFromParcel(parcel: Parcel): Delivered {
				// skips the placeholder int written by writeToParcel
				parcel.readInt()
				return Delivered
			}

			override fun newArray(size: Int): Array<Delivered?> = arrayOfNulls(size)
		}

		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

		@JvmField
		val CREATOR: Parcelable.Creator<Delivered> = DeliveredParcelCreator()
	}

	object InProgress : DomainTrackingState("IN_PROGRESS") {
		class InProgressParcelCreator : Parcelable.Creator<InProgress> {
			override fun createFromParcel(parcel: Parcel): InProgress {
				// skips the placeholder int written by writeToParcel
				parcel.readInt()
				return InProgress
			}

			override fun newArray(size: Int): Array<InProgress?> = arrayOfNulls(size)
		}

		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

		@JvmField
		val CREATOR: Parcelable.Creator<InProgress> = InProgressParcelCreator()
	}

	/**
	 * Like the other states, its creator consumes the single Int and hands back the PickedUp
	 * singleton.
	 */
	object PickedUp : DomainTrackingState("PICKED_UP") {
		class PickedUpParcelCreator : Parcelable.Creator<PickedUp> {
			override fun createFromParcel(parcel: Parcel): PickedUp {
				// skips the placeholder int written by writeToParcel
				parcel.readInt()
				return PickedUp
			}

			override fun newArray(size: Int): Array<PickedUp?> = arrayOfNulls(size)
		}

		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

		@JvmField
		val CREATOR: Parcelable.Creator<PickedUp> = PickedUpParcelCreator()
	}

	object Preparing : DomainTrackingState("PREPARING") {
		class PreparingParcelCreator : Parcelable.Creator<Preparing> {
			override fun createFromParcel(parcel: Parcel): Preparing {
				// skips the placeholder int written by writeToParcel
				parcel.readInt()
				return Preparing
			}

			override fun newArray(size: Int): Array<Preparing?> = arrayOfNulls(size)
		}

		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

		@JvmField
		val CREATOR: Parcelable.Creator<Preparing> = PreparingParcelCreator()
	}

	object ReadyForDelivery : DomainTrackingState("READY_FOR_DELIVERY") {
		class ReadyForDeliveryParcelCreator : Parcelable.Creator<ReadyForDelivery> {
			override fun createFromParcel(parcel: Parcel): ReadyForDelivery {
				// skips the placeholder int written by writeToParcel
				parcel.readInt()
				return ReadyForDelivery
			}

			override fun newArray(size: Int): Array<ReadyForDelivery?> = arrayOfNulls(size)
		}

		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

		@JvmField
		val CREATOR: Parcelable.Creator<ReadyForDelivery> = ReadyForDeliveryParcelCreator()
	}

	/**
	 * Follows the same pattern: one Int written, one Int skipped on read, and the Received
	 * singleton returned.
	 */
	object Received : DomainTrackingState("RECEIVED") {
		class ReceivedParcelCreator : Parcelable.Creator<Received> {
			override fun createFromParcel(parcel: Parcel): Received {
				// skips the placeholder int written by writeToParcel
				parcel.readInt()
				return Received
			}

			override fun newArray(size: Int): Array<Received?> = arrayOfNulls(size)
		}

		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

		@JvmField
		val CREATOR: Parcelable.Creator<Received> = ReceivedParcelCreator()
	}
}
