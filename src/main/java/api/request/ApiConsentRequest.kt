/*
 * Builds the request body for the consents view, carrying one consent tag that Gson writes under
 * the key consent_tag.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ApiConsentRequest(
    private var view: String = ViewName.CONSENT.value,
    val data: Data? = null
) {
    data class Data(
        @SerializedName("consent_tag") val consentTag: String? = null,
    )

    enum class ViewName(val value: String) {
        CONSENT("misc.consents")
    }

    companion object {
        /**
         * A null tag still produces a Data object, so data is not null here.
         */
        fun generateRequest(consentTag: String?): ApiConsentRequest {
            return ApiConsentRequest(
                data = Data(
                    consentTag = consentTag
                )
            )
        }
    }
}
