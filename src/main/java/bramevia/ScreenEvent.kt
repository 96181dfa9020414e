package bramevia

/**
 * Event carrying the params of a screen metrics event.
 */
data class ScreenEvent(
    override val name: String,
    override val perseusDataSource: String = "appLog",
    override val params: Map<String, Any?>
) : BrameViaEvent
