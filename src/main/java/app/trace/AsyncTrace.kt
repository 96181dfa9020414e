/*
 * Thin wrappers over Android's Trace async sections. A begin pairs with the end call that has the
 * same name and cookie.
 */
package app.trace

import android.os.Trace

object AsyncTrace {
    fun beginAsyncSection(methodName: String, cookie: Int) {
        Trace.beginAsyncSection(methodName, cookie)
    }

    fun endAsyncSection(methodName: String, cookie: Int) {
        Trace.endAsyncSection(methodName, cookie)
    }
    fun isEnabled(): Boolean {
        return Trace.isEnabled()
    }
}
