/*
 * Holds sponsored info as parsed from JSON, where the vertical name comes from the "vertical_name"
 * key, and turns it and its nested messages into app.shop domain objects.
 */
package addon.api

data class ApiSponsoredInfo(
        val messages: ApiSponsoredInfo.Messages? = null,
        val icon: String? = null,
        @com.google.gson.annotations.SerializedName("vertical_name") val verticalName: String? = null
) {
    fun toDomainModel(): app.shop.SponsoredInfo {
        // A missing vertical name becomes an empty string, while missing messages stay null.
        return app.shop.SponsoredInfo(messages?.toDomainModel(), icon, verticalName.orEmpty())
    }

    data class Messages(
            val title: String? = null,
            val subtitle: String? = null
    ) {
        fun toDomainModel(): app.shop.SponsoredInfo.Messages {
            // A null title or subtitle becomes an empty string.
            return app.shop.SponsoredInfo.Messages(title.orEmpty(), subtitle.orEmpty())
        }
    }
}
