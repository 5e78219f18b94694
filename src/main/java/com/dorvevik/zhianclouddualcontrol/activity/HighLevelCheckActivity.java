/*
 * Shows the check items (grade rows) of one risk point and uploads the chosen ones as passed. The
 * intent supplies projectId and a serialized ProjectRiskPoints.DataBean that fills the header.
 * PostGetProjectGrade loads the rows. Every setData builds a new HighLevelHighAdapter from the
 * current flag, xt_people, xt_people_id and isFuWei, so each of these changes goes through
 * setData. tv_all_pass switches to flag "2" and shows the bottom bar. tv_pass joins the ids of
 * selected rows and sends them through PostLeaderInspectsSave. The static setXieTongPeople
 * callback lets other screens push chosen people or bump a row's cnt.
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

import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.HighLevelHighAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.bean.LeaderInspectsSaveBean;
import com.dorvevik.zhianclouddualcontrol.bean.ProjectGradeBean;
import com.dorvevik.zhianclouddualcontrol.bean.ProjectRiskPoints;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetProjectGrade;
import com.dorvevik.zhianclouddualcontrol.conn.PostLeaderInspectsSave;
import com.dorvevik.zhianclouddualcontrol.dialog.TipDialog;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HighLevelCheckActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.ll_bottom)
    private LinearLayout ll_bottom;
    @BoundView(isClick = true, value = R.id.tv_pass)
    private TextView tv_pass;
    @BoundView(isClick = true, value = R.id.tv_all_pass)
    private TextView tv_all_pass;
    @BoundView(isClick = true, value = R.id.tv_cancel)
    private TextView tv_cancel;
    @BoundView(isClick = true, value = R.id.tv_all_choose)
    private TextView tv_all_choose;
    @BoundView(isClick = true, value = R.id.tv_change_color)
    private TextView tv_change_color;
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    private HighLevelHighAdapter highLevelHighAdapter;
    private String projectId = "", riskPointId = "";
    private List<ProjectGradeBean.DataBean> list = new ArrayList<>();
    /**
     * Starts as "1" and returns to "1" on cancel and after a successful upload; tv_all_pass sets
     * "2". The adapter receives the value.
     */
    private String flag = "1";
    @BoundView(R.id.tv_project_name)
    private TextView tv_project_name;
    @BoundView(R.id.tv_type)
    private TextView tv_type;
    @BoundView(R.id.tv_check_people)
    private TextView tv_check_people;
    @BoundView(R.id.tv_name)
    private TextView tv_name;
    @BoundView(R.id.tv_fx_name)
    private TextView tv_fx_name;
    @BoundView(isClick = true, value = R.id.ll_xt)
    private LinearLayout ll_xt;
    @BoundView(R.id.tv_xt_people)
    private TextView tv_xt_people;
    /**
     * Static so code outside this activity can reach the callback; assigned in onCreate, then
     * replaced by each new instance.
     */
    public static SetXieTongPeople setXieTongPeople;
    /**
     * An empty string means no people are chosen. That decides the label text and whether the
     * TipDialog may appear before upload.
     */
    private String xt_people = "";
    private String xt_people_id = "";
    private String userIds = "";
    private ProjectRiskPoints.DataBean dataBean;
    /**
     * tv_change_color sets it to "1"; refresh(pos) and a successful upload reset it to "".
     */
    private String isFuWei = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_level_check);
        setTitleName("待检查");
        setBack();
        // Stored flag reset to "1" on every open, and again in onDestroy; the tv_pass branch
        // compares readIsFirst against "1".
        BaseApplication.basePreferences.saveIsFirst("1");
        projectId = getIntent().getStringExtra("projectId");
        // The "data" extra must be a ProjectRiskPoints.DataBean. If it is missing, dataBean is
        // null and the next line throws.
        dataBean = (ProjectRiskPoints.DataBean) getIntent().getSerializableExtra("data");
        riskPointId = dataBean.id + "";
        tv_project_name.setText(dataBean.projectName);
        if (!TextUtils.isEmpty(dataBean.taskType)) {
            tv_type.setText(Utils.setType(dataBean.taskType));
        } else {
            tv_type.setText("");
        }
        tv_check_people.setText(BaseApplication.basePreferences.readRealName());
        tv_name.setText(dataBean.name);
        if (!TextUtils.isEmpty(dataBean.status + "")) {
            tv_fx_name.setText(Utils.setMingCheng(dataBean.status + "", false));
        }
        initView();
        getData();
        setXieTongPeople = new SetXieTongPeople() {
            @Override
            public void setPeople(String people, String ids) {
                // An empty name list puts back the "请选择" label. Names and ids are then kept and
                // the adapter rebuilt so it receives them.
                if (people.equals("")) {
                    tv_xt_people.setText("请选择");
                } else {
                    tv_xt_people.setText(people);
                }
                xt_people = people;
                xt_people_id = ids;
                setData();
            }

            @Override
            public void refresh(int pos) {
                // Only the row whose index equals pos gets cnt + 1. For example, pos 2 in a 5-row
                // list changes row 2 only, and a pos outside 0..size-1 changes nothing.
                isFuWei = "";
                for (int a = 0; a < list.size(); a++) {
                    if (a == pos) {
                        list.get(a).cnt = list.get(a).cnt + 1;
                    }
                }
                setData();
            }
        };

    }

    private void getData() {
        // Both request fields are set before execute, so the request carries this screen's project
        // and risk point.
        postGetProjectGrade.projectId = projectId;
        postGetProjectGrade.riskPointId = riskPointId;
        postGetProjectGrade.execute(false);
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setFocusable(false);
    }

    private void setData() {
        // A new adapter with every state field; changes to the adapter's constructor arguments
        // only show up through this call.
        recyclerView.setAdapter(highLevelHighAdapter = new HighLevelHighAdapter(context, list, flag, dataBean, xt_people, xt_people_id, isFuWei));
        highLevelHighAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_xt:
                startActivity(new Intent(context, XieTongPeopleActivity.class).putExtra("selectPeople", xt_people));
                break;
            case R.id.tv_pass:
                String ids = "";
                for (int a = 0; a < list.size(); a++) {
                    if (list.get(a).isSelect) {
                        ids = ids + list.get(a).id + ",";
                    }
                }
                if (TextUtils.isEmpty(ids)) {
                    Utils.myToast(context, "请至少选择一项检查");
                } else {
                    ids = ids.substring(0, ids.length() - 1);
                    // Copied into a variable that is never reassigned so the anonymous TipDialog
                    // subclass can capture it.
                    String finalIds = ids;
                    if (xt_people.equals("")) {
                        // With no people chosen and the stored flag "1", upload waits for the
                        // dialog's getXieTong; in every other case it runs at once.
                        if (BaseApplication.basePreferences.readIsFirst().equals("1")) {
                            new TipDialog(context) {
                                @Override
                                public void getXieTong() {
                                    uploadData(finalIds);
                                    dismiss();
                                }
                            }.show();
                        } else {
                            uploadData(finalIds);
                        }

                    } else {
                        uploadData(finalIds);
                    }
                }

                break;
            case R.id.tv_cancel:
                // Returns to flag "1", hides the bottom bar and clears every selection before the
                // rebuild.
                flag = "1";
                ll_bottom.setVisibility(View.GONE);
                for (int a = 0; a < list.size(); a++) {
                    if (list.get(a).isSelect) {
                        list.get(a).isSelect = false;
                    }
                }
                setData();
                break;
            case R.id.tv_all_choose:
                for (int a = 0; a < list.size(); a++) {
                    // Only isSelect changes, so notifying the existing adapter is enough here,
                    // with no rebuild.
                    list.get(a).isSelect = true;
                }
                highLevelHighAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_change_color:
                // Sets isFuWei to "1" and zeroes every row's cnt, then rebuilds so the adapter
                // receives both.
                isFuWei = "1";
                for (int a = 0; a < list.size(); a++) {
                    list.get(a).cnt = 0;
                }
                setData();
                break;
            case R.id.tv_all_pass:
                // Shows the bottom bar with the pass/cancel/select-all actions and rebuilds the
                // adapter with flag "2".
                flag = "2";
                ll_bottom.setVisibility(View.VISIBLE);
                setData();
                break;
        }
    }

    private void uploadData(String ids) {
        // Chosen names and ids go as nicknames and userIds; status is always sent as "0".
        postLeaderInspectsSave.nicknames = xt_people;
        postLeaderInspectsSave.riskGradeIds = ids;
        postLeaderInspectsSave.status = "0";
        postLeaderInspectsSave.projectId = projectId;
        postLeaderInspectsSave.userIds = xt_people_id;
        postLeaderInspectsSave.execute();
    }

    private PostLeaderInspectsSave postLeaderInspectsSave = new PostLeaderInspectsSave(new AsyCallBack<LeaderInspectsSaveBean>() {
        @Override
        public void onSuccess(String toast, int type, LeaderInspectsSaveBean leaderInspectsSaveBean) throws Exception {
            // On success each selected row's cnt is raised by 1 and its selection is cleared. The
            // screen also returns to flag "1" with the bottom bar hidden.
            if (leaderInspectsSaveBean.statusCode.equals("200")) {
                flag = "1";
                ll_bottom.setVisibility(View.GONE);
                // tv_all_pass is made visible again along with the reset.
                tv_all_pass.setVisibility(View.VISIBLE);
                isFuWei = "";
                for (int a = 0; a < list.size(); a++) {
                    if (list.get(a).isSelect) {
                        list.get(a).cnt = list.get(a).cnt + 1;
                        list.get(a).isSelect = false;
                    }
                }
                setData();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Shows the toast text the request hands back, whatever the status code was.
            Utils.myToast(context, toast);
        }
    });


    private PostGetProjectGrade postGetProjectGrade = new PostGetProjectGrade(new AsyCallBack<ProjectGradeBean>() {
        @Override
        public void onSuccess(String toast, int type, ProjectGradeBean projectGradeBean) throws Exception {
            // Only a "200" status replaces the rows; any other keeps the previous list.
            if (projectGradeBean.statusCode.equals("200")) {
                list.clear();
                list.addAll(projectGradeBean.data);
                setData();
            }
        }
    });

    /**
     * Implemented anonymously in onCreate and published through the static setXieTongPeople field.
     */
    public abstract class SetXieTongPeople {
        public abstract void setPeople(String name, String ids);

        public abstract void refresh(int pos);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset here too, so the next screen that reads the flag sees "1".
        BaseApplication.basePreferences.saveIsFirst("1");
    }
}
