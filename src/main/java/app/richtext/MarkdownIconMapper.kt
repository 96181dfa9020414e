/*
 * Maps an icon element's name to a drawable id; matching is case-sensitive and unknown names give
 * null.
 */
package app.richtext

import app.markdown.MarkdownElement
import gr.bribenor.com.clickdelivery.DrawableResources

internal fun MarkdownElement.Icon.toResource(): Int? = when (name) {
    "bolt" -> DrawableResources.ic_bolt
    "arrowRight" -> DrawableResources.ic_arrow_right_8dp
    else -> null
}
