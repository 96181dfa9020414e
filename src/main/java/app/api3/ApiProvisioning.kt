package app.api3

import app.availability.AvailabilityStatus
import app.mapping.ProvisioningMapper
import app.provisioning.toDomainModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement
import com.bribenor.domain.model.configuration.Provisioning

/**
 * Each property is bound to the JSON key in its SerializedName; settings and webview have no
 * annotation, so Gson matches them by their property names. Only features carries Expose.
 */
data class ApiProvisioning(
    @SerializedName("messages") val messages: ApiMessages? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("images") val images: Map<String, String>? = null,
    @SerializedName("joker") val isJokerEnabled: Boolean = false,
    @SerializedName("facebook") val isFacebookEnabled: Boolean = true,
    @SerializedName("google") val isGoogleEnabled: Boolean = true,
    @SerializedName("paypal") val isPaypalEnabled: String? = null,
    @SerializedName("googlepay") var isGooglePayEnabled: String? = null,
    @SerializedName("revolutpay") val isRevolutEnabled: String? = null,
    @SerializedName("credit_card") var isCreditCardEnabled: String? = null,
    @SerializedName("chat") val chatEnabled: Boolean = false,
    @SerializedName("reminders") val reminders: List<ApiReminder>? = null,
    @SerializedName("csr") val csr: List<ApiCsr?>? = null,
    @SerializedName("features") @Expose val features: ApiFeatures? = null,
    @SerializedName("review_days") val reviewDaysThreshold: Int? = null,
    @SerializedName("cancel_order_enabled") val isCancelOrderEnabled: Boolean = false,
    @SerializedName("cancel_order_timeout") val cancelOrderTimeout: Long = 0,
    @SerializedName("order_attributes") val orderAttributes: List<ApiOrderAttribute>? = null,
    @SerializedName("ga") val ga: JsonElement? = null,
    @SerializedName("theme") val theme: ApiThemesContainer? = null,
    val settings: ApiSettings? = null,
    @SerializedName("order_comments_max_len") val orderCommentsMaxLength: Int? = null,
    val webview: ApiWebView? = null,
) {
    // Returns null when id is absent, otherwise a Provisioning in which missing nested objects
    // stay null and the missing numbers get fixed defaults.
    fun toDomainModel(): Provisioning? {
        // Without an id no model is built, so every other field is ignored.
        val id = id ?: return null

        // Unknown or missing values fall back to ENABLED
        fun toAvailabilityStatus(value: String?): AvailabilityStatus {
            // Takes the first entry whose value equals the string exactly, so a differently cased
            // string such as "Disabled" would not match and would give ENABLED.
            return AvailabilityStatus.entries.firstOrNull { it.value == value } ?: AvailabilityStatus.ENABLED
        }

        // Null elements in csr are dropped, a missing review_days becomes 30, a missing
        // order_comments_max_len becomes 2048, and a missing webview gives an empty allowedHosts
        // list rather than null.
        return Provisioning(
            messages = messages?.toDomainModel(),
            id = id,
            images = images,
            isJokerEnabled = isJokerEnabled,
            isFacebookEnabled = isFacebookEnabled,
            isGoogleEnabled = isGoogleEnabled,
            isPaypalEnabled = toAvailabilityStatus(isPaypalEnabled),
            isGooglePayEnabled = toAvailabilityStatus(isGooglePayEnabled),
            isCreditCardEnabled = toAvailabilityStatus(isCreditCardEnabled),
            isRevolutEnabled = toAvailabilityStatus(isRevolutEnabled),
            isChatEnabled = chatEnabled,
            mReminders = reminders?.map { it.toDomainModel() },
            csr = csr?.mapNotNull { it?.let(ApiCsr::toDomainModel) },
            features = features?.toDomainModel(),
            reviewDaysThreshold = reviewDaysThreshold ?: 30,
            isCancelOrderEnabled = isCancelOrderEnabled,
            cancelOrderTimeout = cancelOrderTimeout,
            orderAttributes = orderAttributes?.map { it.toDomainModel() },
            ga = ga,
            theme = theme?.let(ApiThemesContainer::toDomainModel),
            settings = settings?.let(ProvisioningMapper::toDomainModel),
            orderCommentsMaxLength = orderCommentsMaxLength ?: 2048,
            allowedHosts = webview?.hosts ?: emptyList()
        )
    }
}
