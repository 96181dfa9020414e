/*
 * Serialization proxy that keeps only the enum class and, on reading, rebuilds the entries list
 * from that class's constants.
 */
package enumentries

import java.io.Serializable

class EnumEntriesSerialized<E : Enum<E>>(entries: Array<out E>) : Serializable {
    @Suppress("UNCHECKED_CAST")
    private val enumType: Class<E> = entries.javaClass.componentType as Class<E>

    private fun readResolve(): Any = EnumEntries2(enumType.enumConstants)

    private companion object {
        const val serialVersionUID: Long = 0
    }
}
