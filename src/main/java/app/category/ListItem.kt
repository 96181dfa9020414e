package app.category

/**
 * One row of a sectioned list (user orders): a section title (CategoryTitleEntry) or a wrapped
 * entry (EntryWrapper). A marker; adapters tell the rows apart by type. Written from its users.
 */
interface ListItem
