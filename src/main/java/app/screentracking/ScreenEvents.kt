package app.screentracking

import androidx.fragment.app.Fragment

/**
 * Screen events handed to FragmentScreenCallbacks' screenEventCallback. Missing from the tree;
 * written from its one use, with only that event.
 */
sealed class ScreenEvents {
    data class FragmentScreen(val fragment: Fragment) : ScreenEvents()
}
