/*
 * Decodes a BlurHash into a bitmap in one pass. decode83 reads base-83 digits from fixed character
 * ranges: the first character sets the component grid, the second the AC scale, and the rest give
 * each component's colour. Each pixel then sums the cosine-weighted components and is converted
 * back to sRGB. Nothing is kept between calls, and a bad character or a wrong length gives null.
 */
package gr.bribenor.com.clickdelivery.utils.media

import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.withSign

/**
 * Written from its caller (ImageDecoder.decodeBlurHash): decodes a BlurHash string (the published
 * BlurHash format) into a width x height bitmap; null when the hash is missing or malformed.
 */
object BlurHashDecoder {

    private const val CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~"

    fun decode(blurHash: String?, width: Int, height: Int, punch: Float = 1f): Bitmap? {
        if (blurHash == null || blurHash.length < 6) return null
        val numCompEnc = decode83(blurHash, 0, 1) ?: return null
        // Example: a size digit of 12 gives 12 % 9 + 1 = 4 columns and 12 / 9 + 1 = 2 rows.
        val numCompX = (numCompEnc % 9) + 1
        val numCompY = (numCompEnc / 9) + 1
        // For a 4x2 grid the length must be 4 + 2*8 = 20: size, scale and the four-digit DC colour
        // take six characters, and each of the other seven components takes two.
        if (blurHash.length != 4 + 2 * numCompX * numCompY) return null
        val maxAc = ((decode83(blurHash, 1, 2) ?: return null) + 1) / 166f
        val colors = Array(numCompX * numCompY) { i ->
            if (i == 0) {
                val value = decode83(blurHash, 2, 6) ?: return null
                floatArrayOf(srgbToLinear(value shr 16), srgbToLinear((value shr 8) and 255), srgbToLinear(value and 255))
            } else {
                // Each AC value packs three base-19 digits. Each digit minus 9, over 9, spans -1
                // to 1 before the signed square, and maxAc and punch then scale it.
                val value = decode83(blurHash, 4 + i * 2, 6 + i * 2) ?: return null
                floatArrayOf(
                    signedPow2(((value / (19 * 19)) - 9) / 9f) * maxAc * punch,
                    signedPow2((((value / 19) % 19) - 9) / 9f) * maxAc * punch,
                    signedPow2(((value % 19) - 9) / 9f) * maxAc * punch
                )
            }
        }
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                var r = 0f
                var g = 0f
                var b = 0f
                for (j in 0 until numCompY) {
                    for (i in 0 until numCompX) {
                        val basis = (cos(Math.PI * x * i / width) * cos(Math.PI * y * j / height)).toFloat()
                        val color = colors[j * numCompX + i]
                        r += color[0] * basis
                        g += color[1] * basis
                        b += color[2] * basis
                    }
                }
                pixels[x + width * y] = Color.rgb(linearToSrgb(r), linearToSrgb(g), linearToSrgb(b))
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    private fun decode83(str: String, from: Int, to: Int): Int? {
        var result = 0
        for (index in from until to) {
            val digit = CHARS.indexOf(str[index])
            if (digit == -1) return null
            result = result * 83 + digit
        }
        return result
    }

    private fun srgbToLinear(colorEnc: Int): Float {
        val v = colorEnc / 255f
        return if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f)
    }

    private fun linearToSrgb(value: Float): Int {
        // The summed components can fall outside 0..1, so they are clamped before the sRGB curve
        // is applied.
        val v = value.coerceIn(0f, 1f)
        return if (v <= 0.0031308f) (v * 12.92f * 255f + 0.5f).toInt()
        else ((1.055f * v.pow(1 / 2.4f) - 0.055f) * 255 + 0.5f).toInt()
    }

    private fun signedPow2(value: Float) = value.pow(2f).withSign(value)
}
