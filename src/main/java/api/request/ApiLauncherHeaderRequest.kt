/*
 * Builds the request body for the navigation header call, nesting an inner view and optional
 * coordinates inside Data.
 */
package api.request

data class ApiLauncherHeaderRequest(
    val view: String = ApiLauncherHeaderType.NAVIGATION_HEADER.value,
    val data: Data? = null
) {

    enum class ApiLauncherHeaderType(val value: String) {
        NAVIGATION_HEADER("navigation.header"), DISCO_LAUNCHER("disco.launcher")
    }

    data class Data(
        val view: String,
        val latitude: Double? = null,
        val longitude: Double? = null
    )

    companion object {
        fun generateRequest(
            latitude: Double?,
            longitude: Double?,
            view: String?
        ): ApiLauncherHeaderRequest {

            // The outer view is always navigation.header whatever the input; only the inner
            // Data.view follows the caller, falling back to disco.launcher when view is null. Null
            // coordinates are passed through unchanged.
            return ApiLauncherHeaderRequest(
                ApiLauncherHeaderType.NAVIGATION_HEADER.value,
                Data(
                    view ?: ApiLauncherHeaderType.DISCO_LAUNCHER.value,
                    latitude = latitude,
                    longitude = longitude
                )
            )
        }
    }
}
