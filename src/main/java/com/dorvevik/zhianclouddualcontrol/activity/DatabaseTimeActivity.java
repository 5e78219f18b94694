/*
 * Lists the days whose data has been imported for the current user, and imports today's project
 * data from the server into the local database. A tap on the title's right button first writes an
 * UploadTime marker for today, then sends a project request. Its callback stores each project and
 * sends two task requests per project. Each task callback stores the task and sends one check-item
 * request per task. Every stored row gets the same Utils.getTodayTime() string, and that string is
 * what the row click and the delete menu pass on. reloadData rebuilds the list and adapter from
 * the database after each change, and the static refreshListener lets other code trigger the same
 * reload.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrerex.test.greendao.EventList;
import com.ralrerex.test.greendao.MyWorkList;
import com.ralrerex.test.greendao.MyWorkMission;
import com.ralrerex.test.greendao.UploadTime;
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
import com.dorvevik.zhianclouddualcontrol.adapter.DataBaseTimeAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.bean.GetListByDetailIdBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetProjectBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetTaskDetailBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetListByDetailId;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetProject;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetTaskDetail;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.dorvevik.zhianclouddualcontrol.view.DBManager;

import java.util.ArrayList;
import java.util.List;

public class DatabaseTimeActivity extends BaseActivity {
    @BoundView(R.id.recyclerView)
    private SwipeRecyclerView recyclerView;
    /**
     * Replaced by a new instance on every reloadData call rather than being refilled.
     */
    private DataBaseTimeAdapter dataBaseTimeAdapter;
    @BoundView(R.id.iv_no_data)
    private ImageView iv_no_data;
    /**
     * 导入日期数据
     */
    private List<UploadTime> list = new ArrayList<>();
    /**
     * Neither value is changed here, so both stay 0 and are sent as-is with the project and task
     * requests.
     */
    private int pageNum = 0;
    private int pageSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time);
        setTitleName("时间管理");
        setBack();
        // Import runs only with a network connection, and at most once per day for the marker
        // query below.
        setRightName("导入今日数据", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(context)) {
                    DBManager dbManager = DBManager.getInstance(context);
                    // An empty result means no marker row exists for today's time string, so today
                    // has not been imported yet.
                    List<UploadTime> todayList = dbManager.queryTodayById(context, Utils.getTodayTime());
                    if (todayList.size() == 0) {
                        UploadTime uploadTime = new UploadTime();
                        uploadTime.time = Utils.getTodayTime();
                        uploadTime.userId = BaseApplication.basePreferences.readUserID();
                        // The marker is written before the request is sent, so a second tap on the
                        // same day reaches the else branch whatever the request's outcome.
                        DBManager.getInstance(context).insertTimeList(uploadTime);
                        postGetProject.keyWord = "";
                        postGetProject.pageNum = pageNum;
                        postGetProject.pageSize = pageSize;
                        // Runs asynchronously; the rows are written later in postGetProject's
                        // onSuccess.
                        postGetProject.execute(false);
                        // Reloads at once so the new date row shows before the server data has
                        // arrived.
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
            public void onItemClick(View view, int i) {
                // Reads the field list, which reloadData reassigns along with the adapter, so the
                // clicked position always indexes the list the adapter is showing.
                startActivity(
                        new Intent(context, MyDatabaseActivity.class).putExtra("time", list.get(i).time));
            }
        });

        // Every row gets one right-side delete item, 100 by 100, with the delete mipmap as its
        // background.
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                int width = 100;
                SwipeMenuItem deleteItem = new SwipeMenuItem(DatabaseTimeActivity.this).setBackground(R.mipmap.delete).setHeight(100).setWidth(width);
                rightMenu.addMenuItem(deleteItem);
            }
        });
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                // Passes the row's time string to DBManager.query1, query2 and query3 and
                // bulk-deletes what they return, before the marker row itself is removed.
                DBManager.getInstance(context).deleteAllMyWorkList(DBManager.query1(context, list.get(adapterPosition).time));
                DBManager.getInstance(context).deleteAllMyWorkMissionList(DBManager.query2(context, list.get(adapterPosition).time));
                DBManager.getInstance(context).deleteAllEventList(DBManager.query3(context, list.get(adapterPosition).time));
                // The marker goes last because the three deletes above still read its time through
                // list.get(adapterPosition).
                DBManager.getInstance(context).deleteUploadTime(list.get(adapterPosition));
                Utils.myToast(context, "删除成功");
                // Reloads so the deleted day disappears and the empty placeholder shows if no day
                // is left.
                reloadData();


            }
        });
        // Starts on the empty initial list; the reloadData call at the end of initView replaces
        // both list and adapter with database content.
        recyclerView.setAdapter(dataBaseTimeAdapter = new DataBaseTimeAdapter(context, list));
        dataBaseTimeAdapter.notifyDataSetChanged();
        // Reassigned on every creation, so a call to the static refreshListener reloads the most
        // recently created instance.
        refreshListener = new RefreshListener() {
            @Override
            public void refresh() {
                reloadData();
            }
        };

        reloadData();

    }

    private void reloadData() {
        // Assigns the field rather than a local, so the click and swipe handlers index the same
        // list the new adapter shows.
        list = DBManager.queryTimeByUserId(context);
        recyclerView.setAdapter(dataBaseTimeAdapter = new DataBaseTimeAdapter(context, list));
        dataBaseTimeAdapter.notifyDataSetChanged();
        // Swaps the list for the no-data image when the query returns no rows for the user.
        if (list.size() == 0) {
            iv_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            iv_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Non-static inner class, so an instance needs an enclosing activity; that is why it is
     * created inside initView.
     */
    public abstract class RefreshListener {
        public abstract void refresh();
    }

    public static RefreshListener refreshListener;
    /**
     * Field initializers run when the activity is constructed, before onCreate, so this request
     * object already exists when the import button is tapped.
     */
    private PostGetProject postGetProject = new PostGetProject(new AsyCallBack<GetProjectBean>() {
        @Override
        public void onSuccess(String toast, int type, GetProjectBean result) throws Exception {
            for (int i = 0; i < result.data.list.size(); i++) {
                GetProjectBean.DataBean.ListBean bean = result.data.list.get(i);
                MyWorkList workList = new MyWorkList();
                workList.carCount = bean.carCount;
                workList.deptName = bean.deptName;
                workList.workContent = bean.workContent;
                workList.deptId = bean.deptId;
                workList.status = bean.status;
                workList.list_id = bean.id;
                workList.createTime = bean.createTime;
                workList.endTime = bean.endTime;
                workList.isComplete = bean.isComplete;
                workList.nickname = bean.nickname;
                workList.nicknames = bean.nicknames;
                // Concatenation with an empty string stores orgId in its string form.
                workList.orgId = "" + bean.orgId;
                workList.orgName = bean.orgName;
                workList.pointCount = bean.pointCount;
                workList.projectAddress = bean.projectAddress;
                workList.projectComing = bean.projectComing;
                workList.projectName = bean.projectName;
                workList.projectRemark = bean.projectRemark;
                workList.riskPointIds = bean.riskPointIds;
                workList.riskPointNames = bean.riskPointNames;
                workList.updateTime = bean.updateTime;
                // The user id comes from preferences, whereas task and check-item rows take userId
                // from the server bean.
                workList.userId = BaseApplication.basePreferences.readUserID();
                workList.userIds = bean.userIds;
                workList.userCount = bean.userCount;
                workList.userPhone = bean.userPhone;
                workList.time = Utils.getTodayTime();
                DBManager.getInstance(context).insertMyWorkList(workList);
                // Fetches the project's tasks twice, once with isComplete 0 and once with 1, so
                // both sets are stored.
                missionList(bean.id, 0);
                missionList(bean.id, 1);
            }

            // Runs as soon as projects are stored; the task and check-item requests are still in
            // flight, so their rows can land after this toast.
            reloadData();
            Utils.myToast(context, "今日数据导入成功");
        }
    });

    /**
     * 任务列表
     */
    private synchronized void missionList(int list_id, int isComplete) {
        // Each call builds its own request and callback; the synchronized lock covers only
        // building and sending, not the callback that writes rows.
        PostGetTaskDetail postGetTaskDetail = new PostGetTaskDetail(new AsyCallBack<GetTaskDetailBean>() {
            @Override
            public void onSuccess(String toast, int type,
                                  GetTaskDetailBean result) throws Exception {
                // Rows are written only when statusCode equals "200"; any other status stores
                // nothing and sends no check-item requests.
                if (result.statusCode.equals("200")) {
                    for (int i = 0; i < result.data.list.size(); i++) {
                        GetTaskDetailBean.DataBean.ListBean bean = result.data.list.get(i);
                        MyWorkMission myWorkMission = new MyWorkMission();
                        myWorkMission.mission_id = bean.id;
                        myWorkMission.complectTime = bean.complectTime;
                        myWorkMission.countAll = bean.countAll;
                        myWorkMission.countComplete = bean.countComplete;
                        myWorkMission.createTime = bean.createTime;
                        myWorkMission.endTime = bean.endTime;
                        myWorkMission.isComplect = bean.isComplect;
                        myWorkMission.isUse = bean.isUse;
                        myWorkMission.nicknames = bean.nicknames;
                        myWorkMission.orgId = bean.orgId;
                        myWorkMission.orgName = bean.orgName;
                        myWorkMission.planTaskId = bean.planTaskId;
                        myWorkMission.projectId = bean.projectId;
                        myWorkMission.projectName = bean.projectName;
                        myWorkMission.riskPointId = bean.riskPointId;
                        myWorkMission.riskPointName = bean.riskPointName;
                        myWorkMission.startTime = bean.startTime;
                        myWorkMission.status = bean.status;
                        myWorkMission.taskType = bean.taskType;
                        myWorkMission.updateTime = bean.updateTime;
                        myWorkMission.userId = bean.userId;
                        myWorkMission.userIds = bean.userIds;
                        myWorkMission.userName = bean.userName;
                        myWorkMission.userNicknames = bean.userNicknames;
                        myWorkMission.time = Utils.getTodayTime();
                        DBManager.getInstance(context).insertMyWorkMission(myWorkMission);
                        // One check-item request per stored task, keyed by the task id.
                        onEventList(bean.id);
                    }
                }
            }
        });
        postGetTaskDetail.projectId = list_id;
        postGetTaskDetail.isComplete = isComplete;
        postGetTaskDetail.pageNum = pageNum;
        postGetTaskDetail.pageSize = pageSize;
        postGetTaskDetail.execute(false);
    }

    /**
     * 检查项列表
     */
    private synchronized void onEventList(String id) {
        // Same pattern as missionList: a fresh request per task id, stored only on statusCode
        // "200".
        PostGetListByDetailId postGetListByDetailId = new PostGetListByDetailId(new AsyCallBack<GetListByDetailIdBean>() {
            @Override
            public void onSuccess(String toast, int type,
                                  GetListByDetailIdBean result) throws Exception {
                if (result.statusCode.equals("200")) {
                    for (int i = 0; i < result.data.size(); i++) {
                        GetListByDetailIdBean.DataBean bean = result.data.get(i);
                        EventList eventList = new EventList();
                        eventList.event_id = bean.id;
                        eventList.completeTime = bean.completeTime;
                        eventList.createTime = bean.createTime;
                        eventList.emergencyMeasures = bean.emergencyMeasures;
                        eventList.orgName = bean.orgName;
                        eventList.orgId = bean.orgId;
                        eventList.planTaskDetailId = bean.planTaskDetailId;
                        eventList.riskGradeId = bean.riskGradeId;
                        eventList.riskLevel = bean.riskLevel;
                        eventList.troubleshootingItems = bean.troubleshootingItems;
                        eventList.isComplete = bean.isComplete;
                        eventList.updateTime = bean.updateTime;
                        eventList.userId = bean.userId;
                        // Every imported check item starts with both of these fields as empty
                        // strings.
                        eventList.flag = "";
                        eventList.zhuangtai = "";
                        eventList.time = Utils.getTodayTime();
                        DBManager.getInstance(context).insertMyEventList(eventList);
                    }
                }
            }
        });
        postGetListByDetailId.planTaskDetailId = id;
        postGetListByDetailId.execute(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, but only the home item closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
