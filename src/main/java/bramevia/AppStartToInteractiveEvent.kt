package bramevia

/**
 * Event reported when the app start to interactive trace ends.
 */
data class AppStartToInteractiveEvent(
    override val name: String,
    override val perseusDataSource: String = "appLog",
    override val params: Map<String, Any?>
) : BrameViaEvent
