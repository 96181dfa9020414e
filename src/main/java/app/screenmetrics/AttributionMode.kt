package app.screenmetrics

/**
 * How a screen's frames are attributed. Missing from the tree; written from its readers:
 * EXCLUSIVE (only the innermost screen key, ApiComponent's exclusive store) and ROLLUP
 * (FragmentScreenCallbacks; the shared store of every screen level).
 */
enum class AttributionMode {
    EXCLUSIVE,
    ROLLUP
}
