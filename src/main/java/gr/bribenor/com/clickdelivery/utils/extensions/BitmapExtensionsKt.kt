package gr.bribenor.com.clickdelivery.utils.extensions

import android.graphics.Bitmap
import androidx.core.graphics.ColorUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * True when the top [height] pixels of the bitmap (the part under the status bar) are mostly dark,
 * so the status bar text should be light. Computed off the main thread and delivered on it (missing
 * from the tree; written from the toolbar header delegates).
 */
fun Bitmap.checkIfMostlyDark(height: Int): Single<Boolean> = Single.fromCallable {
    val rows = height.coerceIn(1, this.height)
    var dark = 0
    var total = 0
    for (y in 0 until rows step 2) {
        for (x in 0 until width step 4) {
            if (ColorUtils.calculateLuminance(getPixel(x, y)) < 0.5) dark++
            total++
        }
    }
    dark * 2 > total
}.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
