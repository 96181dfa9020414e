/*
 * Holds a nullable list of host strings, read by field name.
 */
package app.api3

data class ApiWebView(
    val hosts: List<String> ? = null)
