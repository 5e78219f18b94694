// Replacement for XXPermissions (com.hjq.permissions, not served by any registry): only the members this project calls.
package com.hjq.permissions;

/** Permission names, as Android spells them. */
public final class Permission {
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    /** Special permission (all-files access); before Android 11 it stands for read + write external storage. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private Permission() {
    }
}
