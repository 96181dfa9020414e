/*
 * Groups optional text styling values, namely color, size in sp, weight, decoration and
 * dimensions, each defaulting to null.
 */
package app.markdown

data class MarkdownStyle(
    val color: ColorVariant? = null,
    val fontSizeSp: Int? = null,
    val fontWeight: FontWeight? = null,
    val textDecoration: TextDecoration? = null,
    val width: Int? = null,
    val height: Int? = null
)
