/*
 * Factory that wraps an enum's entries array in an immutable list.
 */
package enumentries

public abstract class EnumEntries2 private constructor() {
    public companion object {
        public operator fun <E : Enum<E>> invoke(entries: Array<out E>): EnumEntries<E> = EnumEntriesList(entries)
    }
}
