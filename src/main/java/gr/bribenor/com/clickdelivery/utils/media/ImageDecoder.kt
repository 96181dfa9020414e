/*
 * Turns image data into Android images: a Base64 string becomes a Bitmap, and a BlurHash string
 * becomes a 30×30 placeholder bitmap, which is wrapped as a drawable with a theme-colour fallback
 * when decoding yields nothing.
 */
package gr.bribenor.com.clickdelivery.utils.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.AttrIds

object ImageDecoder {

    fun decodeBase64ToBitmap(base64Image: String): Bitmap? {
        return try {
            // Keeps only the text after the first "base64"; when that marker is absent, the whole
            // input is decoded.
            val cleanedBase64 = base64Image.substringAfter("base64", base64Image)
            val bitmapData = Base64.decode(cleanedBase64, Base64.DEFAULT)
            // Returns null when the bytes are not a decodable image; Base64 errors are caught
            // below and also give null.
            BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.size)
        } catch (e: Exception) {
            null
        }
    }

    fun decodeBlurHash(blurHash: String?): Bitmap? {
        val width = 30
        val height = 30
        return BlurHashDecoder.decode(blurHash, width, height)
    }


    fun decodeBlurHashToDrawable(context: Context, blurHash: String?): Drawable {
        val bitmap = decodeBlurHash(blurHash)

        return if (bitmap != null) {
            BitmapDrawable(context.resources, bitmap)
        } else {
            val defaultBackgroundColor = context.getThemeColor(AttrIds.colorMainBackground)
            ColorDrawable(defaultBackgroundColor)
        }
    }
}
