/*
 * Displays the events of one offline mission that have already been checked, as a list taken from
 * the local database. onCreate first reads the project, task, risk-point and collaborator details
 * from the launching Intent. It then loads the matching rows through DBManager, and initView binds
 * them to a vertical RecyclerView and fills the header labels. The Intent extras must be read
 * before the query, because the query is keyed on id and time. The static refreshListener is typed
 * by the inner abstract RefreshListener, which declares refresh and setPeople callbacks.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrerex.test.greendao.EventList;
import com.zcx.helper.bound.BoundView;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.DatabaseGoLookAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.dorvevik.zhianclouddualcontrol.view.DBManager;

import java.util.ArrayList;
import java.util.List;

public class DatabaseGoLookActivity extends BaseActivity {


    private DatabaseGoLookAdapter databaseGoLookAdapter;
    /**
     * Never reassigned in this class, so the adapter always receives "1".
     */
    private String flag = "1";
    private String xt_people = "";
    private String xt_people_id = "";

    private List<EventList> list = new ArrayList<>();
    private String projectName = "";
    private String riskPointName = "";
    private String taskType = "";
    private String userName = "";
    private String time = "";
    private String id;
    private int status;

    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    @BoundView(R.id.tv_project_name)
    private TextView tv_project_name;
    @BoundView(R.id.tv_type)
    private TextView tv_type;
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
    @BoundView(isClick = true, value = R.id.ll_select_people)
    private LinearLayout ll_select_people;
    @BoundView(R.id.iv_select_people)
    private ImageView iv_select_people;

    /**
     * Static, so other code can reach it through the class without holding a reference to this
     * activity.
     */
    public static RefreshListener refreshListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_database_go_execute);
        setTitleName("已检查");
        setBack();
        projectName = getIntent().getStringExtra("projectName");
        status = getIntent().getIntExtra("status", 0);
        riskPointName = getIntent().getStringExtra("riskPointName");
        taskType = getIntent().getStringExtra("taskType");
        userName = getIntent().getStringExtra("userName");
        id = getIntent().getStringExtra("id");
        time = getIntent().getStringExtra("time");
        xt_people = getIntent().getStringExtra("xt_people");
        xt_people_id = getIntent().getStringExtra("xt_people_id");


        // Filters by mission id, the constant 1 and the date string taken from the Intent. The
        // result replaces the empty default list, so initView has to run after this assignment.
        list = DBManager.queryMissionIdWorkList(context, id, 1, time);

        initView();
    }


    private void initView() {


        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setFocusable(false);

        // The adapter is built with the list just queried and the collaborator strings as they are
        // now.
        databaseGoLookAdapter = new DatabaseGoLookAdapter(context, list, flag, xt_people, xt_people_id);

        recyclerView.setAdapter(databaseGoLookAdapter);
        databaseGoLookAdapter.notifyDataSetChanged();

        tv_project_name.setText(projectName);
        // Utils.setType is only called with a non-empty type. A missing or empty extra clears the
        // label instead.
        if (!TextUtils.isEmpty(taskType)) {
            tv_type.setText(Utils.setType(taskType));
        } else {
            tv_type.setText("");
        }

        // The checker name comes from the stored real name of the logged-in user, not from the
        // Intent.
        tv_check_people.setText(BaseApplication.basePreferences.readRealName());
        // A null or empty collaborator extra shows the placeholder "暂无".
        if (TextUtils.isEmpty(xt_people)) {
            tv_xt_people.setText("暂无");
        } else {
            tv_xt_people.setText(xt_people);
        }
        tv_name.setText(riskPointName);
        // status is an int that defaults to 0 when the extra is absent. It is turned into its
        // decimal text, for example 3 becomes "3", before Utils.setMingCheng maps it with false.
        if (!TextUtils.isEmpty(status + "")) {
            tv_fx_name.setText(Utils.setMingCheng(status + "", false));
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A non-static inner class, so any implementation must be created with an enclosing
     * DatabaseGoLookActivity instance.
     */
    public abstract class RefreshListener {
        public abstract void refresh();

        public abstract void setPeople(String people, String ids);
    }
}
