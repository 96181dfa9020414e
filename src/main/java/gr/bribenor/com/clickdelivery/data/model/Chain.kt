/*
 * Carries a chain's name and slug, filled from JSON by Gson, between Android components as a
 * Parcelable.
 */
package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Chain(
		@SerializedName("name")
		@Expose
		var name: String? = null,

		@SerializedName("slug")
		@Expose
		var slug: String? = null

) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
		dest.writeString(slug)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Chain> = ChainCreator()
	}

	class ChainCreator : Parcelable.Creator<Chain> {
		/**
		 * Reads the fields in the order writeToParcel wrote them, name then slug, so the two
		 * methods must change together.
		 */
		override fun createFromParcel(`in`: Parcel): Chain {
			return Chain(
					`in`.readString(),
					`in`.readString()
			)
		}

		override fun newArray(size: Int): Array<Chain?> {
			return arrayOfNulls(size)
		}
	}

}
