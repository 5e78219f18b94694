/*
 * Holds seven int counters in DataBean; a counter never assigned stays 0, which reads the same as
 * a real count of zero.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;

public class HomePageCountBean implements Serializable{

    public DataBean data;
    public String message;
    public String statusCode;

    public static class DataBean implements Serializable {

        public int projectCount;
        public int standingBookAll;
        public int standingBookToday;
        public int messageCount;
        public int planCompleteCount;
        public int planNotCompleteCount;
        public int hiddenDangerCount;
    }
}
