/*
 * Holds a status code, a message and an untyped data list; it does not implement Serializable.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.util.List;

public class SubmitReviewTaskBean {

    public List<?> data;
    public String message;
    public String statusCode;
}
