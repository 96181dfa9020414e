/*
 * Tracks the process's root window views by putting its own list in place of
 * WindowManagerGlobal's, so registered listeners hear of views being added and removed. create
 * copies the existing entries into the list, then installs it; snapshot gives readers a copy.
 */
package app.views

import android.view.View
import app.settings.ViewListener
import java.util.concurrent.CopyOnWriteArrayList

class ViewHierarchyTracker private constructor() {
    
    // Root view list that notifies the listeners when views are added or removed by index
    inner class ViewList : ArrayList<View>() {
        /**
         * Listeners run before the view is stored, with true meaning added.
         */
        override fun add(element: View): Boolean {
            listeners.forEach { it.onViewChanged(element, true) }
            return super.add(element)
        }
        
        override fun contains(view: View): Boolean {
            return super.contains(view)
        }
        
        override fun indexOf(view: View): Int {
            return super.indexOf(view)
        }
        
        override fun lastIndexOf(view: View): Int {
            return super.lastIndexOf(view)
        }
        
        /**
         * Only removal by index notifies, after the removal, with false.
         */
        override fun removeAt(index: Int): View {
            val view = super.removeAt(index)
            listeners.forEach { it.onViewChanged(view, false) }
            return view
        }
        
        override fun remove(view: View): Boolean {
            return super.remove(view)
        }
    }
    
    val listeners = CopyOnWriteArrayList<ViewListener>()
    private val views = ViewList()
    
    fun snapshot() = views.toList()
    
    companion object Factory {
        fun create(): ViewHierarchyTracker {
            val tracker = ViewHierarchyTracker()
            
            // Replace the window manager's root view list with the tracking list
            ReflectionAccess.swapViews {
                // Views already present are copied in without notifying listeners, because addAll
                // does not go through add.
                tracker.views.addAll(it)
                tracker.views
            }
            
            return tracker
        }
    }
}
