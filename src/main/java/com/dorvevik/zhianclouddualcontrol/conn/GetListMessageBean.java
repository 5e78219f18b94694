/*
 * Response shape for one page of messages. Status code and message wrap a page number, a next-page
 * flag and the message items, each with an id, type code, content, read flag and creation time.
 * Every level is Serializable, so a whole page or a single item can travel in an Intent or Bundle.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表（分页）. Lives in conn because PostGetList and PostUpdateAll use it unimported.
 */
public class GetListMessageBean implements Serializable {

    public String statusCode;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable {

        public int pageNum;
        public boolean hasNextPage;
        public List<ListBean> list;

        public static class ListBean implements Serializable {

            public int id;
            /**
             * "0".."8", the label MessageAdapter shows; it must not be null.
             */
            public String msgType;
            public String msgContent;
            /**
             * 0 unread, 1 read.
             */
            public int isRead;
            public String createTime;
            /**
             * Client side only: ticked in select mode. The server never sends it.
             */
            public boolean isSelect;
        }
    }
}
