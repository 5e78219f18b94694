/*
 * Handles sign-in by checking the username, password and agreement box, posting the credentials,
 * saving the returned token and moving to MainActivity, then fetching the user profile with that
 * token. The profile callback stores the nickname, user name, isHigh flag and user id in
 * BaseApplication.basePreferences and registers the id as the push alias. When the stored
 * agreement flag is false an agreement dialog is shown, and confirming it saves the flag. The
 * agreement sentence under the inputs carries two clickable ranges that open the user agreement
 * and privacy policy pages.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.bean.GetLoginUserBean;
import com.dorvevik.zhianclouddualcontrol.bean.LoginBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetAppLoginUser;
import com.dorvevik.zhianclouddualcontrol.conn.PostLogin;
import com.dorvevik.zhianclouddualcontrol.dialog.XieYiTipDialog;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.dorvevik.zhianclouddualcontrol.view.ChooseCheck;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.et_username)
    private EditText et_username;
    @BoundView(R.id.et_password)
    private EditText et_password;
    @BoundView(value = R.id.tv_login, isClick = true)
    private TextView tv_login;
    @BoundView(R.id.tv_tip)
    private TextView tv_tip;
    @BoundView(R.id.deal_check)
    private ChooseCheck dealCheck;

    /**
     * Filled from the trimmed inputs on each login tap and then copied onto postLogin.
     */
    private String username = "", password = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initText();
        initView();

        // Within this code the flag is saved only from onSure, so the dialog appears on each
        // launch until the user confirms it.
        if (!BaseApplication.basePreferences.readIsXieYi()) {//用户协议弹框，第一次进入app时弹出
            new XieYiTipDialog(context) {
                @Override
                public void onSure() {
                    BaseApplication.basePreferences.saveXieYi(true);
                }
            }.show();
        }
    }

    private void initView() {
        dealCheck = findViewById(R.id.deal_check);
        dealCheck.setOnClickListener(this);
        // The box starts ticked, so the agreement check passes unless the user unticks it.
        dealCheck.setCheck(true);
    }

    /**
     * Span offsets count characters of the sentence with an exclusive end: 7 to 13 covers the
     * first bracketed title (characters 7 to 12) and 14 to 20 the second (14 to 19), so changing
     * the wording means recomputing them.
     */
    private void initText() {
        String str = "我已阅读并同意《用户协议》和《隐私政策》";
        SpannableString sp = new SpannableString(str);
        //设置高亮样式一
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorXieYi)), 7, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        //设置文本点击事件一
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //点击事件处理
                startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("title", "用户协议").putExtra("filename", "yhxy.png")
                );

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the default link underline so each range shows only its highlight colour.
                ds.setUnderlineText(false);
            }
        }, 7, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        //设置高亮样式二
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorXieYi)), 14, 20, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        //设置文本点击事件二
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //点击事件处理
                startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("title", "隐私政策").putExtra("filename", "yszc.png")
                );

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 14, 20, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_tip.setText(sp);
        //开始响应点击事件
        tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deal_check:
                // Tapping the box flips its state; login reads it with isCheck.
                dealCheck.setCheck(!dealCheck.isCheck());
                break;
            case R.id.tv_login://登录
                username = et_username.getText().toString().trim();
                password = et_password.getText().toString().trim();
                // The checks run in order and stop at the first failure, so an empty username is
                // reported even when the password is also empty.
                if (TextUtils.isEmpty(username)) {
                    Utils.myToast(context, "请输入用户名");
                } else if (TextUtils.isEmpty(password)) {
                    Utils.myToast(context, "请输入密码");
                } else if (!dealCheck.isCheck()) {
                    Utils.myToast(context, "请先阅读并同意协议");
                } else {
                    // postLogin was constructed with the empty initial values, so these fields are
                    // set before each execute to send what was typed.
                    postLogin.username = username;
                    postLogin.password = password;
                    postLogin.execute();
                }

                break;
        }
    }

    /**
     * Executed only from the login success callback, after its token field has been set.
     */
    private PostGetAppLoginUser postGetAppLoginUser = new PostGetAppLoginUser(new AsyCallBack<GetLoginUserBean>() {
        @Override
        public void onSuccess(String toast, int type, GetLoginUserBean getLoginUserBean) throws Exception {
            BaseApplication.basePreferences.saveRealName(getLoginUserBean.data.nickname);
            BaseApplication.basePreferences.saveUserName(getLoginUserBean.data.username);
            BaseApplication.basePreferences.saveIsHigh("" + getLoginUserBean.data.isHigh);
            BaseApplication.basePreferences.saveUserID("" + getLoginUserBean.data.id);
            // The alias is read back from preferences, so it is the id saved just above, as a
            // string.
            JPushInterface.setAlias(context, 0, BaseApplication.basePreferences.readUserID() + "");
        }
    });


    private PostLogin postLogin = new PostLogin(username, password, new AsyCallBack<LoginBean>() {
        @Override
        public void onSuccess(String toast, int type, LoginBean loginBean) throws Exception {
            // The token is saved before MainActivity starts, and the profile request is issued
            // after finish() using that same token.
            BaseApplication.basePreferences.saveToken(loginBean.data.token);
            startVerifyActivity(MainActivity.class);
            finish();
            postGetAppLoginUser.token=loginBean.data.token;
            postGetAppLoginUser.execute();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Shows the message handed to onEnd as a short toast.
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
        }
    });
}
