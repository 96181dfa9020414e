/*
 * A read-only list over an enum's entries array that finds elements by their ordinal instead of
 * scanning. On serialization an EnumEntriesSerialized proxy is written in its place, and direct
 * deserialization of this class is refused.
 */
package enumentries

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable
import collections.AbstractImmutableList
import collections.ArrayUtils2

internal class EnumEntriesList<E : Enum<E>>(private val entries: Array<out E>) : AbstractImmutableList<E>(), EnumEntries<E>, Serializable {
    override val size: Int get() = entries.size

    override fun get(index: Int): E {
        AbstractImmutableList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    // An element belongs to the list only if it is the very entry stored at its own ordinal.
    override fun contains(element: @UnsafeVariance E): Boolean {
        return ArrayUtils2.getOrNull(entries, element.ordinal) === element
    }

    override fun indexOf(element: @UnsafeVariance E): Int {
        val ordinal = element.ordinal
        // For example, an element with ordinal 2 gives 2 only when entries[2] is that same object;
        // otherwise it gives -1.
        return if (ArrayUtils2.getOrNull(entries, ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: @UnsafeVariance E): Int {
        // indexOf yields at most one position, so the last index equals it.
        return indexOf(element)
    }

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)

    private fun readObject(input: ObjectInputStream) {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }
}
