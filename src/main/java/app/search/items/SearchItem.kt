/*
 * Roots the search item types, and each subtype must supply a uuid.
 */
package app.search.items

/**
 * Sealed, so its subclasses are fixed at compile time and a when over SearchItem can be
 * exhaustive.
 */
sealed class SearchItem {
    abstract val uuid: String
}
