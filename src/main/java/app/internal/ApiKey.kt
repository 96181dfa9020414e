/*
 * Wraps an API key string so it compares and hashes by value and can be written into JSON; both
 * toString and forJsonPut return the raw key.
 */
package app.internal

import com.braze.models.IPutIntoJson

class ApiKey(private val apiKey: String) : IPutIntoJson<String> {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiKey) return false

        if (apiKey != other.apiKey) return false

        return true
    }

    override fun hashCode(): Int {
        return apiKey.hashCode()
    }

    override fun toString(): String {
        return apiKey
    }

    override fun forJsonPut(): String {
        return apiKey
    }
}
