/*
 * Pairs a hash key with its translated text.
 */
package app.entity

/**
 * Unless passed, timestamp is the construction time in epoch milliseconds.
 */
data class TranslationEntity(
    val hashKey: String,
    val translation: String,
    val timestamp: Long = System.currentTimeMillis()
)
