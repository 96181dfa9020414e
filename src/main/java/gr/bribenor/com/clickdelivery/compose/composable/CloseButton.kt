/*
 * Draws a close icon on a filled circle, centered inside a larger square whose side is
 * Dimens.minHeight; no click handling is attached here, so callers add it through the modifier.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.R
import ui.theme.AppTheme
import ui.theme.Dimens

@Composable
fun CloseButton(modifier: Modifier = Modifier) {
    // The caller's modifier applies to this outer square, so any click or padding it adds covers
    // the whole minHeight area rather than just the visible circle.
    Box(
        modifier = modifier.size(Dimens.minHeight),
        contentAlignment = Alignment.Center
    ) {
        // A fresh Modifier is used here so that caller modifiers never resize or restyle the
        // visible circle.
        Box(
            modifier = Modifier
                .size(Dimens.AvatarDimens.size)
                .background(MaterialTheme.colorScheme.surfaceVariant, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_close_drawer),
                contentDescription = stringResource(R.string.back),
                modifier = Modifier.size(Dimens.AvatarDimens.internalPadding),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

@Preview
@Composable
private fun BackButtonPreview() {
    // The preview wraps the button in AppTheme with true passed.
    AppTheme(true) {
        CloseButton(Modifier)
    }
}
