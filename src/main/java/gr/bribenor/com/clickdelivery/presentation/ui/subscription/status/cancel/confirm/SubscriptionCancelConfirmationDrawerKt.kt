/*
 * Builds the content of the cancel confirmation drawer: a Lottie animation, a bold title, a
 * subtitle and two stacked buttons, all centred inside CustomDrawer. It holds no state of its own,
 * and the caller decides what each callback does. The first button and a dismissal of the drawer
 * both call onDismissRequest. Only the second button calls onConfirmClicked. A preview renders the
 * drawer in AppTheme with empty callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.CustomDrawer
import gr.bribenor.com.clickdelivery.compose.composable.ItemSpacing
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import ui.theme.AppTheme
import ui.theme.Dimens

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionCancelConfirmationDrawer(
    onConfirmClicked: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes to the drawer rather than to the Column, so it sizes or places
    // the whole sheet.
    CustomDrawer(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
    ) {
        // The Column fills the width and centres its children, and the top padding keeps the
        // animation away from the drawer edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.SpacingDimens.verticalLarge),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The animation has a fixed size taken from Dimens.CommentDimens.lottieSize, so it
            // does not scale with the screen width.
            DynamicLottie(
                rawRes = R.raw.subscription_cancel_confirm,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(Dimens.CommentDimens.lottieSize)
            )
            // The horizontal padding keeps a centred title that wraps onto several lines away from
            // the drawer sides.
            Text(
                text = stringResource(R.string.subscription_cancel_confirmation_title),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
                modifier = Modifier.padding(horizontal = Dimens.SpacingDimens.horizontalMedium)
            )
            // The onSurfaceVariant colour and the smaller style make the subtitle read as
            // secondary to the title, and the small top gap separates the two.
            Text(
                text = stringResource(R.string.subscription_cancel_confirmation_subtitle),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.padding(
                    start = Dimens.SpacingDimens.horizontalMedium,
                    top = Dimens.SpacingDimens.verticalSmall,
                    end = Dimens.SpacingDimens.horizontalMedium
                )
            )

            // The large top padding sets the buttons apart from the text. This button is wired to
            // onDismissRequest, so in the fragment it posts the keep event and closes without
            // notifying the host.
            MainButton(
                modifier = Modifier.padding(top = Dimens.SpacingDimens.verticalLarge),
                title = stringResource(R.string.subscription_cancel_confirmation_accept_button),
                onClick = onDismissRequest,
                spacing = ItemSpacing.SPACING_WITHOUT_BORDER
            )
            // The surfaceContainer background gives this button a secondary look. Its
            // onConfirmClicked leads the fragment to post the cancel event and notify the host.
            MainButton(
                title = stringResource(R.string.subscription_cancel_confirmation_decline_button),
                onClick = onConfirmClicked,
                spacing = ItemSpacing.SPACING_WITHOUT_BORDER,
                backgroundColor = MaterialTheme.colorScheme.surfaceContainer,
                contentColor = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}

/**
 * Both callbacks are empty, so the buttons do nothing in the preview.
 */
@Preview
@Composable
private fun SubscriptionCancelConfirmPreview() {
    AppTheme(true) {
        SubscriptionCancelConfirmationDrawer(
            onConfirmClicked = {},
            onDismissRequest = {},
        )
    }
}
