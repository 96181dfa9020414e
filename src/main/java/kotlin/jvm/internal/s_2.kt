/*
 * Copies a collection into an array by iterating it, so the result holds exactly the elements the
 * iterator gave, even when size was off. a builds a fresh array; b fills the caller's array when
 * it fits, else a new one of the same component type.
 */
@file:JvmName("s_2")

package kotlin.jvm.internal

/**
 * Shared zero-length result, so empty inputs allocate nothing.
 */
private val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var r = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        r[i++] = iterator.next()
        if (i >= r.size) {
            // The array is full; grow it only if more elements follow
            if (!iterator.hasNext()) return r
            // About 1.5x growth: i=10 gives 31>>>1 = 15; if that is no larger than i, capacity
            // jumps to Int.MAX_VALUE - 2.
            val newSize: Int = ((i * 3) + 1).ushr(1)
            r = if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                r.copyOf(Int.MAX_VALUE - 2)
            } else {
                r.copyOf(newSize)
            }
        } else {
            // Fewer elements than size reported: trim to the i actually read.
            if (!iterator.hasNext()) return r.copyOf(i)
        }
    }
}

fun b(collection: Collection<*>, a: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // An empty collection keeps a's length and marks its first slot null.
        if (a.isNotEmpty()) a[0] = null
        return a
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (a.isNotEmpty()) a[0] = null
        return a
    }
    var r = if (size <= a.size) a else java.lang.reflect.Array.newInstance(a.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        r[i++] = iterator.next()
        if (i >= r.size) {
            // The array is full; grow it only if more elements follow
            if (!iterator.hasNext()) return r
            val newSize: Int = ((i * 3) + 1).ushr(1)
            r = if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                r.copyOf(Int.MAX_VALUE - 2)
            } else {
                r.copyOf(newSize)
            }
        } else {
            if (!iterator.hasNext()) {
                // Only the caller's own array is null-terminated; a grown or newly made one is
                // trimmed instead.
                if (r === a) {
                    a[i] = null // null-terminate
                    return a
                }
                return r.copyOf(i)
            }
        }
    }
}
