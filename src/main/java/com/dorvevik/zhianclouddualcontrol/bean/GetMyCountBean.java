/*
 * Holds a status code, a message and one record of seven int counts, each reading 0 when unset;
 * both classes are Serializable.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;

public class GetMyCountBean implements Serializable {

    public String statusCode;
    public String message;
    public DataBean data;

    public static class DataBean  implements Serializable {

        public int countAll;
        public int commonlyCount;
        public int majorCount;
        public int planReportCount;
        public int shorthandCount;
        public int notCompleteCount;
        public int isCompleteCount;

    }
}
