package gr.bribenor.com.clickdelivery.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import app.storage.KeyValueStorage
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.StringResourceIds

object NightModeHelper {

    /**
     * Each value string is what gets persisted under "pref_key_night_mode_new"; changing one makes
     * earlier saved choices read back as SystemFollow.
     */
    sealed class NightMode(val value: String) {
        data object HighContrast : NightMode("highContrast")
        data object Light : NightMode("lightMode")
        data object Night : NightMode("nightMode")
        data object SystemFollow : NightMode("systemFollow")
    }

    /**
     * When the night mode state changes, clear the image caches so that images
     * of the wrong theme are not shown.
     * */
    private fun handleImageCache(nightModeState: NightMode) {
        val app = App.getInstance()
        val context = app.applicationContext

        // This compares against the state saved before the change, so it must run before the new
        // state is written. Re-selecting the current mode leaves caches untouched.
        if (context != null && nightModeState != getSavedNightModeState(context)) {
            ImageCacheManager.clearImageMemory(true)
        }
    }

    /**
     * We have to save manually the state of our new night mode theme.
     * */
    private fun setCurrentThemeInSharedPrefs(context: Context, nightModeState: NightMode) {
        if (nightModeState == NightMode.SystemFollow) {
            val systemNightModeState = resolveSystemNightMode(context)
            KeyValueStorage.getInstance().saveData("pref_key_night_mode_new", systemNightModeState)
        }

        KeyValueStorage.getInstance().saveData("pref_key_night_mode_new", nightModeState.value)
    }

    /**
     * Maps the given night mode state to its value for events.
     * */
    fun getNightModeStateForEvent(nightModeState: NightMode) =
        when (nightModeState) {
            // Event names differ from the stored values. Anything not listed, i.e. SystemFollow,
            // is reported as "system".
            NightMode.Light -> "light"
            NightMode.Night -> "dark"
            NightMode.HighContrast -> "high_contrast"
            else -> "system"
        }


    /**
     * Reads the saved night mode state.
     * The night mode preference has moved from boolean to string values,
     * so an old boolean value is migrated and removed.
     * */
    fun getSavedNightModeState(context: Context): NightMode {
        // A legacy boolean key takes precedence: true maps to Night and false to Light. The key is
        // removed after this first read.
        return if (KeyValueStorage.getInstance().hasData("pref_key_night_mode")) {
            val isSystemInNightMode = isSystemNightModeEnabled(context)
            val savedNightMode = KeyValueStorage.getInstance().loadBooleanData("pref_key_night_mode", isSystemInNightMode)
            val migratedNightMode = if (savedNightMode) NightMode.Night else NightMode.Light
            KeyValueStorage.getInstance().saveData("pref_key_night_mode_new", migratedNightMode.value)
            KeyValueStorage.getInstance().removeData("pref_key_night_mode")

            migratedNightMode
        } else {
            // A missing or unrecognised string falls back to SystemFollow.
            when (KeyValueStorage.getInstance().loadStringData("pref_key_night_mode_new", NightMode.SystemFollow.value)) {
                NightMode.Light.value -> NightMode.Light
                NightMode.Night.value -> NightMode.Night
                NightMode.HighContrast.value -> NightMode.HighContrast
                else -> NightMode.SystemFollow

            }
        }
    }

    fun Context.isNightModeEnabled(): Boolean {
        // This reads the stored string directly. HighContrast counts as light, and SystemFollow or
        // any unknown value defers to the current system configuration.
        return when (KeyValueStorage.getInstance().loadStringData("pref_key_night_mode_new", NightMode.SystemFollow.value)) {
            NightMode.Light.value -> false
            NightMode.HighContrast.value -> false
            NightMode.Night.value -> true
            else -> isSystemNightModeEnabled(this)
        }
    }

    fun isSystemNightModeEnabled(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES


    /**
     * UI_MODE_NIGHT_UNDEFINED also resolves to Light.
     */
    fun resolveSystemNightMode(context: Context): NightMode =
        when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> NightMode.Night
            Configuration.UI_MODE_NIGHT_NO -> NightMode.Light
            else -> NightMode.Light // Fallback to light mode
        }


    fun setNightModeState(context: Context, nightModeState: NightMode) {
        // Below Android Q nothing is cleared, saved or applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Verify we have up to date images before changing to a new state
            handleImageCache(nightModeState)

            // Save the chosen theme to shared preferences.
            setCurrentThemeInSharedPrefs(context, nightModeState)

            // Switch to new default night mode as provided
            when (nightModeState) {
                NightMode.Light -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                NightMode.Night -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                NightMode.SystemFollow -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                // High contrast uses the light AppCompat mode; only the saved value tells it apart
                // from Light.
                NightMode.HighContrast -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    }

    fun NightMode.toResource() = when (this) {
        NightMode.Light -> StringResourceIds.night_mode_settings_light_mode
        NightMode.Night -> StringResourceIds.night_mode_settings_night_mode
        NightMode.SystemFollow -> StringResourceIds.night_mode_settings_system_default
        NightMode.HighContrast -> StringResourceIds.night_mode_settings_high_contrast_mode
    }
}
