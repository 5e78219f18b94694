/*
 * Splash screen: once the asynchronously inflated layout is ready, it waits 3000 ms. If the stored
 * token is empty it opens the login screen, otherwise the main screen. It then finishes itself so
 * Back does not return to it.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_welcome);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // A Handler built without a Looper uses the current thread's looper, so handleMessage runs
        // there after the delay.
        new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (BaseApplication.basePreferences.readToken().equals("")) {
                    //跳转登录
                    startVerifyActivity(LoginActivity.class);
                } else {
                    //获取到了Token
                    startVerifyActivity(MainActivity.class);
                }
                finish();
            }
        }.sendEmptyMessageDelayed(0,3000);
    }
}
