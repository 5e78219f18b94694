/*
 * Holds a status code, a message and a data list whose elements can only be read as Object.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.util.List;

public class HiddenDangerSaveBean {

    public List<?> data;
    public String message;
    public String statusCode;
}
