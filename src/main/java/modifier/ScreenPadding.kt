package modifier

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier

/**
 * Padding that keeps a full-screen compose fragment (about, developer tools, favourites) clear of
 * the status and navigation bars. Written from its callers.
 */
fun Modifier.screenPadding(): Modifier = this.systemBarsPadding()
