package app.navigation

/**
 * The kind of value a SetCommand carries, matched by value against the API's "type" string
 * (ApiSetCommand; an unknown type gives null). Written from that caller, which names no constant,
 * so none is declared yet: every SetCommand carries a null type until the constants are known.
 */
enum class ValueType(val value: String)
