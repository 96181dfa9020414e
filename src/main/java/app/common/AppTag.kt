/*
 * Holds one tag string, fetched from TagProvider once when the object first loads.
 */
package app.common

import logging.TagProvider

object AppTag {
    val TAG: String = TagProvider.getTag()
}
