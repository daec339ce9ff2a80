/*
 * fromGrantResult reuses the shared GRANTED object for a granted code and builds a new denied
 * result for any other code.
 */
package cool.peach.permission;

import android.content.pm.PackageManager;

public class PermissionResult {
    private final boolean granted;

    public static PermissionResult GRANTED = new PermissionResult(true);

    private PermissionResult(boolean granted) {
        this.granted = granted;
    }

    public boolean getGranted() {
        return granted;
    }

    public static PermissionResult fromGrantResult(String permission, int result) {
        if (result == PackageManager.PERMISSION_GRANTED) {
            return GRANTED;
        } else {
            return new PermissionResult(false);
        }
    }
}
