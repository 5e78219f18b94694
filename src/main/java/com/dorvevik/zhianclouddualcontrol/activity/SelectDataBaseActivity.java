/*
 * Lists the current user's unsent hazard drafts kept in the local database. getData rereads them
 * all through DBManager.queryByUserId into the one list that DraftAdapter shows. When there are
 * none, it shows the no-data image instead of the list. The static refreshListener, set in
 * onCreate, lets another screen trigger the same reload.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zcx.helper.bound.BoundView;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.DraftAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.view.DBManager;
import com.ralrerex.test.greendao.DangerUpload;

import java.util.ArrayList;
import java.util.List;

/**
 * 未上报的隐患速记（本地草稿）。点一条在隐患速记里打开编辑，上报或保存后这里刷新。
 */
public class SelectDataBaseActivity extends BaseActivity {
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    @BoundView(R.id.iv_no_data)
    private ImageView iv_no_data;

    /**
     * Same query and order as DangerShortHandActivity, which reopens the draft at index "pos".
     */
    private List<DangerUpload> list = new ArrayList<>();
    private DraftAdapter draftAdapter;
    /**
     * Static so DangerShortHandActivity can reload this list after saving or uploading a draft.
     */
    public static RefreshListener refreshListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_database);
        setTitleName("未上报信息");
        setBack();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter holds this list, so getData refills it in place rather than assigning a new
        // one.
        recyclerView.setAdapter(draftAdapter = new DraftAdapter(context, list));
        // Replaced on each creation, so the static field always calls the newest instance.
        refreshListener = new RefreshListener() {
            @Override
            public void refresh() {
                getData();
            }
        };
        getData();
    }

    private void getData() {
        // A full reread, not a merge: drafts removed from the database disappear from the list
        // too.
        list.clear();
        list.addAll(DBManager.queryByUserId(context));
        draftAdapter.notifyDataSetChanged();
        if (list.size() == 0) {
            iv_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            iv_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 接口回调更新列表数据
     */
    public abstract class RefreshListener {
        public abstract void refresh();
    }
}
