/*
 * Shows the check items of one task and records each pass in the local database, sending passes to
 * the server when a network is available. onCreate copies the task context from the Intent, loads
 * the task's rows with DBManager and builds the list. After that, every change saves rows,
 * re-queries the whole list and rebuilds the adapter through setData. Without a network a pass
 * only marks the row locally; with one, a single pass or the "pass all" batch goes through the
 * shared postCompleteTaskGrade request, and isPiLiang tells its success callback which rows to
 * mark.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrerex.test.greendao.EventList;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.DatabaseGoExecuteAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.bean.CompleteTaskGradeBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostCompleteTaskGrade;
import com.dorvevik.zhianclouddualcontrol.fragment.DatabaseMissionFragment;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.dorvevik.zhianclouddualcontrol.view.DBManager;

import java.util.ArrayList;
import java.util.List;

//执行任务(离线)
public class DatabaseGoExecuteActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.tv_check_people)
    private TextView tv_check_people;
    @BoundView(R.id.tv_name)
    private TextView tv_name;
    @BoundView(R.id.tv_fx_name)
    private TextView tv_fx_name;
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    @BoundView(isClick = true, value = R.id.tv_pass)
    private TextView tv_pass;
    @BoundView(isClick = true, value = R.id.tv_cancel)
    private TextView tv_cancel;
    @BoundView(R.id.ll_bottom)
    private LinearLayout ll_bottom;
    @BoundView(R.id.tv_type)
    private TextView tv_type;
    @BoundView(isClick = true, value = R.id.ll_select_people)
    private LinearLayout ll_select_people;
    @BoundView(R.id.tv_xt_people)
    private TextView tv_xt_people;
    @BoundView(R.id.iv_select_people)
    private ImageView iv_select_people;
    @BoundView(R.id.tv_project_name)
    private TextView tv_project_name;
    @BoundView(isClick = true, value = R.id.tv_all_pass)
    private TextView tv_all_pass;
    @BoundView(isClick = true, value = R.id.tv_all_choose)
    private TextView tv_all_choose;

    /**
     * Replaced on every setData call rather than updated in place.
     */
    private DatabaseGoExecuteAdapter databaseGoExecuteAdapter;
    /**
     * Handed unchanged to each new adapter; nothing in this class changes it from "1".
     */
    private String flag = "1";

    /**
     * The collaborator starts from the Intent, can be replaced through refreshListener.setPeople,
     * and is sent with every completion request.
     */
    private String xt_people = "";
    private String xt_people_id = "";

    /**
     * Current rows of this task, replaced by a fresh query after each change, so adapter positions
     * index into the latest copy.
     */
    private List<EventList> list = new ArrayList<>();

    /**
     * Rows picked by the last "pass all" press, kept so the batch success callback marks exactly
     * those rows.
     */
    private List<EventList> list_pass;

    private String projectName = "";
    private int status;
    private String riskPointName = "";
    private String taskType = "";
    private String userName = "";
    /**
     * Together with time, this is the key for every DBManager query in this class.
     */
    private String id;
    private String time = "";

    /**
     * Static hook set in initView; it points at this screen's latest listener, and other screens
     * can call it to change a row or the collaborator here.
     */
    public static RefreshListener refreshListener;

    /**
     * Scratch reference to the row being changed, reassigned before each use.
     */
    private EventList eventList = new EventList();
    //是否是批量通过
    private String isPiLiang = "";
    /**
     * Row position of the last single online pass, read back by the success callback.
     */
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_database_go_execute);
        setTitleName("待检查");
        setBack();

        projectName = getIntent().getStringExtra("projectName");
        //风险等级
        status = getIntent().getIntExtra("status", 0);
        //风险点名称
        riskPointName = getIntent().getStringExtra("riskPointName");
        //危害因素种类
        taskType = getIntent().getStringExtra("taskType");
        //创建人
        userName = getIntent().getStringExtra("userName");
        //任务id
        id = getIntent().getStringExtra("id");
        //计划时间
        time = getIntent().getStringExtra("time");
        //协同人
        xt_people = getIntent().getStringExtra("xt_people");
        //协同人id
        xt_people_id = getIntent().getStringExtra("xt_people_id");


        // Loaded before initView because setData inside it builds the adapter from list.
        list = DBManager.queryMissionIdWorkList(context, id, 0, time);
        initView();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setFocusable(false);
        setData();

        tv_project_name.setText(projectName);

        // An empty or null taskType shows blank text instead of being passed to Utils.setType.
        if (!TextUtils.isEmpty(taskType)) {
            tv_type.setText(Utils.setType(taskType));
        } else {
            tv_type.setText("");
        }

        // The checker shown is the signed-in user's real name from preferences, not the userName
        // extra.
        tv_check_people.setText(BaseApplication.basePreferences.readRealName());

        tv_name.setText(riskPointName);

        if (!TextUtils.isEmpty(status + "")) {
            tv_fx_name.setText(Utils.setMingCheng(status + "", false));
        }

        refreshListener = new RefreshListener() {
            @Override
            public void updateData(int list_pos, String flags) {
                // An empty flags string also sets isComplete to 2, while any other value only
                // replaces the flag; updateData(3, "") gives row 3 isComplete 2, flag "" and
                // zhuangtai "1", saves it and reloads.
                eventList = list.get(list_pos);
                if (flags.equals("")) {
                    eventList.setIsComplete(2);
                }
                eventList.setFlag(flags);
                //刚开始未检查的时候 这个字段都是空(因为没有提交过)
                eventList.setZhuangtai("1");

                DBManager.getInstance(context).updateEventList(eventList);
                // Re-querying keeps list identical to what was stored rather than to the edited
                // object.
                list = DBManager.queryMissionIdWorkList(context, id, 0, time);

                setData();
            }

            @Override
            public void setPeople(String people, String people_id) {
                // An empty name puts the prompt back on the label; the name and id are stored as
                // given either way and reach the new adapter through setData.
                if (people.equals("")) {
                    tv_xt_people.setText("请选择");
                } else {
                    tv_xt_people.setText(people);
                }

                xt_people = people;
                xt_people_id = people_id;
                setData();
            }
        };
    }

    private void setData() {
        // Pass all is offered only online, because it always sends a server request.
        if (Utils.isNetworkAvailable(context)) {
            tv_all_pass.setVisibility(View.VISIBLE);
        } else {
            tv_all_pass.setVisibility(View.GONE);
        }
        databaseGoExecuteAdapter = new DatabaseGoExecuteAdapter(context, list, flag, xt_people, xt_people_id);
        recyclerView.setAdapter(databaseGoExecuteAdapter);
        databaseGoExecuteAdapter.notifyDataSetChanged();
        // The click listener must be attached again each time because the adapter is new.
        databaseGoExecuteAdapter.setOnItemClickListener(new DatabaseGoExecuteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_pass:
                        // Offline, only rows whose zhuangtai is still empty can be passed: the row
                        // gets zhuangtai "2" locally and nothing is sent, while tapping an already
                        // changed row does nothing.
                        if (!Utils.isNetworkAvailable(context)) {
                            if (list.get(position).zhuangtai.equals("")) {
                                eventList = list.get(position);
                                eventList.setZhuangtai("2");

                                DBManager.getInstance(context).updateEventList(eventList);
                                list = DBManager.queryMissionIdWorkList(context, id, 0, time);
                                setData();

                                // Refreshes the mission list entry at the dianji_pos this task was
                                // opened from, only if that fragment has registered a listener.
                                if (DatabaseMissionFragment.refreshListener != null) {
                                    DatabaseMissionFragment.refreshListener.refresh(getIntent().getIntExtra("dianji_pos", 0));
                                }
                            }
                        } else {
                            // Online, one row is sent: ids holds that row's riskGradeId, and pos
                            // records the row so the success callback marks the same one.
                            isPiLiang = "1";
                            pos = position;
                            postCompleteTaskGrade.ids = list.get(position).riskGradeId + "";
                            postCompleteTaskGrade.userIds = xt_people_id + "";
                            postCompleteTaskGrade.userNicknames = xt_people + "";
                            postCompleteTaskGrade.planTaskDetailId = list.get(position).planTaskDetailId + "";
                            postCompleteTaskGrade.execute();
                        }
                        break;
                    case R.id.tv_write_danger:
                        // Opens the hazard entry form for this row with the item's ids, flag and
                        // position, plus the task context and collaborator.
                        startActivity(new Intent(context, DatabaseDangerWriteActivity.class)
                                //排查事项
                                .putExtra("troubleshootingItems", list.get(position).troubleshootingItems)
                                //点位id
                                .putExtra("riskGradeId", list.get(position).riskGradeId + "")
                                //事项id
                                .putExtra("id", list.get(position).event_id + "")
                                //利益点名称
                                .putExtra("riskPointName", riskPointName)
                                //风险等级
                                .putExtra("status", status)
                                .putExtra("taskType", taskType)
                                //项目id
                                .putExtra("projectId", getIntent().getStringExtra("projectId"))
                                //项目名称
                                .putExtra("projectName", projectName)
                                //任务分担人名字
                                .putExtra("xt_people", xt_people)
                                //任务分担人id
                                .putExtra("xt_people_id", xt_people_id)
                                //item的位置
                                .putExtra("pos", position)
                                //flag状态
                                .putExtra("flag", list.get(position).flag)
                                //任务详情id
                                .putExtra("planTaskDetailId", list.get(position).planTaskDetailId + "")
                                //点击item的pos(方便刷新)
                                .putExtra("dianji_pos", getIntent().getIntExtra("dianji_pos", 0))
                        );
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //选择协同人
            case R.id.ll_select_people:
                // Passes the current collaborator name so the picker starts from it.
                startActivity(new Intent(context, XieTongPeopleActivity.class)
                                .putExtra("selectPeople", xt_people)
                );
                break;
            //全部通过
            case R.id.tv_all_pass:
                // Set before the request so the success callback takes the batch branch.
                isPiLiang = "2";
                DBManager.getInstance(context);
                // This task's rows passed offline that day.
                list_pass = DBManager.queryPassEventList(context, id, time);
                // Ids are joined with a trailing comma that substring later drops: riskGradeIds 3
                // and 8 give str "3,8," and ids "3,8". With no rows, str stays empty and only a
                // toast shows.
                String str = "";
                if (list_pass.size() != 0) {
                    for (int i = 0; i < list_pass.size(); i++) {
                        str = str + list_pass.get(i).riskGradeId + ",";
                    }
                }
                if (TextUtils.isEmpty(str)) {
                    Utils.myToast(context, "暂无可通过的事项");
                } else {
                    String substring = str.substring(0, str.length() - 1);
                    postCompleteTaskGrade.ids = substring + "";
                    postCompleteTaskGrade.userIds = xt_people_id + "";
                    postCompleteTaskGrade.userNicknames = xt_people + "";
                    // The batch is all this task's, so the first row's planTaskDetailId is its.
                    postCompleteTaskGrade.planTaskDetailId = list.get(0).planTaskDetailId + "";
                    postCompleteTaskGrade.execute();
                }
                break;
        }
    }

    /**
     * Declared as an inner abstract class so the instance made in initView can reach this screen's
     * fields: updateData changes one row's flag, setPeople changes the collaborator.
     */
    public abstract class RefreshListener {
        public abstract void updateData(int list_pos, String flag);

        public abstract void setPeople(String people, String people_id);
    }

    /**
     * One request object is reused: its fields are overwritten before each execute, and isPiLiang,
     * pos and list_pass carry the request's scope into onSuccess.
     */
    private PostCompleteTaskGrade postCompleteTaskGrade = new PostCompleteTaskGrade(new AsyCallBack<CompleteTaskGradeBean>() {
        @Override
        public void onSuccess(String toast, int type, CompleteTaskGradeBean completeTaskGradeBean) throws Exception {
            // Local rows change only for status code "200"; any other code leaves the database as
            // it was.
            if (completeTaskGradeBean.statusCode.equals("200")) {
                if (isPiLiang.equals("1")) {
                    // A single pass sets only isComplete to 1, so the row keeps its current
                    // zhuangtai.
                    eventList = list.get(pos);
                    eventList.setIsComplete(1);

                    DBManager.getInstance(context).updateEventList(eventList);
                } else if (isPiLiang.equals("2")) {
                    // In a batch, every row from list_pass is marked complete (isComplete 1,
                    // zhuangtai "3").
                    for (int i = 0; i < list_pass.size(); i++) {
                        list_pass.get(i).isComplete = 1;
                        list_pass.get(i).zhuangtai = "3";
                        DBManager.getInstance(context).updateEventList(list_pass.get(i));
                    }
                }
                // Both branches reload and rebuild the list, then ask the mission list to refresh
                // its entry.
                list = DBManager.queryMissionIdWorkList(context, id, 0, time);
                setData();

                if (DatabaseMissionFragment.refreshListener != null) {
                    DatabaseMissionFragment.refreshListener.refresh(getIntent().getIntExtra("dianji_pos", 0));
                }
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Shows the toast text returned with the request.
            Utils.myToast(context, toast);
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
