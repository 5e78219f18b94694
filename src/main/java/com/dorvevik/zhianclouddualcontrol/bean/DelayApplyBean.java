/*
 * Carries a status code, a message and an untyped list; it does not implement Serializable.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.util.List;

public class DelayApplyBean {

    public String statusCode;
    public String message;
    public List<?> data;

}
