/*
 * Builds the navigation-header request body. generateRequest sets the outer view to the header
 * endpoint value and places the caller's view string inside Data, together with optional
 * coordinates.
 */
package api.request

data class ApiDynamicHeaderRequest(
        val view: String = DynamicHeaderEndpoint.NAVIGATION_HEADER.value,
        val data: Data? = null
) {

    companion object {

        /**
         * Null latitude or longitude stays null in Data; the view argument is never used as the
         * outer view.
         */
        fun generateRequest(latitude: Double?, longitude: Double?, view: String): ApiDynamicHeaderRequest {
            return ApiDynamicHeaderRequest(
                    DynamicHeaderEndpoint.NAVIGATION_HEADER.value,
                    Data(view, latitude, longitude))
        }
    }

    data class Data(
            val view: String,
            val latitude: Double? = null,
            val longitude: Double? = null)

    enum class DynamicHeaderEndpoint(val value: String) {
        NAVIGATION_HEADER("navigation.header")
    }
}
