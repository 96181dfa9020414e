/*
 * Pairs a tracker event name with optional JSON parameters, where null means the event has none.
 */
package gr.bribenor.com.clickdelivery.tracker

import org.json.JSONObject

data class BaseTrackerEvent(
        val eventName: String,
        val parameters: JSONObject?
)
