/*
 * Requests the department list once on create and shows it, with an empty-state image when no
 * departments come back. Tapping a department opens HighLevelProjectActivity with that
 * department's id as the "deptId" string extra. When this screen is destroyed, it calls
 * MainActivity.refreshListener.tuichu() if that listener is set.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.DepListAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.DeptListBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostDeptList;

import java.util.ArrayList;
import java.util.List;

public class HighLevelDepActivity extends BaseActivity {
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    private DepListAdapter depListAdapter;
    private List<DeptListBean.DataBean> list = new ArrayList<>();
    @BoundView(R.id.iv_no_data)
    private ImageView iv_no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_level_dep);
        setTitleName("部门列表");
        setBack();
        initView();
        getData();
    }

    private void getData() {
        // The request sends no extra fields; the reply arrives in postDeptList's onSuccess.
        postDeptList.execute(false);
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is attached once around the same list object that onSuccess clears and
        // refills, so a notify call is enough to redraw.
        recyclerView.setAdapter(depListAdapter = new DepListAdapter(context, list));
        depListAdapter.setOnItemClickListener(new DepListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The id is joined with "" so the extra is a String.
                startActivity(new Intent(context, HighLevelProjectActivity.class).putExtra("deptId", "" + list.get(position).id));
                // Passing 0 for both animations opens the next screen without a transition
                // animation.
                overridePendingTransition(0, 0);
            }
        });


    }


    private PostDeptList postDeptList = new PostDeptList(new AsyCallBack<DeptListBean>() {
        @Override
        public void onSuccess(String toast, int type, DeptListBean deptListBean) throws Exception {
            // A status other than "200" leaves both the list and the placeholder as they were.
            if (deptListBean.statusCode.equals("200")) {
                list.clear();
                list.addAll(deptListBean.data);
                depListAdapter.notifyDataSetChanged();
                if (list.size() == 0) {
                    iv_no_data.setVisibility(View.VISIBLE);
                } else {
                    iv_no_data.setVisibility(View.GONE);
                }
            }
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static listener may not have been set, so it is checked before tuichu() is called.
        if (MainActivity.refreshListener != null) {
            MainActivity.refreshListener.tuichu();
        }
    }
}
