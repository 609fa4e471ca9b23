package lorritro.library.common.permission;

/**
 * The answer to a permission request: onGranted when every permission asked for is granted,
 * otherwise onDenied.
 */
public class PermissionCallback {

    public void onGranted() {
    }

    public void onDenied() {
    }
}
