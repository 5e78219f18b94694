/*
 * Holds a status code, a message and a data list whose elements come out only as Object.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class UpdateUserBean implements Serializable {

    public List<?> data;
    public String message;
    public String statusCode;
}
