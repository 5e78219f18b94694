/*
 * Settings screen. On create it shows the app's total cache size from DataCleanManager. Taps on
 * the rows bound with isClick arrive in onClick, which opens the user agreement or privacy policy
 * web page, the help center, the password change screen or the font size screen, or clears the
 * cache.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zcx.helper.bound.BoundView;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.utils.DataCleanManager;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

/**
 * 设置中心
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(value = R.id.ll_xy, isClick = true)
    private LinearLayout ll_xy;

    @BoundView(value = R.id.ll_change_pwd, isClick = true)
    private LinearLayout ll_change_pwd;
    @BoundView(value = R.id.ll_zc, isClick = true)
    private LinearLayout ll_zc;
    @BoundView(value = R.id.ll_font_size, isClick = true)
    private LinearLayout ll_font_size;
    @BoundView(value = R.id.ll_help, isClick = true)
    private LinearLayout ll_help;
    @BoundView(value = R.id.ll_cache, isClick = true)
    private LinearLayout ll_cache;
    @BoundView(value = R.id.tv_cache)
    private TextView tv_cache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitleName("设置");
        setBack();

        // If the size lookup throws, the error is only printed and tv_cache keeps its layout text.
        try {
            String appCacheSize = DataCleanManager.getTotalCacheSize(context);
            tv_cache.setText(appCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_xy:
                // The agreement and privacy rows open the same WebViewActivity and differ only in
                // the "title" extra.
                startActivity(new Intent(context, WebViewActivity.class).putExtra("title", "用户协议"));
                break;
            case R.id.ll_zc:
                startActivity(new Intent(context, WebViewActivity.class).putExtra("title", "隐私政策"));
                break;
            case R.id.ll_help:
                startActivity(new Intent(context, HelpCenterActivity.class));
                // Passing 0 for both animations turns off the transition when the help center
                // opens.
                overridePendingTransition(0,0);
                break;
            case R.id.ll_change_pwd:
                // Unlike the other rows, this one goes through BaseActivity's startVerifyActivity
                // instead of calling startActivity directly.
                startVerifyActivity(ChangePwdActivity.class);
                break;
            case R.id.ll_font_size:
                startActivity(new Intent(context, FontSizeActivity.class));
                break;
            case R.id.ll_cache:
                DataCleanManager.clearAllCache(context);
                // The label is set to "0M" directly rather than measured again after clearing.
                tv_cache.setText("0M");
                Utils.myToast(context,"缓存清除成功");
                break;
        }
    }
}
