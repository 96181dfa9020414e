/*
 * Each helper throws the named standard exception with the given message, so none of them ever
 * returns normally.
 */
@file:JvmName("Preconditions")

package util.collections

fun throwNoSuchElement(message: String) {
    throw NoSuchElementException(message)
}

fun throwIllegalArgument(message: String) {
    throw IllegalArgumentException(message)
}

fun throwIllegalState(message: String) {
    throw IllegalStateException(message)
}

fun throwIndexOutOfBounds(message: String) {
    throw IndexOutOfBoundsException(message)
}
