/*
 * Takes a new mobile number from one text field and rejects it with a toast if it is blank or
 * fails Validator.isMobile. Otherwise it sends the number through the PostUpdateAppUser request
 * held in a field. When a 200 status arrives, the request's callback reads the same newMobile
 * field, passes it to the callback registered for PersonalInfoActivity, and closes this screen.
 * The toast text passed to onEnd is shown as given.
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

public class ChangeMobileActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(value = R.id.tv_submit, isClick = true)
    private TextView tv_submit;
    @BoundView(R.id.et)
    private EditText et;

    // 新手机号
    private String newMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile);
        setTitleName("修改手机号");
        setBack();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Trimmed before the checks, so input of only spaces counts as empty and gets the
                // first toast rather than the format one.
                newMobile = et.getText().toString().trim();
                if (TextUtils.isEmpty(newMobile)) {
                    Toast.makeText(context, "请输入新手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Validator.isMobile(newMobile)) {
                    Toast.makeText(context, "手机号码不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                postUpdateAppUser.phone = newMobile;
                postUpdateAppUser.execute();
                break;
        }
    }

    /**
     * Built once as a field when the activity is constructed, so every submit reuses this request
     * object and sends whatever phone value onClick last set.
     */
    private PostUpdateAppUser postUpdateAppUser = new PostUpdateAppUser(new AsyCallBack<UpdateUserBean>() {

        @Override
        public void onSuccess(String toast, int type, UpdateUserBean updateUserBean) throws Exception {
            if (updateUserBean.statusCode.equals("200")) {
                PersonalInfoActivity.CallBack callBack = (PersonalInfoActivity.CallBack) getAppCallBack(PersonalInfoActivity.class);
                // Reads newMobile at callback time, which holds the number from the most recent
                // submit, before the screen is closed.
                callBack.setMobile(newMobile);
                finish();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
        }
    });

}
