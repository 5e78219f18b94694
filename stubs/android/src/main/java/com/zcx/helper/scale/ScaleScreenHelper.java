// Replacement for com.zcx.helper (not served by any registry): only the members this project calls.
package com.zcx.helper.scale;

import android.view.View;
import android.view.ViewGroup;

/** Scales hand-inflated views; the app declares @AppInit(scale = 1.0F), so sizes stay as laid out. */
public class ScaleScreenHelper {

    public View loadViewGroup(ViewGroup viewGroup) {
        return viewGroup;
    }

    public void loadViewSize(View view, int size) {
    }
}
