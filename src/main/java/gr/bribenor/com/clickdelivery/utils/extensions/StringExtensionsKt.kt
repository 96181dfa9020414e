/*
 * String helpers for text cleanup, URL encoding, search normalisation and Base64 decoding. Most of
 * them delegate to AppUtils or to platform and library calls. Decoding failures are logged with
 * Timber and produce an empty string rather than an exception.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.util.Base64
import gr.bribenor.com.clickdelivery.utils.AppUtils
import text.removeDiacriticalMarks
import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Locale

/**
 * Removes the character only where it is followed by optional whitespace at the very end, so "a, "
 * becomes "a"; escaping lets regex symbols such as '.' match literally.
 */
fun String.removeTrailingCharacter(character: Char) = replace(
    Regex(Regex.escape(character.toString()) + "\\s*$"),
    ""
)

fun String.stripHtml(removeBetween: Boolean = false): String {
    return AppUtils.stripHtml(this, removeBetween)
}

fun String.unescape(): String {
    // Removes backslashes and any leading/trailing double quotes
    return try {
        replace("\\", "")
            .dropWhile { it == '"' }
            .dropLastWhile { it == '"' }
    } catch (ignored: Exception) {
        this
    }
}

@Throws(UnsupportedEncodingException::class)
fun String.encode(): String {
    return URLEncoder.encode(this, "utf-8")
}

fun String.normalizeForFiltering(): String {
    // Lowercases before stripping diacritics and trimming, then transliterates, so filter input
    // and item names compare in one form.
    return AppUtils.transliterate(this.lowercase(Locale.getDefault()).removeDiacriticalMarks().trim())
}

fun String.decodeBase64(): String {

    val baseString = try {
        val data = toByteArray(charset = Charset.forName("UTF-8"))
        Base64.decode(data, Base64.DEFAULT)
    } catch (e: UnsupportedEncodingException) {
        Timber.e(e)
        byteArrayOf()
    } catch (e: IllegalArgumentException) {
        Timber.e(e)
        byteArrayOf()
    }

    return String(baseString, Charsets.UTF_8)
}
