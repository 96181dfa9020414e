/*
 * Base for component models whose identity is the `uuid` alone. Two models are equal only when
 * they have the same runtime class and the same `uuid`, and the hash comes from `uuid`. So changes
 * to `parent`, `style`, `insets` or `rank` never change equality or hashing, which keeps
 * hash-based lookups stable while those fields change.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.component

import android.content.Context
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import image.options.ImageOptions

abstract class ComponentDataModel(
    open val uuid: String,
    open var parent: String?,
    open val tooltip: ViewTooltip?,
    open var style: ViewStyle? = null,
    open var insets: ViewInsets? = null,
    open var rank: Int? = null
) {

    /**
     * Subclasses may return a list of images needed to be preloaded.
     */
    open fun getImagesToPreload(context: Context): List<ImageOptions> = emptyList()

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes makes two different subclasses unequal even when they share a
        // `uuid`.
        if (javaClass != other?.javaClass) return false
        other as ComponentDataModel
        if (uuid != other.uuid) return false
        return true
    }
}
