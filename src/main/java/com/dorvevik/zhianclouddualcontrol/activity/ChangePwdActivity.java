/*
 * Collects the old password, a new password and its confirmation, checks them in a fixed order,
 * and sends them with the stored user name through PostUpdatePassword when all checks pass. The
 * checks stop at the first failure, each with one toast: old password empty, new password empty,
 * new password length outside 6 to 16, confirmation empty, then mismatch. The request callback
 * closes the screen only on a 200 status. It shows the toast text passed to onEnd.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.bean.UpdatePasswordBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostUpdatePassword;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(value = R.id.tv_submit, isClick = true)
    private TextView tv_submit;
    @BoundView(R.id.et_new_pwd)
    private EditText et_new_pwd;
    @BoundView(R.id.et_confirm_pwd)
    private EditText et_confirm_pwd;
    @BoundView(R.id.et_old_pwd)
    private EditText et_old_pwd;
    // 新密码
    private String newPwd;
    // 确认新密码
    private String confirm_newPwd;
    // 原密码
    private String oldPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        setTitleName("修改密码");
        setBack();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // All three fields are read and trimmed before any check, so surrounding spaces
                // are dropped from both what is checked and what is sent.
                newPwd = et_new_pwd.getText().toString().trim();
                oldPwd = et_old_pwd.getText().toString().trim();
                confirm_newPwd = et_confirm_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(oldPwd)) {
                    Toast.makeText(context, "请输入原密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(newPwd)) {
                    Toast.makeText(context, "请填写新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Length is counted after trimming. A 5-character entry and a 17-character entry
                // are rejected, while 6 and 16 characters pass.
                if (newPwd.length()<6 || newPwd.length()>16){
                    Toast.makeText(context, "密码为6到16位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(confirm_newPwd)) {
                    Toast.makeText(context, "请再次确认新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Compared after trimming, so "secret1" and " secret1 " count as equal.
                if (!newPwd.equals(confirm_newPwd)) {
                    Toast.makeText(context, "两次密码输入的不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The user name comes from saved preferences, not from this screen, and is sent
                // with the old and new passwords.
                postUpdatePassword.username = BaseApplication.basePreferences.readUserName();
                postUpdatePassword.oldPassword = oldPwd;
                postUpdatePassword.newPassword = newPwd;
                postUpdatePassword.execute();
                break;
        }
    }

    private PostUpdatePassword postUpdatePassword = new PostUpdatePassword(new AsyCallBack<UpdatePasswordBean>() {

        @Override
        public void onSuccess(String toast, int type, UpdatePasswordBean updatePasswordBean) throws Exception {
            // Any other status keeps the screen open with the typed values still in place, so the
            // user can correct them and submit again.
            if (updatePasswordBean.statusCode.equals("200")) {
                finish();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
        }
    });


}
