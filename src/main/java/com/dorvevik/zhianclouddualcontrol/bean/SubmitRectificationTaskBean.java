/*
 * Holds a status code, a message and a wildcard data list, and cannot be written by Java
 * serialization.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.util.List;

public class SubmitRectificationTaskBean {

    public List<?> data;
    public String message;
    public String statusCode;
}
