/*
 * Edits either the user's nickname or email, chosen by the "title" extra: "1" for nickname and "2"
 * for email. That extra also sets the screen title, hint and length tip. The field starts with the
 * current value from the "str" extra, with the cursor at its end. On submit, the trimmed text is
 * checked and sent through PostUpdateAppUser. A "200" reply passes the value back to
 * PersonalInfoActivity's registered callback before closing, and the str field carries the
 * submitted text from onClick to that reply.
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
import com.dorvevik.zhianclouddualcontrol.bean.UpdateUserBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostUpdateAppUser;
import com.dorvevik.zhianclouddualcontrol.utils.Validator;

//修改用户信息
public class ChangeInfoActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.et)
    private EditText et;
    @BoundView(R.id.tv_tip)
    private TextView tv_tip;
    @BoundView(isClick = true, value = R.id.tv_submit)
    private TextView tv_submit;

    private String title = "";
    private String str = "";
    private String last_str="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_info);
        setBack();
        // The title extra must be present, because it is compared with equals in onCreate, onClick
        // and the reply callback. Any value other than "1" or "2" keeps the default title and
        // makes submit do nothing.
        title = getIntent().getStringExtra("title");
        last_str=getIntent().getStringExtra("str");
        if (title.equals("1")) {
            setTitleName("修改用户名");
            tv_tip.setText("限2-12个字符，一个汉字2个字符");
            et.setHint("请填写新用户名");
        } else if (title.equals("2")) {
            setTitleName("修改邮箱");
            tv_tip.setText("限2-24个字符");
            et.setHint("请填写新邮箱");
        }
        et.setText(last_str);
        // The guard also covers a missing "str" extra, which would be null, so length() is never
        // called on it.
        if (!TextUtils.isEmpty(last_str)){
            et.setSelection(last_str.length());
        }
    }

    private PostUpdateAppUser postUpdateAppUser = new PostUpdateAppUser(new AsyCallBack<UpdateUserBean>() {
        @Override
        public void onSuccess(String toast, int type, UpdateUserBean updateUserBean) throws Exception {
            if (updateUserBean.statusCode.equals("200")) {
                // Reads str as set at submit time, so the value passed back is exactly the one
                // that was sent.
                if (title.equals("1")) {
                    ((PersonalInfoActivity.CallBack) getAppCallBack(PersonalInfoActivity.class)).setUsername(str);
                } else if (title.equals("2")) {
                    ((PersonalInfoActivity.CallBack) getAppCallBack(PersonalInfoActivity.class)).setEmail(str);
                }
                finish();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
        }
    });

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                str = et.getText().toString().trim();
                if (title.equals("1")) {
                    //修改用户名
                    if (TextUtils.isEmpty(str)) {
                        Toast.makeText(context, "请填写新用户名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Length is counted in Java chars after trimming: "a" and any 13-character
                    // name are rejected, while "ab" and a 12-character name pass.
                    if (str.length() < 2 || str.length() > 12) {
                        Toast.makeText(context, "新用户名限2-12个字符", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    postUpdateAppUser.nickname=str;
                    postUpdateAppUser.execute();
                } else if (title.equals("2")) {
                    //修改邮箱
                    if (TextUtils.isEmpty(str)) {
                        Toast.makeText(context, "请填写新邮箱", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (title.equals("2") && !Validator.isEmail(str)) {
                        Toast.makeText(context, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    postUpdateAppUser.email=str;
                    postUpdateAppUser.execute();
                }
                break;
            default:
                break;
        }
    }
}
