/*
 * Response shape for one page of law and regulation entries. Status code and message wrap a data
 * page with its page number, a next-page flag and the entries, each holding a name, body text and
 * creation time string.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 法律法规列表（分页），按类型和名称查询
 */
public class GetLawsBean implements Serializable {

    public String statusCode;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable {

        public int pageNum;
        public boolean hasNextPage;
        public List<ListBean> list;

        public static class ListBean implements Serializable {

            public String lawName;
            public String lawContent;
            public String createTime;
        }
    }
}
