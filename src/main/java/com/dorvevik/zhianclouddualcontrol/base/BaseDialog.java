/*
 * Dialog base that always applies the R.style.BaseDialog theme and calls Utils.getMyThem with its
 * own context each time a layout resource is set through setContentView.
 */
package com.dorvevik.zhianclouddualcontrol.base;

import android.app.Dialog;
import android.content.Context;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
       Utils.getMyThem(getContext());
    }
}
