// Replacement for AndroidPicker (com.github.gzuliyujiang.wheelpicker, not served by any registry): only the members this project calls.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    /** month is 1-12. */
    void onDatePicked(int year, int month, int day);
}
