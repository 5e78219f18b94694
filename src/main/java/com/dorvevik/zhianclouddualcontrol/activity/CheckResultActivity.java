/*
 * Lists check results for one project and risk grade, both read from intent extras along with a
 * display name that is handed to the adapter. initView must run before getData, because the
 * request callback notifies the adapter created there. On a 200 status the callback replaces the
 * contents of the list that was given to that adapter with the response data.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.CheckResultAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.LeaderInspectsResultBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostLeaderInspectsResult;

import java.util.ArrayList;
import java.util.List;

public class CheckResultActivity extends BaseActivity {

    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;

    private CheckResultAdapter checkResultAdapter;
    private List<LeaderInspectsResultBean.DataBean> list = new ArrayList<>();

    /**
     * These public fields start as "", but onCreate overwrites them with getStringExtra, which
     * yields null when an extra is missing.
     */
    public String projectId = "";
    public String riskGradeId = "";
    public String fx_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_count_list);
        projectId = getIntent().getStringExtra("projectId");
        riskGradeId = getIntent().getStringExtra("riskGradeId");
        fx_name = getIntent().getStringExtra("fx_name");
        setTitleName("检查列表");
        setBack();
        initView();
        getData();
    }

    private void getData() {
        postLeaderInspectsResult.projectId = projectId;
        postLeaderInspectsResult.riskGradeId = riskGradeId;
        postLeaderInspectsResult.execute(false);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // fx_name has already been read in onCreate by this point, so the adapter receives the
        // value from the intent.
        checkResultAdapter = new CheckResultAdapter(context, list, fx_name);
        recyclerView.setAdapter(checkResultAdapter);
    }

    private PostLeaderInspectsResult postLeaderInspectsResult = new PostLeaderInspectsResult(new AsyCallBack<LeaderInspectsResultBean>() {

        @Override
        public void onSuccess(String toast, int type, LeaderInspectsResultBean leaderInspectsResultBean) throws Exception {
            if (leaderInspectsResultBean.statusCode.equals("200")) {
                // Clear followed by addAll means each successful load replaces the rows rather
                // than appending; a non-200 status leaves the previous rows showing.
                list.clear();
                list.addAll(leaderInspectsResultBean.data);
                checkResultAdapter.notifyDataSetChanged();
            }
        }
    });
}
