/*
 * Lists the risk points of the project passed in as "projectId", loaded through
 * PostGetProjectRiskPoints. A tapped row goes one of two ways. When its isUse is "0", camera and
 * MANAGE_EXTERNAL_STORAGE permissions are requested through XXPermissions, and MyCaptureActivity
 * opens only once both are granted. Otherwise HighLevelCheckActivity opens at once with the row
 * and the project id. The adapter is attached once around a list that each reply clears and
 * refills.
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
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.HighMissionListAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.ProjectRiskPoints;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetProjectRiskPoints;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HighLevelMissionActivity extends BaseActivity {
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    private HighMissionListAdapter highMissionListAdapter;
    private String projectId = "";
    private List<ProjectRiskPoints.DataBean> list = new ArrayList<>();
    @BoundView(R.id.iv_no_data)
    private ImageView iv_no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the department screen's layout, which holds the same recyclerView and iv_no_data.
        setContentView(R.layout.activity_high_level_dep);
        setTitleName("任务列表");
        setBack();
        projectId = getIntent().getStringExtra("projectId");
        initView();
        getData();
    }

    private void getData() {
        // The project id from the intent is set on the request before it runs.
        postGetProjectRiskPoints.projectId = projectId;
        postGetProjectRiskPoints.execute(false);
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter keeps a reference to this list, so onSuccess only has to refill it and
        // notify.
        recyclerView.setAdapter(highMissionListAdapter = new HighMissionListAdapter(context, list));
        highMissionListAdapter.setOnItemClickListener(new HighMissionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null or empty isUse, or any value other than "0", takes the else branch
                // straight to the check screen.
                if (!TextUtils.isEmpty(list.get(position).isUse) && list.get(position).isUse.equals("0")) {
                    //打开二维码
                    XXPermissions.with(context)
                            //相机权限
                            .permission("android.permission.CAMERA")
                            //读写权限
                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // all is true only when every requested permission was
                                    // granted; a partial grant opens nothing.
                                    if (all) {
                                        // The project id goes under the key "id", and "enter" is
                                        // set to "high" for the capture screen.
                                        startActivity(new Intent(context, MyCaptureActivity.class)
                                                .putExtra("riskPointId", list.get(position).id)
                                                .putExtra("data", (Serializable) list.get(position))
                                                .putExtra("id", projectId)
                                                .putExtra("enter", "high")
                                        );

                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // Only a permanent denial sends the user to the app's
                                    // permission settings; an ordinary denial does nothing.
                                    if (never) {
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity((Context) context, permissions);
                                    }
                                }
                            });
                } else {
                    // HighLevelCheckActivity reads "data" as a ProjectRiskPoints.DataBean and uses
                    // "projectId" for its requests.
                    startActivity(new Intent(context, HighLevelCheckActivity.class).putExtra("data", (Serializable) list.get(position)).putExtra("projectId", projectId));
                }
            }
        });

    }

    private PostGetProjectRiskPoints postGetProjectRiskPoints = new PostGetProjectRiskPoints(new AsyCallBack<ProjectRiskPoints>() {
        @Override
        public void onSuccess(String toast, int type, ProjectRiskPoints projectRiskPoints) throws Exception {
            // Only a "200" status replaces the rows and toggles the placeholder; other replies
            // change nothing.
            if (projectRiskPoints.statusCode.equals("200")) {
                list.clear();
                list.addAll(projectRiskPoints.data);
                if (list.size() == 0) {
                    iv_no_data.setVisibility(View.VISIBLE);
                } else {
                    iv_no_data.setVisibility(View.GONE);
                }
                highMissionListAdapter.notifyDataSetChanged();
            }
        }
    });

}
