/*
 * Lists risk points for the level given in the Intent extra "riskLevel", under the title from the
 * extra "title". onCreate builds the RecyclerView and adapter before getData, so the request
 * callback always finds the adapter ready. The callback replaces the shared list in place and
 * refreshes the adapter, and shows the no-data image when the result is empty.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.DangerLevelAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetAppRiskPointBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetAppRiskPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 风险点
 */
public class DangerLevelActivity extends BaseActivity {
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    @BoundView(R.id.iv_no_data)
    private ImageView iv_no_data;
    private DangerLevelAdapter dangerLevelAdapter;

    /**
     * Copied from the Intent in onCreate and sent as the request's riskLevel field.
     */
    private String riskLevel = "";

    /**
     * Owned by this activity and shared by reference with the adapter, so it is cleared and
     * refilled rather than replaced.
     */
    private List<GetAppRiskPointBean.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_level);
        setTitleName(getIntent().getStringExtra("title"));
        riskLevel = getIntent().getStringExtra("riskLevel");
        setBack();

        initView();
        getData();
    }

    private PostGetAppRiskPoint postGetAppRiskPoint = new PostGetAppRiskPoint(new AsyCallBack<GetAppRiskPointBean>() {
        @Override
        public void onSuccess(String toast, int type, GetAppRiskPointBean getAppRiskPointBean) throws Exception {
            // Only status "200" updates the list; any other status leaves the previous rows on
            // screen.
            if (getAppRiskPointBean.statusCode.equals("200")){
                list.clear();
                list.addAll(getAppRiskPointBean.data);
                dangerLevelAdapter.notifyDataSetChanged();

                if (list.size() == 0){
                    iv_no_data.setVisibility(View.VISIBLE);
                }else {
                    iv_no_data.setVisibility(View.GONE);
                }
            }
        }
    });

    private void getData() {
        // The level is set on the request object before execute.
        postGetAppRiskPoint.riskLevel = riskLevel;
        postGetAppRiskPoint.execute(false);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is built over the shared list, so later changes show after
        // notifyDataSetChanged.
        dangerLevelAdapter = new DangerLevelAdapter(context,list);
        recyclerView.setAdapter(dangerLevelAdapter);
    }
}
