package gr.bribenor.com.clickdelivery.utils.extensions

import android.graphics.Bitmap
import android.graphics.Color
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The average colour of the bitmap's pixels (opaque), or [defaultColor] for an empty bitmap.
 * Computed off the main thread (missing from the tree; written from ProductStoryItemFragment,
 * which falls back to the default colour on error).
 */
fun Bitmap.getAverageColor(defaultColor: Int): Single<Int> = Single.fromCallable {
    var r = 0L
    var g = 0L
    var b = 0L
    var count = 0L
    for (y in 0 until height step 4) {
        for (x in 0 until width step 4) {
            val pixel = getPixel(x, y)
            r += Color.red(pixel)
            g += Color.green(pixel)
            b += Color.blue(pixel)
            count++
        }
    }
    if (count == 0L) defaultColor else Color.rgb((r / count).toInt(), (g / count).toInt(), (b / count).toInt())
}.subscribeOn(Schedulers.computation())
