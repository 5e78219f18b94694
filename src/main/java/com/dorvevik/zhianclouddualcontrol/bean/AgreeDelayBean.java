/*
 * Holds a status code, a message and an untyped data list, and can go through Java serialization.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class AgreeDelayBean implements Serializable {

    public String statusCode;
    public String message;
    public List<?> data;

}
