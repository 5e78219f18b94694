/*
 * Abstract confirm dialog for submitting without collaborators. Cancel only dismisses. Confirm
 * writes the isFirst preference before calling the subclass hook, so whatever getXieTong reads or
 * starts already sees the new value; onClick never dismisses on this path, so the dialog stays
 * open until the hook closes it.
 */
package com.dorvevik.zhianclouddualcontrol.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.base.BaseDialog;

/**
 * Asks before submitting without a collaborator. Confirming stores isFirst "0", so the screen
 * (which resets it to "1" on entry) does not ask again during this visit, then runs getXieTong,
 * which closes the dialog itself.
 */
public abstract class TipDialog extends BaseDialog implements View.OnClickListener {
    public TextView tv_content;
    public TextView tv_cancel;
    public TextView tv_submit;

    public TipDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_tip);
        tv_content = findViewById(R.id.tv_content);
        tv_content.setText("您还没有选择协同人员，确定继续提交吗？");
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
                BaseApplication.basePreferences.saveIsFirst("0");
                getXieTong();
                break;
        }
    }

    /**
     * Implementations must call dismiss themselves; leaving it out keeps the dialog on screen
     * after the submit goes ahead.
     */
    public abstract void getXieTong();
}
