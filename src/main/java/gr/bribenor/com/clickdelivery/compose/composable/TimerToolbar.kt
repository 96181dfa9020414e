/*
 * TimerToolbar draws a top bar on the surface colour that shows a title with a remaining-time line
 * centred beneath it and a close button at the end. Both texts arrive as ready-made strings, so
 * the caller formats and updates the countdown. Tapping the close button invokes onClose, which by
 * default does nothing.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import ui.theme.AppTheme
import ui.theme.Dimens
import theme.errorFixed

@Composable
fun TimerToolbar(
    title: String,
    remainingTime: String,
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
) {
    // statusBarsPadding comes after the background, so the surface colour extends behind the
    // status bar while the content sits below it.
    Box(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxWidth()
            .statusBarsPadding(),
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium.copy(fontSize = Dimens.FontSizeDimens.large),
            )

            // fillMaxWidth makes this line, and so the column, span the whole bar, and
            // TextAlign.Center keeps the time centred within it. It is limited to one line and
            // uses the errorFixed colour.
            Text(
                text = remainingTime,
                modifier = Modifier
                    .padding(top = Dimens.SpacingDimens.verticalExtraSmall)
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.errorFixed,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium,
            )
        }

        // Declared after the column, so the close button is drawn on top of it at the centre end
        // of the bar. The click goes through singleClick with a ripple.
        CloseButton(
            modifier = Modifier.align(Alignment.CenterEnd).singleClick(useRipple = true) {
                onClose()
            },
        )
    }
}

/**
 * Dark-theme preview of the toolbar layout.
 */
@Preview
@Composable
private fun TimerToolbarPreview() {
    AppTheme(darkTheme = true) {
        TimerToolbar(
            title = "",
            remainingTime = "",
        )
    }
}
