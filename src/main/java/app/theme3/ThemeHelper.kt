/*
 * Picks and applies each activity's theme from the style named on that activity in the manifest
 * and from the saved night-mode setting. It also offers small theme helpers: reading a color
 * attribute with a fallback, swapping known hex colors for high-contrast ones, and checking
 * whether a resource id is a drawable. applyCurrentTheme reads the base style name through
 * getBaseThemeName and matches it against ThemeName values. It then calls setTheme with the Light,
 * Dark or HighContrast variant of that style.
 */
package app.theme3

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.utils.NightModeHelper
import gr.bribenor.com.clickdelivery.utils.NightModeHelper.NightMode

object ThemeHelper {

    /**
     * Gets the entry name of the activity's manifest theme. A theme of 0 means no theme is
     * declared, and any failure in the lookup also falls back to "AppTheme".
     */
    private fun getBaseThemeName(activity: Activity): String {
        return try {
            activity.packageManager
                .getActivityInfo(activity.componentName, 0).theme.run {
                    if (this != 0) activity.resources.getResourceEntryName(this) else ThemeName.AppTheme.value
                }
        } catch (e: Exception) {
            ThemeName.AppTheme.value
        }
    }

    /**
     * MaterialColors resolves attr against this context's theme. If the attribute is not set, it
     * returns the color from the default resource, which is white unless a caller passes another
     * one.
     */
    @ColorInt
    fun Context.getThemeColor(
        @AttrRes
        attr: Int,
        @ColorRes
        default: Int = R.color.white
    ): Int =
        com.google.android.material.color.MaterialColors.getColor(this, attr, androidx.core.content.ContextCompat.getColor(this, default))

    /**
     * Each value must equal a style's resource entry name exactly, since the manifest lookup is
     * compared to it with ==.
     */
    enum class ThemeName(val value: String) {
        AppTheme("AppTheme"),
        AppThemeTransparent("AppTheme.Transparent"),
        AppThemeSplash("AppTheme.Splash"),
    }

    /**
     * setTheme only affects views inflated afterwards, so this must run before the content view is
     * set. An unknown base style falls back to AppTheme_Light, and an unmatched night mode gives
     * the Light variant of the matched style.
     */
    fun Activity.applyCurrentTheme() {

        val baseThemeName = getBaseThemeName(this)

        // Follow the system setting when the saved mode asks for it
        val currentNightMode = if (NightModeHelper.getSavedNightModeState(this) == NightMode.SystemFollow) {
            // SystemFollow is turned into a concrete mode here, so the checks below only ever
            // compare against Light, Night or HighContrast.
            NightModeHelper.resolveSystemNightMode(this)
        } else {
            NightModeHelper.getSavedNightModeState(this)
        }

        when {
            baseThemeName == ThemeName.AppTheme.value -> {
                setTheme(
                    when {
                        currentNightMode == NightMode.Light -> R.style.AppTheme_Light
                        currentNightMode == NightMode.Night -> R.style.AppTheme_Dark
                        currentNightMode == NightMode.HighContrast -> R.style.AppTheme_HighContrast
                        else -> R.style.AppTheme_Light // Default
                    }
                )
            }

            baseThemeName == ThemeName.AppThemeTransparent.value -> {
                setTheme(
                    when {
                        currentNightMode == NightMode.Light -> R.style.AppTheme_Transparent_Light
                        currentNightMode == NightMode.Night -> R.style.AppTheme_Transparent_Dark
                        currentNightMode == NightMode.HighContrast -> R.style.AppTheme_Transparent_HighContrast
                        else -> R.style.AppTheme_Transparent_Light // Default
                    }
                )
            }

            baseThemeName == ThemeName.AppThemeSplash.value -> {
                setTheme(
                    when {
                        currentNightMode == NightMode.Light -> R.style.AppTheme_Splash_Light
                        currentNightMode == NightMode.Night -> R.style.AppTheme_Splash_Dark
                        currentNightMode == NightMode.HighContrast -> R.style.AppTheme_Splash_HighContrast
                        else -> R.style.AppTheme_Splash_Light // Default
                    }
                )
            }

            else -> setTheme(R.style.AppTheme_Light)
        }
    }

    /**
     * The lookup uses the lowercased key, so "#FFF5F3" gives "#ffe6e6". A color not in the map
     * comes back unchanged, with its original case.
     */
    fun String.backgroundColorToHighContrast(): String {
        return mapOf<String, String>(
            "transparent" to "#ffffff",
            "#fff5f3" to "#ffe6e6",
            "#edf7ee" to "#f0fffa",
            "#f7f7f7" to "#f4f4f4",
            "#fdf1f1" to "#ffe6e6",

            "#00b485" to "#198465",

            "#ed2e2e" to "#d50000",
        )[lowercase()] ?: this
    }

    /**
     * Same lookup rule as the background map: the key is lowercased, and an unmapped color is
     * returned as it was.
     */
    fun String.fontColorToHighContrast(): String {
        return mapOf<String, String>(
            "#9b9b9b" to "#707070",

            "#ed2e2e" to "#d50000",
            "#00bc8b" to "#198465",

            "#333333" to "#000000",


            "#dd1313" to "#d50000",
            "#f7f7f7" to "#000000",
            "#ffffff" to "#ffffff",


        )[lowercase()] ?: this
    }

    /**
     * Returns true only for the "drawable" type, so color or mipmap ids give false. An id that
     * does not exist also gives false rather than throwing.
     */
    fun Context.isDrawableRes(@DrawableRes resId: Int): Boolean {
        return try {
            resources.getResourceTypeName(resId) == "drawable"
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
