/*
 * Holds a status code, a message and a data list readable only as Object.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class LeaderInspectsSaveBean implements Serializable{

    public List<?> data;
    public String message;
    public String statusCode;
}
