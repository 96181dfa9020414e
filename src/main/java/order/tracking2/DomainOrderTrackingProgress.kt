package order.tracking2

import java.io.Serializable

/**
 * Serializable progress; defaults give step 0, empty texts, and null total and state.
 */
data class DomainOrderTrackingProgress(val step: Int = 0, val total: Int? = null, val title: String = "", val subtitle: String = "", val state: String? = null) : Serializable
