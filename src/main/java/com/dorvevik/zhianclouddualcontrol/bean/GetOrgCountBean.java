/*
 * Holds a status code, a message and one record of seven int counts with the same names as
 * GetMyCountBean, as a separate Serializable type.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;

public class GetOrgCountBean implements Serializable {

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
