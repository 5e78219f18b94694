/*
 * Shows a delay-request layout whose approval section ll_shengpi is visible only when the label
 * argument is exactly "我的审批". newInstance stores the label, and initView reads it in
 * onActivityCreated to set the section to VISIBLE or to GONE for any other label.
 */
package com.dorvevik.zhianclouddualcontrol.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zcx.helper.bound.BoundView;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseFragment;

public class ApplyDelayFragment extends BaseFragment {
    @BoundView(R.id.tv_dbr)
    private TextView tv_dbr;
    @BoundView(R.id.tv_sbr)
    private TextView tv_sbr;
    @BoundView(R.id.tv_jclx)
    private TextView tv_jclx;
    @BoundView(R.id.tv_sbsj)
    private TextView tv_sbsj;
    @BoundView(R.id.tv_xmmc)
    private TextView tv_xmmc;
    @BoundView(R.id.tv_fxdmc)
    private TextView tv_fxdmc;
    @BoundView(R.id.tv_yqsqqx)
    private TextView tv_yqsqqx;
    @BoundView(R.id.tv_yqyy)
    private TextView tv_yqyy;
    @BoundView(R.id.ll_shengpi)
    private LinearLayout ll_shengpi;
    @BoundView(R.id.tv_yqsqpzr)
    private TextView tv_yqsqpzr;
    @BoundView(R.id.tv_yhbh)
    private TextView tv_yhbh;
    @BoundView(R.id.tv_yhfxr)
    private TextView tv_yhfxr;
    @BoundView(R.id.tv_yhlx)
    private TextView tv_yhlx;
    @BoundView(R.id.tv_yhdj)
    private TextView tv_yhdj;
    @BoundView(R.id.tv_yhwz)
    private TextView tv_yhwz;
    @BoundView(R.id.tv_zgzrr)
    private TextView tv_zgzrr;
    @BoundView(R.id.tv_zgqx)
    private TextView tv_zgqx;
    @BoundView(R.id.tv_yhms)
    private TextView tv_yhms;
    @BoundView(R.id.tv_wpzyy)
    private TextView tv_wpzyy;
    @BoundView(R.id.tv_yhcs)
    private TextView tv_yhcs;
    /**
     * Label read from the arguments. It is compared exactly, so any other text hides the approval
     * section.
     */
    private String tab = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        // The label must be present and non-null. A fragment built without newInstance has no
        // arguments, and this line then throws.
        tab = getArguments().getString("label");
        if (tab.equals("我的审批")) {
            ll_shengpi.setVisibility(View.VISIBLE);
        } else {
            ll_shengpi.setVisibility(View.GONE);
        }
    }

    /**
     * Create the fragment through this method, because initView depends on the label argument it
     * stores.
     */
    public static ApplyDelayFragment newInstance(String label) {
        Bundle args = new Bundle();
        args.putString("label", label);
        ApplyDelayFragment fragment = new ApplyDelayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_apply_delay;
    }

}
