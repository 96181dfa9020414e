package entrypoints

import android.content.Context

object EntryPointResolver {
    @JvmStatic
    fun resolveEntryPoint(context: Context, entryPoint: Class<*>): Any {
        // The application context is passed on here, never the caller's context itself.
        val entryPointContext = jt.a_2.a(context.applicationContext)
        return et.a_2.a(entryPointContext, entryPoint)
    }
}
