// Stand-in for the permission library's result listener (not served by any registry).
package lib.permission.core;

import java.util.List;

public interface PermissionListener {
    void onGranted(List<String> permissions, boolean allGranted);

    void onDenied(List<String> permissions, boolean never);
}
