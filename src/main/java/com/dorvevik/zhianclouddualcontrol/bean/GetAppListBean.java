/*
 * Response shape for one page of leave records. A status code and message wrap a data page that
 * holds the page number, whether another page follows, and the list of leaves with their day
 * count, end flag and start and end time strings.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 请假列表（分页）
 */
public class GetAppListBean implements Serializable {

    public String statusCode;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable {

        public int pageNum;
        public boolean hasNextPage;
        public List<ListBean> list;

        /**
         * One leave, shaped like GetMyVacationBean.DataBean. isEnd 1 means the leave has ended.
         */
        public static class ListBean implements Serializable {

            public int day;
            public int isEnd;
            public String startTime;
            public String endTime;
        }
    }
}
