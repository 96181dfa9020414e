package app.metrics

import kotlin.math.ceil

/**
 * Percentile is calculated using nearest-rank method
 */
fun <T> List<T>.percentile(percentile: Int): T {
    // p75 of 10 items: ceil(7.5) - 1 gives index 7; empty lists throw.
    val index = ceil((percentile / 100.0) * this.size).toInt() - 1
    return get(index)
}
