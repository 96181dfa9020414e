package performance

/**
 * The attributes added to every trace (missing from the tree; written from ObservabilityModule,
 * whose PerformanceAttributesProvider implements it).
 */
interface PerformanceTrackingAttributesProvider {

    fun getAttributes(): Map<String, String>
}
