package app.api3

import com.bribenor.domain.model.configuration.Provisioning

data class ApiMessages(
        @ak.c_2("password_strength")
        val passwordStrengthMessage: String? = null,
        @ak.c_2("cancellation_terms_title")
        val cancellationTermsTitle: String? = null,
        @ak.c_2("cancellation_terms")
        val cancellationTerms: String? = null
) {
    /**
     * Missing messages become empty strings, so the domain model always gets non-null text even
     * when the response omits them.
     */
    fun toDomainModel(): Provisioning.Messages {
        return Provisioning.Messages(
                passwordStrengthMessage = passwordStrengthMessage ?: "",
                cancellationTermsTitle = cancellationTermsTitle ?: "",
                cancellationTerms = cancellationTerms ?: ""
        )
    }
}
