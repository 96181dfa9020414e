/*
 * Neighbour access by index: the getters return null past either end, while the setters throw for
 * out-of-range neighbours.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

fun <T> List<T>.getNext(index: Int) = getOrNull(index + 1)

fun <T> List<T>.getPrevious(index: Int) = getOrNull(index - 1)

fun <T> MutableList<T>.setNext(index: Int, value: T) {
    this[index + 1] = value
}

fun <T> MutableList<T>.setPrevious(index: Int, value: T) {
    this[index - 1] = value
}
