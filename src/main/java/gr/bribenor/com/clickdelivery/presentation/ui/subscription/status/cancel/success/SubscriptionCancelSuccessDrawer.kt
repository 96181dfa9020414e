/*
 * Builds the drawer content shown after a cancellation: a centred animation, a bold title, a
 * subtitle carrying the end date, and a single button. It holds no state of its own. Dismissal and
 * the button click are passed straight to the caller's lambdas, and the preview renders it with
 * sample values.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.success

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
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.DrawableResources2
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.CustomDrawer
import gr.bribenor.com.clickdelivery.compose.composable.ItemSpacing
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * subscriptionEndDate is inserted exactly as given, so its format is decided by the caller.
 * modifier is applied only to the outer CustomDrawer, not to the inner column.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionCancelSuccessDrawer(
    subscriptionEndDate: String,
    onDismissRequest: () -> Unit,
    onBackToHomeClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // CustomDrawer receives onDismissRequest, so closing the drawer without pressing the button
    // reaches the caller's dismiss lambda.
    CustomDrawer(modifier = modifier, onDismissRequest = onDismissRequest) {
        // Full width with horizontal centring, so each child below is centred across the drawer.
        // The large top padding spaces the animation from the drawer's top.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.SpacingDimens.verticalLarge),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The animation comes from the drawable resources and is sized by a fixed dimension.
            // Its own align repeats the column's centring.
            DynamicLottie(
                DrawableResources2.ef_time_out,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(Dimens.CommentDimens.lottieSize)
            )

            // Title and subtitle share the same horizontal padding and centred alignment, so
            // wrapped lines stay symmetric.
            Text(
                text = stringResource(StringResourceIds.subscription_cancel_success_title),
                modifier = Modifier.padding(
                    top = Dimens.SpacingDimens.extraSmall,
                    start = Dimens.SpacingDimens.horizontalMedium,
                    end = Dimens.SpacingDimens.horizontalMedium
                ),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge.copy(
                    fontWeight = FontWeight.Bold
                )
            )

            // The end date is passed as the format argument of the subtitle string resource and
            // fills its placeholder.
            Text(
                text = stringResource(
                    StringResourceIds.subscription_cancel_success_subtitle,
                    subscriptionEndDate
                ),
                modifier = Modifier.padding(
                    top = Dimens.SpacingDimens.verticalSmall,
                    start = Dimens.SpacingDimens.horizontalMedium,
                    end = Dimens.SpacingDimens.horizontalMedium
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )

            // This is the only control that calls onBackToHomeClicked. The larger top padding
            // separates it from the text above.
            MainButton(
                onClick = onBackToHomeClicked,
                title = stringResource(StringResourceIds.subscription_cancel_success_cta_button),
                modifier = Modifier.padding(top = Dimens.SpacingDimens.verticalLarge),
                spacing = ItemSpacing.SPACING_WITHOUT_BORDER
            )
        }
    }
}

/**
 * Design-time preview with a sample end date and empty callbacks, so neither action does anything
 * when clicked.
 */
@Preview
@Composable
private fun SubscriptionCancelSuccessDrawerPreview() {
    AppTheme(true) {
        SubscriptionCancelSuccessDrawer(
            subscriptionEndDate = "31/03/2025",
            onDismissRequest = { },
            onBackToHomeClicked = {}
        )
    }
}
