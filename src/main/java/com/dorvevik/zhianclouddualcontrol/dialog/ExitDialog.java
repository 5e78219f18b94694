/*
 * Logout confirmation dialog with a cancel and a confirm text. Cancel only dismisses. Confirm
 * dismisses, overwrites the stored token, asks the application to finish every open activity, and
 * then starts the login screen from the dialog's own context.
 */
package com.dorvevik.zhianclouddualcontrol.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.LoginActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.base.BaseDialog;

/**
 * 退出登录：清空 token（WelcomeActivity 据此回到登录页），关闭所有页面并打开 LoginActivity
 */
public class ExitDialog extends BaseDialog implements View.OnClickListener {
    public TextView tv_content;
    public TextView tv_cancel;
    public TextView tv_submit;

    public ExitDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_exit);
        tv_content = findViewById(R.id.tv_content);
        tv_content.setText("确定退出登录吗？");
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
                // Dismissed first, while its window still belongs to a live activity;
                // finishAllActivity closes that activity right after.
                dismiss();
                BaseApplication.basePreferences.saveToken("");
                // Same order as the 401 path in BaseAsyPost: close everything, then open login.
                BaseApplication.INSTANCE.finishAllActivity();
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                break;
        }
    }
}
