// Replacement for XXPermissions (com.hjq.permissions, not served by any registry): only the members this project calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** permissions: those granted; all: every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: those denied; never: at least one of them is denied for good (the system will not ask again). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
