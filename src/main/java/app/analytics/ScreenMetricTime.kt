/*
 * Holds one screen's time to first layout plus its frame phase timings. It is what Builder.build
 * returns when no tap is attributed, and what SourceScreenMetricTime wraps.
 */
package app.analytics

data class ScreenMetricTime(
    val destinationScreenSimpleName: String,
    val timeToFirstLayout: Long,
    val frameTotalMillis: Long,
    val frameInputHandlingMillis: Long,
    val frameAnimationMillis: Long,
    val frameLayoutMeasureMillis: Long,
    val frameDrawMillis: Long,
    val frameSyncMillis: Long,
    val frameCommandIssueMillis: Long,
    val frameSwapBuffersMillis: Long,
) : ScreenMetricBuilders()
