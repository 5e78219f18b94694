// Replacement for AndroidPicker (com.github.gzuliyujiang.wheelpicker, not served by any registry): only the members this project calls.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.Calendar;

/** Year / month / day columns kept inside a range (months and days narrow at the range ends). */
abstract class DateDialog extends WheelDialog {
    final NumberPicker year;
    final NumberPicker month;
    final NumberPicker day;
    private Calendar start;
    private Calendar end;

    DateDialog(Activity activity) {
        super(activity);
        year = addColumn("年");
        month = addColumn("月");
        day = addColumn("日");
        NumberPicker.OnValueChangeListener update = (picker, oldValue, newValue) -> update();
        year.setOnValueChangedListener(update);
        month.setOnValueChangedListener(update);
        Calendar from = Calendar.getInstance();
        from.add(Calendar.YEAR, -10);
        Calendar to = Calendar.getInstance();
        to.add(Calendar.YEAR, 10);
        setRange(from, to);
        setDefaultValue(Calendar.getInstance());
    }

    /** Only dates from start to end (inclusive) can be picked. */
    public void setRange(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        year.setMinValue(start.get(Calendar.YEAR));
        year.setMaxValue(end.get(Calendar.YEAR));
        year.setWrapSelectorWheel(false);
        update();
    }

    /** The date shown first (kept inside the range). */
    public void setDefaultValue(Calendar value) {
        year.setValue(value.get(Calendar.YEAR));
        update();
        month.setValue(value.get(Calendar.MONTH) + 1);
        update();
        day.setValue(value.get(Calendar.DAY_OF_MONTH));
    }

    private void update() {
        int y = year.getValue();
        boolean first = y == start.get(Calendar.YEAR);
        boolean last = y == end.get(Calendar.YEAR);
        month.setMinValue(first ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(last ? end.get(Calendar.MONTH) + 1 : 12);
        int m = month.getValue();
        Calendar days = Calendar.getInstance();
        days.clear();
        days.set(y, m - 1, 1);
        day.setMinValue(first && m == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1);
        day.setMaxValue(last && m == end.get(Calendar.MONTH) + 1 ? end.get(Calendar.DAY_OF_MONTH) : days.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
