/*
 * Stacks itemCount ShopShimmer rows in a padded, surface-coloured column, with a spacer between
 * rows.
 */
package gr.bribenor.com.clickdelivery.compose.composable.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.theme.Dimens.SpacingDimens

@Composable
fun ShopShimmerLayout(
    modifier: Modifier = Modifier,
    itemCount: Int = 6,
) {
    Column(
        modifier =
        modifier
            .padding(SpacingDimens.medium)
            .background(MaterialTheme.colorScheme.surface),
    ) {
        repeat(
            itemCount,
        ) { index ->
            ShopShimmer()
            // The last row gets no spacer, so itemCount 6 gives 5 gaps.
            if (index < itemCount - 1) {
                Spacer(modifier = Modifier.height(SpacingDimens.medium))
            }
        }
    }
}
