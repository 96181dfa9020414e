/*
 * Wraps any value, possibly null, so it can sit among ListItem entries.
 */
package app.category

data class EntryWrapper(val data: Any?) : ListItem
