package ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

// The screens import the theme from ui.theme; it is theme.AppTheme.
@Composable
fun AppTheme(
    darkTheme: Boolean = false,
    isSystemDark: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) = theme.AppTheme(darkTheme, isSystemDark, content)
