/*
 * Holds a status code, a message and a wildcard-typed data list, so elements come out only as
 * Object.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.util.List;

public class ProblemBackSaveAllBean {

    public List<?> data;
    public String message;
    public String statusCode;
}
