/*
 * CartItem is a sealed interface that holds three Parcelable nested types: a copy-permission
 * State, a text Message with an optional icon, and ProductMeasurementType, which tells whether a
 * product is counted in units or sold by weight. Each type writes its fields to a Parcel in a
 * fixed order and reads them back in that order through its own CREATOR.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcel
import android.os.Parcelable

sealed interface CartItem : Parcelable {
	data class State(var canBeCopied: Boolean = false) : Parcelable {
		override fun describeContents(): Int = 0

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			// The boolean is stored as an int; the reader treats any nonzero value as true.
			parcel.writeInt(if (canBeCopied) 1 else 0)
		}

		class StateCreator : Parcelable.Creator<State> {
			override fun createFromParcel(parcel: Parcel): State =
				State(parcel.readInt() != 0)

			override fun newArray(size: Int): Array<State?> =
				arrayOfNulls(size)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<State> = StateCreator()
		}
	}

	data class Message(
		val text: String,
		val icon: String?
	) : Parcelable {
		override fun describeContents(): Int = 0

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(text)
			parcel.writeString(icon)
		}

		class MessageCreator : Parcelable.Creator<Message> {
			/**
			 * text is read with !!, which relies on the writer, whose text is non-null, having
			 * written a string in that position.
			 */
			override fun createFromParcel(parcel: Parcel): Message = Message(
				text = parcel.readString()!!,
				icon = parcel.readString()
			)

			override fun newArray(size: Int): Array<Message?> =
				arrayOfNulls(size)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Message> = MessageCreator()
		}
	}

	sealed class ProductMeasurementType(open val unit: String) : Parcelable {
		data object Units : ProductMeasurementType("units") {

			override fun describeContents(): Int = 0

			/**
			 * Units has no data, but it still writes one int so that UnitsCreator reads exactly
			 * one value and the reads that follow stay in line.
			 */
			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeInt(1)
			}

			class UnitsCreator : Parcelable.Creator<ProductMeasurementType.Units> {
				override fun createFromParcel(parcel: Parcel): ProductMeasurementType.Units =
					// Read an arbitrary integer
					Units.also { parcel.readInt() }

				override fun newArray(size: Int): Array<ProductMeasurementType.Units?> =
					arrayOfNulls(size)
			}

			@JvmField
			val CREATOR: Parcelable.Creator<ProductMeasurementType.Units> = UnitsCreator()

		}

		data class Weightable(override val unit: String) : ProductMeasurementType(unit) {
			override fun describeContents(): Int = 0

			override fun writeToParcel(parcel: Parcel, flags: Int) {
				// Only the unit string is written, and WeightableCreator reads it back with !!,
				// because unit is never null.
				parcel.writeString(unit)
			}

			class WeightableCreator : Parcelable.Creator<ProductMeasurementType.Weightable> {
				override fun createFromParcel(parcel: Parcel): ProductMeasurementType.Weightable =
					Weightable(unit = parcel.readString()!!)

				override fun newArray(size: Int): Array<ProductMeasurementType.Weightable?> =
					arrayOfNulls(size)
			}

			companion object {
				@JvmField
				val CREATOR: Parcelable.Creator<ProductMeasurementType.Weightable> = WeightableCreator()
			}
		}

		/**
		 * The when lists every sealed subclass, so a new measurement type will not compile until
		 * it is added here.
		 */
		val isWeightable: Boolean
			get() = when (this) {
				is Units -> false
				is Weightable -> true
			}

		companion object {

			/**
			 * Matches "grams" without regard to case but keeps the caller's spelling: "Grams"
			 * gives Weightable("Grams"), while null, "kg" or any other value gives Units; the !!
			 * is reached only when metricUnit is non-null.
			 */
			fun fromApiMetricUnit(metricUnit: String?) : ProductMeasurementType =
				when (metricUnit?.lowercase()) {
					"grams" -> Weightable(metricUnit!!)
					else -> Units
				}
		}
	}
}
