package app.metrics

import java.util.concurrent.ConcurrentHashMap

/**
 * Represents performance-related data: metrics and their attributes.
 */
data class PerformanceMetaData(val metrics: Map<String, Any> = ConcurrentHashMap(),
                               val attributes: Map<String, Any> = ConcurrentHashMap())
