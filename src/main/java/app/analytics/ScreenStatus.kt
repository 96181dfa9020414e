package app.analytics

/**
 * Where a screen metric stands when a ScreenEvent is posted. Written from its reader
 * (DatabaseModule starts a metric on STARTED and stops it on STOPPED), with only those two values.
 */
enum class ScreenStatus {
    STARTED,
    STOPPED
}
