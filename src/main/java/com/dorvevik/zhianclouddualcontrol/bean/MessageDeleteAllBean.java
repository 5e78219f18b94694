/*
 * Holds a status code, a message and a data list of unknown element type.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.util.List;

public class MessageDeleteAllBean {

    public List<?> data;
    public String message;
    public String statusCode;
}
