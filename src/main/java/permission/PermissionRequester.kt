package permission

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import attachment.ActivityAttachment
import androidx.core.content.ContextCompat
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity

/**
 * Facilitates the execution of an action that needs a specified permission
 * and handles the callbacks of the permission request.
 *
 * @constructor Creates the PermissionRequester with the provided activity (BaseActivity instance).
 */
internal class PermissionRequester(activity: BaseActivity<*>) : ActivityAttachment<BaseActivity<*>>(activity) {

    /**
     * Counter used to tell permission requests apart.
     */
    private var permissionRequestCode: Int = 0

    /**
     * Stored permission requests that are to be processed when Activity result is provided.
     */
    private val permissionItems: MutableList<PendingPermission> = mutableListOf()

    /**
     * Retrieve the [PendingPermission] from its originating permission request.
     *
     * @param requestCode the permission request code
     * @return the [PendingPermission], or null if it was not found.
     */
    private fun getPermissionItemByCode(requestCode: Int): PendingPermission? {
        if (!isAttached()) {
            return null
        }
        // Only the first match is returned. Codes repeat only after the counter wraps.
        return permissionItems.firstOrNull { requestCode == it.permissionRequestCode }
    }

    /**
     * Increments the permissionRequestCode counter and returns the value.
     */
    private fun incrementAndGetRequestCode(): Int {
        // Keeps codes non-negative: after Integer.MAX_VALUE the next code is 0. The first code
        // handed out is 1.
        if (permissionRequestCode >= Integer.MAX_VALUE) {
            permissionRequestCode = -1
        }
        return ++permissionRequestCode
    }

    /**
     * Determine if the provided permission action is fully granted.
     *
     * @param permissionAction The permission action to be run. This allows the action
     * to be deferred until the after the necessary permissions are granted.
     * @return if all of the requested permissions are granted.
     */
    private fun isPermissionGrantedForAction(permissionAction: PermissionAction): Boolean {
        val self = reference ?: return false
        // An empty permission list counts as granted, so the action runs at once.
        return permissionAction.requestedPermissions.all {
            ContextCompat.checkSelfPermission(self, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Determine if all of the requested permissions should show a request rationale.
     *
     * @param permissionAction The permission action to be run. This allows the action
     * to be deferred until the after the necessary permissions are granted.
     * @return true if all of the requested permissions have rationale shown, false otherwise.
     */
    private fun shouldShowRequestPermissionRationale(permissionAction: PermissionAction): Boolean {
        val self = reference ?: return false
        // This is true only if every permission should show a rationale. An empty list gives true.
        return permissionAction.requestedPermissions.all {
            ActivityCompat.shouldShowRequestPermissionRationale(self, it)
        }
    }

    /**
     * Attempts to safely request the permission and will call back the onPermissionGranted callback
     * in the {@link PermissionAction} if permission has been granted or is/has been recently granted.
     *
     * @param permissionAction The permission action to be run. This allows the action
     * to be deferred until the after the necessary permissions are granted.
     */
    fun executeActionWithPermission(permissionAction: PermissionAction) {
        // When detached, neither callback is ever called.
        if (!isAttached()) {
            return
        }
        val self = reference ?: return
        if (isPermissionGrantedForAction(permissionAction)) {
            permissionAction.onPermissionGranted()
        } else {
            // Create an item to complete once the permission result arrives.
            val item = PendingPermission(permissionAction, incrementAndGetRequestCode())
            // Stored before the request is made, so the result callback can find it by code.
            permissionItems.add(item)
            // Request the permissions
            ActivityCompat.requestPermissions(
                self,
                item.permissionAction.requestedPermissions,
                item.permissionRequestCode
            )
        }
    }

    /**
     * Determines if a permission is currently granted by grant reference.
     *
     * @param permission the permission value to request
     * @return true of the permission is granted, otherwise false.
     */
    fun isPermissionGranted(permission: String): Boolean {
        val self = reference ?: return false
        return ContextCompat
            .checkSelfPermission(self, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Isolated processing of Activity Result, determines granting of permissions and calls back with
     * the granted permission.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (!isAttached()) {
            return
        }
        // Results with unknown codes are ignored. The item is removed before its callbacks run, so
        // a callback that starts a new request does not see it.
        getPermissionItemByCode(requestCode)?.let { pendingPermissionItem ->
            permissionItems.remove(pendingPermissionItem)
            // Re-checks the live permission state instead of reading grantResults.
            if (isPermissionGrantedForAction(pendingPermissionItem.permissionAction)) {
                pendingPermissionItem.permissionAction.onPermissionGranted()
            } else {
                // The argument is true when at least one requested permission should not show a
                // rationale.
                pendingPermissionItem.permissionAction.onPermissionRejected(
                    !shouldShowRequestPermissionRationale(pendingPermissionItem.permissionAction)
                )
            }
        }
    }

    /**
     * A permission request that waits for its result.
     */
    private class PendingPermission(
        val permissionAction: PermissionAction,
        val permissionRequestCode: Int
    )
}
