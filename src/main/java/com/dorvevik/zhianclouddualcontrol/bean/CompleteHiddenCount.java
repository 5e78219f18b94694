/*
 * Wraps a status code, a message and a list of type and count pairs; each count is a primitive int
 * that reads 0 when unset.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class CompleteHiddenCount implements Serializable {

    public String statusCode;
    public String message;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public String type;
        public int count;

    }
}
