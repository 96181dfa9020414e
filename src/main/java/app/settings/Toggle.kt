/*
 * Maps a boolean to a Toggle, returning the shared On object or the single cached Off instance.
 */
package app.settings

sealed class Toggle {
    object On : Toggle()
    class Off : Toggle()

    companion object ToggleFactory {
        private val off = Off()

        fun toToggle(enabled: Boolean): Toggle {
            return if (enabled) On else off
        }
    }
}
