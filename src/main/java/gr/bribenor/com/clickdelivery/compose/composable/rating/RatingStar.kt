package gr.bribenor.com.clickdelivery.compose.composable.rating

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import gr.bribenor.com.clickdelivery.DrawableResources

/**
 * Written from its caller (RatingBar): one star, filled up to the rating and empty after it. The
 * caller animates it through [modifier]; [isLastAnimated] tells that it is the last star spinning.
 */
@Composable
fun RatingStar(
    isFilled: Boolean,
    isLastAnimated: Boolean,
    modifier: Modifier = Modifier
) {
    Image(
        painter = painterResource(if (isFilled) DrawableResources.ic_star_active else DrawableResources.ic_star_inactive),
        contentDescription = null,
        modifier = modifier
    )
}
