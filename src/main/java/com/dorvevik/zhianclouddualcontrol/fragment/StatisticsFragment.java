/*
 * Shows the statistics page with two requests whose replies fill the same screen. The
 * organisation-count reply fills the summary text views, rebuilds the two-row hazard list and
 * feeds the pie chart. The project-risk reply refills a list that the unit adapter already holds,
 * so a data-changed notice is enough to redraw it. initView must run before getData, because the
 * risk callback calls statisticUnitAdapter. Both pull-to-refresh and the first creation reload
 * through getData, while the scroll listener decides when the pull gesture is allowed.
 */
package com.dorvevik.zhianclouddualcontrol.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.StatisticDangerAdapter;
import com.dorvevik.zhianclouddualcontrol.adapter.StatisticUnitAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseFragment;
import com.dorvevik.zhianclouddualcontrol.bean.GetOrgCountBean;
import com.dorvevik.zhianclouddualcontrol.bean.MyTongJiDangerBean;
import com.dorvevik.zhianclouddualcontrol.bean.ProjectRiskCountBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetOtgCount;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetProjectRiskCount;
import com.dorvevik.zhianclouddualcontrol.view.PieChartView;

import java.util.ArrayList;
import java.util.List;

public class StatisticsFragment extends BaseFragment {

    @BoundView(R.id.tv_pass_count)
    private TextView tv_pass_count;
    @BoundView(R.id.tv_danger_count)
    private TextView tv_danger_count;
    @BoundView(R.id.tv_total_count)
    private TextView tv_total_count;
    @BoundView(R.id.tv_change_count)
    private TextView tv_change_count;
    @BoundView(R.id.tv_no_change_count)
    private TextView tv_no_change_count;
    @BoundView(R.id.recyclerView2)
    private RecyclerView recyclerView2;
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    @BoundView(R.id.pie_chart)
    private PieChartView pieChartView;
    @BoundView(R.id.swipeRefreshLayout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @BoundView(R.id.nestedScrollView)
    private NestedScrollView nestedScrollView;
    @BoundView(R.id.ll)
    private LinearLayout ll;
    /**
     * Copied into the risk-count request's status field on every getData call; nothing in this
     * class changes it, so every request sends "1".
     */
    private String status = "1";
    private StatisticDangerAdapter statisticDangerAdapter;
    private StatisticUnitAdapter statisticUnitAdapter;
    private GetOrgCountBean.DataBean dataBean;
    /**
     * The same list object is handed to StatisticUnitAdapter in initView, so the callback must
     * clear and refill it in place rather than assign a new list, or the adapter would keep
     * showing the old rows.
     */
    private List<ProjectRiskCountBean.DataBean> riskCountBean = new ArrayList<>();

    /**
     * Replaces the whole unit list on each successful reply whose statusCode is "200"; any other
     * status leaves the previous rows on screen.
     */
    private PostGetProjectRiskCount postGetProjectRiskCount = new PostGetProjectRiskCount(new AsyCallBack<ProjectRiskCountBean>() {
        @Override
        public void onSuccess(String toast, int type, ProjectRiskCountBean projectRiskCountBean) throws Exception {
            if (projectRiskCountBean.statusCode.equals("200")) {
                riskCountBean.clear();
                riskCountBean.addAll(projectRiskCountBean.data);
                statisticUnitAdapter.notifyDataSetChanged();
            }
        }
    });

    /**
     * Runs only when statusCode is "200"; it stores the data in dataBean and then updates the
     * list, the counters and the chart from it.
     */
    private PostGetOtgCount postGetOtgCount = new PostGetOtgCount(new AsyCallBack<GetOrgCountBean>() {
        @Override
        public void onSuccess(String toast, int type, GetOrgCountBean getOrgCountBean) throws Exception {
            if (getOrgCountBean.statusCode.equals("200")) {
                dataBean = getOrgCountBean.data;
                // Builds exactly two rows, general and major hazards, with the counts turned into
                // strings, for example commonlyCount 3 and majorCount 1 give the rows "3" and "1".
                List<MyTongJiDangerBean> list = new ArrayList();
                MyTongJiDangerBean myTongJiDangerBean1 = new MyTongJiDangerBean();
                myTongJiDangerBean1.setName("一般隐患");
                myTongJiDangerBean1.setCount(dataBean.commonlyCount + "");
                MyTongJiDangerBean myTongJiDangerBean2 = new MyTongJiDangerBean();
                myTongJiDangerBean2.setName("重大隐患");
                myTongJiDangerBean2.setCount(dataBean.majorCount + "");
                list.add(myTongJiDangerBean1);
                list.add(myTongJiDangerBean2);
                // A new adapter is created and set on each reply, so the list is rebuilt from
                // scratch every time and no rows from a previous reply remain.
                recyclerView.setAdapter(statisticDangerAdapter = new StatisticDangerAdapter(getContext(), list));
                statisticDangerAdapter.notifyDataSetChanged();

                tv_danger_count.setText(dataBean.shorthandCount + "");
                tv_pass_count.setText(dataBean.planReportCount + "");
                tv_total_count.setText(dataBean.countAll + "");
                tv_change_count.setText(dataBean.isCompleteCount + "");
                tv_no_change_count.setText(dataBean.notCompleteCount + "");

                // Cleared before adding, so repeated refreshes do not stack extra slices onto the
                // chart.
                pieceDataHolders.clear();
                // With both counts at zero there is nothing to divide, so the whole chart
                // container is hidden; otherwise it gets two slices, each labelled with its own
                // count and drawn in a fixed opaque ARGB colour.
                if (dataBean.commonlyCount == 0 && dataBean.majorCount == 0) {
                    ll.setVisibility(View.GONE);
                } else {
                    ll.setVisibility(View.VISIBLE);
                    pieceDataHolders.add(new PieChartView.PieceDataHolder(dataBean.commonlyCount, 0xFF2EDA5F, dataBean.commonlyCount + ""));
                    pieceDataHolders.add(new PieChartView.PieceDataHolder(dataBean.majorCount, 0xFFEA3125, dataBean.majorCount + ""));
                    ScaleScreenHelperFactory.getInstance().loadViewSize(pieChartView, 26);
                    pieChartView.setData(pieceDataHolders);
                }
            }
        }
    });

    public static StatisticsFragment newInstance(String label) {
        Bundle args = new Bundle();
        args.putString("label", label);
        StatisticsFragment fragment = new StatisticsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_statistics;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapters and layout managers must exist before the requests start, since the
        // response callbacks use them.
        initView();
        getData();
    }

    private void getData() {
        postGetOtgCount.execute(false);
        postGetProjectRiskCount.status = status;
        postGetProjectRiskCount.execute(false);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        recyclerView2.setAdapter(statisticUnitAdapter = new StatisticUnitAdapter(getContext(), riskCountBean));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
                // The spinner is cleared right after the two requests are started, not in their
                // callbacks.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int ch = v.getChildAt(0).getMeasuredHeight();
                int nsvh = v.getMeasuredHeight();
                //滚动到顶部
                if (scrollY == 0) {
                    // The pull gesture is turned back on only when scrollY is 0. Below the top it
                    // is turned off only if a refresh is running, and otherwise it keeps its last
                    // enabled state.
                    swipeRefreshLayout.setEnabled(true);
                } else if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * Reused across replies and passed to pieChartView.setData after it is refilled.
     */
    private List<PieChartView.PieceDataHolder> pieceDataHolders = new ArrayList<>();
}
