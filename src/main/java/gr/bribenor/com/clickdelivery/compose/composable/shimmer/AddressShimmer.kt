/*
 * Draws a loading placeholder for an address list: one short title bar, then a column of item
 * placeholders made of three bars each. AddressShimmer sets how many items and gaps appear, and
 * AddressShimmerItem lays out the bars of one entry. Every bar uses the surfaceVariant colour with
 * small-shape corners and then applies shimmerEffect.
 */
package gr.bribenor.com.clickdelivery.compose.composable.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import gr.bribenor.com.clickdelivery.compose.composable.extension.shimmerEffect
import ui.theme.AppTheme
import ui.theme.Dimens

@Composable
fun AddressShimmer(modifier: Modifier = Modifier, count: Int = 3) {
    val spacing = Dimens.SpacingDimens
    val horizontalPadding = spacing.horizontalMedium
    val verticalPadding = spacing.verticalSmall

    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Padding comes before background, so the coloured 150 by 24 dp bar sits inset. The
        // extra-large bottom padding separates it from the first item.
        Box(
            modifier = Modifier
                .padding(
                    start = horizontalPadding,
                    top = verticalPadding,
                    bottom = spacing.verticalExtraLarge
                )
                .background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.small)
                .width(150.dp)
                .height(24.dp)
                .shimmerEffect()
        )

        // Spacers go only between items, so a count of 3 gives three items and two gaps. A count
        // of zero or less draws just the title bar.
        repeat(count) { index ->
            AddressShimmerItem()
            if (index < count - 1) {
                Spacer(modifier = Modifier.height(spacing.medium))
            }
        }
    }
}

@Composable
private fun AddressShimmerItem(modifier: Modifier = Modifier) {
    val spacing = Dimens.SpacingDimens

    // Padding is applied before fillMaxWidth and background, so the background fills only the area
    // inside the medium padding.
    Column(
        modifier = modifier
            .padding(spacing.medium)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
    ) {
        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.small)
                .fillMaxWidth()
                .height(18.dp)
                .shimmerEffect()
        )

        // The end padding makes this bar shorter than the full-width bar above it.
        Box(
            modifier = Modifier
                .padding(
                    top = spacing.verticalSmall,
                    end = spacing.horizontalHuge
                )
                .background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.small)
                .fillMaxWidth()
                .height(16.dp)
                .shimmerEffect()
        )

        // The size is fixed at 134 by 14 dp, so this bar keeps its width on any screen.
        Box(
            modifier = Modifier
                .padding(top = spacing.verticalSmall)
                .background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.small)
                .size(width = 134.dp, height = 14.dp)
                .shimmerEffect()
        )
    }
}

@Preview
@Composable
private fun AddressShimmerPreview() {
    // Renders the default three-item layout inside AppTheme for the tooling preview.
    AppTheme(true) {
        AddressShimmer()
    }
}
