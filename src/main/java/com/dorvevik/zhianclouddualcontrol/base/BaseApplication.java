/*
 * Sets up app-wide services once per process. onCreate first creates the shared preferences store
 * in a static field, then registers the uni-app video component and configures the Http helper's
 * timeouts and loading dialog. Push and crash reporting start only when readIsXieYi reports a
 * stored true. attachBaseContext runs before onCreate and installs MultiDex there.
 */
package com.dorvevik.zhianclouddualcontrol.base;

import android.app.Dialog;
import android.content.Context;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.crashreport.CrashReport;
import com.zcx.helper.app.AppApplication;
import com.zcx.helper.app.AppInit;
import com.zcx.helper.http.Http;
import com.dorvevik.zhianclouddualcontrol.component.AliyunVodPlayer;
import com.dorvevik.zhianclouddualcontrol.dialog.ShowDialog;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import io.dcloud.feature.uniapp.UniSDKEngine;
import update.UpdateAppUtils;

@AppInit(
        name = "ZhiAnCloudDualControl",
        initialize = false,
        scale = 1.0F,
        log = false
)
public class BaseApplication extends AppApplication {
    /**
     * Static and assigned only in onCreate, so it is null until Application.onCreate has run;
     * other classes reach the store through this field.
     */
    public static BasePreferences basePreferences;

    public void onCreate() {
        super.onCreate();
        // Has to come before the readIsXieYi check below, which reads from it; the argument is the
        // name of the preferences store.
        basePreferences=new BasePreferences("ZhiAnCloudDualControl");
        Utils.getMyThem(this);

        // 初始化工具类
        UpdateAppUtils.init(this);
        // uni-app 页面用 <aliyunVodPlayer> 创建视频播放器
        UniSDKEngine.registerUniComponent("aliyunVodPlayer", AliyunVodPlayer.class);

        // 同意协议后才初始化推送和崩溃上报
        if(basePreferences.readIsXieYi()){
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
            CrashReport.initCrashReport(getApplicationContext(),"YOUR_BUGLY_APP_ID", false);
        }

        // Applies a timeout of 60 to every timeout setting of the shared Http singleton.
        Http.getInstance().allTimeout(60);
        // The Http helper calls these three callbacks to build, show and hide a loading dialog
        // around its requests; create returns a new ShowDialog for the context it is given.
        Http.getInstance().setOnStartEndCreateDialog(new Http.OnStartEndCreateDialog() {
            @Override
            public Dialog create(Context context) {
                return new ShowDialog(context);
            }

            @Override
            public void show(Dialog dialog) {
                if (dialog != null) {
                    dialog.show();
                }
            }

            @Override
            public void dismiss(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before onCreate, so that classes kept in secondary dex
        // files can load during startup.
        MultiDex.install(this);
    }
}
