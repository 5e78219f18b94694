/*
 * Shows the day snapshots stored in the local database and lets the user import today's server
 * data for offline use. When the device is online and no day row exists for today, the import
 * writes a day row and then fetches projects. Each stored project starts a request for its
 * missions, and each stored mission starts a request for its events. Every row is tagged with
 * today's time string and the stored user id. The field list is shared by reloadData, the item
 * click handler and the delete menu, so positions always index the list that was last loaded.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrerex.test.greendao.HighEventList;
import com.ralrerex.test.greendao.HighWorkList;
import com.ralrerex.test.greendao.HighWorkMission;
import com.ralrerex.test.greendao.NoNetHighTime;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.DataBaseHighTimeAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.bean.GetDeptProjectBean;
import com.dorvevik.zhianclouddualcontrol.bean.ProjectGradeBean;
import com.dorvevik.zhianclouddualcontrol.bean.ProjectRiskPoints;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetDeptProject;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetProjectGrade;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetProjectRiskPoints;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.dorvevik.zhianclouddualcontrol.view.DBManager;

import java.util.ArrayList;
import java.util.List;

public class NoNetHighTimeActivity extends BaseActivity {
    /**
     * Assigned in initView so other code can call refresh and re-query the day list; it keeps a
     * reference to this activity instance.
     */
    public static RefreshListener refreshListener;
    /**
     * A non-static inner class, so every instance needs an enclosing activity, like the anonymous
     * one created in initView.
     */
    public abstract class RefreshListener {
        public abstract void refresh();
    }

    @BoundView(R.id.recyclerView)
    private SwipeRecyclerView recyclerView;
    @BoundView(R.id.iv_no_data)
    private ImageView iv_no_data;
    private DataBaseHighTimeAdapter dataBaseHighTimeAdapter;
    /**
     * reloadData replaces this field on every reload and also hands it to the adapter, so an
     * adapter position picks the matching day row.
     */
    private List<NoNetHighTime> list = new ArrayList<>();
    private int pageNum = 0;
    private int pageSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time);
        setTitleName("时间管理");
        setBack();
        setRightName("导入今日数据", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The import needs a network connection; without one only a toast is shown and
                // nothing is written.
                if (Utils.isNetworkAvailable(context)) {
                    // This local list hides the field. Any row already stored for today's time
                    // string means today's import has run, so a second tap is refused.
                    List<NoNetHighTime> list = DBManager.getInstance(context).queryHighTodayById(context, Utils.getTodayTime());
                    if (list.size() == 0) {
                        NoNetHighTime hnnt = new NoNetHighTime();
                        hnnt.time = Utils.getTodayTime();
                        hnnt.userId = BaseApplication.basePreferences.readUserID();
                        // The day row is written before any server data arrives, so a repeated tap
                        // is rejected while the requests are still running.
                        DBManager.getInstance(context).insertHighTimeList(hnnt);
                        // Starts the asynchronous project request; its callback inserts the child
                        // rows.
                        postGetDeptProject.execute(false);
                        // Reloads at once so the new day row is listed while its children are
                        // still being fetched.
                        reloadData();
                    } else {
                        Utils.myToast(context, "今日数据已导过");
                    }
                } else {
                    Utils.myToast(context, "请检查您的网络");
                }
            }
        });
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                // Opens the detail screen for the tapped day and passes only that day's time
                // string.
                startActivity(new Intent(context, HighDatabaseActivity.class).putExtra("time", list.get(adapterPosition).time));
            }
        });
        // Every row gets one 100 by 100 delete item on its right side.
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem item = new SwipeMenuItem(NoNetHighTimeActivity.this);
                item.setBackground(R.mipmap.delete).setHeight(100).setWidth(100);
                rightMenu.addMenuItem(item);
            }
        });
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // Child rows are found by the day's time string, not by the day row itself.
                menuBridge.closeMenu();
                //先删除子类
                DBManager.getInstance(context).deleteAllHighWorkList(DBManager.queryHighWorkList(context, list.get(adapterPosition).time));
                DBManager.getInstance(context).deleteAllHighWorkMissionList(DBManager.queryHighWorkMissionList(context, list.get(adapterPosition).time));
                DBManager.getInstance(context).deleteAllHighEventList(DBManager.queryHighEventList(context, list.get(adapterPosition).time));
                //再删除父类
                DBManager.getInstance(context).deleteHighTime(list.get(adapterPosition));
                Utils.myToast(context, "删除成功");
                reloadData();
            }
        });
        // This adapter starts on the empty initial list and is replaced by the reloadData call at
        // the end of this method.
        dataBaseHighTimeAdapter = new DataBaseHighTimeAdapter(context, list);
        recyclerView.setAdapter(dataBaseHighTimeAdapter);
        dataBaseHighTimeAdapter.notifyDataSetChanged();
        refreshListener = new RefreshListener() {
            @Override
            public void refresh() {
                reloadData();
            }
        };
        reloadData();
    }

    private void reloadData() {
        // The field gets a new list from the query, and a new adapter is built on it so the click
        // handlers and the adapter see the same object.
        list = DBManager.queryHighTimeByUserId(context);
        dataBaseHighTimeAdapter = new DataBaseHighTimeAdapter(context, list);
        recyclerView.setAdapter(dataBaseHighTimeAdapter);
        dataBaseHighTimeAdapter.notifyDataSetChanged();
        // An empty result hides the list and shows the no-data image; a non-empty result does the
        // reverse.
        if (list.size() == 0) {
            iv_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            iv_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so all menu selections count as handled, but only the home
        // item closes the screen.
        return true;
    }

    //获取项目列表（拉取数据）
    private PostGetDeptProject postGetDeptProject = new PostGetDeptProject(new AsyCallBack<GetDeptProjectBean>() {
        @Override
        public void onSuccess(String toast, int type, GetDeptProjectBean t) throws Exception {
            // Copies each returned project into a HighWorkList row. Numeric ids, status and count
            // become strings through concatenation with an empty string.
            for (int i = 0; i < t.data.size(); i++) {
                GetDeptProjectBean.DataBean dataBean = t.data.get(i);
                HighWorkList hwl = new HighWorkList();
                hwl.list_id = dataBean.id;
                hwl.createTime = dataBean.createTime;
                hwl.updateTime = dataBean.updateTime;
                hwl.projectName = dataBean.projectName;
                hwl.startTime = dataBean.startTime;
                hwl.endTime = dataBean.endTime;
                hwl.orgId = dataBean.orgId + "";
                hwl.orgName = dataBean.orgName;
                hwl.userIds = dataBean.userIds;
                hwl.nicknames = dataBean.nicknames;
                hwl.riskPointIds = dataBean.riskPointIds;
                hwl.riskPointNames = dataBean.riskPointNames;
                // The owner is the stored local user id, not a user field from the response.
                hwl.userId = BaseApplication.basePreferences.readUserID();
                hwl.nickname = dataBean.nickname;
                hwl.status = dataBean.status + "";
                hwl.deptId = dataBean.deptId + "";
                hwl.deptName = dataBean.deptName;
                hwl.cnt = dataBean.cnt + "";
                // Today's time string links this project to today's day row, which is what the
                // delete menu searches by.
                hwl.time = Utils.getTodayTime();
                DBManager.getInstance(context).insertHighWorkList(hwl);
                // Starts one mission request per project. These run asynchronously, so the reload
                // and toast below can come before the missions and events are stored.
                missionList(dataBean.id);//拉取项目任务列表
            }
            // Refreshes the day list only after all projects of this response are inserted.
            reloadData();
            Utils.myToast(context, "今日数据导入成功");
        }
    });

    //拉取项目任务列表
    private synchronized void missionList(int list_id) {
        // synchronized covers only building and starting the request; the callback runs as a
        // separate invocation later.
        PostGetProjectRiskPoints putGetProjectRiskPoints = new PostGetProjectRiskPoints(new AsyCallBack<ProjectRiskPoints>() {
            @Override
            public void onSuccess(String toast, int type, ProjectRiskPoints t) throws Exception {
                // Rows are stored only when the status code string is "200"; any other response is
                // ignored with no message.
                if (t.statusCode.equals("200")) {
                    for (int i = 0; i < t.data.size(); i++) {
                        ProjectRiskPoints.DataBean dataBean = t.data.get(i);
                        HighWorkMission hwm = new HighWorkMission();
                        hwm.mission_id = dataBean.id;
                        hwm.createTime = dataBean.createTime;
                        hwm.updateTime = dataBean.updateTime;
                        hwm.riskUnitId = dataBean.riskUnitId + "";
                        hwm.riskUnitBh = dataBean.riskUnitBh;
                        hwm.riskPointBh = dataBean.riskPointBh;
                        hwm.bh = dataBean.bh;
                        hwm.name = dataBean.name;
                        hwm.sortCode = dataBean.sortCode;
                        hwm.orgId = dataBean.orgId;
                        hwm.orgName = dataBean.orgName;
                        hwm.terminalId = dataBean.terminalId;
                        hwm.riskLevel = dataBean.riskLevel;
                        hwm.status = dataBean.status;
                        // projectId comes from the response here, and it is passed on to the event
                        // request below.
                        hwm.projectId = dataBean.projectId;
                        hwm.isUse = dataBean.isUse;
                        hwm.userId = BaseApplication.basePreferences.readUserID();
                        // Tagged with today's time so deleting the day also finds this mission.
                        hwm.time = Utils.getTodayTime();
                        hwm.projectName = dataBean.projectName;
                        hwm.postName = dataBean.postName;
                        DBManager.getInstance(context).insertHighWorkMission(hwm);
                        // Starts one event request per mission. The mission id is sent as the risk
                        // point id.
                        onEventList(dataBean.projectId, dataBean.id);//拉取节点（事件）列表
                    }
                }
            }
        });
        // The project id is sent as a string; the callback fills in the missions it returns.
        putGetProjectRiskPoints.projectId = list_id + "";
        putGetProjectRiskPoints.execute(false);
    }

    //拉取节点（事件）列表
    private synchronized void onEventList(String projectId, String riskPointId) {
        PostGetProjectGrade putGetProjectGrade = new PostGetProjectGrade(new AsyCallBack<ProjectGradeBean>() {
            @Override
            public void onSuccess(String toast, int type, ProjectGradeBean t) throws Exception {
                // As with missions, events are stored only on status code "200".
                if (t.statusCode.equals("200")) {
                    for (int i = 0; i < t.data.size(); i++) {
                        ProjectGradeBean.DataBean dataBean = t.data.get(i);

                        // Maps one event from the response into a HighEventList row, turning the
                        // risk point id and org id into strings.
                        HighEventList hel = new HighEventList();
                        hel.event_id = dataBean.id;
                        hel.riskPointId = dataBean.riskPointId + "";
                        hel.riskPointBh = dataBean.riskPointBh;
                        hel.riskPointName = dataBean.riskPointName;
                        hel.risk = dataBean.risk;
                        hel.possible = dataBean.possible;
                        hel.severity = dataBean.severity;
                        hel.riskFactory = dataBean.riskFactory;
                        hel.riskFactoryType = dataBean.riskFactoryType;
                        hel.hiddenDangersLevel = dataBean.hiddenDangersLevel;
                        hel.hiddenDangersType = dataBean.hiddenDangersType;
                        hel.measuresType = dataBean.measuresType;
                        hel.emergencyMeasures = dataBean.emergencyMeasures;
                        hel.troubleshootingItems = dataBean.troubleshootingItems;
                        hel.controlMeasures = dataBean.controlMeasures;
                        hel.riskLevel = dataBean.riskLevel;
                        hel.accidentType = dataBean.accidentType;
                        hel.modifyDays = dataBean.modifyDays;
                        hel.orgId = dataBean.orgId + "";
                        hel.orgName = dataBean.orgName;
                        hel.managerId = dataBean.managerId;
                        hel.managerName = dataBean.managerName;
                        hel.managerDeptId = dataBean.managerDeptId;
                        hel.managerDeptName = dataBean.managerDeptName;
                        hel.cnt = dataBean.cnt;
                        hel.taskType = dataBean.taskType;
                        hel.userId = BaseApplication.basePreferences.readUserID();
                        // flag, check and shangbao start as empty strings because they are not
                        // filled from the server response.
                        hel.flag = "";
                        hel.check = "";
                        hel.shangbao = "";
                        // Today's time string links the event to the day that the delete menu
                        // clears.
                        hel.time = Utils.getTodayTime();

                        DBManager.getInstance(context).insertHighEventList(hel);
                    }
                }
            }
        });
        // Both ids select which events the server returns for this mission.
        putGetProjectGrade.projectId = projectId;
        putGetProjectGrade.riskPointId = riskPointId;
        putGetProjectGrade.execute(false);
    }

}
