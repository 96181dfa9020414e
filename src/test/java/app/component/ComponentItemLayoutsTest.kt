/*
 * Creates a ComponentsAdapter holder for every view type from 0 to 99 under Robolectric and
 * records each failure as one readable line. A type fails when creating its holder throws, or when
 * the holder is left with a null View field. One assertion on the collected list then reports
 * every failing type at once.
 */
package app.component

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The component list: every view type ComponentsAdapter declares inflates, with the app
 * theme, an item layout holding each view its holder looks up, of the type the holder casts to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComponentItemLayoutsTest {

    @Test
    fun everyViewTypeInflatesTheViewsItsHolderLooksUp() {
        // The ContextThemeWrapper applies AppTheme, so theme attributes in the item layouts
        // resolve as they would in the app.
        val parent = FrameLayout(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme))
        val adapter = ComponentsAdapter(mutableListOf(), null, null, null)
        // Each type maps to a list of failure lines: empty when the holder is complete, one line
        // when creation throws, or one line per null view field.
        val missing = (0..99).flatMap { type ->
            val holder = try {
                adapter.onCreateViewHolder(parent, type)
            } catch (e: Exception) {
                // generateSequence follows cause links to the deepest one, which is usually the
                // inflate error itself; with no cause the line ends in "null". A holder that casts
                // a found view to the wrong class also ends up here.
                return@flatMap listOf("$type: $e <- ${generateSequence(e.cause) { it.cause }.lastOrNull()}")
            }
            // declaredFields covers only the holder's own class, not its superclasses; setting
            // isAccessible lets the test read private fields, and a null one means the layout had
            // no view with the id the holder looks up.
            holder.javaClass.declaredFields.filter { View::class.java.isAssignableFrom(it.type) }
                .filter { it.isAccessible = true; it.get(holder) == null }
                .map { "$type ${holder.javaClass.simpleName}.${it.name}" }
        }
        assertEquals(emptyList<String>(), missing)
    }
}
