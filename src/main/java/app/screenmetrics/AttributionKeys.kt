package app.screenmetrics

/**
 * Represents a set of keys used to attribute UI frame metrics to specific screen components.
 *
 * This class holds keys from different levels of the UI hierarchy (Activity, Fragment, Compose)
 * to ensure that frame rendering data can be correctly associated with the proper part of the app.
 * The [screenKey] property provides a single, fallback-aware key for reporting.
 *
 * @property activityScreenKey The key associated with the current Activity, if available.
 * @property fragmentScreenKey The key associated with the current Fragment, if available.
 * @property composeScreenKey The key associated with the current Composable, if available.
 */
data class AttributionKeys(
    val activityScreenKey: String?,
    val fragmentScreenKey: String?,
    val composeScreenKey: String?
) {
    /**
     * The primary key to be used for reporting, with a priority order.
     *
     * The attribution logic follows this specific priority:
     * 1.  `composeScreenKey`: If a Compose key exists, it is always used.
     * 2.  `fragmentScreenKey`: If no Compose key is present, the Fragment key is used.
     * 3.  `activityScreenKey`: The Activity key is used only if neither Compose nor
     * Fragment keys are available.
     */
    val screenKey: String?
        get() = composeScreenKey
            ?: fragmentScreenKey
            ?: activityScreenKey
}
