/*
 * Typed save and read pairs over the AppPreferences store named in the constructor, with each pair
 * sharing one key. Boolean reads fall back to false. Most string reads fall back to a word equal
 * to their key, so unset values come back as non-null strings. readUserID and readToken fall back
 * to an empty string instead.
 */
package com.dorvevik.zhianclouddualcontrol.base;

import com.zcx.helper.app.AppPreferences;

/**
 * @Description 获取数据
 */

public class BasePreferences extends AppPreferences {

    public BasePreferences(String prefName) {
        super(prefName);
    }

    /**
     * Not used as a key: it is only the fallback value of readIsFirst, whose stored key is the
     * literal isFirst.
     */
    private static final String ISFIRST = "first";
    private static final String FONTSIZE = "fontsize";
    private static final String USERNAME = "username";
    private static final String REALNAME = "realname";
    private static final String ISHIGH = "isHigh";
    private static final String USER_ID = "user_id";
    public boolean xieyi;
    private static final String TOKEN = "token";

    /**
     * 保存引导标记
     *
     * @param b
     */
    public void saveIsGuide(boolean b) {
        // Uses the literal key isGuide rather than a constant.
        putBoolean("isGuide", b);
    }

    /**
     * 读取引导标记
     *
     * @return
     */
    public boolean readIsGuide() {
        return getBoolean("isGuide", false);
    }

    /**
     * 保存是否同意协议
     *
     * @param b
     */
    public void saveXieYi(boolean b) {
        putBoolean("xieYi", b);
    }

    /**
     * 读取是否同意协议
     *
     * @return
     */
    public boolean readIsXieYi() {
        // BaseApplication.onCreate calls this to decide whether to start push and crash reporting,
        // so a value saved with saveXieYi affects that step only from the next onCreate.
        return getBoolean("xieYi", false);
    }

    /**
     * 保存字体大小
     *
     * @param s
     */
    public void saveFontSize(String s) {
        putString(FONTSIZE, s);
    }

    /**
     * 获取字体大小
     *
     * @return
     */
    public String readFontSize() {
        // When nothing has been saved this returns the string fontsize, not null, so callers can
        // tell that no size is set.
        return getString(FONTSIZE, FONTSIZE);
    }

    /**
     * 保存是否是第一次登录APP
     *
     * @param s
     */
    public void saveIsFirst(String s) {
        putString("isFirst", s);
    }

    /**
     * 获取是否是第一次登录APP
     *
     * @return
     */
    public String readIsFirst() {
        // Returns first until saveIsFirst has stored a value under isFirst.
        return getString("isFirst", ISFIRST);
    }

    /**
     * 保存用户名
     *
     * @param s
     */
    public void saveUserName(String s) {
        putString(USERNAME, s);
    }

    /**
     * 获取用户名
     *
     * @return
     */
    public String readUserName() {
        // Returns username until a name is saved.
        return getString(USERNAME, USERNAME);
    }

    /**
     * 保存真实名字
     *
     * @param s
     */
    public void saveRealName(String s) {
        putString(REALNAME, s);
    }

    /**
     * 获取真实名字
     *
     * @return
     */
    public String readRealName() {
        return getString(REALNAME, REALNAME);
    }

    /**
     * 保存isHigh标记
     *
     * @param s
     */
    public void saveIsHigh(String s) {
        putString(ISHIGH, s);
    }

    /**
     * 获取isHigh标记
     *
     * @return
     */
    public String readIsHigh() {
        // Returns isHigh until a value is saved.
        return getString(ISHIGH, ISHIGH);
    }

    /**
     * 保存是否在线
     *
     * @param b
     */
    public void saveIsOnline(boolean b) {
        putBoolean("isOnline", b);
    }

    /**
     * 获取是否在线
     *
     * @return
     */
    public boolean readIsOnline() {
        // Defaults to false, so a fresh install reads as offline.
        return getBoolean("isOnline", false);
    }

    /**
     * 保存userid
     *
     * @param s
     */
    public void saveUserID(String s) {
        putString(USER_ID, s);
    }

    /**
     * 获取userid
     *
     * @return
     */
    public String readUserID() {
        return getString(USER_ID, "");
    }

    /**
     * Stored under the key token, and read back by readToken.
     */
    public void saveToken(String s) {
        putString(TOKEN, s);
    }

    public String readToken() {
        return getString(TOKEN, "");
    }
}
