/*
 * Shows the detail of one inspection record passed in by the previous screen and loads its item
 * list from the server. onCreate reads the Serializable "data" extra into listBean first. It must
 * come first because initView fills the header text views from it, and getData copies its user
 * ids, create time, project id and risk point id into the GetListDetail request. On a 200 status
 * the callback replaces the list contents and attaches a new CheckDetailAdapter to the
 * RecyclerView.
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
import com.dorvevik.zhianclouddualcontrol.adapter.CheckDetailAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetAllListBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetListDetailBean;
import com.dorvevik.zhianclouddualcontrol.conn.GetListDetail;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CheckDetailActivity extends BaseActivity {

    @BoundView(R.id.tv_project_name)
    private TextView tv_project_name;
    @BoundView(R.id.tv_check_people)
    private TextView tv_check_people;
    @BoundView(R.id.tv_xt_people)
    private TextView tv_xt_people;
    @BoundView(R.id.tv_name)
    private TextView tv_name;
    @BoundView(R.id.tv_fx_name)
    private TextView tv_fx_name;
    @BoundView(R.id.tv_check_time)
    private TextView tv_check_time;
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;

    private CheckDetailAdapter checkDetailAdapter;
    private List<GetListDetailBean.DataBean> list = new ArrayList<>();
    /**
     * Set only from the intent extra in onCreate; both initView and getData read fields from it.
     */
    private GetAllListBean.DataBean.ListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_detail);
        setTitleName("我检查的");
        setBack();
        listBean = (GetAllListBean.DataBean.ListBean) getIntent().getSerializableExtra("data");
        initView();
        getData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Makes the list itself non-focusable.
        recyclerView.setFocusable(false);

        tv_project_name.setText(listBean.projectName);
        tv_check_people.setText(listBean.nickname);
        tv_xt_people.setText(listBean.userNicknames);
        tv_name.setText(listBean.riskPointName);
        // The status is turned into a string with "" + and passed to Utils.setMingCheng with
        // false; the result is what the view displays.
        if (!TextUtils.isEmpty("" + listBean.riskPointStatus)) {
            tv_fx_name.setText(Utils.setMingCheng("" + listBean.riskPointStatus, false));
        }
        tv_check_time.setText(listBean.createTime);
    }

    private void getData() {
        getListDetail.coordinationUserIds = listBean.userIds;
        getListDetail.createTime = listBean.createTime;
        // Numeric ids are sent as strings by prefixing "", so a projectId of 12 is sent as "12".
        getListDetail.projectId = "" + listBean.projectId;
        getListDetail.riskPointId = "" + listBean.riskPointId;
        getListDetail.execute(false);
    }

    private GetListDetail getListDetail = new GetListDetail(new AsyCallBack<GetListDetailBean>() {

        @Override
        public void onSuccess(String toast, int type, GetListDetailBean getListDetailBean) throws Exception {
            if (getListDetailBean.statusCode.equals("200")) {
                // Clearing before addAll makes the list mirror the latest response: a reply with 3
                // items leaves exactly 3 rows even if the list was filled before.
                list.clear();
                list.addAll(getListDetailBean.data);
                // A fresh adapter is built and set on the RecyclerView on every successful load,
                // rather than one adapter being created in initView.
                checkDetailAdapter = new CheckDetailAdapter(context, list);
                recyclerView.setAdapter(checkDetailAdapter);
                // 通知adapter更新布局
                checkDetailAdapter.notifyDataSetChanged();
            }
        }
    });
}
