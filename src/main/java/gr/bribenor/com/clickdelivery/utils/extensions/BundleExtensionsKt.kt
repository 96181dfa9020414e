package gr.bribenor.com.clickdelivery.utils.extensions

import android.os.Bundle
import androidx.core.os.bundleOf

// Map <-> Bundle for intent extras and fragment arguments (missing from the tree; written from
// their callers: deep-link and command parameters, help-center arguments).

fun Map<String, *>.toBundle(): Bundle = bundleOf(*map { it.key to it.value }.toTypedArray())

/** The bundle's non-null values as strings. */
fun Bundle.toMap(): Map<String, String> =
    keySet().mapNotNull { key -> get(key)?.let { key to it.toString() } }.toMap()

/** The bundle's entries as a map that the caller can extend (PerseusTracker.logEvent). */
fun Bundle.toMutableMap(): MutableMap<String, Any?> =
    keySet().associateWithTo(mutableMapOf()) { key -> get(key) }
