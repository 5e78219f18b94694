/*
 * Shows a vertical list of missions in an XRecyclerView whose rows come from getList(5) once, at
 * creation. No data is loaded after that: the pull-to-refresh and load-more callbacks only stop
 * their indicators, so the list content never changes after initView runs.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zcx.helper.bound.BoundView;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.MyMissionAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;

/**
 * 我的任务
 */
public class MyMissionActivity extends BaseActivity {

    @BoundView(R.id.xRecyclerView)
    private XRecyclerView xRecyclerView;
    private MyMissionAdapter missionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mission);
        setTitleName("我的任务");
        setBack();

        initView();

    }

    private void initView() {

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        // The adapter gets its fixed row list here, and nothing else in this activity updates it.
        missionAdapter = new MyMissionAdapter(context, getList(5));
        xRecyclerView.setAdapter(missionAdapter);

        // Both callbacks must call their complete method, or the header or footer spinner would
        // stay visible.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                xRecyclerView.loadMoreComplete();
            }
        });

    }
}
