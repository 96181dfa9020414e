/*
 * Routes activity results to callbacks kept in a map keyed by request code, for the attached
 * BaseActivity. Callbacks are added through registerActivityForResult or startActivityForResult,
 * which also launches the activity. onActivityResult first fires every callback flagged to take
 * the next result, whatever its code, then the callback stored under the incoming code; each
 * callback that fires is removed. Every public method does nothing, or returns false, when the
 * activity is not attached.
 */
package app.activityresult

import android.content.Intent
import attachment.ActivityAttachment
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity

class ActivityResultRouter(
    baseActivity: BaseActivity<*>,
) : ActivityAttachment<BaseActivity<*>>(baseActivity) {

    /**
     * Holds one callback per request code, so registering a second callback with the same code
     * replaces the first.
     */
    private val activityResultCallbackMap = mutableMapOf<Int, ActivityResultCallback>()

    // Callbacks that listen to the next result are fired for any request code and then removed.
    private fun triggerSingleActionWildCardCallbacks(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!isAttached()) return

        // The filter builds a separate list first, so removing entries from the map inside forEach
        // does not touch the sequence being iterated.
        activityResultCallbackMap.values
            .filter { it.listenNextCallbackAndForget() }
            .forEach { cb ->
                cb.onActivityResult(requestCode, resultCode, data)
                // Removes by the callback's own request code, not the incoming one.
                activityResultCallbackMap.remove(cb.requestCode)
            }

    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (!isAttached()) return false

        // Wildcard callbacks run first: if one is stored under the incoming code, it is removed
        // here, so the lookup below finds nothing and the method returns false.
        triggerSingleActionWildCardCallbacks(requestCode, resultCode, data)
        val cb = activityResultCallbackMap[requestCode]
        if (cb != null) {
            cb.onActivityResult(requestCode, resultCode, data)
            activityResultCallbackMap.remove(requestCode)
            return true
        }
        return false
    }

    fun registerActivityForResult(activityResultCallback: ActivityResultCallback) {
        if (!isAttached()) return

        activityResultCallbackMap[activityResultCallback.requestCode] = activityResultCallback
    }

    fun startActivityForResult(intent: Intent, activityResultCallback: ActivityResultCallback) {
        if (!isAttached()) return

        val activity = reference as BaseActivity<*>?
        if (activity != null) {

            // Stored before launching so the result can be matched to this callback when it
            // arrives.
            activityResultCallbackMap[activityResultCallback.requestCode] = activityResultCallback
            activity.startActivityForResult(intent, activityResultCallback.requestCode)
        }
    }


}
