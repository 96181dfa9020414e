package app.notification2

import com.google.gson.annotations.SerializedName
import app.component.DomainNotification
import app.component.OfferComponent
import com.bribenor.data.model.component.Component
import org.json.JSONException

data class ApiNotification(
    val id: String? = null,
    val title: String? = null,
    @SerializedName("subtitle") val message: String? = null,
    @SerializedName("image") val icon: String? = null,
    val background: String? = null,
    @SerializedName("deeplink") val deepLink: String? = null,
    @SerializedName("dismissible") val isDismissible: Boolean? = null,
    val meta: ApiNotificationMeta? = null
) : Component() {

    data class ApiNotificationMeta(
        @SerializedName("action_title") val actionTitle: String? = null,
        @SerializedName("dismissible_timeout") val dismissibleTimeout: Int? = null,
        val view: String? = null,
        val navigation: ApiNotificationMetaNavigation? = null,
        val placement: ApiNotificationMetaPlacement? = null
    ) {
        data class ApiNotificationMetaNavigation(
            val title: String? = null,
            @SerializedName("show_navigation_bar") val showNavigationBar: Boolean? = null,
            @SerializedName("inject_client_content_script") val injectClientContentScript: Boolean? = null
        )

        /**
         * The placement string is read only from the mobile key.
         */
        data class ApiNotificationMetaPlacement(
            @SerializedName("mobile") val placement: String? = null
        )
    }

    /**
     * Returns null unless id is set and at least one of title or subtitle is present; e.g. a
     * payload with an id and only a deeplink gives null.
     */
    @Throws(JSONException::class)
    override fun toDomainComponent(): OfferComponent? =
        if (id != null && (title != null || message != null)) {
            // A missing dismissible flag means dismissible, a missing timeout becomes 0L, and
            // placement falls back to UNDEFINED when no constant's value equals the mobile
            // placement string.
            DomainNotification(
                uuid = id,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull { it?.toDomainComponent() }
                    ?.toCollection(ArrayList()),
                null,
                null,
                null,
                title = title,
                subtitle = message,
                icon = icon,
                backgroundColorHex = background,
                isDismissible = isDismissible ?: true,
                dismissibleTimeout = (meta?.dismissibleTimeout ?: 0).toLong(),
                placement = enumValues<DomainNotification.Placement>()
                    .find { it.value == meta?.placement?.placement }
                    ?: DomainNotification.Placement.UNDEFINED,
                actionTitle = meta?.actionTitle,
                navigation =
                if (deepLink != null) {
                    // Navigation is built only when there is a deeplink; its title and flags stay
                    // null when meta or its navigation is absent.
                    DomainNotification.Navigation(
                        deepLinkUrl = deepLink,
                        title = meta?.navigation?.title,
                        showNavigationBar = meta?.navigation?.showNavigationBar,
                        injectClientConsentScript = meta?.navigation?.injectClientContentScript
                    )
                } else {
                    null
                }
            )
        } else {
            null
        }
}
