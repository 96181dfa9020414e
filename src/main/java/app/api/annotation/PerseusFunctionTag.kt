package app.api.annotation

/**
 * Written from its users (missing from the tree): a marker on the Perseus function-call tag and on an API
 * call; nothing reads it.
 */
annotation class PerseusFunctionTag
