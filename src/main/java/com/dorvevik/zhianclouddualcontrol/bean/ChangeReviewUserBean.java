/*
 * Holds a status code, a message and an untyped list; it is not Serializable.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.util.List;

public class ChangeReviewUserBean {

    public String statusCode;
    public String message;
    public List<?> data;

}
