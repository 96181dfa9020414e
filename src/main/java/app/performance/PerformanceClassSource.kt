package app.performance

/**
 * Where BrameViaScore gets the device's performance class from. Missing from the tree; written
 * from BrameViaScore.
 */
interface PerformanceClassSource {

    suspend fun getPerformanceClass(): PerformanceClass
}
