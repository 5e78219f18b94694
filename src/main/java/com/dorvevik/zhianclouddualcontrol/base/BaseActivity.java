/*
 * Sets up every screen that extends it: it applies the saved theme, stores the activity reference
 * and turns on dark status bar icons through ImmersionBar. Subclasses call the title bar helpers
 * after setting their content view, because those helpers look up views by id and find nothing
 * before a layout exists. It also offers shared actions: placeholder lists, album picking through
 * Matisse, a cache folder for compressed images and opening the dialer.
 */
package com.dorvevik.zhianclouddualcontrol.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.zcx.helper.activity.AppV4Activity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Title-bar helpers expect back_iv, title_tv and title_right_tv in the content view.
 */
public abstract class BaseActivity extends AppV4Activity {
    private ImmersionBar mImmersBar;

    /**
     * Set in onCreate right after the superclass call, so it is null before then.
     */
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved font size theme must be set before any layout is inflated.
        Utils.getMyThem(this);
        super.onCreate(savedInstanceState);
        activity = this;

        // Runs after super.onCreate, once the window exists, so ImmersionBar can make the status
        // bar text and icons dark.
        mImmersBar = ImmersionBar.with(this)
                .statusBarDarkFont(true);
        mImmersBar.init();
    }

    /**
     * Returns num new placeholders; num of 0 or less gives an empty list.
     */
    public List<BaseBean> getList(int num) {
        List<BaseBean> list = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            list.add(new BaseBean());
        }
        return list;
    }

    public void setBack() {
        findViewById(R.id.back_iv).setVisibility(View.VISIBLE);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() returns before teardown, so the focused view can still be used to hide
                // the keyboard.
                finish();
                //关闭软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
    }

    public void setTitleName(String msg) {
        findViewById(R.id.title_tv).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_tv)).setText(msg);
    }

    /**
     * Each call replaces the earlier click listener on title_right_tv.
     */
    public void setRightName(String s, View.OnClickListener listener) {
        findViewById(R.id.title_right_tv).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_right_tv)).setText(s);
        findViewById(R.id.title_right_tv).setOnClickListener(listener);
    }

    /**
     * 相册选图，最多 maxCount 张；结果由 onActivityResult 以 requestCode 返回，用 Matisse.obtainPathResult 读取
     */
    public void selectPic(int requestCode, int maxCount) {
        // Only images are offered. The picker returns to this activity, so a subclass's
        // onActivityResult has to check for the same requestCode.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .maxSelectable(maxCount)
                .forResult(requestCode);
    }

    /**
     * 压缩图片的存放目录（应用缓存下，设置里清除缓存时一并删除），不存在时创建
     */
    public String getPath() {
        File dir = new File(getCacheDir(), "luban");
        // The boolean result is ignored, because mkdirs returns false both when the folder already
        // exists and when it cannot be made. Callers get the path either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 打开拨号界面并填好号码，由用户拨出
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only fills in the number, so no call permission is needed. The number goes
        // after tel: exactly as given, and with no dialer app installed, startActivity throws.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }
}
