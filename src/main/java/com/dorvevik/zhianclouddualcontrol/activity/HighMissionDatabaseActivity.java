/*
 * Lists the high-level missions stored in the local database for the project id and time passed in
 * the launching intent, and sends a tapped row to one of two screens. setData queries the list
 * through DBManager, builds a new adapter over it and registers the click handler, which records
 * the tapped index in pos. A mission whose isUse is "0" opens DatabaseCaptureActivity once camera
 * and storage permissions are granted, and every other mission opens
 * DatabaseHighLevelCheckActivity. The static refreshListener lets outside code mark the mission at
 * pos as used ("1"), save it and reload, so it depends on pos still holding the last tapped index.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ralrerex.test.greendao.HighWorkMission;
import com.zcx.helper.bound.BoundView;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.HighMissionDatabaseListAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.view.DBManager;

import java.util.ArrayList;
import java.util.List;

public class HighMissionDatabaseActivity extends BaseActivity {

    /**
     * Public and static, and assigned in initView, so it holds the listener of the most recently
     * created instance of this screen and stays null until the first onCreate runs.
     */
    public static RefreshListener refreshListener;//预览成功刷新
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    @BoundView(R.id.iv_no_data)
    private ImageView iv_no_data;

    private HighMissionDatabaseListAdapter highMissionDatabaseListAdapter;
    /**
     * Both are overwritten from the intent extras and used as the query filters in setData; a
     * missing extra yields null, not these empty defaults.
     */
    private String projectId = "",time="";
    /**
     * Replaced on every setData call, so the click handler and refresh always read the same list
     * the current adapter was built from.
     */
    private List<HighWorkMission> list = new ArrayList<>();
    /**
     * Index of the last tapped row; tapping row 1 of three makes refresh update only list.get(1).
     */
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_level_dep);
        setTitleName("任务列表");
        setBack();
        projectId = getIntent().getStringExtra("projectId");
        time = getIntent().getStringExtra("time");
        // Must run after projectId and time are read, because setData queries with them.
        initView();

    }

    private void initView() {
        setData();

        refreshListener = new RefreshListener() {
            @Override
            public void refresh() {//预览成功刷新，设置为已完成
                // Scanning the list rather than indexing it directly means a pos beyond the
                // current size updates nothing instead of throwing.
                for (int i = 0; i < list.size(); i++) {
                    if (pos == i) {
                        HighWorkMission highWorkMission = list.get(i);
                        highWorkMission.isUse = "1";
                        // The row is saved before setData re-queries, so the reloaded list already
                        // shows isUse as "1".
                        DBManager.getInstance(context).updateHighWorkMission(highWorkMission);
                    }
                }
                setData();
            }
        };
    }

    private void setData() {
        list = DBManager.queryHighWorkMissionList(context,projectId,time);

        // A new layout manager and adapter are made on every reload, which is why the click
        // listener is registered again each time.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(highMissionDatabaseListAdapter = new HighMissionDatabaseListAdapter(context, list));
        highMissionDatabaseListAdapter.notifyDataSetChanged();
        highMissionDatabaseListAdapter.setOnItemClickListener(new HighMissionDatabaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                pos = position;
                // Only the exact string "0" counts as unfinished; a null, empty or any other isUse
                // value takes the scoring branch.
                if (!TextUtils.isEmpty(list.get(position).isUse) && list.get(position).isUse.equals("0")) {//未完成，预览
                    XXPermissions.with(context)
                            .permission("android.permission.CAMERA")
                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    // The capture screen opens only when every requested
                                    // permission was granted; a partial grant does nothing.
                                    if (allGranted) {
                                        // The mission id is sent as "riskPointId" here but as "id"
                                        // to the scoring screen, and "enter" is set to "high" only
                                        // on this path.
                                        context.startActivity(new Intent(context, DatabaseCaptureActivity.class)
                                                .putExtra("projectName", list.get(position).projectName)
                                                .putExtra("status", list.get(position).status)
                                                .putExtra("riskPointName", list.get(position).name)
                                                .putExtra("riskPointId", list.get(position).mission_id)
                                                .putExtra("time", list.get(position).time)
                                                .putExtra("enter", "high")
                                                .putExtra("projectId", list.get(position).projectId)
                                        );
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    // An ordinary denial is ignored; only when the user has chosen
                                    // not to be asked again is the permission settings page opened
                                    // for the denied permissions.
                                    if (doNotAskAgain) {
                                        XXPermissions.startPermissionActivity((Context) context, permissions);
                                    }
                                }
                            });
                } else {//已完成，点击进入打分
                    startActivity(new Intent(context, DatabaseHighLevelCheckActivity.class)
                            .putExtra("time", list.get(position).time)
                            .putExtra("id", list.get(position).mission_id)
                            .putExtra("riskPointName", list.get(position).name)
                            .putExtra("projectName", list.get(position).projectName)
                            .putExtra("status", list.get(position).status)
                            .putExtra("projectId", list.get(position).projectId)
                    );
                }
            }
        });
    }

    /**
     * A non-static inner class, so each instance needs an enclosing activity, as the anonymous
     * subclass in initView has.
     */
    public abstract class RefreshListener {

        public abstract void refresh();
    }
}
