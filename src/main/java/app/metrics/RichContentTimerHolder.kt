package app.metrics

/**
 * Holds a reference to the rich content load time recorder.
 */
class RichContentTimerHolder(private val recorder: RichContentLoadTimeRecorder)
