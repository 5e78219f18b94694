// Replacement for AndroidPicker (com.github.gzuliyujiang.wheelpicker, not served by any registry): only the members this project calls.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatimePickedListener;

import java.util.Calendar;

/** Year / month / day / hour / minute / second picker; setRange, setDefaultValue, setOnDatimePickedListener, then show(). */
public class DatimePicker extends DateDialog {
    private final NumberPicker hour;
    private final NumberPicker minute;
    private final NumberPicker second;
    private OnDatimePickedListener listener;

    public DatimePicker(Activity activity) {
        super(activity);
        hour = addColumn("时");
        minute = addColumn("分");
        second = addColumn("秒");
        hour.setMaxValue(23);
        minute.setMaxValue(59);
        second.setMaxValue(59);
        setDefaultValue(Calendar.getInstance());
    }

    @Override
    public void setDefaultValue(Calendar value) {
        super.setDefaultValue(value);
        if (hour == null) return; // called by the date part's constructor, before the time columns exist
        hour.setValue(value.get(Calendar.HOUR_OF_DAY));
        minute.setValue(value.get(Calendar.MINUTE));
        second.setValue(value.get(Calendar.SECOND));
    }

    public void setOnDatimePickedListener(OnDatimePickedListener listener) {
        this.listener = listener;
    }

    @Override
    void onOk() {
        if (listener != null) listener.onDatimePicked(year.getValue(), month.getValue(), day.getValue(),
                hour.getValue(), minute.getValue(), second.getValue());
    }
}
