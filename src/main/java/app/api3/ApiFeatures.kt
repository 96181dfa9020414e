/*
 * Holds the features section of a Gson-parsed response and maps it to Provisioning.Features, with
 * the same nested Checkout type used for both checkout and thankyou.
 */
package app.api3

import com.google.gson.annotations.SerializedName
import com.bribenor.domain.model.configuration.Provisioning

/**
 * ResponseBody for Features fields
 */
data class ApiFeatures(
    @SerializedName("gamification")
    val gamification: Boolean? = null,
    @SerializedName("checkout")
    val checkout: Checkout? = null,
    @SerializedName("thankyou")
    val thankyou: Checkout? = null
) {
    /**
     * A missing gamification flag becomes false, but an absent checkout or thankyou block stays
     * null.
     */
    fun toDomainModel(): Provisioning.Features =
        Provisioning.Features(
            gamification = gamification ?: false,
            checkout = checkout?.toDomainModel(),
            thankyou = thankyou?.toDomainModel()
        )

    /**
     * ResponseBody for Checkout fields
     */
    data class Checkout(
        @SerializedName("show_cc_phone")
        val showCcPhone: Boolean? = null,
        @SerializedName("show_chat")
        val showChat: Boolean? = null
    ) {
        // Each missing flag becomes false, so {"show_chat": true} yields showCcPhone false and
        // showChat true.
        fun toDomainModel(): Provisioning.Features.Checkout {
            return Provisioning.Features.Checkout(
                showCcPhone = showCcPhone ?: false,
                showChat = showChat ?: false
            )
        }
    }
}
