package app.domain.catalog

/**
 * Kind of a delivery time estimation (TimeEstimation.type). Missing from the tree; written from its
 * one reader, FirebaseEventTracker.addTimeEstimationParams, which switches over these five kinds.
 */
enum class ApiOrderReplacement {
    RANGE_MINUTES,
    SINGLE_DAYTIME,
    SINGLE_MINUTES,
    RANGE_DAYTIME,
    TEXT
}
