/*
 * Defines three Material 3 color schemes and picks one from the user's saved night mode or the
 * system dark setting. The chosen scheme goes to MaterialTheme along with shared typography and
 * shapes. getColorScheme maps each NightMode to a scheme, and AppTheme decides whether that
 * mapping is used at all. Two ColorScheme extensions add colors that the Material roles do not
 * cover.
 */
package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import gr.bribenor.com.clickdelivery.utils.NightModeHelper

/**
 * Any role not named here falls back to the lightColorScheme defaults. The scrim value is the same
 * in all three schemes.
 */
private val LightColorScheme = lightColorScheme(
    primary = green4,
    onPrimary = grey9,
    secondary = white,
    onSecondary = grey9,
    surface = white,
    onSurface = grey9,
    onSurfaceVariant = grey11,
    inverseSurface = black,
    inverseOnSurface = white,
    error = red3,
    onError = red1,
    outline = grey4,
    outlineVariant = grey8,
    scrim = grey1Transparent,
    surfaceContainer = grey10,
    surfaceContainerHigh = grey3,
    surfaceContainerHighest = grey4,
    surfaceContainerLow = green5,
    surfaceContainerLowest = grey8,
    surfaceDim = blackTransparent,
)
private val DarkColorScheme = darkColorScheme(
    primary = green3,
    onPrimary = black,
    secondary = black,
    onSecondary = white,
    surface = black,
    onSurface = white,
    onSurfaceVariant = grey6,
    inverseSurface = white,
    inverseOnSurface = black,
    error = grey5,
    onError = red2,
    outline = grey5,
    outlineVariant = grey12,
    scrim = grey1Transparent,
    surfaceContainer = grey5,
    surfaceContainerHigh = black3,
    surfaceContainerHighest = grey5,
    surfaceContainerLow = grey5,
    surfaceContainerLowest = grey7,
    surfaceDim = blackTransparentNight,
)

/**
 * Built on lightColorScheme, so high contrast is a light variant, and any role left out takes the
 * light defaults, not the dark ones.
 */
private val HighContrastColorScheme = lightColorScheme(
    primary = green6,
    onPrimary = black2,
    secondary = white,
    onSecondary = black2,
    surface = white,
    onSurface = black,
    onSurfaceVariant = grey11,
    inverseSurface = black2,
    inverseOnSurface = white,
    error = red4,
    onError = red5,
    outline = grey4,
    outlineVariant = grey11,
    scrim = grey1Transparent,
    surfaceContainer = grey10,
    surfaceContainerHigh = grey3,
    surfaceContainerHighest = grey4,
    surfaceContainerLow = green7,
    surfaceContainerLowest = grey8,
    surfaceDim = blackTransparent,
)

/**
 * isSystemDark matters only for SystemFollow and defaults to false. getColorScheme(SystemFollow)
 * gives LightColorScheme, getColorScheme(SystemFollow, true) gives DarkColorScheme, and Night
 * always gives DarkColorScheme.
 */
fun getColorScheme(currentTheme: NightModeHelper.NightMode, isSystemDark: Boolean = false) =
    when (currentTheme) {
        NightModeHelper.NightMode.Light -> LightColorScheme
        NightModeHelper.NightMode.Night -> DarkColorScheme
        NightModeHelper.NightMode.HighContrast -> HighContrastColorScheme
        NightModeHelper.NightMode.SystemFollow -> if (isSystemDark) DarkColorScheme else LightColorScheme
    }

/**
 * Returns one fixed color whatever the receiver, so the value is the same in the light, dark and
 * high contrast schemes. As a composable getter it can only be read inside composition.
 */
val ColorScheme.errorFixed: Color
    @Composable
    @ReadOnlyComposable
    get() = red6

/**
 * Follows the same rule as errorFixed: one value for every scheme.
 */
val ColorScheme.scrimLowTransparency: Color
    @Composable
    @ReadOnlyComposable
    get() = grey2LowTransparency

// With darkTheme set the scheme follows isSystemDark; otherwise the saved night mode decides.
@Composable
fun AppTheme(
    darkTheme: Boolean = false,
    isSystemDark: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // For example, darkTheme = true with isSystemDark = false gives LightColorScheme even if the
    // saved mode is Night. HighContrastColorScheme can only be reached through the saved-mode
    // branch.
    val colorScheme =
        when {
            darkTheme ->
                if (isSystemDark) {
                    DarkColorScheme
                } else {
                    LightColorScheme
                }
            else -> getColorScheme(NightModeHelper.getSavedNightModeState(LocalContext.current), isSystemDark)
        }
    // Only the color scheme varies; typography and shapes are the same in every mode.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography,
        shapes = shapes,
        content = content,
    )
}
