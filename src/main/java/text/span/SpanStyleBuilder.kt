/*
 * Collects fourteen mutable style values with defaults and passes them positionally to n2_2, in
 * declaration order, when build is called.
 */
package text.span

import c3.e_2
import g3.a_2
import g3.j_2
import g3.p_2
import h3.v_2
import u1.l1_2
import u1.s3_2
import v2.n2_2
import z2.d0_2
import z2.l_2
import z2.y_2
import z2.z_2

/**
 * Mutable holder whose values are assembled into a [n2_2] by [build].
 */
internal class SpanStyleBuilder(
	var color: l1_2 = l1_2.b.f(),
	var fontSize: v_2 = v_2.b.a(),
	var fontWeight: d0_2? = null,
	var fontStyle: y_2? = null,
	var fontSynthesis: z_2? = null,
	var fontFamily: l_2? = null,
	var fontFeatureSettings: String? = null,
	var letterSpacing: v_2 = v_2.b.a(),
	var baselineShift: a_2? = null,
	var textGeometricTransform: p_2? = null,
	var localeList: e_2? = null,
	var background: l1_2 = l1_2.b.f(),
	var shadow: j_2? = null,
	var drawStyle: s3_2? = null
) {

	/**
	 * Arguments are positional, so reordering them would put values in the wrong slots, such as
	 * color and background, which share a type; reassigning a field after build does not change an
	 * already built value.
	 */
	fun build(): n2_2 = n2_2(
		color,
		fontSize,
		fontWeight,
		fontStyle,
		fontSynthesis,
		fontFamily,
		fontFeatureSettings,
		letterSpacing,
		baselineShift,
		textGeometricTransform,
		localeList,
		background,
		shadow,
		drawStyle
	)
}
