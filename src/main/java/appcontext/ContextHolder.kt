/*
 * Holds an optional Context in a volatile field and tells registered listeners each time a context
 * is attached. A listener added while a context is present gets it at once. clearContext notifies
 * nobody.
 */
package appcontext

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextHolder {

    @Volatile
    private var context: Context? = null
    private val listeners = CopyOnWriteArraySet<OnContextAvailableListener>()

    fun addListener(listener: OnContextAvailableListener) {
        // The current context is delivered before the listener is added, so a late listener need
        // not wait for the next attach.
        context?.apply { listener.onContextAvailable(this) }
        listeners.add(listener)
    }

    fun clearContext() {
        context = null
    }

    fun attachContext(context: Context) {
        this.context = context
        listeners.forEach { listener ->
            listener.onContextAvailable(context)
        }
    }

    fun getContext(): Context? {
        return context
    }

    fun removeListener(listener: OnContextAvailableListener) {
        listeners.remove(listener)
    }
}
