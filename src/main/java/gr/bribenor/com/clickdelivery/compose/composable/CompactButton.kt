/*
 * Draws a small single-line button whose container and text colors come from the theme according
 * to the primary and disabled flags, then passes them to a Material3 Button; two previews show the
 * disabled and primary variants.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import ui.theme.AppTheme
import ui.theme.Dimens

@Composable
fun CompactButton(
    text: String,
    modifier: Modifier = Modifier,
    primary: Boolean = false,
    disabled: Boolean = false,
    onClick: () -> Unit = {}
) {
    // With primary set, the container uses surfaceContainerHighest; otherwise it uses the theme's
    // primary color.
    val containerColor = if (primary) {
        MaterialTheme.colorScheme.surfaceContainerHighest
    } else {
        MaterialTheme.colorScheme.primary
    }

    // Disabled is checked first, so a disabled primary button still gets outlineVariant text.
    val contentColor = when {
        disabled -> MaterialTheme.colorScheme.outlineVariant
        primary -> MaterialTheme.colorScheme.onSurface
        else -> MaterialTheme.colorScheme.onPrimary
    }

    // The minimum height is applied before the caller's modifier, and disabledContentColor reuses
    // contentColor so the outlineVariant text shows when disabled, while the disabled container
    // keeps the Button default.
    Button(
        onClick = onClick,
        modifier = Modifier
            .heightIn(min = Dimens.minCompactHeight)
            .then(modifier),
        enabled = !disabled,
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors().copy(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContentColor = contentColor
        ),
        content = {
            Text(
                text = text,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    )
}

@Preview
@Composable
private fun CompactButtonPreview() {
    AppTheme(true) {
        CompactButton(
            text = "text",
            disabled = true
        )
    }
}

@Preview
@Composable
private fun CompactButtonInversePreview() {
    AppTheme(true) {
        CompactButton(
            text = "text",
            primary = true
        )
    }
}
