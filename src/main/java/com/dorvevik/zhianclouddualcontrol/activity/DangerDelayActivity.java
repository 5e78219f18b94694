/*
 * Shows one hidden-danger delay application and lets the reviewer approve or reject it. The record
 * is loaded through PostGetById using the integer "id" extra. The load callback fills the
 * read-only text views and stores businessId, which the later submit must send. Tapping the agree
 * or reject row sets isAgree, swaps the two indicator images, and shows the reason box only for
 * rejection. Submit does nothing until a choice is made; then PostAgreeDelayApply sends the
 * result, reason and businessId. On a 200 status it asks DangerWaitActivity's static
 * refreshListener to refresh, if one is set, and closes the screen.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.AgreeDelayBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetByIdBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostAgreeDelayApply;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetById;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

public class DangerDelayActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(value = R.id.ll_agree, isClick = true)
    private LinearLayout ll_agree;
    @BoundView(value = R.id.ll_no_agree, isClick = true)
    private LinearLayout ll_no_agree;
    @BoundView(R.id.tv_project_name)
    private TextView tv_project_name;
    @BoundView(R.id.tv_type)
    private TextView tv_type;
    @BoundView(R.id.tv_describe)
    private TextView tv_describe;
    @BoundView(R.id.tv_fxr)
    private TextView tv_fxr;
    @BoundView(R.id.tv_xt_people)
    private TextView tv_xt_people;
    @BoundView(R.id.tv_dbr)
    private TextView tv_dbr;
    @BoundView(R.id.tv_change_cs)
    private TextView tv_change_cs;
    @BoundView(R.id.tv_change_qx)
    private TextView tv_change_qx;
    @BoundView(R.id.tv_apply_qx)
    private TextView tv_apply_qx;
    @BoundView(R.id.tv_delay_reason)
    private TextView tv_delay_reason;
    @BoundView(R.id.tv_apply_name)
    private TextView tv_apply_name;
    @BoundView(R.id.tv_apply_date)
    private TextView tv_apply_date;
    @BoundView(R.id.iv_agree)
    private ImageView iv_agree;
    @BoundView(R.id.iv_no_agree)
    private ImageView iv_no_agree;
    @BoundView(R.id.ll_reason)
    private LinearLayout ll_reason;
    @BoundView(R.id.et_reason)
    private EditText et_reason;
    @BoundView(value = R.id.tv_submit, isClick = true)
    private TextView tv_submit;
    // 1 同意 0 不同意
    private String isAgree = "";
    /**
     * Stays "" until the load succeeds, so a submit made before then sends an empty businessId.
     */
    private String businessId = "";
    private String result = "";
    // 不通过时填写的原因
    private String delayReason = "";

    /**
     * Holds the whole loaded record; apart from filling the views, only businessId is taken from
     * it.
     */
    private GetByIdBean.DataBean dataBean;

    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_delay);
        // 软键盘弹出时平移窗口内容
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTitleName("延期审批");
        setBack();
        // Defaults to 0 when the extra is absent, and that 0 is then sent as the lookup id.
        id = getIntent().getIntExtra("id", 0);
        getData();
    }

    private void getData() {
        postGetById.id = id;
        postGetById.execute(false);
    }

    private PostGetById postGetById = new PostGetById(new AsyCallBack<GetByIdBean>() {

        @Override
        public void onSuccess(String toast, int type, GetByIdBean getByIdBean) throws Exception {
            // Unlike the submit callback, this one fills the views without checking statusCode.
            dataBean = getByIdBean.data;
            businessId = "" + dataBean.businessId;
            tv_project_name.setText(dataBean.projectName);
            // The type is shown only when dangerComing is non-empty; otherwise the view keeps its
            // layout text.
            if (!TextUtils.isEmpty(dataBean.dangerComing)) {
                tv_type.setText(Utils.setType(dataBean.dangerComing));
            }
            tv_describe.setText(dataBean.dangerInfo);
            tv_fxr.setText(dataBean.analysisUserName);
            tv_xt_people.setText(dataBean.accompanyUserName);
            tv_dbr.setText(dataBean.superviseUserNames);
            tv_change_cs.setText(dataBean.rectificationMeasures);
            // The period is shown only when both times are present, as the two
            // Utils.getYearMonthDay results joined by "-".
            if (!TextUtils.isEmpty(dataBean.rectificationStartTime) && !TextUtils.isEmpty(dataBean.rectificationEndTime))
                tv_change_qx.setText(Utils.getYearMonthDay(dataBean.rectificationStartTime) + "-" + Utils.getYearMonthDay(dataBean.rectificationEndTime));
            tv_apply_qx.setText(dataBean.delayTime);
            tv_delay_reason.setText(dataBean.applyReason);
            tv_apply_name.setText(dataBean.applyDelayUserName);
            tv_apply_date.setText(dataBean.applyStartTime);
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_agree:
                isAgree = "1";
                iv_no_agree.setImageResource(R.mipmap.wxz);
                iv_agree.setImageResource(R.mipmap.xz);
                ll_reason.setVisibility(View.GONE);
                // Each toggle clears both the field and the text box, so an earlier rejection
                // reason does not survive a switch to agree and back.
                delayReason = "";
                et_reason.setText("");
                break;
            case R.id.ll_no_agree:
                isAgree = "0";
                iv_agree.setImageResource(R.mipmap.wxz);
                iv_no_agree.setImageResource(R.mipmap.xz);
                ll_reason.setVisibility(View.VISIBLE);
                delayReason = "";
                et_reason.setText("");
                break;
            case R.id.tv_submit:
                // "" means neither row has been tapped since the screen opened; once a row is
                // tapped, isAgree cannot go back to "".
                if (isAgree.equals("")) {
                    Utils.myToast(context, "请选择审批结果");
                    return;
                } else if (isAgree.equals("0")) {
                    // Only a rejection reads the reason box, trimmed. An approval sends the "" set
                    // when the agree row was tapped.
                    delayReason = et_reason.getText().toString().trim();
                    uploadData();
                } else {
                    uploadData();
                }
                break;
        }
    }

    /**
     * Copies the current choice, reason and businessId into the request object before each
     * execute, so repeated submits send the latest values.
     */
    private void uploadData() {
        postAgreeDelayApply.delayReason = delayReason;
        postAgreeDelayApply.result = isAgree;
        postAgreeDelayApply.businessId = businessId;
        postAgreeDelayApply.execute();
    }

    private PostAgreeDelayApply postAgreeDelayApply = new PostAgreeDelayApply(new AsyCallBack<AgreeDelayBean>() {

        @Override
        public void onSuccess(String toast, int type, AgreeDelayBean agreeDelayBean) throws Exception {
            if (agreeDelayBean.statusCode.equals("200")) {
                // refreshListener is static and may be unset, hence the null check; the value 2 is
                // passed through as given.
                if (DangerWaitActivity.refreshListener != null) {
                    DangerWaitActivity.refreshListener.refresh(2);
                }
                finish();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Shows the toast text passed to onEnd without looking at any status code.
            Utils.myToast(context, toast);
        }
    });
}
