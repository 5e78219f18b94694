/*
 * Unit conversion: dip2px multiplies dp by screen density and adds 0.5 before truncating, so 10 dp
 * at density 2.75 gives 27.5 plus 0.5, which is 28 px.
 */
package com.dorvevik.zhianclouddualcontrol.utils;

import android.app.Activity;
import android.content.Context;

/**
 * 尺寸换算
 */
public class UIUtil {
    private Activity activity;

    public UIUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
