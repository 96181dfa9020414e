/*
 * Holds id, name, logo and phone from JSON; all default to null, giving the no-argument
 * constructor that Restaurant$$Parcelable.read uses.
 */
package gr.bribenor.com.clickdelivery.data.model.restaurant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class Restaurant(
        @SerializedName("id") @Expose var id: Long? = null,
        @SerializedName("name") @Expose var name: String? = null,
        @SerializedName("logo") @Expose var logo: String? = null,
        @SerializedName("phone") @Expose var phone: String? = null)
