/*
 * Builds the launcher request body: generateRequest gathers optional coordinates, category, area
 * slug and a deeplink map into Data, converting the map to a Gson JsonObject so it is written as a
 * nested JSON object. The top-level view is always disco.launcher.
 */
package api.request

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Although view is private, Gson still writes it, because Gson serializes fields by reflection
 * whatever their visibility.
 */
data class ApiLauncherRequest(
    private var view: String = ApiLauncherType.LAUNCHER.value,
    val data: Data? = null
) {

    enum class ApiLauncherType(val value: String) {
        LAUNCHER("disco.launcher")
    }

    data class Data(
        val latitude: Double? = null,
        val longitude: Double? = null,

        @SerializedName("gps_latitude")
        val gpsLatitude: Double? = null,

        @SerializedName("gps_longitude")
        val gpsLongitude: Double? = null,

        val category: String? = null,

        @SerializedName("area_slug")
        val areaSlug: String? = null,

        val deeplink: JsonObject? = null
    )

    companion object {
        fun generateRequest(
            latitude: Double? = null,
            longitude: Double? = null,

            gpsLatitude: Double? = null,
            gpsLongitude: Double? = null,

            areaSlug: String? = null,
            category: String? = null,

            deeplink: Map<String, Any?>? = null
        ): ApiLauncherRequest {

            // A null or empty deeplink map gives a null deeplink instead of an empty object; a map
            // such as "id" to 5 becomes the JSON object {"id":5}.
            val deepLinkObj = deeplink?.takeIf { it.isNotEmpty() }?.let {
                Gson().toJsonTree(it).asJsonObject
            }
            return ApiLauncherRequest(
                ApiLauncherType.LAUNCHER.value,
                Data(
                    latitude = latitude,
                    longitude = longitude,
                    gpsLatitude = gpsLatitude,
                    gpsLongitude = gpsLongitude,
                    category = category,
                    areaSlug = areaSlug,
                    deeplink = deepLinkObj
                )
            )
        }
    }
}
