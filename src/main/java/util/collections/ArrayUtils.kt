/*
 * Shared empty arrays, helpers that round array sizes up, and binary searches over the sorted
 * prefix of int and long arrays.
 */
@file:JvmName("ArrayUtils")

package util.collections

@JvmField
val EMPTY_OBJECTS = arrayOfNulls<Any>(0)
@JvmField
val EMPTY_LONGS = LongArray(0)
@JvmField
val EMPTY_INTS = IntArray(0)

// Smallest size of the form 2^n - 12 that fits the requested byte count
fun idealByteArraySize(need: Int): Int {
    for (i in 4..31) {
        if (need <= (1 shl i) - 12) {
            return (1 shl i) - 12
        }
    }
    return need
}

/**
 * Rounds through bytes: a need of 3 is 12 bytes, which rounds up to 20, giving 5 ints.
 */
fun idealIntArraySize(need: Int): Int {
    return idealByteArraySize(need * 4) / 4
}

fun idealLongArraySize(need: Int): Int {
    return idealByteArraySize(need * 8) / 8
}

/**
 * Only the first size elements are searched, and they must be ascending. A miss returns the
 * complement of the insertion point: for [1, 3, 5] and the value 4, lo ends at 2 and the result is
 * -3.
 */
fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        val mid = (lo + hi) ushr 1
        val midVal = array[mid]
        if (midVal < value) {
            lo = mid + 1
        } else if (midVal > value) {
            hi = mid - 1
        } else {
            return mid
        }
    }
    return lo.inv()
}

fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        val mid = (lo + hi) ushr 1
        val midVal = array[mid]
        if (midVal < value) {
            lo = mid + 1
        } else if (midVal > value) {
            hi = mid - 1
        } else {
            return mid
        }
    }
    return lo.inv()
}

fun areEqual(a: Any?, b: Any?): Boolean {
    return a == b
}
