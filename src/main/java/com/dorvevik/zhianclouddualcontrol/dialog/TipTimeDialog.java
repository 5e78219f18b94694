/*
 * Abstract confirm dialog whose message text is supplied by the caller. Cancel dismisses; confirm
 * only calls the subclass hook and leaves closing to it, so a hook that rejects the choice can
 * keep the dialog open for another try.
 */
package com.dorvevik.zhianclouddualcontrol.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseDialog;

/**
 * Confirms the picked project date shown in message. Confirming runs getXieTong, which closes the
 * dialog itself.
 */
public abstract class TipTimeDialog extends BaseDialog implements View.OnClickListener {
    public TextView tv_content;
    public TextView tv_cancel;
    public TextView tv_submit;

    public TipTimeDialog(Context context, String message) {
        super(context);
        setContentView(R.layout.dialog_tip_time);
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
                dismiss();
                break;
            case R.id.tv_submit:
                getXieTong();
                break;
        }
    }

    /**
     * Runs on confirm; implementations own the dismiss call.
     */
    public abstract void getXieTong();
}
