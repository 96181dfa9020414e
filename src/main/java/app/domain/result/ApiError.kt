package app.domain.result

/**
 * The private constructor limits instances to the nested subclasses.
 */
sealed class ApiError private constructor(
    val data: Any?,
    val code: String?,
    val message: String?
) {
    /**
     * Data and payload errors always have null code and message.
     */
    class ApiDataError(
        data: Any? = null
    ) : ApiError(data = data, code = null, message = null)

    class ApiPayloadError(
        data: Any?
    ) : ApiError(data = data, code = null, message = null)

    /**
     * Only coded errors carry a code (the response's error code, which may be missing); message
     * defaults to empty, not null.
     */
    class ApiCodedError(
        code: String?,
        message: String? = "",
        data: Any? = null
    ) : ApiError(data = data, code = code, message = message)

    companion object {
        const val ERROR_EMPTY_DATA = "error_empty_data"
        const val ERROR_EMPTY_ID = "error_empty_id"
        const val ERROR_NETWORK = "error_network"
    }
}
