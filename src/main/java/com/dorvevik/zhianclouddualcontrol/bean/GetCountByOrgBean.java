/*
 * Holds a status code, a message and a list of risk level and cnt pairs, where cnt is an int that
 * defaults to 0.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class GetCountByOrgBean implements Serializable {

    public String statusCode;
    public String message;
    public List<DataBean> data;

    public static class DataBean  implements Serializable {

        public String riskLevel;
        public int cnt;

    }
}
