/*
 * Bare loading dialog built from the dialog_show layout; only taps outside are blocked from
 * closing it, since setCancelable is not called here and the back key is not blocked by this
 * class.
 */
package com.dorvevik.zhianclouddualcontrol.dialog;

import android.content.Context;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseDialog;

/**
 * Loading indicator that Http shows while requests run (see BaseApplication). Outside touches
 * do not close it; Http dismisses it.
 */
public class ShowDialog extends BaseDialog {
    public ShowDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_show);
        setCanceledOnTouchOutside(false);
    }
}
