/*
 * Exposes the ViewHierarchyTracker instance's listeners and snapshot as static calls, and fetches
 * the instance lazily on first access.
 */
package app.settings

import app.views.ViewHierarchyTracker

object Settings2 {
    private val settings by lazy(LazyThreadSafetyMode.NONE) { ViewHierarchyTracker.getInstance() }

    @JvmStatic
    fun getPrimary() = settings.listeners

    @JvmStatic
    fun getSnapshot() = settings.snapshot()
}
