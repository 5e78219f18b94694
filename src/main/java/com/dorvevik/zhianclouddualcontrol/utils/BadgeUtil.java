/*
 * Sends a badge-count broadcast carrying this package and its launcher activity class; launchers
 * that listen for this action update the icon, others ignore it, and nothing is sent when the
 * package has no launch intent.
 */
package com.dorvevik.zhianclouddualcontrol.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标，通过启动器的角标广播设置；0 清除角标
 */
public class BadgeUtil {
    public static void setBadgeCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launcher entry there is no icon to badge.
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
