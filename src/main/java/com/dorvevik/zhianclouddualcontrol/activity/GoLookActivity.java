/*
 * Shows the items already checked for one plan task detail, read-only. onCreate reads the task
 * bean ("data") and detail id ("id") from the Intent, and initView fills the header from the bean,
 * including the collaborators stored on it. getData then posts the id, and the response callback
 * replaces list and attaches a fresh GoLookAdapter. Unlike the pending-check screen, there is no
 * selection mode, collaborator picking or submission.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.GoLookAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.bean.GetListByDetailIdBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetTaskDetailBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetListByDetailId;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已检查
 */
public class GoLookActivity extends BaseActivity {

    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    private GoLookAdapter goLookAdapter;
    /**
     * Plan task detail id sent with the list request.
     */
    private String id;
    private List<GetListByDetailIdBean.DataBean> list = new ArrayList<>();
    /**
     * Task row from the "data" extra; initView dereferences it directly, so it must be present.
     */
    private GetTaskDetailBean.DataBean.ListBean listBean;
    @BoundView(R.id.tv_name)
    private TextView tv_name;
    @BoundView(R.id.tv_project_name)
    private TextView tv_project_name;
    @BoundView(R.id.tv_fx_name)
    private TextView tv_fx_name;
    @BoundView(R.id.tv_check_people)
    private TextView tv_check_people;
    @BoundView(R.id.tv_xt_people)
    private TextView tv_xt_people;
    @BoundView(R.id.tv_type)
    private TextView tv_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_look);
        setTitleName("已检查");
        setBack();
        listBean = (GetTaskDetailBean.DataBean.ListBean) getIntent().getSerializableExtra("data");
        id = getIntent().getStringExtra("id");
        initView();
        getData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setFocusable(false);
        tv_project_name.setText(listBean.projectName);
        tv_type.setText(Utils.setType(listBean.taskType));
        // The checker shown is the logged-in user's stored real name, not a value from the task.
        tv_check_people.setText(BaseApplication.basePreferences.readRealName());
        // Collaborators come from the task's stored nicknames; null or empty shows the fallback
        // text.
        if (TextUtils.isEmpty(listBean.userNicknames))
            tv_xt_people.setText("暂无");
        else
            tv_xt_people.setText(listBean.userNicknames);
        tv_name.setText(listBean.riskPointName);
        // The status number is turned into text and mapped through Utils.setMingCheng with false
        // for the risk-name label.
        if (!TextUtils.isEmpty(listBean.status + ""))
            tv_fx_name.setText(Utils.setMingCheng(listBean.status + "", false));
    }

    /**
     * Each success clears and refills list, then sets a new adapter over it, so repeated loads
     * never append duplicates.
     */
    private PostGetListByDetailId postGetListByDetailId = new PostGetListByDetailId(new AsyCallBack<GetListByDetailIdBean>() {
        @Override
        public void onSuccess(String toast, int type, GetListByDetailIdBean getListByDetailIdBean) throws Exception {
            list.clear();
            list.addAll(getListByDetailIdBean.data);
            recyclerView.setAdapter(goLookAdapter = new GoLookAdapter(context, list));
            goLookAdapter.notifyDataSetChanged();
        }
    });

    private void getData() {
        postGetListByDetailId.planTaskDetailId = id;
        postGetListByDetailId.execute(false);
    }


}
