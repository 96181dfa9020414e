/*
 * String helpers for stripping accents, splitting off the first word and hashing with SHA-256.
 */
package text

import java.security.MessageDigest
import java.text.Normalizer

fun String.removeDiacriticalMarks(): String {
    val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)
    // NFD splits é into e plus a combining accent, so "café" becomes "cafe".
    return normalized.replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
}

fun String.splitFirstWord(): Pair<String, String> {
    val spaceIndex = this.indexOf(' ')
    // Splits at the first space only: "a b c" gives ("a", "b c"), and a string with no space gives
    // (this, "").
    return if (spaceIndex == -1) {
        Pair(this, "")
    } else {
        val firstWord = this.substring(0, spaceIndex)
        val remainder = this.substring(spaceIndex + 1)
        Pair(firstWord, remainder)
    }
}

/**
 * Hashes the UTF-8 bytes of the string with SHA-256 and returns the lowercase hex digest
 */
fun String.toSha256(): String {
    val bytes = this.toByteArray(Charsets.UTF_8)
    val digest = MessageDigest.getInstance("SHA-256")
    val hashBytes = digest.digest(bytes)

    return hashBytes.joinToString("") { byte ->
        String.format("%02x", byte)
    }
}
