/*
 * Shows the read-only details of one inspection record, which arrives in the launching Intent as a
 * serializable list item under the key "data". Each field goes straight into a text view, while
 * the risk-level and status codes are first turned into Chinese labels. A code with no matching
 * branch leaves that view's layout text in place.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.zcx.helper.bound.BoundView;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetAllListBean;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

/**
 * 我的检查列表详情
 */
public class MyCheckDetailActivity extends BaseActivity {
    @BoundView(R.id.tv_xmmc)
    private TextView tv_xmmc; // 项目名称
    @BoundView(R.id.tv_fx_name)
    private TextView tv_fx_name; // 分项名称
    @BoundView(R.id.tv_name)
    private TextView tv_name; // 风险点名称
    @BoundView(R.id.tv_check_people)
    private TextView tv_check_people; // 检查人员
    @BoundView(R.id.tv_peitong_people)
    private TextView tv_peitong_people; // 陪同人员
    @BoundView(R.id.tv_check_time)
    private TextView tv_check_time; // 检查日期
    @BoundView(R.id.tv_check_event)
    private TextView tv_check_event; // 事故隐患
    @BoundView(R.id.tv_level)
    private TextView tv_level; // 风险等级
    @BoundView(R.id.tv_result)
    private TextView tv_result; // 排查结果
    private GetAllListBean.DataBean.ListBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_check_detail);
        setTitleName("详情");
        setBack();

        // The launcher must put a GetAllListBean.DataBean.ListBean under "data". Every line below
        // dereferences dataBean without a null check.
        dataBean = (GetAllListBean.DataBean.ListBean)getIntent().getSerializableExtra("data");
        tv_xmmc.setText(dataBean.projectName);
        // The status is joined with "" to make its string form (for example 2 becomes "2") before
        // Utils.setMingCheng turns it into the item name.
        if(!TextUtils.isEmpty(dataBean.riskPointStatus+"")){
            tv_fx_name.setText(Utils.setMingCheng(dataBean.riskPointStatus+"",true));
        }
        tv_name.setText(dataBean.riskPointName);
        tv_check_people.setText(dataBean.nickname);
        tv_peitong_people.setText(dataBean.userNicknames);
        tv_check_time.setText(dataBean.createTime);
        tv_check_event.setText(dataBean.troubleshootingItems);
        // riskLevel is compared as text and must be non-null. "0" is major, "1" larger, "2"
        // general and "3" low risk. Any other value keeps the default text.
        if(dataBean.riskLevel.equals("0")){
            tv_level.setText("重大风险");
        }else if(dataBean.riskLevel.equals("1")){
            tv_level.setText("较大风险");
        }else if(dataBean.riskLevel.equals("2")){
            tv_level.setText("一般风险");
        }else if(dataBean.riskLevel.equals("3")){
            tv_level.setText("低风险");
        }

        // Status 0 shows "checked" and 1 shows "reported". Other values leave tv_result unchanged.
        if(dataBean.status==0){
            tv_result.setText("已检查");
        }else if(dataBean.status==1){
            tv_result.setText("已上报");
        }


    }
}
