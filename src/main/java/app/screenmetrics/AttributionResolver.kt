package app.screenmetrics

import androidx.metrics.performance.StateInfo

/**
 * Resolves frame metric attribution keys from a list of screen states.
 *
 * This class is responsible for examining a list of [StateInfo] objects and extracting the
 * attribution keys (Activity, Fragment, Compose) for a specific point in time.
 */
class AttributionResolver {
    /**
     * Processes a list of screen states to resolve the corresponding attribution keys.
     *
     * This function iterates through the provided list and takes the first key found for each
     * screen type.
     *
     * @param states A list of [StateInfo] objects, representing the registered screen components.
     * @return An [AttributionKeys] object if at least one screen component key is found,
     * or `null` if none is found.
     */
    fun resolve(states: List<StateInfo>): AttributionKeys? {
        // Only the first occurrence of each screen type in list order is kept.
        var latestComposeKey: String? = null
        var latestFragmentKey: String? = null
        var latestActivityKey: String? = null

        // Later entries whose key was already seen are ignored, so list order decides which value
        // wins. Keys other than the three screen types are skipped.
        for (state in states) {
            when (state.key) {
                "Screen_Compose" -> {
                    if (latestComposeKey == null) latestComposeKey = state.value
                }

                "Screen_Fragment" -> {
                    if (latestFragmentKey == null) latestFragmentKey = state.value
                }

                "Screen_Activity" -> {
                    if (latestActivityKey == null) latestActivityKey = state.value
                }
            }
        }

        // Returning null instead of keys with every field null lets callers skip per-screen
        // recording for frames that carry no screen state.
        if (latestComposeKey == null && latestFragmentKey == null && latestActivityKey == null) {
            return null
        }

        return AttributionKeys(
            activityScreenKey = latestActivityKey,
            fragmentScreenKey = latestFragmentKey,
            composeScreenKey = latestComposeKey
        )
    }
}
