// Replacement for AndroidPicker (com.github.gzuliyujiang.wheelpicker, not served by any registry): only the members this project calls.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;

import java.util.List;

/** Two- or three-level picker fed by a LinkageProvider; setData, setOnLinkagePickedListener, then show(). */
public class LinkagePicker extends WheelDialog {
    private final NumberPicker first;
    private final NumberPicker second;
    private final NumberPicker third;
    private LinkageProvider provider;
    private List<?> firstData;
    private List<?> secondData;
    private List<?> thirdData;
    private OnLinkagePickedListener listener;

    public LinkagePicker(Activity activity) {
        super(activity);
        first = addColumn(null);
        second = addColumn(null);
        third = addColumn(null);
        first.setOnValueChangedListener((picker, oldValue, newValue) -> loadSecond(0));
        second.setOnValueChangedListener((picker, oldValue, newValue) -> loadThird(0));
    }

    public void setData(LinkageProvider provider) {
        this.provider = provider;
        first.setVisibility(provider.firstLevelVisible() ? View.VISIBLE : View.GONE);
        third.setVisibility(provider.thirdLevelVisible() ? View.VISIBLE : View.GONE);
        firstData = provider.provideFirstData();
        setItems(first, firstData);
        // The stub has no setDefaultValue, so each level's index is looked up with null. The
        // library's LinkagePicker passes the default values set on it to findFirstIndex,
        // findSecondIndex and findThirdIndex.
        first.setValue(provider.findFirstIndex(null));
        loadSecond(provider.findSecondIndex(first.getValue(), null));
    }

    private void loadSecond(int index) {
        secondData = firstData == null || firstData.isEmpty() ? null : provider.linkageSecondData(first.getValue());
        setItems(second, secondData);
        second.setValue(index);
        loadThird(provider.thirdLevelVisible() ? provider.findThirdIndex(first.getValue(), second.getValue(), null) : 0);
    }

    private void loadThird(int index) {
        thirdData = provider.thirdLevelVisible() && secondData != null && !secondData.isEmpty()
                ? provider.linkageThirdData(first.getValue(), second.getValue()) : null;
        setItems(third, thirdData);
        third.setValue(index);
    }

    public void setOnLinkagePickedListener(OnLinkagePickedListener listener) {
        this.listener = listener;
    }

    @Override
    void onOk() {
        if (listener != null) listener.onLinkagePicked(itemAt(firstData, first.getValue()),
                itemAt(secondData, second.getValue()), itemAt(thirdData, third.getValue()));
    }
}
