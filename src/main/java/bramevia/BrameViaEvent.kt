package bramevia

/**
 * An event BrameViaScore hands to its listeners: its name, the params it carries and the Perseus
 * data source it is sent under, which is its category (PerformanceKitActivator sends
 * PerseusEvent(name, params, category())). Missing from the tree; written from
 * AppStartToInteractiveEvent and ScreenEvent, which implement it, and PerformanceKitActivator.
 */
interface BrameViaEvent {
    val name: String
    val perseusDataSource: String
    val params: Map<String, Any?>

    fun category(): String = perseusDataSource
}
