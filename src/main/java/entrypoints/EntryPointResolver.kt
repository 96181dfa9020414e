/*
 * Fetches a Hilt entry point for any Context by resolving it through the Application.
 */
package entrypoints

import android.content.Context

object EntryPointResolver {
    @JvmStatic
    fun resolveEntryPoint(context: Context, entryPoint: Class<*>): Any {
        // Going through applicationContext makes the lookup the same whichever Activity or Service
        // passes in.
        val entryPointContext = dagger.hilt.android.internal.Contexts.getApplication(context.applicationContext)
        return dagger.hilt.EntryPoints.get(entryPointContext, entryPoint)
    }
}
