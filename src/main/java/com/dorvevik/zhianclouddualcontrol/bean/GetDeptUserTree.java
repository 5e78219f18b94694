/*
 * Builds a two-level tree: a status code, a message and a list of top nodes, each with its own
 * list of child nodes whose own children list is untyped. Each node carries isSelect and isHidden
 * flags alongside its id and title, and all three classes implement Serializable.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class GetDeptUserTree implements Serializable {

    public String statusCode;
    public String message;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public int id;
        public int pid;
        public String title;
        public boolean isSelect;
        /**
         * The initializer makes every newly constructed node start hidden, while isSelect starts
         * false.
         */
        public boolean isHidden = true;
        public List<ChildrenBean> children;

        public static class ChildrenBean implements Serializable {

            /**
             * The child id is a String whereas the top node id is an int.
             */
            public String id;
            public int pid;
            public String title;
            public boolean isSelect;
            public boolean isHidden = true;
            public List<?> children;

        }
    }
}
