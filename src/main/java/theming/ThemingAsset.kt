/*
 * Names a serializable theming asset with separate light and night URLs and picks one by display
 * mode.
 */
package theming

import java.io.Serializable

data class ThemingAsset(
    val name: String,
    private val lightUrl: String,
    private val nightUrl: String
) : Serializable {

    fun getAssetUrl(night: Boolean): String {
        return if (night) nightUrl else lightUrl
    }
}
