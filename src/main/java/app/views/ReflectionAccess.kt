/*
 * Reaches the platform's WindowManagerGlobal singleton through reflection so that its list of root
 * views can be read and replaced.
 */
package app.views

import android.view.View
import java.lang.reflect.Field

object ReflectionAccess {
    
    /**
     * These lookups are unsynchronized and each resolves on first use; if the class is missing,
     * everything stays null.
     */
    private val windowManagerGlobalClass: Class<*>? by lazy(LazyThreadSafetyMode.NONE) { runCatching { Class.forName("android.view.WindowManagerGlobal") }.getOrNull() }
    
    private val windowManagerGlobalInstance: Any? by lazy(LazyThreadSafetyMode.NONE) {
        windowManagerGlobalClass?.getMethod("getInstance")?.invoke(null)
    }
    
    private val viewsField: Field? by lazy(LazyThreadSafetyMode.NONE) {
        windowManagerGlobalClass?.getDeclaredField("mViews")?.apply { isAccessible = true }
    }
    
    // Replaces WindowManagerGlobal.mViews with the list returned by swap; failures are ignored
    fun swapViews(swap: (ArrayList<View>) -> ArrayList<View>) {
        // runCatching also swallows failures from the reflective lookups, because they first run
        // inside this block.
        runCatching {
            windowManagerGlobalInstance?.let { instance ->
                viewsField?.let { field ->
                    val views = field.get(instance) as ArrayList<View>
                    field.set(instance, swap(views))
                }
            }
        }
    }
}
