/*
 * Request body pairing a view name with optional string parameters.
 */
package api.request

data class ApiHelpCenterRequest(
    var view: String,
    var params: Map<String, String>?
)
