package app.screentracking

import android.util.Log

/**
 * Debug log of screen tracking (FragmentScreenCallbacks logs each attached screen's name).
 * Missing from the tree; written from its one use.
 */
object ScreenLogger {
    fun debug(message: String) {
        Log.d("ScreenLogger", message)
    }
}
