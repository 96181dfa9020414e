/*
 * Groups view strings with an optional item payload, null unless supplied.
 */
package app.checkout

data class MultiItem(
    val view: List<String>,
    val data: ItemData? = null
)
