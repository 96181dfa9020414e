/*
 * Holds an optional ApiMarkdown success message, which is null when absent.
 */
package app.order

import app.api2.ApiMarkdown

data class ApiResendReceipt(
    val successMessage: ApiMarkdown? = null
)
