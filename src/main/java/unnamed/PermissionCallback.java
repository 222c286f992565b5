package unnamed;

/**
 * Told the result of each permission of a request.
 */
public interface PermissionCallback {
    /**
     * Called once for each permission of the request.
     */
    void onPermissionResult(String permission, boolean granted);
}
