/*
 * Draws a loading placeholder for one shop row: a shimmering circle at the left, a short
 * fixed-size bar to its right, a second bar below it that stretches toward the end, and a divider
 * along the bottom. ConstraintLayout places each piece by linking it to the parent or to a
 * sibling, so the circle sets where both bars start and the first bar sets the second bar's top
 * and start.
 */
package gr.bribenor.com.clickdelivery.compose.composable.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import gr.bribenor.com.clickdelivery.compose.composable.Divider
import gr.bribenor.com.clickdelivery.compose.composable.extension.shimmerEffect
import ui.theme.Dimens.SpacingDimens

@Composable
fun ShopShimmer(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = false,
) {
    // The height is fixed at 80dp, so the bottom-linked divider stays in place whatever the other
    // pieces measure.
    ConstraintLayout(
        modifier =
        modifier
            .fillMaxWidth()
            .height(80.dp),
    ) {
        val (circleRef, box1Ref, deliveryTime, divider) = createRefs()

        Box(
            modifier =
            Modifier
                .size(55.dp)
                .background(MaterialTheme.colorScheme.surfaceVariant, CircleShape)
                .shimmerEffect(shape = CircleShape)
                .constrainAs(circleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
        )

        Box(
            modifier =
            Modifier
                .background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.small)
                .size(134.dp, 16.dp)
                .shimmerEffect()
                .constrainAs(box1Ref) {
                    top.linkTo(parent.top, margin = 3.dp)
                    // The 24dp margin counts from the circle's end, so the bar starts 55 + 24 =
                    // 79dp from the parent's start.
                    start.linkTo(circleRef.end, margin = 24.dp)
                },
        )

        Box(
            modifier =
            Modifier
                .background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.small)
                .height(16.dp)
                .fillMaxWidth()
                .shimmerEffect()
                .constrainAs(deliveryTime) {
                    top.linkTo(box1Ref.bottom, margin = 8.dp)
                    start.linkTo(box1Ref.start)
                    end.linkTo(parent.end, margin = 16.dp)
                    // fillToConstraints takes over from fillMaxWidth here, so the bar spans from
                    // the first bar's start to 16dp short of the parent's end.
                    width = Dimension.fillToConstraints
                },
        )

        Divider(
            modifier =
            Modifier
                .padding(
                    start = SpacingDimens.horizontalMedium,
                    top = SpacingDimens.verticalMedium,
                ).constrainAs(divider) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ShopShimmerPreview() {
    ShopShimmer(isEnabled = true)
}
