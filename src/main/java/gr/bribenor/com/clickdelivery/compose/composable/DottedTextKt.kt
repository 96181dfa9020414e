/*
 * Renders a list of ViewText values as one bullet-joined string, then rewrites it after layout so
 * that bullets do not dangle at a line end. Each rewrite of the remembered text causes another
 * recomposition and layout pass.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import mapper.toString
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import com.bribenor.domain.extensions.joinWithDot

/**
 * The joined text is rebuilt on every recomposition, while the displayed text is kept across
 * recompositions with the same joined text and rewritten after layout.
 */
@Composable
fun DottedText(
    textResources: List<ViewText>,
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    color: Color = MaterialTheme.colorScheme.onSurface,
) {
    val context = LocalContext.current
    // Resources are needed to resolve each ViewText into a plain string before joining.
    val resources = context.resources

    val joinedTextFull = joinWithDot(textResources
        .map { it.toString(resources) }, false)

    // Keying remember on the joined text discards any earlier rewrite when the inputs change.
    var displayedText by remember(joinedTextFull) { mutableStateOf(joinedTextFull) }

    Text(
        text = displayedText,
        modifier = modifier,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        style = style,
        color = color,
        onTextLayout = { result ->
            // A bullet ending the first line becomes a line break; on a single line, trailing bullets are dropped.
            if (result.lineCount > 1) {
                // With visibleEnd = true this is the index just after the first line's last
                // visible character. For "10' • Coupon" wrapping after the bullet, it is 5, so the
                // bullet is at 4.
                val cutIndexOnFirstLine = result.getLineEnd(lineIndex = 0, visibleEnd = true)
                // The > 0 check skips a bullet at index 0 and keeps the index valid.
                if (cutIndexOnFirstLine - 1 > 0 &&
                    displayedText[cutIndexOnFirstLine - 1].toString() == "\u2022") {
                    // The inclusive range covers the bullet and the character after it. In the
                    // example, indices 4..5 become one "\n".
                    displayedText = joinedTextFull.replaceRange(cutIndexOnFirstLine - 1..cutIndexOnFirstLine, "\n").toString()
                }
            } else {
                // With the default maxLines of 1 the layout has one line, so this branch runs.
                // Only bullet characters are trimmed, not spaces.
                displayedText = joinedTextFull.trimEnd { it.toString() == "\u2022" }
            }
        },
    )
}

@Preview
@Composable
private fun DottedTextPreview() {
    // Four short values, so the single-line ellipsis case shows in the preview.
    DottedText(
        textResources = listOf(
            ViewTextString("10'"), ViewTextString("Ελάχιστη 4€"), ViewTextString("Takeaway"), ViewTextString("Coupon")
        )
    )
}
