/*
 * Abstract two-choice dialog whose message text is supplied by the caller. Neither button just
 * closes: each runs its own subclass hook and only then dismisses, so a hook that starts a new
 * screen or reads stored entries does so while the dialog is still showing. Subclasses supply both
 * hooks and never need to dismiss.
 */
package com.dorvevik.zhianclouddualcontrol.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseDialog;

/**
 * Shown when unreported entries are stored locally: 确认上报 opens them (geDataBase), 新增上报
 * starts a new report (goUpload). The dialog closes after either choice.
 */
public abstract class TipSelectUploadDialog extends BaseDialog implements View.OnClickListener {
    public TextView tv_content;
    public TextView tv_cancel;
    public TextView tv_submit;

    public TipSelectUploadDialog(Context context, String message) {
        super(context);
        setContentView(R.layout.dialog_tip_select_upload);
        tv_content = findViewById(R.id.tv_content);
        tv_content.setText(message);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                goUpload();
                dismiss();
                break;
            case R.id.tv_submit:
                geDataBase();
                dismiss();
                break;
        }
    }

    public abstract void goUpload();

    public abstract void geDataBase();
}
