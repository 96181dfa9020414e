/*
 * Holds a jalnetec state, discount and remaining amount, mapped by Gson under the exposed names
 * and parcelled by its wrapper through field names.
 */
package gr.bribenor.com.clickdelivery.data.mapper.jalnetec

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class JalnetecMapModel(
        @SerializedName("jalnetecState")
        @Expose
        var jalnetecState: JalnetecState = JalnetecState.NONE,
        @SerializedName("discount")
        @Expose
        var discount: Int = 0,
        @SerializedName("remainingAmount")
        @Expose
        var remainingAmount: Double = 0.0)
