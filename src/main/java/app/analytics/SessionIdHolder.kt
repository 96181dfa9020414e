package app.analytics

import java.util.UUID

/**
 * This is an Object (singleton), so each process has its own unique one.
 */
internal object SessionIdHolder {
    /**
     * Created on first access and fixed for the rest of the process.
     */
    val sessionId: String = UUID.randomUUID().toString()
}
