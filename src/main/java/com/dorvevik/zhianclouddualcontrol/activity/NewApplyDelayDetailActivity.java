/*
 * Displays one delay application read from the serialized "data" extra, filling each text view
 * from the bean in initView. The "title" extra becomes the screen title and also chooses the
 * layout: only "审批延期" shows the ll_shengpi section with delayUserName and delayReason. The tv_look
 * button opens LiuZhuanActivity with the record id, and nothing here edits or sends data.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zcx.helper.bound.BoundView;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.MyDtoBuIdBean;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

/**
 * 申请延期详情
 */
public class NewApplyDelayDetailActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(value = R.id.tv_look, isClick = true)
    private TextView tv_look;
    @BoundView(R.id.tv_xmmc)
    private TextView tv_xmmc;
    @BoundView(R.id.tv_yhbh)
    private TextView tv_yhbh;
    @BoundView(R.id.tv_yhcs)
    private TextView tv_yhcs;
    @BoundView(R.id.tv_yhdj)
    private TextView tv_yhdj;
    @BoundView(R.id.tv_sbsj)
    private TextView tv_sbsj;
    @BoundView(R.id.tv_sbr)
    private TextView tv_sbr;
    @BoundView(R.id.tv_xt_people)
    private TextView tv_xt_people;
    @BoundView(R.id.tv_jclx)
    private TextView tv_jclx;
    @BoundView(R.id.tv_fxdmc)
    private TextView tv_fxdmc;
    @BoundView(R.id.tv_fx_name)
    private TextView tv_fx_name;
    @BoundView(R.id.tv_yhms)
    private TextView tv_yhms;
    @BoundView(R.id.tv_yhwz)
    private TextView tv_yhwz;
    @BoundView(R.id.tv_yhfxr)
    private TextView tv_yhfxr;
    @BoundView(R.id.tv_yhlx)
    private TextView tv_yhlx;
    @BoundView(R.id.tv_zgqx)
    private TextView tv_zgqx;
    @BoundView(R.id.tv_zgzrr)
    private TextView tv_zgzrr;
    @BoundView(R.id.tv_dbr)
    private TextView tv_dbr;
    @BoundView(R.id.tv_yqyy)
    private TextView tv_yqyy;
    @BoundView(R.id.tv_yqsqqx)
    private TextView tv_yqsqqx;

    @BoundView(R.id.ll_shengpi)
    private LinearLayout ll_shengpi;
    @BoundView(R.id.tv_yqsqpzr)
    private TextView tv_yqsqpzr;
    @BoundView(R.id.tv_wpzyy)
    private TextView tv_wpzyy;

    private MyDtoBuIdBean.DataBean.ListBean listBean;
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_apply_delay);
        // The caller must pass a non-null title, because the equals check below is called on it.
        title = getIntent().getStringExtra("title");
        setTitleName(title);
        setBack();

        // The bean is needed before the approval branch and initView, since both read its fields.
        listBean = (MyDtoBuIdBean.DataBean.ListBean) getIntent().getSerializableExtra("data");

        if (title.equals("审批延期")) {
            ll_shengpi.setVisibility(View.VISIBLE);
            tv_yqsqpzr.setText(listBean.delayUserName);
            tv_wpzyy.setText(listBean.delayReason);
        } else {
            ll_shengpi.setVisibility(View.GONE);
        }

        initView();

    }

    private void initView() {

        tv_xmmc.setText(listBean.projectName);
        tv_yhbh.setText(listBean.dangerNumber);
        // createTime is shown as received, without the getYearMonthDay formatting used for the
        // deadline.
        tv_sbsj.setText(listBean.createTime);
        tv_sbr.setText(listBean.createUserName);
        tv_xt_people.setText(listBean.accompanyUserName);
        // The type name comes from Utils.setType and is looked up only when dangerComing is
        // non-empty; otherwise the layout text stays.
        if (!TextUtils.isEmpty(listBean.dangerComing)) {
            tv_jclx.setText(Utils.setType(listBean.dangerComing));
        }
        tv_fxdmc.setText(listBean.riskPointName);
        // The same pattern applies here: an empty status leaves tv_fx_name as it is in the layout.
        if (!TextUtils.isEmpty(listBean.status)) {
            tv_fx_name.setText(Utils.setMingCheng(listBean.status, true));
        }
        tv_yhms.setText(listBean.dangerInfo);
        tv_yhwz.setText(listBean.dangerAddress);
        tv_yhfxr.setText(listBean.analysisUserName);
        // Appending "" converts hiddenDangersType to the string form that getDangerType takes, and
        // this lookup has no empty check.
        tv_yhlx.setText(Utils.getDangerType(listBean.hiddenDangersType + ""));
        if (!TextUtils.isEmpty(listBean.hiddenDangersLevel + "")) {
            tv_yhdj.setText(Utils.getDangerLevel(listBean.hiddenDangersLevel + ""));
        }
        tv_yhcs.setText(listBean.rectificationMeasures);
        // The deadline is shown only when both ends exist, as two formatted dates joined by "-":
        // if the start formats to A and the end to B, the text is "A-B".
        if (!TextUtils.isEmpty(listBean.rectificationStartTime) && !TextUtils.isEmpty(listBean.rectificationEndTime)) {
            tv_zgqx.setText(Utils.getYearMonthDay(listBean.rectificationStartTime) + "-" + Utils.getYearMonthDay(listBean.rectificationEndTime));
        }
        tv_zgzrr.setText(listBean.rectificationUserName);
        tv_dbr.setText(listBean.superviseUserNames);
        tv_yqyy.setText(listBean.applyReason);
        // delayTime is shown as received, unlike the rectification dates, which go through
        // getYearMonthDay.
        tv_yqsqqx.setText(listBean.delayTime);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_look:
                // Only the record id is passed, as the "id" extra, not the whole bean.
                startActivity(new Intent(context, LiuZhuanActivity.class).putExtra("id", listBean.id));
                break;
        }

    }
}
