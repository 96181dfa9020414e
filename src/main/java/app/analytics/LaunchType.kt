package app.analytics

/**
 * How a screen was launched, as ScreenLaunchTypeTracker reports it.
 * Missing from the tree; written from its uses, with only the values used there.
 */
enum class LaunchType {
    Cold,
    Warm,
    Recreation
}
