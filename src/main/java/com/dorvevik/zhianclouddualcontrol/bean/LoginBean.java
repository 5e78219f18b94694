/*
 * Holds a token String and a loginTime kept as long, so it can exceed int range.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    public DataBean data;
    public String message;
    public String statusCode;

    public static class DataBean implements Serializable{

        public long loginTime;
        public String token;
    }
}
