/*
 * Converts between Spanned text and e_2 by storing each style range as an Android Annotation keyed
 * "androidx.compose.text.SpanStyle", whose value SpanStyleWriter writes and SpanStyleReader reads
 * back. The g1_2 extensions only delegate to platform functions.
 */
package text.span

import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import androidx.compose.ui.platform.g1_2
import androidx.compose.ui.util.fastForEach
import v2.e_2
import v2.n2_2

/**
 * Converts a SpannableText to AnnotatedString, if possible.
 *
 * If a span cannot be converted, then it is omitted from final result.
 */
fun CharSequence?.toAnnotatedString(): e_2? {
	if (this == null) return null
	// Non-Spanned text keeps its characters with no style ranges.
	if (this !is Spanned) return e_2(this.toString())
	val spans = mutableListOf<e_2.d_2<n2_2>>()
	getSpans(0, length, Annotation::class.java).forEach { annotation ->
		if (annotation.key == "androidx.compose.text.SpanStyle") {
			val start = getSpanStart(annotation)
			val end = getSpanEnd(annotation)
			val style = SpanStyleReader(annotation.value).toSpanStyle()
			spans.add(e_2.d_2(style, start, end))
		}
	}
	return e_2(toString(), spans)
}

fun e_2.toSpannedText(): CharSequence {
	// With no ranges, j() is returned as is, without wrapping it in a SpannableString.
	if (g().isEmpty()) return j()
	return SpannableString(j()).also { spannable ->
		val writer = SpanStyleWriter()

		val ranges = g()
		ranges.fastForEach { style ->
			val spanStyle = style.a()
			val start = style.b()
			val end = style.c()
			// One writer is reused for every range, so reset clears the previous style first.
			writer.reset()
			writer.append(spanStyle)

			val span = Annotation("androidx.compose.text.SpanStyle", writer.toValue())

			// Exclusive-exclusive flags keep text inserted at either edge outside the span.
			spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		}
	}
}

fun g1_2.hasText(): Boolean = platformHasText(this)

suspend fun g1_2.readText(): e_2? = platformReadText(this)

fun e_2.toEntry(): g1_2 = platformToEntry(this)
