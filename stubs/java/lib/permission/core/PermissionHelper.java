// Stand-in for the permission library's default denial handling (not served by any registry).
package lib.permission.core;

import android.util.Log;

import java.util.List;

public class PermissionHelper {
    public static void handleDenied(PermissionListener listener, List permissions, boolean never) {
        Log.w("PermissionHelper", "denied" + (never ? " (settings only)" : "") + ": " + permissions);
    }
}
