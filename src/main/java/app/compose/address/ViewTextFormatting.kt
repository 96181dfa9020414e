/*
 * Joins ViewText entries into one line separated by commas, resolving each entry against Android
 * resources.
 */
package app.compose.address

import android.content.res.Resources
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.utils.extensions.removeTrailingCharacter
import mapper.toString

fun List<ViewText>.toFormattedString(resources: Resources): String =
    joinToString(", ") { it.toString(resources) }
        .removeTrailingCharacter(',')
