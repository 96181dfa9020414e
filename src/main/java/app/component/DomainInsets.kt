package app.component

/**
 * Paddings for Domain component
 * @param top paddings on the top of the card component
 * @param bottom paddings on the bottom of the card component
 * @param left paddings left side of the card component
 * @param right paddings right side of the card component
 */
data class DomainInsets(
    val top: Spacing?,
    val bottom: Spacing?,
    val left: Spacing?,
    val right: Spacing?,
) {
    /**
     * Each spacing step carries a lowercase string value, such as "extra_large" for EXTRA_LARGE.
     */
    enum class Spacing(val value: String) {
        NONE("none"),
        SMALL("small"),
        MEDIUM("medium"),
        LARGE("large"),
        EXTRA_LARGE("extra_large")
    }
}
