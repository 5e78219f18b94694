/*
 * Static format checks built on Pattern.matches, which must match the whole string, not a part of
 * it.
 */
package com.dorvevik.zhianclouddualcontrol.utils;

import java.util.regex.Pattern;

/**
 * 格式校验，规则与 BasePictureActivity 的 isPhoneNum / REGEX_EMAIL 相同
 */
public class Validator {
    /**
     * 手机号：1 开头，第二位 3 到 9，共 11 位数字
     */
    public static boolean isMobile(String mobile) {
        // A null argument throws NullPointerException from the matcher rather than returning
        // false.
        return Pattern.matches("[1][3456789]\\d{9}", mobile);
    }

    /**
     * 邮箱
     */
    public static boolean isEmail(String email) {
        return Pattern.matches("^([a-z0-9A-Z]+[-_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", email);
    }
}
