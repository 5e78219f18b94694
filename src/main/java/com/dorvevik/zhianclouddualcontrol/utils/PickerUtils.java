/*
 * Static helpers that build and show wheel pickers from the wheelpicker library: date, date and
 * time, a single option list and a two-level linkage. Both date pickers take their bounds from
 * rangeStart and rangeEnd and open on the current moment; results come back only through the
 * listener passed in.
 */
package com.dorvevik.zhianclouddualcontrol.utils;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.DatimePicker;
import com.github.gzuliyujiang.wheelpicker.LinkagePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatimePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.util.Calendar;
import java.util.List;

/**
 * 滚轮选择器。日期类的 dateMode 为 0（年月日，唯一用到的模式）；range：0 今天前后十年，1 截至今天
 * （生日、历史筛选，往前一百年），2 从今天起（往后十年）。都从今天开始显示。
 */
public class PickerUtils {
    public static void showDateWheel(Activity activity, int dateMode, int range, OnDatePickedListener listener) {
        DatePicker picker = new DatePicker(activity);
        // Both bounds are fresh Calendars taken at call time; with range 1 now is the end, so the
        // default value sits on the last allowed day.
        picker.setRange(rangeStart(range), rangeEnd(range));
        picker.setDefaultValue(Calendar.getInstance());
        picker.setOnDatePickedListener(listener);
        picker.show();
    }

    public static void showDateTimeWheel(Activity activity, int dateMode, int range, OnDatimePickedListener listener) {
        DatimePicker picker = new DatimePicker(activity);
        picker.setRange(rangeStart(range), rangeEnd(range));
        picker.setDefaultValue(Calendar.getInstance());
        picker.setOnDatimePickedListener(listener);
        picker.show();
    }

    /**
     * Items are shown by their text (toString); the listener gets the picked position.
     */
    public static void showOneWheel(Activity activity, List<?> data, OnOptionPickedListener listener) {
        OptionPicker picker = new OptionPicker(activity);
        picker.setData(data);
        // Always opens on the first item, whatever was picked the last time.
        picker.setDefaultPosition(0);
        picker.setOnOptionPickedListener(listener);
        picker.show();
    }

    public static void showTwoWheel(Activity activity, LinkageProvider provider, OnLinkagePickedListener listener) {
        // The provider supplies the first column and, for each first-column choice, the items of
        // the second column.
        LinkagePicker picker = new LinkagePicker(activity);
        picker.setData(provider);
        picker.setOnLinkagePickedListener(listener);
        picker.show();
    }

    private static Calendar rangeStart(int range) {
        Calendar start = Calendar.getInstance();
        // Any range other than 0 and 1 leaves the start at now.
        if (range == 1) {
            start.add(Calendar.YEAR, -100);
        } else if (range == 0) {
            start.add(Calendar.YEAR, -10);
        }
        return start;
    }

    private static Calendar rangeEnd(int range) {
        Calendar end = Calendar.getInstance();
        // Every range except 1 ends ten years ahead, so an unknown range value behaves like 2.
        if (range != 1) {
            end.add(Calendar.YEAR, 10);
        }
        return end;
    }
}
