/*
 * Holds badge display data and fills an absent tag or color with a default, so these properties
 * are never null.
 */
package app.badge

class BadgeModel(
    val title: String,
    tag: String? = null,
    backgroundColor: String? = null,
    fontColor: String? = null,
    val iconUrl: String? = null,
    val iconWidth: Int? = null
) {
    val tag: String = tag ?: ""
    val backgroundColor: String = backgroundColor ?: "#FFF7F7F7"
    val fontColor: String = fontColor ?: "#FF000000"
}
