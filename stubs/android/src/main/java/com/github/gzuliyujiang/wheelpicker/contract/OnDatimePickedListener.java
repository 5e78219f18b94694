// Replacement for AndroidPicker (com.github.gzuliyujiang.wheelpicker, not served by any registry): only the members this project calls.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatimePickedListener {
    /** month is 1-12, hour 0-23. */
    void onDatimePicked(int year, int month, int day, int hour, int minute, int second);
}
