package permission;

/**
 * An action that needs runtime permissions, run by PermissionRequester once they are granted.
 * Written from its callers (PermissionRequester reads it, ExploreShopsActivity implements it).
 */
public interface PermissionAction {

    String[] getRequestedPermissions();

    void onPermissionGranted();

    void onPermissionRejected(boolean shouldOpenSettings);
}
