/*
 * Base for picture-picking screens built on AppV4PictureActivity. onCreate stores the activity
 * reference and turns on dark status bar icons; the other members are helpers that subclasses call
 * directly. They cover input checks (email, phone number, special characters, trimmed text), title
 * bar setup by view id, access to the shared preferences held in BaseApplication, toasts, and one
 * combined runtime permission request. The title bar helpers need a content view that contains the
 * ids they use, so they have to run after setContentView.
 */
package com.dorvevik.zhianclouddualcontrol.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zcx.helper.activity.AppV4PictureActivity;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Title-bar helpers expect back_iv, title_tv, title_right_tv and title_right_iv in the content
 * view.
 */
public abstract class BasePictureActivity extends AppV4PictureActivity {
    private ImmersionBar mImmersBar;

    /**
     * 邮箱验证
     *
     * @param str
     * @return 验证通过返回true
     */
    public static boolean isEmail(String str) {
        // The whole string must match REGEX_EMAIL; a null str throws.
        return Pattern.matches(REGEX_EMAIL, str);
    }

    /**
     * 匹配邮箱
     */
    public final static String REGEX_EMAIL = "^([a-z0-9A-Z]+[-_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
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

    /**
     * Null until onCreate has finished the superclass setup.
     */
    protected Activity activity;

    public String getUID() {
        // Reads the user id through the BasePreferences instance held statically by
        // BaseApplication, the same object that getPreferences returns.
        return BaseApplication.basePreferences.readUserID();
    }
    /**
     * Returns the shared static instance itself, so changes made through it are seen by every
     * screen.
     */
    public BasePreferences getPreferences() {
        return BaseApplication.basePreferences;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so applyPermission and subclasses can use it as the context.
        activity = this;

        // Configured after super.onCreate so the window exists. statusBarDarkFont makes the status
        // bar text and icons dark.
        mImmersBar = ImmersionBar.with(this)
                .statusBarDarkFont(true);
        mImmersBar.init();
    }

    public void showToast(String msg) {
        // Uses the context field inherited from the superclass rather than activity, and passes
        // the message to Utils.myToast unchanged.
        Utils.myToast(context,msg);
    }

    /**
     * 验证手机号是否正确
     *
     * @param phone
     * @return
     */
    public boolean isPhoneNum(String phone) {
        // Only 11-character input is checked: a 1, then 3 to 9, then nine digits, so 13812345678
        // passes and 12812345678 fails; null throws.
        if (phone.length() == 11) {
            return phone.matches("[1][3456789]\\d{9}");
        } else {
            return false;
        }
    }

    /**
     * 检查是否含有特殊字符
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public boolean stringFilter(String str) throws PatternSyntaxException {
        // 匹配字母、数字和汉字以外的字符
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        // True as soon as one character falls outside ASCII letters, digits and U+4E00 to U+9FA5,
        // so "a b" is true and an empty string is false.
        Pattern p = Pattern.compile(regEx);
        // find looks for a match anywhere in the string. matches would need the whole string to be
        // that single character.
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 获取控件内容
     * @param tv
     * @return
     */
    public String getText(TextView tv) {
        // Whitespace-only text comes back as an empty string, and other text is trimmed.
        return tv.getText().toString().trim().length() == 0 ? "" : tv.getText().toString().trim();
    }
    public void setBack() {
        // back_iv is shown before its listener is attached, so one call gives a subclass a working
        // back button.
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
    public void setBackNone() {
        // GONE, not INVISIBLE, so the title bar takes back the icon's space.
        findViewById(R.id.back_iv).setVisibility(View.GONE);
    }
    public void setTitleName(String msg) {
        findViewById(R.id.title_tv).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_tv)).setText(msg);
    }
    /**
     * Shows and sets the right-hand text but leaves any earlier click listener in place. Use
     * setTitleRightName to attach a new one.
     */
    public void setTitleRightNameNo(String s) {
        findViewById(R.id.title_right_tv).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_right_tv)).setText(s);
    }
    public void setTitleRightName(String s, View.OnClickListener listener) {
        findViewById(R.id.title_right_tv).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_right_tv)).setText(s);
        // Replaces any listener set earlier on title_right_tv.
        findViewById(R.id.title_right_tv).setOnClickListener(listener);
    }

    /**
     * s is a drawable resource id. The icon goes in title_right_iv, separate from the
     * title_right_tv text, so both can show at once.
     */
    public void setTitleRightImg(int s, View.OnClickListener listener) {
        findViewById(R.id.title_right_iv).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.title_right_iv)).setImageResource(s);
        findViewById(R.id.title_right_iv).setOnClickListener(listener);
    }

    /**
     * Only defers to the superclass, since nothing here needs releasing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * All four permissions are asked for in one request; nothing extra is done when they are
     * granted.
     */
    public void applyPermission() {
        // RECORD_AUDIO, CAMERA and both external storage permissions are requested together, so
        // one callback reports the result for the whole set.
        XXPermissions.with(activity)
                .permission(Manifest.permission.RECORD_AUDIO)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean isAll) {
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean quick) {
                        // Only on a permanent denial is the user sent to the settings page,
                        // because the system dialog will no longer appear.
                        if (quick) {
                            XXPermissions.startPermissionActivity(activity, denied);
                        }
                    }
                });
    }
}
