/*
 * Holds a status code, a message and a list of question rows, each with a name, an answer, times
 * and an isSelect flag that starts false.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionBean implements Serializable{

    public String message;
    public String statusCode;
    public List<DataBean> data;

    public static class DataBean implements Serializable{

        public int id;
        public String questionName;
        public String questionAnswer;
        public String createTime;
        public String updateTime;
        public boolean isSelect;
    }
}
