/*
 * Plain holder for one int position, pos, which starts at 0.
 */
package com.dorvevik.zhianclouddualcontrol.base;

public class BaseBean {
    int pos;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
