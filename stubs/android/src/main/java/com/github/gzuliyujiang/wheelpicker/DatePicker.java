// Replacement for AndroidPicker (com.github.gzuliyujiang.wheelpicker, not served by any registry): only the members this project calls.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;

/** Year / month / day picker; setRange, setDefaultValue, setOnDatePickedListener, then show(). */
public class DatePicker extends DateDialog {
    private OnDatePickedListener listener;

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    @Override
    void onOk() {
        if (listener != null) listener.onDatePicked(year.getValue(), month.getValue(), day.getValue());
    }
}
