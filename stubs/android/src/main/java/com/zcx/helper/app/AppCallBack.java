// Replacement for com.zcx.helper (not served by any registry): only the members this project calls.
package com.zcx.helper.app;

/** Marker for callbacks one activity registers for others (AppV4Activity.setAppCallBack). */
public interface AppCallBack {
}
