package metrics

/**
 * The unit a reported metric value is tagged with. Missing from the tree (its users import it as
 * metrics., app.units. and app.metrics.units.); written once here with only the values they name:
 * MetricMetaData's default None, ttfl_ms in MILLISECONDS, frame counts in QUANTITY and frame
 * rates in PERCENTAGE.
 */
enum class MetricUnit {
    None,
    MILLISECONDS,
    QUANTITY,
    PERCENTAGE
}
