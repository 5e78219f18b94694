// Replacement for AndroidPicker (com.github.gzuliyujiang.wheelpicker, not served by any registry): only the members this project calls.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/** Base of the pickers: a dialog of NumberPicker columns with 取消/确定; 确定 calls onOk. */
abstract class WheelDialog extends AlertDialog {
    private final LinearLayout columns;

    WheelDialog(Activity activity) {
        super(activity);
        columns = new LinearLayout(activity);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        setView(columns);
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> { });
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> onOk());
    }

    abstract void onOk();

    NumberPicker addColumn(String unit) {
        NumberPicker column = new NumberPicker(getContext());
        column.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (unit != null) column.setFormatter(value -> (value < 10 && !unit.equals("年") ? "0" : "") + value + unit);
        columns.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return column;
    }

    /** Shows the items by their text (toString); an empty list shows one blank row. */
    static void setItems(NumberPicker column, List<?> items) {
        int size = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(1, size)];
        texts[0] = "";
        for (int i = 0; i < size; i++) texts[i] = String.valueOf(items.get(i));
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(texts.length - 1);
        column.setDisplayedValues(texts);
        column.setWrapSelectorWheel(false);
    }

    static Object itemAt(List<?> items, int index) {
        return items == null || index >= items.size() ? null : items.get(index);
    }
}
