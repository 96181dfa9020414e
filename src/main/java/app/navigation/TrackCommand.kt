/*
 * Command with a required event name and optional JSON parameters; JSONObject doesn't override
 * equals, so data-class equality compares parameters by reference.
 */
package app.navigation

import org.json.JSONObject

data class TrackCommand(val eventName: String, val parameters: JSONObject?) : Command
