package gr.bribenor.com.clickdelivery.utils

import android.text.Spanned

/** fromHtml(text) beside the String.fromHtml() extension (own file: both have one JVM signature). */
fun fromHtml(html: String): Spanned = AppUtils.fromHtml(html)
