/*
 * Holds the password strength and cancellation terms texts read by Gson from JSON, and converts
 * them into the domain Provisioning.Messages.
 */
package app.api3

import com.bribenor.domain.model.configuration.Provisioning

data class ApiMessages(
        @com.google.gson.annotations.SerializedName("password_strength")
        val passwordStrengthMessage: String? = null,
        @com.google.gson.annotations.SerializedName("cancellation_terms_title")
        val cancellationTermsTitle: String? = null,
        @com.google.gson.annotations.SerializedName("cancellation_terms")
        val cancellationTerms: String? = null
) {
    /**
     * Each missing or null text becomes an empty string, so the domain model never gets a null
     * from this mapping.
     */
    fun toDomainModel(): Provisioning.Messages {
        return Provisioning.Messages(
                passwordStrengthMessage = passwordStrengthMessage ?: "",
                cancellationTermsTitle = cancellationTermsTitle ?: "",
                cancellationTerms = cancellationTerms ?: ""
        )
    }
}
