// Stand-in for the Perseus tracking SDK's entry point, com.taltedex.perseus.PerseusApp (the SDK's other
// classes are in the tree; this one is not, and no repository serves it). Offline: it keeps the
// configuration, ids and consent level in memory and records each executed event instead of sending it.
// Members are the ones the app calls, under the names the app calls them by.
package com.taltedex.perseus

import android.content.Context
import config.PerseusConfig
import config.PerseusConsentLevel
import config.PerseusEvent
import java.util.UUID
import okhttp3.Interceptor

object PerseusApp {

    private var config: PerseusConfig? = null
    private var logger: ((String, Throwable?, Any?) -> Unit)? = null
    private val clientId: String = UUID.randomUUID().toString()
    private var adjustId: String = ""
    private var userId: String = ""
    private var consentLevel: PerseusConsentLevel? = null
    private val executed = mutableListOf<PerseusEvent>()

    /** Initialises the SDK with a configuration. */
    @JvmStatic
    fun i(context: Context, config: PerseusConfig) {
        this.config = config
        consentLevel = config.consentLevel
    }

    /** Applies a new configuration (the app passes the advertising id as the session id). */
    @JvmStatic
    fun q(config: PerseusConfig) {
        this.config = config
        consentLevel = config.consentLevel
    }

    /** Sets the SDK's log listener: message, error, extra. */
    @JvmStatic
    fun n(logger: (String, Throwable?, Any?) -> Unit) {
        this.logger = logger
    }

    /** Records an event; the real SDK batches and uploads it. */
    @JvmStatic
    fun execute(event: PerseusEvent) {
        synchronized(executed) { executed.add(event) }
        logger?.invoke("event ${event.name}", null, null)
    }

    /** Client id, sent in the X-core-perseus-client-id header. */
    @JvmStatic
    fun b(): String = clientId

    /** Session id, sent in the X-core-perseus-session-id header. */
    @JvmStatic
    fun h(): String = config?.sessionId ?: ""

    /** Sets the Adjust id. */
    @JvmStatic
    fun l(adjustId: String) {
        this.adjustId = adjustId
    }

    /** Sets the user id. */
    @JvmStatic
    fun o(userId: String) {
        this.userId = userId
    }

    /** Sets the consent level. */
    @JvmStatic
    fun m(level: PerseusConsentLevel) {
        consentLevel = level
    }

    /** The SDK's own interceptors for its HTTP client (none offline). */
    @JvmStatic
    fun interceptors(): Set<Interceptor> = emptySet()

    /** The events executed so far (what the real SDK would have queued for upload). */
    @JvmStatic
    fun executedEvents(): List<PerseusEvent> = synchronized(executed) { executed.toList() }
}
