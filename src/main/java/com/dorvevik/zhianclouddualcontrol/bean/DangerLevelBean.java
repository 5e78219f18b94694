/*
 * Immutable id and name pair offered as one choice in a picker; code reads back the id, while the
 * name is what display and toString give.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

/**
 * 隐患等级/隐患类型选项. toString gives the name, so the option wheel shows it.
 */
public class DangerLevelBean {
    private int id;
    private String name;

    public DangerLevelBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
