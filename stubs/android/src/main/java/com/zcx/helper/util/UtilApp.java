// Replacement for com.zcx.helper (not served by any registry): only the members this project calls.
package com.zcx.helper.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zcx.helper.app.AppApplication;

/** The app's own version, from its package. */
public class UtilApp {

    public static String versionName() {
        return packageInfo().versionName;
    }

    public static int versionCode() {
        return packageInfo().versionCode;
    }

    private static PackageInfo packageInfo() {
        try {
            return AppApplication.INSTANCE.getPackageManager().getPackageInfo(AppApplication.INSTANCE.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
