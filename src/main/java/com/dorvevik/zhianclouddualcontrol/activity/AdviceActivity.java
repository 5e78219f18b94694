/*
 * Collects free-text feedback and submits it through PostProblemBackSave. The screen closes only
 * when the server answers with status "200", and the toast text the request ends with is always
 * shown.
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
import com.dorvevik.zhianclouddualcontrol.bean.ProblemBackSaveAllBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostProblemBackSave;

/*问题反馈
 */

public class AdviceActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.et_advice)
    private EditText et_advice;
    @BoundView(isClick = true, value = R.id.tv_submit)
    private TextView tv_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        setTitleName("问题反馈");
        setBack();
    }

    /**
     * The request object is reused across taps, and content is set on it just before each
     * execute().
     */
    private PostProblemBackSave postProblemBackSave = new PostProblemBackSave(new AsyCallBack<ProblemBackSaveAllBean>() {
        @Override
        public void onSuccess(String toast, int type, ProblemBackSaveAllBean problemBackSaveAllBean) throws Exception {
            if (problemBackSaveAllBean.statusCode.equals("200")) {
                finish();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // onSuccess shows nothing itself, so this toast is the user's only feedback from the
            // server.
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
        }
    });

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                String s = et_advice.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces counts as empty and is
                // rejected before any request is sent.
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(context, "请提出您的宝贵意见", Toast.LENGTH_SHORT).show();
                    return;
                }
                postProblemBackSave.content = s;
                postProblemBackSave.execute();
                break;
        }
    }
}
