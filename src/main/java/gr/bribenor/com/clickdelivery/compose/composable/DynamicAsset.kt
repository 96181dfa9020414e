package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import app.badge.MediaSource
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import gr.bribenor.com.clickdelivery.compose.media.RectImage

@Composable
fun DynamicAsset(
    asset: MediaSource,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Inside,
    contentDescription: String? = null
) {
    // Only ImageMedia and LottieMedia are rendered; any other MediaSource emits nothing.
    when (asset) {
        is MediaSource.Image -> {
            // IntSize.Zero marks "not measured yet". The value is remembered so it survives
            // recomposition.
            var size by remember { mutableStateOf(IntSize.Zero) }

            // Measures the available width; the image is shown once a size is known
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .onSizeChanged {
                        // Each layout change stores the new size, which recomposes with the
                        // measured dimensions.
                        size = it
                    }
            ) {
                // This is skipped only while both dimensions are zero. A size such as 300x0 (no
                // height given) still passes through: the image then sits inside the width and takes
                // its height from the image.
                if (size != IntSize.Zero) {
                    // The caller's modifier is applied to the measuring Box that holds the image.
                    RectImage(
                        asset.url,
                        size.width,
                        size.height,
                        Modifier,
                        blurHash = asset.blurHash,
                        contentScale = if (size.height == 0) ContentScale.Inside else contentScale,
                        contentDescription = contentDescription,
                    )
                }
            }
        }

        is MediaSource.Lottie -> DynamicLottie(
            rawRes = -1,
            modifier = modifier,
            url = asset.url,
            loop = asset.loop,
            contentScale = contentScale,
            contentDescription = contentDescription
        )

        else -> {}
    }
}
