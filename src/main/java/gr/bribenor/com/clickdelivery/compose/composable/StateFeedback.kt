package gr.bribenor.com.clickdelivery.compose.composable

import androidx.annotation.RawRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import ui.theme.Dimens

/**
 * Written from its callers (missing from the tree): an empty or error state, the [illustration]
 * animation above a centred [text], with an optional [content] slot below them
 * (StateFeedbackComposables holds its empty default).
 */
@Composable
fun StateFeedback(
    text: String,
    @RawRes illustration: Int,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit = StateFeedbackComposables.receiverLambda,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DynamicLottie(
            rawRes = illustration,
            modifier = Modifier.size(Dimens.LottieDimens.lottieHeight),
        )
        Text(
            text = text,
            modifier = Modifier.padding(top = Dimens.SpacingDimens.verticalMedium),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        content()
    }
}
