// Replacement for AndroidPicker (com.github.gzuliyujiang.wheelpicker, not served by any registry): only the members this project calls.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.util.List;

/** One-column picker over a list (items shown by toString); setData, setDefaultPosition, setOnOptionPickedListener, show(). */
public class OptionPicker extends WheelDialog {
    private final NumberPicker column;
    private List<?> data;
    private OnOptionPickedListener listener;

    public OptionPicker(Activity activity) {
        super(activity);
        column = addColumn(null);
    }

    public void setData(List<?> data) {
        this.data = data;
        setItems(column, data);
    }

    public void setDefaultPosition(int position) {
        column.setValue(position);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    @Override
    void onOk() {
        if (listener != null && data != null && !data.isEmpty()) listener.onOptionPicked(column.getValue(), data.get(column.getValue()));
    }
}
