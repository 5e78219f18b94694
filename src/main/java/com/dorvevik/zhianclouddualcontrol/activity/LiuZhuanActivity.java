/*
 * Shows the flow records for one form, fetched from the server by the integer "id" extra, which is
 * 0 when absent. onCreate builds the list view before starting the request, because the success
 * callback notifies liuZhuanAdapter, which only initView creates. The adapter is given the same
 * list instance that the callback clears and refills, so the new rows appear without replacing the
 * adapter.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.LiuZhuanAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetListByFormIdBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetListByFormId;

import java.util.ArrayList;
import java.util.List;

public class LiuZhuanActivity extends BaseActivity {
    private RecyclerView recyclerView;

    private LiuZhuanAdapter liuZhuanAdapter;
    private List<GetListByFormIdBean.DataBean> list = new ArrayList<>();
    private int id;

    private PostGetListByFormId postGetListByFormId = new PostGetListByFormId(new AsyCallBack<GetListByFormIdBean>() {
        @Override
        public void onSuccess(String toast, int type, GetListByFormIdBean getListByFormIdBean) throws Exception {
            // Any status code other than "200" leaves the rows already shown unchanged.
            if (getListByFormIdBean.statusCode.equals("200")) {
                list.clear();
                list.addAll(getListByFormIdBean.data);
                liuZhuanAdapter.notifyDataSetChanged();
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liuzhuan);
        setTitleName("流转信息");
        setBack();
        id = getIntent().getIntExtra("id", 0);
        initView();
        getData();
    }

    private void getData() {
        // The form id is sent as text, so an id of 42 becomes "42".
        postGetListByFormId.formId = "" + id;
        postGetListByFormId.execute(false);
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(liuZhuanAdapter = new LiuZhuanAdapter(context, list));
        liuZhuanAdapter.notifyDataSetChanged();
    }
}
