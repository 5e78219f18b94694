/*
 * Mutable name and count pair for one statistics row; count is kept as a String, so it is shown as
 * given without any number parsing.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

/**
 * 统计页的一行隐患统计：名称和数量
 */
public class MyTongJiDangerBean {
    private String name;
    private String count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
