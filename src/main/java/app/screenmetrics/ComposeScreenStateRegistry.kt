package app.screenmetrics

/**
 * Missing from the tree; JankCollector only builds it (Factory.create default) and keeps it,
 * calling no member, so nothing more is written here.
 */
class ComposeScreenStateRegistry
