/*
 * Holds nullable image settings that Gson reads by field name.
 */
package app.api3

data class ApiSettings(
    val image: ApiImage ? = null) {

    data class ApiImage(
        val optimization: Boolean ? = null,
        val quality: Int ? = null,
        val format: String ? = null)

}
