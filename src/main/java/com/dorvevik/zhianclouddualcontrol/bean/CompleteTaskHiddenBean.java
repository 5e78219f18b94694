/*
 * Holds a status code, a message and an untyped list; the class is not Serializable.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.util.List;

public class CompleteTaskHiddenBean {

    public String statusCode;
    public String message;
    public List<?> data;

}
