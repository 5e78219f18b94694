/*
 * Lists the pending high-level inspection items for one risk point and date from the local
 * database and lets the user mark them as checked. When the network is available, a single item is
 * uploaded through PostLeaderInspectsSave; otherwise it is only flagged with check "1" in the
 * database. The all-pass button gathers the rows returned by queryHighPassEventList and uploads
 * their event ids joined by commas. The shared hasNet field tells the one request callback which
 * case to apply on success: the row at pos, or every row in list_pass. Each path then re-reads the
 * list, rebuilds the adapter through setData and asks HighMissionDatabaseActivity to refresh.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrerex.test.greendao.HighEventList;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.DatabaseHighLevelCheckAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.bean.LeaderInspectsSaveBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostLeaderInspectsSave;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.dorvevik.zhianclouddualcontrol.view.DBManager;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHighLevelCheckActivity extends BaseActivity implements View.OnClickListener {


    private DatabaseHighLevelCheckAdapter databaseHighLevelCheckAdapter;
    /**
     * Never reassigned here, so each adapter is built with "1".
     */
    private String flag = "1";
    private String xt_people = "";
    private String xt_people_id = "";

    private List<HighEventList> list = new ArrayList<>();
    private String projectName = "";
    private String riskPointName = "";
    private String projectId = "";
    private String time = "";
    private String id;
    /**
     * Index of the item whose single upload was last sent. onSuccess reads it to find the row to
     * update.
     */
    private int pos;
    private int status;

    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    @BoundView(R.id.tv_project_name)
    private TextView tv_project_name;
    @BoundView(R.id.tv_check_people)
    private TextView tv_check_people;
    @BoundView(R.id.tv_xt_people)
    private TextView tv_xt_people;
    @BoundView(R.id.tv_name)
    private TextView tv_name;
    @BoundView(R.id.tv_fx_name)
    private TextView tv_fx_name;
    @BoundView(isClick = true, value = R.id.tv_all_choose)
    private TextView tv_all_choose;
    @BoundView(isClick = true, value = R.id.tv_cancel)
    private TextView tv_cancel;
    @BoundView(isClick = true, value = R.id.tv_all_pass)
    private TextView tv_all_pass;
    @BoundView(isClick = true, value = R.id.tv_pass)
    private TextView tv_pass;
    @BoundView(R.id.ll_bottom)
    private LinearLayout ll_bottom;
    @BoundView(isClick = true, value = R.id.ll_xt)
    private LinearLayout ll_xt;
    @BoundView(R.id.tv_type)
    private TextView tv_type;

    public static RefreshListener refreshListener;
    /**
     * Scratch reference to whichever row is being changed and saved at the moment.
     */
    private HighEventList eventList = new HighEventList();

    /**
     * Marks the kind of request last sent: "1" for a single item, "2" for the batch. onSuccess
     * branches on it, so it must be set before execute.
     */
    private String hasNet = "";
    /**
     * Holds the exact rows sent in the last batch, so onSuccess updates those same objects rather
     * than querying again.
     */
    private List<HighEventList> list_pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_database_high_level_check);
        setTitleName("待检查");
        setBack();
        projectName = getIntent().getStringExtra("projectName");
        projectId = getIntent().getStringExtra("projectId");
        status = getIntent().getIntExtra("status", 0);
        riskPointName = getIntent().getStringExtra("riskPointName");
        id = getIntent().getStringExtra("id");
        time = getIntent().getStringExtra("time");


        // Rows for this risk-point id and date. This must run before initView, which hands the
        // list to the adapter.
        list = DBManager.queryHighEventListById(context, id, time);

        initView();
    }


    private void initView() {


        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setFocusable(false);

        // Needs the layout manager set just above. It creates the adapter and attaches the item
        // click handling.
        setData();


        tv_project_name.setText(projectName);
        tv_check_people.setText(BaseApplication.basePreferences.readRealName());
        tv_name.setText(riskPointName);
        // The int status, which is 0 when the extra is missing, is converted to text, for example
        // 2 becomes "2", before Utils.setMingCheng maps it.
        if (!TextUtils.isEmpty(status + "")) {
            tv_fx_name.setText(Utils.setMingCheng(status + "", false));
        }

        // Replaced each time initView runs. The anonymous subclass captures this activity, so
        // callers act on this screen's list and labels.
        refreshListener = new RefreshListener() {
            @Override
            public void updateData(int pos, String flag, String isShangBao) {

                // pos indexes the list as currently loaded. The row gets the new flag and shangbao
                // values and one more to cnt, is saved, and then the list is re-read so the
                // display matches the database.
                eventList = list.get(pos);
                eventList.setFlag(flag);
                eventList.setShangbao(isShangBao);
                eventList.cnt += 1;
                DBManager.getInstance(context).updateHighEventList(eventList);

                list = DBManager.queryHighEventListById(context, id, time);
                setData();

            }

            @Override
            public void setPeople(String people, String ids) {
                // people must not be null, since equals is called on it. An empty name shows the
                // prompt "请选择".
                if (people.equals("")) {
                    tv_xt_people.setText("请选择");
                } else {
                    tv_xt_people.setText(people);
                }
                xt_people = people;
                xt_people_id = ids;

                // The adapter receives the collaborator values only at construction, so setData
                // has to rebuild it for the new selection to reach the rows.
                setData();
            }
        };


    }

    private void setData() {

        // The all-pass button is shown only while online. This is checked again on every setData
        // call, not only when the screen opens.
        if (Utils.isNetworkAvailable(context)) {
            tv_all_pass.setVisibility(View.VISIBLE);
        } else {
            tv_all_pass.setVisibility(View.GONE);
        }

        // A new adapter replaces the old one on each call, and the click listener below is
        // attached again to that new instance.
        databaseHighLevelCheckAdapter = new DatabaseHighLevelCheckAdapter(context, list, flag, xt_people, xt_people_id);
        recyclerView.setAdapter(databaseHighLevelCheckAdapter);
        databaseHighLevelCheckAdapter.notifyDataSetChanged();

        // 设置监听器
        databaseHighLevelCheckAdapter.setOnItemClickListener(new DatabaseHighLevelCheckAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_check:
                        if (Utils.isNetworkAvailable(context)) {
                            // Set before execute so that onSuccess applies the single-item branch
                            // and reads pos.
                            hasNet = "1";
                            pos = position;
                            postLeaderInspectsSave.nicknames = xt_people;
                            // A single id goes out here. The batch path sends a comma-joined list
                            // in the same field.
                            postLeaderInspectsSave.riskGradeIds = list.get(position).event_id + "";
                            postLeaderInspectsSave.status = "0";
                            postLeaderInspectsSave.projectId = projectId;
                            postLeaderInspectsSave.userIds = xt_people_id;
                            postLeaderInspectsSave.execute();
                        } else {
                            // Offline branch: the row is only marked with check "1" and saved,
                            // with no request sent.
                            eventList = list.get(position);
                            eventList.setCheck("1");
                            DBManager.getInstance(context).updateHighEventList(eventList);

                            list = DBManager.queryHighEventListById(context, id, time);
                            setData();

                            // The static listener may not have been set, so it is checked before
                            // calling refresh.
                            if (HighMissionDatabaseActivity.refreshListener != null) {
                                HighMissionDatabaseActivity.refreshListener.refresh();
                            }
                        }

                        break;
                    case R.id.tv_upload_write:
                        // Passes the row's details, its position and its current flag to the write
                        // screen, together with the current collaborator selection.
                        startActivity(new Intent(context, DatabaseHighDangerWriteActivity.class).putExtra("troubleshootingItems", list.get(position).troubleshootingItems)
                                .putExtra("id", list.get(position).event_id + "").putExtra("riskPointName", riskPointName).putExtra("status", status).putExtra("projectId", projectId)
                                .putExtra("projectName", projectName).putExtra("xt_people", xt_people).putExtra("xt_people_id", xt_people_id).putExtra("pos", position).putExtra("flag", list.get(position).flag));


                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public abstract class RefreshListener {
        public abstract void updateData(int pos, String flag, String isShangBao);

        public abstract void setPeople(String people, String ids);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_xt:
                // Sends the current collaborator names so the picker starts from them.
                startActivity(new Intent(context, XieTongPeopleActivity.class).putExtra("selectPeople", xt_people));
                break;

            case R.id.tv_all_pass:
                hasNet = "2";
                String idStr = "";
                // This risk point's rows checked offline that day.
                list_pass = DBManager.getInstance(context).queryHighPassEventList(context, id, time);
                // Builds a comma-joined id string. For example, event ids 4 and 9 give "4,9,", and
                // the trailing comma is then cut to "4,9".
                if (list_pass.size() != 0) {
                    for (int i = 0; i < list_pass.size(); i++) {
                        idStr = idStr + list_pass.get(i).event_id + ",";
                    }
                }
                // With no rows, only a toast is shown and no request is sent.
                if (TextUtils.isEmpty(idStr)) {
                    Utils.myToast(context, "暂无可检查的事项");
                } else {
                    idStr = idStr.substring(0, idStr.length() - 1);
                    postLeaderInspectsSave.nicknames = xt_people;
                    postLeaderInspectsSave.riskGradeIds = idStr;
                    postLeaderInspectsSave.status = "0";
                    postLeaderInspectsSave.projectId = projectId;
                    postLeaderInspectsSave.userIds = xt_people_id;
                    postLeaderInspectsSave.execute();
                }

                break;
        }
    }

    /**
     * One request object serves both the single and the batch paths. Its fields are overwritten
     * before each execute, and the result is handled in the callbacks below.
     */
    private PostLeaderInspectsSave postLeaderInspectsSave = new PostLeaderInspectsSave(new AsyCallBack<LeaderInspectsSaveBean>() {

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Shows whatever message text the request layer passes to onEnd.
            Utils.myToast(context, toast);
        }

        @Override
        public void onSuccess(String toast, int type, LeaderInspectsSaveBean leaderInspectsSaveBean) throws Exception {
            // Only a statusCode of "200" changes local data. Any other code leaves the rows
            // untouched.
            if (leaderInspectsSaveBean.statusCode.equals("200")) {
                if (hasNet.equals("1")) {

                    // Uses the position recorded when the request was sent, so the list must not
                    // have been reloaded in a different order in between.
                    eventList = list.get(pos);
                    eventList.cnt += 1;
                    eventList.check = "";
                    DBManager.getInstance(context).updateHighEventList(eventList);
                } else if (hasNet.equals("2")) {
                    // Applies the same cnt increment and check reset to every row that was sent in
                    // the batch.
                    for (int i = 0; i < list_pass.size(); i++) {
                        list_pass.get(i).cnt += 1;
                        list_pass.get(i).check = "";
                        DBManager.getInstance(context).updateHighEventList(list_pass.get(i));
                    }
                }
                // Re-reads the list and rebuilds the adapter so the display reflects the rows just
                // saved.
                list = DBManager.queryHighEventListById(context, id, time);
                setData();

                if (HighMissionDatabaseActivity.refreshListener != null) {
                    HighMissionDatabaseActivity.refreshListener.refresh();
                }
            }
        }
    });

}
