/*
 * Holds a status code, a message and a primitive int data value that reads 0 when unset.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;

public class GetIsVacationBean implements Serializable {

    public String statusCode;
    public String message;
    public int data;

}
