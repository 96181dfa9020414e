/*
 * Models an activity's lifecycle state: not yet created, or first created and flagged as
 * recreated.
 */
package app.analytics

sealed class ActivityState {
    object ActivityInitial : ActivityState()

    data class ActivityFirstCreated(val isRecreated: Boolean) : ActivityState()
}
