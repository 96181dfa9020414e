package app.screens

/**
 * Which kind of screen a screen performance trace belongs to. Missing from the tree; written
 * from FragmentScreenCallbacks (ScreenType.Fragment) and ActivityScreenCallbacks (ScreenType.Activity).
 */
enum class ScreenType {
    Activity,
    Fragment
}
