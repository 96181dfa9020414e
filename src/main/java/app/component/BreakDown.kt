/*
 * Holds one titled breakdown entry, with a nullable amount and optional titleRes.
 */
package app.component

data class BreakDown(
    val title: String,
    val amount: String?,
    val titleRes: Int? = null
)
