/*
 * Holds a status code, a message and an untyped data list; it is not Serializable.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.util.List;

public class BusinessReadSaveBean {

    public String statusCode;
    public String message;
    public List<?> data;

}
