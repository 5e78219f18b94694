/*
 * Lists work-area records stored locally by DBManager. The records are filtered by the "time"
 * Intent extra and paged by a zero-based pageNum. Typing a keyword switches to an unpaged name
 * search, and both pull-to-refresh paths return to page 0. Other screens can trigger reloadData
 * through the static refreshListener. The class also holds an import chain. postGetProject's
 * callback stores each project as a MyWorkList row and then calls missionList twice for it.
 * missionList stores each returned task as a MyWorkMission and calls onEventList per task, which
 * stores EventList rows.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralrerex.test.greendao.EventList;
import com.ralrerex.test.greendao.MyWorkList;
import com.ralrerex.test.greendao.MyWorkMission;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.MyDataBaseAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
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

public class MyDatabaseActivity extends BaseActivity {
    @BoundView(R.id.swipeRefreshLayout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @BoundView(R.id.xRecyclerView)
    private XRecyclerView xRecyclerView;
    /**
     * Zero-based page index passed to DBManager.queryByUserIdWorkList. Every full reload sets it
     * to 0 and onLoadMore increments it. missionList also sends its current value with each task
     * request.
     */
    private int pageNum = 0;
    /**
     * Stays 0 in this class. It is sent unchanged as the page size of every task-detail request.
     */
    private int pageSize = 0;
    @BoundView(R.id.et_project_name)
    private EditText et_project_name;
    private String keyWord = "";
    private MyDataBaseAdapter myDataBaseAdapter;
    /**
     * Replaced with a new list on each reload or search, and then wrapped in a new adapter.
     * Load-more appends to it in place, which works because the current adapter holds this same
     * list.
     */
    private List<MyWorkList> list = new ArrayList<>();
    private List<MyWorkMission> list_myWorkMission = new ArrayList<>();
    /**
     * Filter value read from the "time" extra and passed to every paged query.
     */
    private String time = "";
    @BoundView(R.id.iv_no_data)
    private ImageView iv_no_data;
    /**
     * Reassigned each time an instance runs initView, so it always points at the callback of the
     * most recently created instance.
     */
    public static RefreshListener refreshListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_database);
        setTitleName("本地数据");
        setBack();

        time = getIntent().getStringExtra("time");
        initView();
    }

    private void initView() {
        et_project_name.setHint("作业区名字");
        // The layout manager is set before reloadData attaches the first adapter.
        xRecyclerView.setLayoutManager(new LinearLayoutManager(MyDatabaseActivity.this));
        reloadData();

        refreshListener = new RefreshListener() {
            @Override
            public void refresh() {
                reloadData();
            }
        };

        et_project_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke. An empty box returns to page 0 of the time-filtered
                // list. Non-empty text uses queryByNameWorkList, which takes no time or page, so
                // the results come as one unpaged set.
                pageNum = 0;
                String keyword = s.toString();
                if (keyword.equals("")) {
                    list = DBManager.queryByUserIdWorkList(context, time, pageNum);
                } else {
                    list = DBManager.queryByNameWorkList(context, keyword);
                }
                // A fresh adapter is needed because list now refers to a new object, and the old
                // adapter would still show the previous one.
                xRecyclerView.setAdapter(myDataBaseAdapter = new MyDataBaseAdapter(context, list));
                myDataBaseAdapter.notifyDataSetChanged();

                // The empty image and the list swap visibility, so exactly one of them shows.
                if(list.size()==0){
                    iv_no_data.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                }else{
                    iv_no_data.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh reloads page 0 of the time-filtered list whatever is typed in the
                // search box. Unlike reloadData, it does not touch the empty-state views.
                pageNum = 0;
                list = DBManager.queryByUserIdWorkList(context, time, pageNum);
                xRecyclerView.setAdapter(myDataBaseAdapter = new MyDataBaseAdapter(context, list));
                myDataBaseAdapter.notifyDataSetChanged();
                // The query above returns before this line, so the spinner can be stopped right
                // away.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Same reload as the swipe path, but it ends XRecyclerView's own header with
                // refreshComplete.
                pageNum = 0;
                list = DBManager.queryByUserIdWorkList(context, time, pageNum);
                xRecyclerView.setAdapter(myDataBaseAdapter = new MyDataBaseAdapter(context, list));
                myDataBaseAdapter.notifyDataSetChanged();
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the check. If the search box has text (search
                // results are unpaged), or the next page is empty, only a "no more data" toast
                // shows. pageNum stays advanced, so after an empty page 1 the next attempt asks
                // for page 2.
                pageNum++;
                if (!et_project_name.getText().toString().equals("")
                        || DBManager.queryByUserIdWorkList(context, time, pageNum).size() == 0) {
                    Utils.myToast(context, "暂无更多数据");
                } else {
                    // The page is queried a second time here and appended to the list the current
                    // adapter holds.
                    list.addAll(DBManager.queryByUserIdWorkList(context, time, pageNum));
                    myDataBaseAdapter.notifyDataSetChanged();
                }
                // Called on both branches so the load-more footer always finishes.
                xRecyclerView.loadMoreComplete();
            }
        });

    }

    private void reloadData(){
        // Shared full reload: it resets to page 0, rebuilds the adapter and sets the empty-state
        // visibility. Both initView and refreshListener use it.
        pageNum = 0;
        list = DBManager.queryByUserIdWorkList(context, time, pageNum);
        xRecyclerView.setAdapter(myDataBaseAdapter = new MyDataBaseAdapter(context, list));
        myDataBaseAdapter.notifyDataSetChanged();

        if(list.size()==0){
            iv_no_data.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }else{
            iv_no_data.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 接口回调更新刷新数据列表
     */
    public abstract class RefreshListener {
        /**
         * Implemented in initView to call reloadData. Other screens reach it through the static
         * field.
         */
        public abstract void refresh();
    }


    /**
     * 导入本地数据
     */
    private PostGetProject postGetProject = new PostGetProject(new AsyCallBack<GetProjectBean>() {
        @Override
        public void onSuccess(String toast, int type, GetProjectBean getProjectBean) throws Exception {
            // For each project in the response, its fields are copied into a new MyWorkList and
            // inserted. Then task details are requested for it twice.
            for (int i = 0; i < getProjectBean.data.list.size(); i++) {
                GetProjectBean.DataBean.ListBean listBean = getProjectBean.data.list.get(i);
                MyWorkList myWorkList = new MyWorkList();
                myWorkList.carCount = listBean.carCount;
                myWorkList.deptName = listBean.deptName;
                myWorkList.workContent = listBean.workContent;
                myWorkList.deptId = listBean.deptId;
                myWorkList.status = listBean.status;
                myWorkList.list_id = listBean.id;
                myWorkList.createTime = listBean.createTime;
                myWorkList.endTime = listBean.endTime;
                myWorkList.isComplete = listBean.isComplete;
                myWorkList.nickname = listBean.nickname;
                myWorkList.nicknames = listBean.nicknames;
                // orgId and userId are stored as text by joining them with "".
                myWorkList.orgId = listBean.orgId + "";
                myWorkList.orgName = listBean.orgName;
                myWorkList.pointCount = listBean.pointCount;
                myWorkList.projectAddress = listBean.projectAddress;
                myWorkList.projectComing = listBean.projectComing;
                myWorkList.projectName = listBean.projectName;
                myWorkList.projectRemark = listBean.projectRemark;
                myWorkList.riskPointIds = listBean.riskPointIds;
                myWorkList.riskPointNames = listBean.riskPointNames;
                myWorkList.updateTime = listBean.updateTime;
                myWorkList.userId = listBean.userId + "";
                myWorkList.userIds = listBean.userIds;
                myWorkList.userCount = listBean.userCount;
                myWorkList.userPhone = listBean.userPhone;
                // The row's time is set from Utils.getTodayTime() at import, not taken from the
                // server data.
                myWorkList.time = Utils.getTodayTime();
                DBManager.getInstance(context).insertMyWorkList(myWorkList);
                // The toast sits inside the loop, so it shows once per imported project.
                Utils.myToast(context, "导入成功");
                // Requesting with isComplete 0 and then 1 stores both the unfinished and the
                // finished task sets for the project.
                missionList(listBean.id, 0);
                missionList(listBean.id, 1);
            }
            // The list reloads once, after every project row in the response has been inserted.
            reloadData();

        }
    });


    /**
     * 任务列表信息入库
     *
     * @param list_id
     */
    private synchronized void missionList(int list_id, int isComplete) {
        // Requests the tasks of project list_id for the given completion flag. Its callback
        // inserts each task as a MyWorkMission and starts one event request per task.
        PostGetTaskDetail postGetTaskDetail = new PostGetTaskDetail(new AsyCallBack<GetTaskDetailBean>() {
            @Override
            public void onSuccess(String toast, int type, GetTaskDetailBean getTaskDetailBean) throws Exception {
                // Only a statusCode of "200" is stored. Any other response inserts nothing and
                // starts no event requests.
                if (getTaskDetailBean.statusCode.equals("200")) {
                    for (int i = 0; i < getTaskDetailBean.data.list.size(); i++) {
                        GetTaskDetailBean.DataBean.ListBean listBean = getTaskDetailBean.data.list.get(i);
                        MyWorkMission myWorkMission = new MyWorkMission();
                        myWorkMission.mission_id = listBean.id;
                        myWorkMission.complectTime = listBean.complectTime;
                        myWorkMission.countAll = listBean.countAll;
                        myWorkMission.countComplete = listBean.countComplete;
                        myWorkMission.createTime = listBean.createTime;
                        myWorkMission.endTime = listBean.endTime;
                        myWorkMission.isComplect = listBean.isComplect;
                        myWorkMission.isUse = listBean.isUse;
                        myWorkMission.nicknames = listBean.nicknames;
                        myWorkMission.orgId = listBean.orgId;
                        myWorkMission.orgName = listBean.orgName;
                        myWorkMission.planTaskId = listBean.planTaskId;
                        myWorkMission.projectId = listBean.projectId;
                        myWorkMission.projectName = listBean.projectName;
                        myWorkMission.riskPointId = listBean.riskPointId;
                        myWorkMission.riskPointName = listBean.riskPointName;
                        myWorkMission.startTime = listBean.startTime;
                        myWorkMission.status = listBean.status;
                        myWorkMission.taskType = listBean.taskType;
                        myWorkMission.updateTime = listBean.updateTime;
                        myWorkMission.userId = listBean.userId;
                        myWorkMission.userIds = listBean.userIds;
                        myWorkMission.userName = listBean.userName;
                        myWorkMission.userNicknames = listBean.userNicknames;
                        DBManager.getInstance(context).insertMyWorkMission(myWorkMission);

                        // Each task's id starts its own event request, so a project with n tasks
                        // leads to n onEventList calls.
                        onEventList(listBean.id);
                    }

                }
            }
        });
        postGetTaskDetail.projectId = list_id;
        postGetTaskDetail.isComplete = isComplete;
        // pageNum is the same field used to page the local list, so whatever page that list is on
        // at this moment goes into the request.
        postGetTaskDetail.pageNum = pageNum;
        postGetTaskDetail.pageSize = pageSize;
        postGetTaskDetail.execute(false);
    }

    /**
     * 事件列表信息入库
     *
     * @param missionId
     */
    private synchronized void onEventList(String missionId) {
        // Requests the events of one task by its id and inserts each returned item as an EventList
        // row.
        PostGetListByDetailId postGetListByDetailId = new PostGetListByDetailId(new AsyCallBack<GetListByDetailIdBean>() {
            @Override
            public void onSuccess(String toast, int type, GetListByDetailIdBean getListByDetailIdBean) throws Exception {
                // As in missionList, only "200" responses are written to the database.
                if (getListByDetailIdBean.statusCode.equals("200")) {
                    for (int i = 0; i < getListByDetailIdBean.data.size(); i++) {
                        GetListByDetailIdBean.DataBean dataBean = getListByDetailIdBean.data.get(i);
                        EventList eventList = new EventList();
                        eventList.event_id = dataBean.id;
                        eventList.completeTime = dataBean.completeTime;
                        eventList.createTime = dataBean.createTime;
                        eventList.emergencyMeasures = dataBean.emergencyMeasures;
                        eventList.orgName = dataBean.orgName;
                        eventList.orgId = dataBean.orgId;
                        eventList.planTaskDetailId = dataBean.planTaskDetailId;
                        eventList.riskGradeId = dataBean.riskGradeId;
                        eventList.riskLevel = dataBean.riskLevel;
                        eventList.troubleshootingItems = dataBean.troubleshootingItems;
                        eventList.isComplete = dataBean.isComplete;
                        eventList.updateTime = dataBean.updateTime;
                        eventList.userId = dataBean.userId;
                        DBManager.getInstance(context).insertMyEventList(eventList);
                    }
                }
            }
        });
        // The task id from missionList is sent as planTaskDetailId.
        postGetListByDetailId.planTaskDetailId = missionId;
        postGetListByDetailId.execute(false);
    }

}
