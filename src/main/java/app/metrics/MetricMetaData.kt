/*
 * Pairs a measured value with optional named extras and a unit.
 */
package app.metrics

import metrics.MetricUnit

data class MetricMetaData(val value: Long,
                          val metaData: Map<String, Long>? = null,
                          val unit: MetricUnit = MetricUnit.None) {
    /**
     * Start is derived as stop minus value, so value 30 and stop 100 give start 70.
     */
    constructor(value: Long, stop: Long, unit: MetricUnit) : this(value,
            mapOf("stop" to stop, "start" to stop - value),
            unit)
}
