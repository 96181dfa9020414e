/*
 * Builds the parts of the subscription cancel confirmation screen as composable lambdas kept in
 * fields: an animation, a bold centered title and a muted centered subtitle. Each of these three
 * has a LazyItemScope receiver, so it can only run inside a lazy list item. A fourth field renders
 * the whole drawer with empty callbacks for previews.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import ui.theme.Dimens

internal object SubscriptionCancelSubmitComposables {

    /**
     * Size comes from the shared Dimens table, so changing lottieSize there resizes this animation
     * along with anything else that uses it.
     */
    val lottieItem: @Composable LazyItemScope.() -> Unit = {
        val modifier = Modifier.size(Dimens.CommentDimens.lottieSize)

        DynamicLottie(R.raw.subscription_cancel_confirm, modifier)
    }

    /**
     * The title has only a small top gap and no bottom padding, so the subtitle's own top padding
     * sets the space between them.
     */
    val titleItem: @Composable LazyItemScope.() -> Unit = {
        val modifier = Modifier.padding(
            top = Dimens.SpacingDimens.extraSmall,
            start = Dimens.SpacingDimens.horizontalMedium,
            end = Dimens.SpacingDimens.horizontalMedium
        )

        val title = stringResource(R.string.subscription_cancel_submit_title)

        Text(
            text = title,
            modifier = modifier,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
        )
    }

    /**
     * The subtitle uses onSurfaceVariant and a lighter titleSmall style, which gives it less
     * weight than the title. Its bottom padding is the only vertical space it adds below itself.
     */
    val subtitleItem: @Composable LazyItemScope.() -> Unit = {
        val modifier = Modifier.padding(
            top = Dimens.SpacingDimens.verticalSmall,
            bottom = Dimens.SpacingDimens.verticalMedium,
            start = Dimens.SpacingDimens.horizontalMedium,
            end = Dimens.SpacingDimens.horizontalMedium
        )

        val subtitle = stringResource(R.string.subscription_cancel_submit_subtitle)

        Text(
            text = subtitle,
            modifier = modifier,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleSmall
        )
    }

    /**
     * Both callbacks are empty, so pressing either drawer action in a preview does nothing.
     */
    val previewContent: @Composable () -> Unit = {
        SubscriptionCancelSubmitDrawer({}, {})
    }
}
